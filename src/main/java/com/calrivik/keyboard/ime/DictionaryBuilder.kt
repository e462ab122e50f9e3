package com.calrivik.keyboard.ime

import android.content.Context
import com.calrivik.keyboard.util.Dictionary
import java.util.Locale

class DictionaryBuilder(private val context: Context) {
    fun build(): Dictionary {
        val entries = mutableListOf<Pair<String, Int>>()
        // A missing or unreadable word list leaves the dictionary with whatever was read.
        runCatching {
            context.assets.open("dict/words_en.txt").bufferedReader().useLines { lines ->
                var rank = 0
                for (line in lines) {
                    val trimmed = line.trim()
                    if (trimmed.isEmpty() || trimmed.startsWith("#")) continue
                    // Each line is `word` or `word\tcount`. The count is the frequency
                    // (higher = more common); a line with no count (or a bad one) falls back to list
                    // rank, so a plain top-N-words list still orders sensibly.
                    val parts = trimmed.split('\t')
                    val word = parts[0].trim().lowercase(Locale.ROOT)
                    if (word.isEmpty()) continue
                    // rank counts only accepted lines, so the third word with no usable count gets
                    // 999,998.
                    val freq = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: (1_000_000 - rank)
                    entries.add(word to freq)
                    rank++
                }
            }
        }

        // Dedupe, keeping the highest frequency of each word. The loader lowercases, so a word
        // may appear at several cases.
        val deduped = LinkedHashMap<String, Int>()
        for ((word, freq) in entries) {
            val existing = deduped[word]
            // On a tie the first-seen frequency stays, and re-putting an existing key keeps its
            // original position.
            if (existing != null && freq <= existing) continue
            deduped[word] = freq
        }
        // The sort is stable, so words with equal frequency keep their file order.
        val sorted = deduped.entries.sortedBy { -it.value }   // most frequent first → lower index
        val words = ArrayList<String>(sorted.size)
        for (e in sorted) words.add(e.key)
        // words and frequencies are parallel arrays, and a word's index is its rank.
        val frequencies = IntArray(sorted.size) { sorted[it].value }

        val firstBuckets = HashMap<Int, ArrayList<Int>>()
        val secondBuckets = HashMap<Int, ArrayList<Int>>()
        for (i in words.indices) {
            // Words without a positive frequency stay in the word list but go into no bucket.
            if (frequencies[i] <= 0) continue
            val w = words[i]
            // Indices are added in ascending order, so each bucket lists its words most frequent
            // first.
            firstBuckets.getOrPut(Dictionary.bucketKey(w.length, w[0])) { ArrayList() }.add(i)
            if (w.length > 1) {
                // This bucket is keyed by length and second letter, so one-letter words have no
                // entry here.
                secondBuckets.getOrPut(Dictionary.bucketKey(w.length, w[1])) { ArrayList() }.add(i)
            }
        }

        return Dictionary(words, frequencies, Dictionary.packed(firstBuckets), Dictionary.packed(secondBuckets))
    }
}
