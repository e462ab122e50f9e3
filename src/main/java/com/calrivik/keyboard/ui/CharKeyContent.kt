/*
 * Holds a character key's label, size, hint, alternates, popup text and both callbacks, and calls
 * CharKey with them on each invocation as a composable.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class CharKeyContent(
    private val label: String,
    private val width: Dp,
    private val height: Dp,
    private val hint: String,
    private val alternates: String,
    private val popup: String,
    private val onClick: () -> Unit,
    private val onAction: (Int) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Named arguments keep the three String values hint, alternates and popup from being
        // swapped if CharKey's parameter order changes.
        CharKey(
            label = label,
            width = width,
            height = height,
            hint = hint,
            alternates = alternates,
            popup = popup,
            onClick = onClick,
            onAction = onAction,
        )
    }
}
