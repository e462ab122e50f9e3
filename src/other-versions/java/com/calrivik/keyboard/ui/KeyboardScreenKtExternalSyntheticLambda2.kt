/*
 * Calls one of three composables from EmojiPageKt with the stored state and actions, chosen by
 * classId: 0 calls KeyboardScreen, 1 to 3 call Strip, and 4 or any other value calls
 * EmojiSearchStrip.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState

class KeyboardScreenKtExternalSyntheticLambda2(
    @JvmField val state: KeyboardState,
    @JvmField val actions: ImeActions,
    changed: Int,
    @JvmField val classId: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val composer = p1 as Composer
        when (classId.toInt()) {
            0 -> {
                // Every branch passes the fixed value Updater.updateChangedFlags(1) as the changed
                // flags, takes the composer from the first invoke argument and returns Unit.
                EmojiPageKt.KeyboardScreen(state, actions, composer, Updater.updateChangedFlags(1))
                return unit
            }
            1 -> {
                EmojiPageKt.Strip(state, actions, composer, Updater.updateChangedFlags(1))
                return unit
            }
            2 -> {
                EmojiPageKt.Strip(state, actions, composer, Updater.updateChangedFlags(1))
                return unit
            }
            3 -> {
                EmojiPageKt.Strip(state, actions, composer, Updater.updateChangedFlags(1))
                return unit
            }
            4 -> {
                EmojiPageKt.EmojiSearchStrip(state, actions, composer, Updater.updateChangedFlags(1))
                return unit
            }
            else -> {
                EmojiPageKt.EmojiSearchStrip(state, actions, composer, Updater.updateChangedFlags(1))
                return unit
            }
        }
    }
}
