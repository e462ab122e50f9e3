/*
 * Renders one emoji cell of a lazy grid as a lambda over the item scope and index. The index picks
 * the string from items, and a tap on the cell passes that same string to onEmoji.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.calrivik.library.ui.Text

class EmojiGridItem(private val items: List<String>, private val onEmoji: (String) -> Unit) : @Composable (LazyGridItemScope,Int)->Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int)  {
        // Reads items without a bounds check, so index must be below items.size or this throws.
        val s = items[index]
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clickable { onEmoji(s) },
            contentAlignment = Alignment.Center,
        ) {
            Text(s, fontSize = 24.sp)
        }
    }
}
