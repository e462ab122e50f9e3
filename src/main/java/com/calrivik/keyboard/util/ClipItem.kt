/*
 * A serializable clipboard entry that holds either plain text or the path of a saved image file.
 * Equality, hashing and printing cover all five constructor fields. Two items with the same id but
 * different text are therefore not equal.
 */
package com.calrivik.keyboard.util

import kotlinx.serialization.Serializable

@Serializable
class ClipItem(
    val id: Long,
    val text: String = "",
    val imagePath: String? = null,
    val mimeType: String? = null,
    val sensitive: Boolean = false,
) {
    val isImage get() = imagePath != null
    /**
     * Each run of whitespace, newlines included, becomes one space, and the ends are trimmed, so
     * "a\n\n  b " gives "a b".
     */
    fun getPreview() = "\\s+".toPattern().matcher(text).replaceAll(" ").trim()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipItem) return false
        if (id != other.id) return false
        if (text != other.text) return false
        if (imagePath != other.imagePath) return false
        if (mimeType != other.mimeType) return false
        if (sensitive != other.sensitive) return false

        return true
    }

    /**
     * Uses the same fields as equals so that equal items hash alike; a null path or mime type
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + sensitive.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClipItem(id=$id, text=$text, imagePath=$imagePath, mimeType=$mimeType, sensitive=$sensitive)"
    }
}
