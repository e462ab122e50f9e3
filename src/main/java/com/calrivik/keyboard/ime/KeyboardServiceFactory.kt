package com.calrivik.keyboard.ime

import android.media.AudioManager
import com.calrivik.keyboard.util.ClipboardStore
import java.io.File

// Kind 0 builds the clip store in the cache dir; any other kind fetches the AudioManager.
class KeyboardServiceFactory(private val service: KeyboardService, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        // Each call makes a new store; cache files may be deleted by the system.
        0 -> ClipboardStore(File(service.cacheDir, "clips"))
        else -> service.getSystemService(AudioManager::class.java)
    }
}
