/*
 * Captures the emoji data, the list, the width and the callbacks for emoji taps, letters,
 * backspace and search. When invoked as a composable lambda, it passes them on to EmojiPage.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.calrivik.keyboard.util.EmojiData

class EmojiPageContent(private val data: EmojiData, private val list: List<String>, private val width: Dp, private val onEmoji: (String) -> Unit, private val onLetters: () -> Unit, private val onBackspace: () -> Unit, private val onSearch: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EmojiPage(data, list, width, onEmoji, onLetters, onBackspace, onSearch)
    }
}
