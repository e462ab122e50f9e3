package com.calrivik.keyboard.ime

// How typed keys spell a pinyin syllable: pinyin letters as they are, or bopomofo through its
// spelling table, where a tone mark selects.
class SpellingScheme private constructor(private val spellings: Map<String, String>?) {
    fun accepts(c: Char) = if (spellings == null) c in 'a'..'z' else c in '\u3105'..'\u312F'

    fun selects(c: Char) = spellings != null && c in TONES

    // Null when the typed keys spell no syllable.
    fun toPinyin(typed: String): String? = if (spellings == null) typed else spellings[typed]

    companion object {
        val PINYIN = SpellingScheme(null)
        fun bopomofo(spellings: Map<String, String>) = SpellingScheme(spellings)
        private const val TONES = "ˊˇˋ˙"
    }
}
