/*
 * Turns a press into repeated calls of onRepeat. One call happens at once, and repeatWhileHeld
 * runs in a coroutine launched in the given scope for as long as the pointer stays down. When the
 * press ends, that job is cancelled. The interaction source then receives Release for a normal
 * lift or Cancel for an aborted gesture.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RepeatKeyPointerHandler(
    private val interaction: MutableInteractionSource,
    private val onRepeat: () -> Unit,
    private val scope: CoroutineScope,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onPress = { offset ->
            val pressInteraction = PressInteraction.Press(offset)
            interaction.emit(pressInteraction)
            onRepeat()
            val job = scope.launch { repeatWhileHeld(onRepeat) }
            var finished = false
            try {
                // tryAwaitRelease returns false when the gesture is cancelled; finished then stays
                // false and Cancel is emitted.
                finished = tryAwaitRelease()
            } finally {
                // The repeat job lives in the outer scope, not the gesture coroutine, so it must
                // be cancelled here or it would keep calling onRepeat after the lift.
                job.cancel()
                val finish = if (finished) PressInteraction.Release(pressInteraction)
                else PressInteraction.Cancel(pressInteraction)
                // tryEmit does not suspend, so the press also ends when this coroutine is cancelled.
                interaction.tryEmit(finish)
            }
        })
    }

}
