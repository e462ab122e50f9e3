/*
 * Calls one keyboard page composable chosen by classId with the stored state, actions and
 * keyHeight: 0 is KeyPage, 1 NumericPage, 2 PhoneSymbolsPage, 3 PhonePage, and 4 or any other
 * value LettersPage.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState

class KeyboardScreenKtExternalSyntheticLambda5(
    @JvmField val state: KeyboardState,
    @JvmField val actions: ImeActions,
    @JvmField val keyHeight: Float,
    changed: Int,
    @JvmField val classId: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val composer = p1 as Composer
        when (classId.toInt()) {
            0 -> {
                // Each branch passes Updater.updateChangedFlags(1) as the changed flags and
                // returns Unit; a classId outside 0 to 3 does not fail but falls through to the
                // letters page.
                EmojiPageKt.KeyPage_TDGSqEk(state, actions, keyHeight, composer, Updater.updateChangedFlags(1))
                return unit
            }
            1 -> {
                EmojiPageKt.NumericPage_TDGSqEk(state, actions, keyHeight, composer, Updater.updateChangedFlags(1))
                return unit
            }
            2 -> {
                EmojiPageKt.PhoneSymbolsPage_TDGSqEk(state, actions, keyHeight, composer, Updater.updateChangedFlags(1))
                return unit
            }
            3 -> {
                EmojiPageKt.PhonePage_TDGSqEk(state, actions, keyHeight, composer, Updater.updateChangedFlags(1))
                return unit
            }
            else -> {
                EmojiPageKt.LettersPage_TDGSqEk(state, actions, keyHeight, composer, Updater.updateChangedFlags(1))
                return unit
            }
        }
    }
}
