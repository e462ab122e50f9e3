package com.calrivik.keyboard.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

/** Waits for the first down (variant 1) or for the pointer to go up or be cancelled (other variants). */
private class CharKeyTapLambda(private val classId: Byte) {
    /**
     * waitForUpOrCancellation returns null when the gesture is cancelled, so callers must handle
     * null.
     */
    suspend fun AwaitPointerEventScope.invoke(): PointerInputChange? =
        if (classId.toInt() == 1) awaitFirstDown()
        else waitForUpOrCancellation(PointerEventPass.Main)
}
