/*
 * Turns a small numeric classId into one keyboard action, run each time the object is invoked as a
 * no-argument function. Ids 1 to 4 and 6 switch the page through ImeActions.setPage, and id 5
 * types through onChar. Every branch returns Unit.
 */
package com.calrivik.keyboard.ui

import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.util.KeyboardPage

class NumFunctionKeyAction(
    @JvmField val actions: ImeActions,
    @JvmField val classId: Byte,
) : Function0<Any?> {
    /**
     * A classId of 0, or any value above 6, opens CLIPBOARD. A classId of 5 types "." instead of
     * changing page.
     */
    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                actions.setPage(KeyboardPage.CLIPBOARD)
                return Unit
            }
            1 -> {
                actions.setPage(KeyboardPage.LETTERS)
                return Unit
            }
            2 -> {
                actions.setPage(KeyboardPage.SYMBOLS)
                return Unit
            }
            3 -> {
                actions.setPage(KeyboardPage.PHONE)
                return Unit
            }
            4 -> {
                actions.setPage(KeyboardPage.PHONE_SYMBOLS)
                return Unit
            }
            5 -> {
                actions.onChar(".")
                return Unit
            }
            6 -> {
                actions.setPage(KeyboardPage.EMOJI)
                return Unit
            }
            else -> {
                // Negative ids land here too, so a classId of -1 opens CLIPBOARD just as 0 and 7
                // do.
                actions.setPage(KeyboardPage.CLIPBOARD)
                return Unit
            }
        }
    }
}
