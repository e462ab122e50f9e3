/*
 * Turns a pointer's horizontal position into an index within a row of alternate characters. The
 * invoke extension picks an index from the initial down position. While the pointer stays pressed,
 * it rewrites the shared selected state from each Main-pass event for the same pointer id and
 * returns the last index written.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

/** Tracks the pointer across the alternates row and returns the index of the selected alternate. */
internal class CharKeyPickedLambda(
    private val bounds: KeyBounds,
    private val opts: String,
    private val down: PointerInputChange,
    private val currentItemWidth: MutableState<Float>,
    private val currentScreenWidth: MutableState<Float>,
    private val selected: MutableIntState,
) {
    suspend fun AwaitPointerEventScope.invoke(): Int {
        val offset = alternatesOffset(bounds, currentItemWidth.value, opts.length, currentScreenWidth.value)
        // The index is (x − offset) / item width, clamped to 0..opts.length−1. For example, offset
        // 10, width 40 and x 95 give 2.125, which becomes 2. opts must be non-empty, or coerceIn
        // throws.
        selected.intValue = ((down.position.x - offset) / currentItemWidth.value).toInt().coerceIn(0, opts.length - 1)
        if (down.pressed) {
            do {
                val event = awaitPointerEvent(PointerEventPass.Main)
                // If an event carries no change for this pointer id, tracking stops and keeps the
                // current selection.
                val change = event.changes.firstOrNull { it.id == down.id } ?: break
                selected.intValue = ((change.position.x - offset) / currentItemWidth.value).toInt()
                    .coerceIn(0, opts.length - 1)
            } while (change.pressed)
        }
        return selected.intValue
    }
}
