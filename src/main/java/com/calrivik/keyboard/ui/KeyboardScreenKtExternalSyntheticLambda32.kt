package com.calrivik.keyboard.ui

import com.calrivik.keyboard.ime.ImeActions

/**
 * Every classId sends text unchanged through onChar, including an empty string.
 */
class KeyboardScreenKtExternalSyntheticLambda32(
    @JvmField val actions: ImeActions,
    @JvmField val text: String,
    @JvmField val classId: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val unit = Unit
        when (classId.toInt()) {
            0 -> {
                actions.onChar(text)
                return unit
            }
            1 -> {
                actions.onChar(text)
                return unit
            }
            2 -> {
                actions.onChar(text)
                return unit
            }
            3 -> {
                actions.onChar(text)
                return unit
            }
            else -> {
                actions.onChar(text)
                return unit
            }
        }
    }
}
