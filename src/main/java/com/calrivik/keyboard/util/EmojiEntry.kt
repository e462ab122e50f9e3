package com.calrivik.keyboard.util

data class EmojiEntry(val char: String, val name: String, val keywords: List<String>) {
    // words of the name after the first one
    val laterNameWords: List<String> = name.split(*charArrayOf()).drop(1)
}
