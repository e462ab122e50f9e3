/*
 * Wraps a fixed KeyboardPage in a no-argument function that switches the keyboard to that page
 * through ImeActions.setPage each time it is invoked, returning Unit.
 */
package com.calrivik.keyboard.ui

import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.util.KeyboardPage

/**
 * Both classId branches call setPage(page), so classId never changes what happens.
 */
class SetPageAction(
    @JvmField val actions: ImeActions,
    @JvmField val page: KeyboardPage,
    @JvmField val classId: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                actions.setPage(page)
                return Unit
            }
            else -> {
                actions.setPage(page)
                return Unit
            }
        }
    }
}
