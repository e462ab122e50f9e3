package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.calrivik.keyboard.util.EmojiData

/**
 * Stores EmojiPage's arguments so the page can be passed as a composable lambda. The three
 * callbacks are forwarded unchanged, in the same order.
 */
class EmojiPageContent(private val data: EmojiData, private val list: List<String>, private val width: Dp, private val onEmoji: (String) -> Unit, private val onPrimary: () -> Unit, private val onSecondary: () -> Unit, private val onTertiary: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EmojiPage(data, list, width, onEmoji, onPrimary, onSecondary, onTertiary)
    }
}
