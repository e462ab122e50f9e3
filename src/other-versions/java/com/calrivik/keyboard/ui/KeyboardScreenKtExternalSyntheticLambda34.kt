/*
 * Calls EmojiPageKt.BottomRow_AFY4PWA with the stored state, actions, keyHeight, page and three
 * labels, using the composer from the first invoke argument, and returns Unit.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState
import com.calrivik.keyboard.util.KeyboardPage

class KeyboardScreenKtExternalSyntheticLambda34(
    @JvmField val state: KeyboardState,
    @JvmField val actions: ImeActions,
    @JvmField val keyHeight: Float,
    @JvmField val label: String,
    @JvmField val page: KeyboardPage,
    @JvmField val label1: String,
    @JvmField val label2: String,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // changed gets its lowest bit set before updateChangedFlags, so 6 becomes 7, while
        // defaults is forwarded exactly as stored.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        EmojiPageKt.BottomRow_AFY4PWA(state, actions, keyHeight, label, page, label1, label2, composer, updateChangedFlags, defaults)
        return Unit
    }
}
