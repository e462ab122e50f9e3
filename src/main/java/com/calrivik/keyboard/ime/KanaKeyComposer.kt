/*
 * Keeps at most one kana as composing text, and each new kana commits the one before it. A dakuten
 * or handakuten key rewrites that buffered kana in place through two paired lookup strings.
 * Backspace, pick and reset all empty the buffer, and backspace discards the kana without
 * committing it.
 */
package com.calrivik.keyboard.ime

/** Kana composer: buffers the last kana and, when the dakuten/handakuten key
 *  follows it, substitutes the voiced/semi-voiced form of that kana. */
class KanaKeyComposer : Composer {
    private var pending = ""
    override fun getComposing() = pending

    override fun accept(s: String): ComposeResult? {
        if (s.length != 1) return null
        val c = s[0]
        if (c == '\u309B' || c == '\u309C') {                 // ゛ dakuten / ゜ handakuten
            if (pending.isEmpty()) return null
            val (from, to) = if (c == '\u309B') VOICED else SEMI_VOICED
            // The kana's index in the first string selects the same position in the second, so a
            // buffered か at index 0 becomes が. A kana missing from the table, including any
            // katakana, gives null.
            val shifted = from.indexOf(pending.last()).takeIf { it >= 0 }?.let { to[it] }
            return if (shifted != null) ComposeResult(composing = shifted.toString().also { pending = it })
            else ComposeResult(composing = pending)   // no voiced form → ignore, keep waiting
        }
        // Accepts hiragana, katakana and the long-vowel mark. Any other character returns null, so
        // the caller handles it.
        if (c.code in 0x3041..0x3096 || c.code in 0x30A1..0x30FA || c == 'ー') {
            val commit = pending
            pending = c.toString()
            return ComposeResult(commit, pending)
        }
        return null
    }

    override fun backspace(): ComposeResult? =
        if (pending.isEmpty()) null else ComposeResult().also { pending = "" }

    override fun pick(s: String) = ComposeResult(commit = s).also { pending = "" }
    override fun reset() { pending = "" }

    private companion object {
        val VOICED = "かきくけこさしすせそたちつてとはひふへほう" to "がぎぐげござじずぜぞだぢづでどばびぶべぼゔ"
        val SEMI_VOICED = "はひふへほ" to "ぱぴぷぺぽ"
    }
}
