/*
 * Holds a fixed String that ImeActions.onChar receives each time the object is invoked as a
 * no-argument function, so one invocation types the whole string. The result is Unit.
 */
package com.calrivik.keyboard.ui

import com.calrivik.keyboard.ime.ImeActions

/**
 * Every classId sends text unchanged through onChar, including an empty string.
 */
class TypeTextAction(
    @JvmField val actions: ImeActions,
    @JvmField val text: String,
    @JvmField val classId: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                actions.onChar(text)
                return Unit
            }
            1 -> {
                actions.onChar(text)
                return Unit
            }
            2 -> {
                actions.onChar(text)
                return Unit
            }
            3 -> {
                actions.onChar(text)
                return Unit
            }
            else -> {
                actions.onChar(text)
                return Unit
            }
        }
    }
}
