/*
 * Zero-argument action that, when invoked, switches the keyboard through actions.setPage to
 * state.basePage, whatever value classId holds, and returns Unit.
 */
package com.calrivik.keyboard.ui

import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState

class BasePageAction(
    @JvmField val actions: ImeActions,
    @JvmField val state: KeyboardState,
    @JvmField val classId: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                actions.setPage(state.basePage)
                return Unit
            }
            else -> {
                actions.setPage(state.basePage)
                return Unit
            }
        }
    }
}
