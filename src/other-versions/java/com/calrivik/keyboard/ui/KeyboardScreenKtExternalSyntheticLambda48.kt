/*
 * Calls EmojiPageKt.PhoneKey__jt2gSs for digit with its letters string, passing keyHeight, actions
 * and the composer from the first invoke argument, and returns Unit.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.calrivik.keyboard.ime.ImeActions

class KeyboardScreenKtExternalSyntheticLambda48(
    @JvmField val digit: Char,
    @JvmField val letters: String,
    @JvmField val keyHeight: Float,
    @JvmField val actions: ImeActions,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The lowest bit of changed is forced on, for example 2 becomes 3.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        EmojiPageKt.PhoneKey__jt2gSs(digit, letters, keyHeight, actions, composer, updateChangedFlags)
        return Unit
    }
}
