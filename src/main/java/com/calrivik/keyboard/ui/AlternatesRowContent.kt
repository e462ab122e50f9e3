/*
 * Draws a horizontal strip of alternate characters, one fixed-width cell per character, and
 * highlights the cell at selectedIndex. The class stores the character string, cell width and
 * selection, and is itself a composable lambda. A caller can therefore hand it to any slot that
 * takes one, and recompose with a new selectedIndex to move the highlight.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class AlternatesRowContent(
    private val chars: String,
    private val keyWidth: Float,
    private val selectedIndex: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Clipping comes before background, so the rectangular fill is cut to the 12 dp rounded
        // corners; the bottom padding is applied first and sits outside both the clip and the
        // fill.
        Row(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceBright, RectangleShape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each Char gets its own cell keyWidth dp wide, so three characters at a keyWidth of
            // 40 give a 120 dp row; a selectedIndex outside the string highlights nothing.
            chars.forEachIndexed { index, char ->
                val selected = index == selectedIndex
                Box(
                    modifier = Modifier
                        .width(keyWidth.dp)
                        .height(52.dp)
                        .background(
                            if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                            RectangleShape
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = char.toString(),
                        color = if (selected) {
                            MaterialTheme.colorScheme.onPrimaryContainer
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        fontSize = 22.sp,
                    )
                }
            }
        }
    }
}
