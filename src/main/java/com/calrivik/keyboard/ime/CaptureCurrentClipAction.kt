package com.calrivik.keyboard.ime

import android.content.ClipData
import com.calrivik.keyboard.util.ClipItem
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CaptureCurrentClipAction(
    private val service: KeyboardService,
    private val clip: ClipData?,
    private val inPasswordField: Boolean
) {
    suspend operator fun invoke(): Any? {
        val kbState = service.kbState
        // A null capture ends here, leaving history and suggestion untouched.
        val captured: ClipItem = service.clipboard.capture(service, clip, inPasswordField)
            ?: return Unit
        var suggestion: ClipItem? = captured

        val clipboard = service.clipboard
        // A text clip already in the history moves to the front instead of being added again.
        val existing = clipboard.items.firstOrNull {
            // Images never match, so each image capture becomes a new entry.
            !it.isImage && !captured.isImage && it.text == captured.text
        }
        if (existing != null) {
            clipboard.items = listOf(existing) + (clipboard.items - existing)
            // A moved duplicate shows no suggestion chip.
            suggestion = null
        } else {
            // Keep at most 30 clips, of which at most 10 images; dropped images lose their file.
            val merged = listOf(captured) + clipboard.items
            val kept = ArrayList<ClipItem>(30)
            var images = 0
            for (item in merged) {
                // Walked newest first, so the oldest clips drop; an eleventh image drops even
                // below 30 items.
                if (kept.size < 30 && (!item.isImage || images < 10)) {
                    if (item.isImage) {
                        images++
                    }
                    kept.add(item)
                    continue
                }
                // A failed delete is ignored so trimming still finishes.
                try {
                    item.imagePath?.let { File(it) }?.delete()
                } catch (e: Throwable) {
                }
            }
            clipboard.items = kept
        }
        kbState.clips = service.clipboard.items

        service.persistClips() // persist the history

        // Show the new clip as a suggestion chip, then clear it while no newer clip has replaced it.
        if (suggestion != null) {
            service.chipClipId = suggestion.id
            kbState.clipSuggestion = suggestion
            service.scope.launch {
                delay(4000)
                if (kbState.clipSuggestion === suggestion) kbState.clipSuggestion = null
            }
        }
        return Unit
    }
}
