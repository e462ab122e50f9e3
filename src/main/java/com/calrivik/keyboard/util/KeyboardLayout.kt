package com.calrivik.keyboard.util

// A letters layout: its key rows, top to bottom, and the long-press alternates of some keys.
data class KeyboardLayout(
    val id: String,
    val name: String,
    val rows: List<String>,
    val alternates: Map<Char, String> = emptyMap(),
)
