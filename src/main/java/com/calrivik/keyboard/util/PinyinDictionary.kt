package com.calrivik.keyboard.util

import android.content.Context

// Pinyin syllables in sorted order, each with the characters it spells (most common first).
class PinyinDictionary(val syllables: List<String>, val characters: List<String>) {
    companion object {
        // Reads assets/dict/<name>.txt, lines `syllable<TAB>characters`.
        fun fromAssets(context: Context, name: String): PinyinDictionary {
            val map = HashMap<String, String>()
            context.assets.open("dict/$name.txt").bufferedReader().useLines { lines ->
                for (line in lines) {
                    val tab = line.indexOf('\t')
                    if (tab > 0 && !line.startsWith("#")) map[line.substring(0, tab)] = line.substring(tab + 1).trim()
                }
            }
            val sorted = map.entries.sortedWith(EntryKeyComparator())
            return PinyinDictionary(sorted.map { it.key }, sorted.map { it.value })
        }
    }
}
