/*
 * Stores a key's size, its resting and pressed colour pairs, a click handler and an inner
 * composable, and hands them all to SpecialKey whenever invoked as a composable lambda.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class SpecialKeyContent(
    private val width: Dp,
    private val height: Dp,
    private val containerColor: Color,
    private val contentColor: Color,
    private val pressedContainerColor: Color,
    private val pressedContentColor: Color,
    private val onClick: () -> Unit,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content lambda is forwarded without being called, so SpecialKey decides where and
        // when the inner composable is drawn.
        SpecialKey(
            width = width,
            height = height,
            containerColor = containerColor,
            contentColor = contentColor,
            pressedContainerColor = pressedContainerColor,
            pressedContentColor = pressedContentColor,
            onClick = onClick,
            content = content,
        )
    }
}
