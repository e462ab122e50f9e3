package com.calrivik.keyboard.ui

import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.util.KeyboardPage

class KeyboardScreenKtExternalSyntheticLambda9(
    @JvmField val actions: ImeActions,
    @JvmField val classId: Byte,
) : Function0<Any?> {
    /**
     * A classId of 0, or any value above 6, opens CLIPBOARD. A classId of 5 types "." instead of
     * changing page.
     */
    override fun invoke(): Any? {
        val page = KeyboardPage.CLIPBOARD
        val unit = Unit
        when (classId.toInt()) {
            0 -> {
                actions.setPage(page)
                return unit
            }
            1 -> {
                actions.setPage(KeyboardPage.LETTERS)
                return unit
            }
            2 -> {
                actions.setPage(KeyboardPage.SYMBOLS)
                return unit
            }
            3 -> {
                actions.setPage(KeyboardPage.PHONE)
                return unit
            }
            4 -> {
                actions.setPage(KeyboardPage.PHONE_SYMBOLS)
                return unit
            }
            5 -> {
                actions.onChar(".")
                return unit
            }
            6 -> {
                actions.setPage(KeyboardPage.EMOJI)
                return unit
            }
            else -> {
                actions.setPage(page)
                return unit
            }
        }
    }
}
