/*
 * Builds a syllable in a buffer from typed keys and turns it into Chinese character candidates.
 * accept appends keys the spelling scheme accepts; a selecting key, like space, commits the first
 * candidate (or the raw buffer when there is none) through pick, which clears the buffer.
 * Candidates come from a binary search over the dictionary's sorted syllables.
 */
package com.calrivik.keyboard.ime

import com.calrivik.keyboard.util.PinyinDictionary

class PinyinComposer(
    pinyinDictionary: PinyinDictionary,
    spellingScheme: SpellingScheme
) : Composer {
    @JvmField
    var dictionary: PinyinDictionary = pinyinDictionary
    @JvmField
    var spelling: SpellingScheme = spellingScheme
    @JvmField
    var buffer: StringBuilder = StringBuilder()

    override fun accept(key: String): ComposeResult? {
        // Keys longer or shorter than one character return null, as do keys the scheme neither
        // selects nor accepts.
        if (key.length != 1) return null
        val c = key[0]

        return when {
            // Selection is tested before acceptance; a selecting key on an empty buffer returns
            // null.
            spelling.selects(c) -> if (buffer.isNotEmpty()) {
                pick(candidates.firstOrNull() ?: buffer.toString())
            } else null
            spelling.accepts(c) -> {
                buffer.append(c)
                ComposeResult(composing = buffer.toString())
            }
            else -> null
        }
    }

    override fun pick(text: String): ComposeResult {
        reset()
        return ComposeResult(commit = text)
    }

    override fun backspace(): ComposeResult? = if (buffer.isEmpty()) null else {
        // Drops the last character, so "zho" becomes "zh".
        buffer.setLength(buffer.lastIndex)
        ComposeResult(composing = buffer.toString())
    }

    override fun space(): ComposeResult? = if (buffer.isEmpty()) null else {
        pick(candidates.firstOrNull() ?: buffer.toString())
    }


    override fun reset() {
        buffer.setLength(0)
    }

    override fun getComposing(): String = buffer.toString()

    override fun getCandidates(): List<String> {
            if (buffer.isNotEmpty()) {
                // Null when the typed bopomofo spells no syllable, which gives an empty list.
                val pinyin = spelling.toPinyin(buffer.toString())
                if (pinyin != null) {
                    val characters = dictionary.characters
                    val syllables = dictionary.syllables
                    if (pinyin.isNotEmpty()) {
                        val result = ArrayList<String>(40)
                        // binary search for the first syllable that is not below the typed pinyin
                        var index = 0
                        var high = syllables.size
                        while (index < high) {
                            // The unsigned shift halves the sum without it turning negative.
                            val mid = (index + high) ushr 1
                            if (syllables[mid].compareTo(pinyin) < 0) {
                                index = mid + 1
                            } else {
                                high = mid
                            }
                        }
                        // With syllables ba, zhong, zhou and pinyin "zho", the search ends at
                        // index 1; "zhong" is not equal, so there is no exact match.
                        val exact = if (index < syllables.size && syllables[index] == pinyin) index else -1
                        if (exact >= 0) {
                            for (c in characters[exact]) {
                                if (result.size < 40) {
                                    result.add(c.toString())
                                }
                            }
                        }
                        // then at most three characters of every longer syllable starting with the pinyin
                        while (index < syllables.size && syllables[index].startsWith(pinyin) && result.size < 40) {
                            // The exact syllable's characters were all added above.
                            if (index != exact) {
                                for (c in characters[index].take(3)) {
                                    if (result.size < 40) {
                                        result.add(c.toString())
                                    }
                                }
                            }
                            index++
                        }
                        return result
                    }
                }
            }
            return emptyList()
        }
}
