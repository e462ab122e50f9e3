package com.calrivik.keyboard.ime

/** Ethiopic (Amharic/Tigrinya). Ethiopic is consonant+order syllabic: each consonant
 *  column holds 8 orders. Strategy: buffer the last syllable; a vowel key (a form of
 *  the glottal column) typed after it moves the buffered syllable to that order, any
 *  other Ethiopic letter commits the buffered syllable and starts a new one.
 *  Characters outside the Ethiopic block are not handled here. */
class EthiopicComposer : Composer {
    private var pending = ""
    override fun getComposing() = pending

    override fun accept(s: String): ComposeResult? {
        // Only one Ethiopic-block character is handled; null leaves the buffer untouched.
        if (s.length != 1 || s[0].code !in 0x1200..0x137F) return null
        val c = s[0]
        val order = ORDER.indexOf(c)
        val buf = pending.getOrNull(0)
        // first syllable of the buffered character's column
        val base = buf?.let { it - (it.code - 0x1200) % 8 }
        // Index 0 (first order) is skipped, so it starts a new syllable. E.g. buffered U+120A has
        // base U+1208; vowel index 3 gives U+120B.
        return if (order > 0 && base != null) {          // vowel key → change order
            pending = (base + order).toString()
            ComposeResult(composing = pending)
        } else {
            // Empty on the first letter.
            val commit = pending
            pending = c.toString()
            ComposeResult(commit = commit, composing = pending)
        }
    }

    /**
     * Drops the whole buffered syllable.
     */
    override fun backspace(): ComposeResult? =
        if (pending.isEmpty()) null else ComposeResult().also { pending = "" }

    override fun pick(s: String) = ComposeResult(commit = s).also { pending = "" }
    override fun reset() { pending = "" }

    private companion object {
        const val ORDER = "\u12A0\u12A1\u12A2\u12A3\u12A4\u12A5\u12A6"   // orders 1–7 of the glottal column = vowel keys
    }
}
