/*
 * Renders a symbol page by calling EmojiPageKt.SymbolPage_TN_CM5M with the stored state, actions,
 * keyHeight, keys, page and label, using the composer passed as the first invoke argument.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState
import com.calrivik.keyboard.util.KeyboardPage

class KeyboardScreenKtExternalSyntheticLambda22(
    @JvmField val state: KeyboardState,
    @JvmField val actions: ImeActions,
    @JvmField val keyHeight: Float,
    @JvmField val keys: List<*>,
    @JvmField val page: KeyboardPage,
    @JvmField val label: String,
    changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The changed flags come from the fixed value 221185 passed through updateChangedFlags.
        val updateChangedFlags = Updater.updateChangedFlags(221185)
        EmojiPageKt.SymbolPage_TN_CM5M(state, actions, keyHeight, keys, page, label, composer, updateChangedFlags)
        return Unit
    }
}
