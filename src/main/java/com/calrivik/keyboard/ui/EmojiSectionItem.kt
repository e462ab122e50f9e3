/*
 * Renders one entry of a horizontal strip as a lambda over the item scope and index. Each entry
 * after the first is preceded by a 44 dp tall, zero-thickness, transparent divider, so entries are
 * parted by a gap rather than a visible line. The first entry is drawn in the theme's primary
 * colour and the rest in onSurface. A tap passes the entry's string to onEmoji.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrivik.library.ui.Text
import com.calrivik.library.ui.VerticalDivider

class EmojiSectionItem(private val items: List<String>, private val onEmoji: (String) -> Unit) : @Composable (LazyItemScope,Int)->Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int)  {
        val s = items[index]
        // Index 0 gets no divider, so n entries yield n − 1 gaps; for example, three entries
        // produce two.
        if (index > 0) {
            VerticalDivider(
                modifier = Modifier
                    .height(44.dp)
                    .padding(vertical = 8.dp),
                thickness = 0.dp,
                color = Color.Transparent,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clickable { onEmoji(s) }
                .padding(horizontal = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                s,
                color = if (index == 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                fontSize = 22.sp,
                maxLines = 1,
            )
        }
    }
}
