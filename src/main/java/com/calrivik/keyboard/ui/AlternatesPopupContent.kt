/*
 * Wraps the arguments for AlternatesPopup in an object usable wherever a composable lambda is
 * expected, forwarding them unchanged on each invocation.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class AlternatesPopupContent(
    private val chars: String,
    private val selectedIndex: Int,
    private val width: Dp,
    private val offsetX: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AlternatesPopup(chars, selectedIndex, width, offsetX)
    }
}
