/*
 * When invoked, returns the index of the line that contains offset, read from the TextLayoutResult
 * taken out of buffer.buffer.
 */
package com.calrivik.keyboard.ui

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.GapBuffer

class LineForOffsetAction(private val buffer: GapBuffer, private val offset: Int) : () -> Int {
    override fun invoke(): Int {
        return (buffer.buffer as TextLayoutResult).getLineForOffset(offset)
    }
}
