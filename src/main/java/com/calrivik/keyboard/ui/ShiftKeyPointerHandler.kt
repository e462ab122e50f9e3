/*
 * Calls onShift once a press on the shift key ends in a normal lift, not when the press starts. A
 * cancelled press emits Cancel instead of Release and does not call it.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ShiftKeyPointerHandler(
    private val flag: Byte,
    private val interaction: Any,
    private val onShift: Any,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Only a flag of 0 installs a gesture detector; any other value makes invoke return at
        // once. For flag 0, interaction must be a MutableInteractionSource and onShift a () ->
        // Unit, since both are cast on each press.
        when (flag.toInt()) {
            0 -> detectTapGestures(onPress = { offset ->
                val interaction = interaction as MutableInteractionSource
                val pressInteraction = PressInteraction.Press(offset)
                interaction.emit(pressInteraction)
                val finished = tryAwaitRelease()
                val finish = if (finished) PressInteraction.Release(pressInteraction)
                else PressInteraction.Cancel(pressInteraction)
                interaction.emit(finish)
                if (finished) (onShift as () -> Unit)()
            })
        }
    }

}
