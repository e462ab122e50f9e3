package com.calrivik.keyboard.util

import kotlin.jvm.internal.Ref

/**
 * A word list with frequencies, indexed for typo correction.
 *
 * [byFirst]/[bySecond] are keyed by (length shl 16 | char) → word indices,
 * used to bound the scan when looking for single-edit corrections.
 */
class Dictionary(
    val words: List<String>,
    val freqs: IntArray,
    val byFirst: Map<Int, IntArray>,
    val bySecond: Map<Int, IntArray>,
) {
    companion object {
        val EMPTY = Dictionary(emptyList(), IntArray(0), emptyMap(), emptyMap())

        fun bucketKey(len: Int, c: Char) = (len shl 16) or c.code

        fun <K> packed(source: HashMap<K, ArrayList<Int>>): Map<K, IntArray> =
            source.mapValues { (_, v) -> v.toIntArray() }

        /** Adapts [word]'s case to [pattern]. */
        fun capitalizeLike(pattern: String, word: String): String {
            val allUpper = pattern.isNotEmpty() && pattern.all { it.isUpperCase() }
            if (allUpper && pattern.length > 1) return word.uppercase()
            if (pattern.isNotEmpty() && pattern[0].isUpperCase() && word.isNotEmpty())
                return word[0].uppercase() + word.substring(1)
            return word
        }

        /** Is [a] equal to [b] with at most one extra char inserted? */
        fun isOneInsertion(a: String, b: String): Boolean {
            var i = 0; var j = 0; var diffs = 0
            while (i < a.length && j < b.length) {
                if (a[i] == b[j]) { i++; j++ }
                else { diffs++; if (diffs > 1) return false; i++ }
            }
            return true
        }

        /**
         * One-edit check used by [autocorrectScan]: does [typed] differ from [word] by at most
         * one insertion, deletion, substitution, or adjacent transposition?
         */
        private fun matchesEdit(typed: String, word: String): Boolean {
            val lt = typed.length; val lw = word.length
            val d = lt - lw
            if (d == -1) return isOneInsertion(word, typed)
            if (d == 1) return isOneInsertion(typed, word)
            if (d != 0) return false
            // same length — hamming ≤1 (substitution) or exactly one adjacent transposition
            var diffCount = 0; var p1 = -1; var p2 = -1
            for (i in 0 until lt) if (typed[i] != word[i]) {
                if (p1 < 0) p1 = i else if (p2 < 0) p2 = i else return false
                diffCount++
            }
            return diffCount < 2 || (p2 == p1 + 1 && typed[p1] == word[p2] && typed[p2] == word[p1])
        }

        /**
         * Scans [candidates] (an index list into [dict]) for the most frequent single-edit
         * correction of [typed], updating [best]/[bestIndex] in place.
         */
        fun autocorrectScan(
            dict: Dictionary, best: Ref.IntRef, typed: String,
            bestIndex: Ref.IntRef, candidates: IntArray?,
        ) {
            candidates ?: return
            for (i in candidates) {
                val c = dict.freqs[i]
                if (c <= best.element) continue
                val word = dict.words[i]
                if (matchesEdit(typed, word)) { best.element = c; bestIndex.element = i }
            }
        }
    }
}
