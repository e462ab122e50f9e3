/*
 * Holds a space key's width, label and click handler and passes them to SpaceKey each time it is
 * invoked as a composable.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class SpaceKeyContent(
    private val width: Dp,
    private val label: String,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpaceKey(width = width, label = label, onClick = onClick)
    }
}
