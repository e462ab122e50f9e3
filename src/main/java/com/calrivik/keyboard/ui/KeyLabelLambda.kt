/*
 * Draws a key label whose styling depends on classId. A classId of 0 draws the text at 30sp inside
 * a padded, rounded primary-container box with a minimum size. Values 1 through 4 draw plain Text
 * at fixed font sizes. Any other value falls back to default Text styling.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class KeyLabelLambda(
    private val text: String,
    private val classId: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The byte is widened to Int before matching, so for example classId 4 selects 20sp and
        // negative bytes fall to the default branch.
        when (classId.toInt()) {
            // Enlarged key bubble shown above a pressed key
            0 -> Box(
                modifier = Modifier
                    .padding(horizontal = 2.dp, vertical = 4.dp)
                    .defaultMinSize(minWidth = 46.dp, minHeight = 50.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer, RectangleShape)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                // onPrimaryContainer pairs with the box's primaryContainer background so the
                // enlarged character stays readable.
                Text(text, color = MaterialTheme.colorScheme.onPrimaryContainer, fontSize = 30.sp)
            }
            // Branches 1 and 2 produce identical 14sp text.
            1 -> Text(text, fontSize = 14.sp)
            2 -> Text(text, fontSize = 14.sp)
            3 -> Text(text, fontSize = 13.sp)
            4 -> Text(text, fontSize = 20.sp)
            else -> Text(text)
        }
    }
}
