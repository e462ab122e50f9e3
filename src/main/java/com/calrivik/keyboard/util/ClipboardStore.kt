/*
 * Turns the first entry of a ClipData into a ClipItem. Image URIs are copied into imageDir on the
 * IO dispatcher. Other content becomes trimmed text, which is flagged sensitive when the caller,
 * the clip description or a password heuristic says so.
 */
package com.calrivik.keyboard.util

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.os.Build
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class ClipboardStore(private val imageDir: File) {
    var items: List<ClipItem> = emptyList()

    /**
     * Returns null for a null or empty clip, a failed image copy or blank text; the millisecond
     * timestamp serves as both the id and the image file name.
     */
    suspend fun capture(context: Context, data: ClipData?, alreadySensitive: Boolean): ClipItem? {
        val item = if (data != null && data.itemCount > 0) data.getItemAt(0) else return null

        val time = System.currentTimeMillis()
        // Since && binds tighter than ||, alreadySensitive alone is enough; the description flag
        // is only read on API 33 and later.
        val sensitive = alreadySensitive
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && data.description.extras?.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE) == true

        val uri = item.uri
        val mime = uri?.let(context.contentResolver::getType)
        if (uri != null && mime != null && mime.startsWith("image/")) {
            return withContext(Dispatchers.IO) {
                runCatching {
                    imageDir.mkdirs()
                    // The extension is the mime subtype, for example "image/jpeg" gives "jpeg".
                    val ext = mime.substringAfterLast('/', "png")
                    val file = File(imageDir, "$time.$ext")
                    // A null stream or any exception yields null, so no item is returned and the
                    // text path is not tried.
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    } ?: return@runCatching null
                    file
                }.getOrNull()
            }?.let { file ->
                ClipItem(time, imagePath = file.path, mimeType = mime, sensitive = sensitive)
            }
        }

        val text = item.coerceToText(context).toString().trim()
        if (text.isEmpty()) return null

        // A short single token that is not a link or e-mail and mixes letters with
        // digits or symbols is treated as a likely password.
        val likelySecret = !sensitive && text.length in 6..64 &&
                text.none(Char::isWhitespace) &&
                "://" !in text &&
                !EMAIL.matches(text) &&
                text.any(Char::isLetter) &&
                text.any { !it.isLetter() }

        // For example, "hunter2!" has 8 characters, no whitespace, and both letters and
        // non-letters, so it is stored as sensitive.
        return ClipItem(time, text = text, mimeType = "text/plain", sensitive = sensitive || likelySecret)
    }

    companion object {
        val json = Json { prettyPrint = true }
        private val EMAIL = "[\\w.+-]+@[\\w-]+\\.[\\w.]+".toRegex()
    }
}
