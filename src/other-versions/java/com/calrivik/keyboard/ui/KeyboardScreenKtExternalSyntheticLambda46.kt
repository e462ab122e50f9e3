/*
 * Calls EmojiPageKt.LetterKey_V_95POc for the key at row and column of layout, passing the stored
 * letter, shiftState, keyHeight, actions and label. The composer comes from the first invoke
 * argument, and defaults is passed unchanged.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.util.KeyboardLayout
import com.calrivik.keyboard.util.ShiftState

class KeyboardScreenKtExternalSyntheticLambda46(
    @JvmField val layout: KeyboardLayout,
    @JvmField val row: Int,
    @JvmField val column: Int,
    @JvmField val letter: Char,
    @JvmField val shiftState: ShiftState,
    @JvmField val keyHeight: Float,
    @JvmField val actions: ImeActions,
    @JvmField val label: String,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // changed gets its lowest bit set before updateChangedFlags, so 8 becomes 9.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        EmojiPageKt.LetterKey_V_95POc(layout, row, column, letter, shiftState, keyHeight, actions, label, composer, updateChangedFlags, defaults)
        return Unit
    }
}
