/*
 * Maps a grid index to a content type, returning null for every index.
 */
package com.calrivik.keyboard.ui

class EmojiItemContentType(private val items: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
