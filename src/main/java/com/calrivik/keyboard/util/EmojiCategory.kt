/*
 * Holds one emoji tab: its label and the emoji strings it shows.
 */
package com.calrivik.keyboard.util

data class EmojiCategory(val label: String, val emojis: List<String>)
