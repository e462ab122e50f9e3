/*
 * Restores the clipboard history from the stored JSON string into both the service's clipboard and
 * the keyboard state shown to the user.
 */
package com.calrivik.keyboard.ime

import com.calrivik.keyboard.util.ClipItem
import com.calrivik.keyboard.util.ClipboardStore
import java.io.File

class KeyboardServiceClipboardLoader(private val service: KeyboardService) {
    fun load() {
        val s = service.ds.getString("kb_clips")
        // A blank, missing or malformed string gives an empty history.
        service.clipboard.items = if (s.isNullOrBlank()) emptyList()
        else runCatching { ClipboardStore.json.decodeFromString<List<ClipItem>>(s) }
            .getOrDefault(emptyList())
            .filter {
                // Text items with no image path are kept, and image items are dropped once their
                // file no longer exists.
                val path = it.imagePath
                path == null || File(path).exists()
            }
        service.kbState.clips = service.clipboard.items
    }
}
