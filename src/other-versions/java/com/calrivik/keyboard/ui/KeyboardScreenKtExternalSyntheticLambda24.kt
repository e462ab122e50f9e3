/*
 * Calls EmojiPageKt.LetterRows__jt2gSs with the stored state, layout, actions, keyHeight and flag,
 * using the composer given as the first invoke argument, and returns Unit.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState
import com.calrivik.keyboard.util.KeyboardLayout

class KeyboardScreenKtExternalSyntheticLambda24(
    @JvmField val state: KeyboardState,
    @JvmField val layout: KeyboardLayout,
    @JvmField val actions: ImeActions,
    @JvmField val keyHeight: Float,
    @JvmField val flag: Boolean,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Or-ing 1 into the stored changed value sets its lowest bit before updateChangedFlags;
        // for changed = 4 the value passed in is 5.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        EmojiPageKt.LetterRows__jt2gSs(state, layout, actions, keyHeight, flag, composer, updateChangedFlags)
        return Unit
    }
}
