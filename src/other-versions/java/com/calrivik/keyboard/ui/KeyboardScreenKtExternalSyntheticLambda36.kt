/*
 * Calls EmojiPageKt.SymbolKey_osbwsH8 with the stored symbol, width, actions, keyHeight and label,
 * passing defaults through unchanged and taking the composer from the first invoke argument.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.calrivik.keyboard.ime.ImeActions

class KeyboardScreenKtExternalSyntheticLambda36(
    @JvmField val symbol: Char,
    @JvmField val width: Float,
    @JvmField val actions: ImeActions,
    @JvmField val keyHeight: Float,
    @JvmField val label: String,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The lowest bit of changed is forced on before updateChangedFlags, for example 2 becomes
        // 3.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        EmojiPageKt.SymbolKey_osbwsH8(symbol, width, actions, keyHeight, label, composer, updateChangedFlags, defaults)
        return Unit
    }
}
