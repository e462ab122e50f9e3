/*
 * Runs a loop of press gestures on a character key: each press lasts until the pointer lifts, is
 * cancelled or outlives the long-press timeout. A lift inside the key's size before the timeout
 * calls the click callback. A hold past the timeout hands tracking to pickOption, which returns an
 * index into the options string, and the character at that index goes to the alternate callback.
 * Every press emits a Press interaction and always ends with a Release, and the shared selected
 * index is reset to -1.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The callbacks, options and widths are held in MutableState and read through .value on each
 * press, so a new value applies from the next press on without rebuilding the handler.
 */
internal class CharKeyPointerHandler(
    private val interaction: MutableInteractionSource,
    private val currentOnClick: MutableState<() -> Unit>,
    private val currentOptions: MutableState<String>,
    private val currentOnAlternate: MutableState<((String) -> Unit)?>,
    private val bounds: KeyBounds,
    private val currentItemWidth: MutableState<Float>,
    private val currentScreenWidth: MutableState<Float>,
    private val selected: MutableIntState,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        while (true) {
            val press = awaitPointerEventScope { awaitFirstDown() }
            val pressInteraction = PressInteraction.Press(press.position)
            try {
                interaction.emit(pressInteraction)
                // Null when the key is still held once the long-press timeout has passed, or when
                // the press was cancelled first, which ends it with nothing typed.
                var cancelled = false
                val longPress = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
                    awaitPointerEventScope { waitForUpOrCancellation() }.also { cancelled = it == null }
                }
                // continue still runs the finally block, so a cancelled press also clears the
                // selection and emits its Release.
                if (cancelled) continue
                if (longPress == null) {
                    val options = currentOptions.value
                    val alternate = currentOnAlternate.value
                    if (options.isNotEmpty() && alternate != null) {
                        val picked = awaitPointerEventScope {
                            // The returned index is used directly on options, so it must lie
                            // between 0 and options.length - 1.
                            pickOption(bounds, options, press, currentItemWidth, currentScreenWidth, selected)
                        }
                        alternate(options[picked].toString())
                    } else {
                        // With no options or no alternate callback, a long hold just waits for the
                        // lift and types nothing.
                        awaitPointerEventScope { waitForUpOrCancellation() }
                    }
                } else {
                    val x = longPress.position.x
                    val y = longPress.position.y
                    // A lift outside the key, such as x = -3 after sliding off its left edge,
                    // types nothing.
                    val inside = x >= 0 && y >= 0 && x <= size.width && y <= size.height
                    if (inside) currentOnClick.value()
                }
            } finally {
                // The finally block runs on every exit, coroutine cancellation included; tryEmit
                // does not suspend, so the Release is still sent there.
                selected.intValue = -1
                interaction.tryEmit(PressInteraction.Release(pressInteraction))
            }
        }
    }

}
