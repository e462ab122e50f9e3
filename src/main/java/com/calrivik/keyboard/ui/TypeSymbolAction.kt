/*
 * Types one fixed Char into the field through ImeActions.onChar each time it is invoked. Every
 * classId branch sends the same one-character String and returns Unit.
 */
package com.calrivik.keyboard.ui

import com.calrivik.keyboard.ime.ImeActions

class TypeSymbolAction(
    @JvmField val actions: ImeActions,
    @JvmField val symbol: Char,
    @JvmField val classId: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                // onChar takes text, so the single Char becomes a one-character String.
                actions.onChar(symbol.toString())
                return Unit
            }
            else -> {
                actions.onChar(symbol.toString())
                return Unit
            }
        }
    }
}
