/*
 * Renders one emoji in a horizontal lazy list as a lambda over the item scope and index. The emoji
 * fills the list's height and is centred with 10 dp padding on each side. A tap sends its string
 * to onEmoji.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrivik.library.ui.Text

class EmojiRowItem(private val items: List<String>, private val onEmoji: (String) -> Unit) : @Composable (LazyItemScope,Int)->Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int)  {
        // index must lie within items, since the list is read without a bounds check.
        val s = items[index]
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clickable { onEmoji(s) }
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(s, fontSize = 26.sp)
        }
    }
}
