package com.calrivik.keyboard.ime

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.File

// Decodes (and downsamples) a stored clipboard-image file into an ImageBitmap.
// Returns null if the file is gone or undecodable.
class ClipboardImageDecoder(private val file: File) {
    fun decode(): ImageBitmap? {
        return runCatching {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // This pass reads only the dimensions into bounds and decodes no pixels.
            BitmapFactory.decodeFile(file.path, bounds)
            val longEdge = maxOf(bounds.outWidth, bounds.outHeight)
            // A zero or negative size means the file is missing or not an image.
            if (longEdge <= 0) return null
            var sample = 1
            // The sample doubles while the halved long edge is still at least 256 px. For a 2000
            // px edge, 2000/8 = 250 stops the loop at sample 4, so the decoded edge is about 500
            // px.
            while (longEdge / (sample * 2) >= 256) sample *= 2
            BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
        }.getOrNull()?.asImageBitmap()
    }
}
