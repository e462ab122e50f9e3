/*
 * Builds the emoji data from an asset file and falls back to a built-in set when the asset can't
 * be used. readAsset opens the asset and hands its lines to parse, which turns each usable line
 * into a (group, entry) pair; load then maps the groups through TABS into category labels.
 * loadBopomofo separately reads a tab-separated key/value asset into a map.
 */
package com.calrivik.keyboard.util

import android.content.Context

class EmojiData(val categories: List<EmojiCategory>, val entries: List<EmojiEntry>) {
    companion object {
        /**
         * Fallback with five categories and no entries, returned whenever load can't build any
         * category from the asset.
         */
        val BUILTIN = EmojiData(
            categories = listOf(
                EmojiCategory("", listOf(
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                )),
                EmojiCategory("", listOf(
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                )),
                EmojiCategory("", listOf(
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                )),
                EmojiCategory("", listOf(
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                )),
                EmojiCategory("", listOf(
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                )),
            ),
            entries = emptyList(),
        )

        val TABS = mapOf(
            "Smileys & Emotion"  to "",
            "People & Body"      to "",
            "Animals & Nature"   to "",
            "Food & Drink"       to "",
            "Travel & Places"    to "",
            "Activities"         to "",
            "Objects"            to "",
            "Symbols"            to "",
            "Flags"              to "",
        )

        /** Parses asset lines into (group, entry) pairs. */
        internal fun parse(lines: Sequence<String>): ArrayList<Pair<String, EmojiEntry>> {
            // Skips blank and "#" lines and any line with fewer than three fields; a fourth field,
            // when present, is split again into non-blank keywords.
            val result = ArrayList<Pair<String, EmojiEntry>>()
            for (raw in lines) {
                val line = raw.trim()
                if (line.isEmpty() || line.startsWith("#")) continue
                val parts = line.split(*charArrayOf())
                if (parts.size < 3) continue
                val keywords = parts.getOrNull(3)
                    ?.split(*charArrayOf())
                    ?.filter { it.isNotBlank() }
                    ?: emptyList()
                val tabLabel = parts[1]
                // The pair's first part is field 1, the group that load looks up in TABS; the
                // entry's name is field 2, lowercased.
                result.add(tabLabel to EmojiEntry(parts[0], parts[2].lowercase(), keywords))
            }
            return result
        }

        fun readAsset(context: Context): ArrayList<Pair<String, EmojiEntry>> =
            context.assets.open("").bufferedReader().useLines { parse(it) }

        fun load(context: Context): EmojiData {
            // Any failure while opening or reading the asset returns BUILTIN at once, as does an
            // asset with no usable lines.
            val all = try {
                readAsset(context)
            } catch (_: Throwable) {
                return BUILTIN
            }
            if (all.isEmpty()) return BUILTIN

            val grouped = LinkedHashMap<String, MutableList<String>>()
            for ((tab, emoji) in all) {
                // Entries whose group isn't a TABS key get no category, but they stay in the
                // entries list built below.
                val label = TABS[tab] ?: continue
                grouped.getOrPut(label) { mutableListOf() }.add(emoji.char)
            }
            val cats = grouped.map { EmojiCategory(it.key, it.value) }
            // The entries list keeps every parsed entry, including those left out of all
            // categories.
            return if (cats.isEmpty()) BUILTIN else EmojiData(cats, all.map { it.second })
        }

        fun loadBopomofo(context: Context): HashMap<String, String> {
            // Read failures are swallowed, so the map holds whatever lines were read before the
            // error.
            val map = HashMap<String, String>(512)
            try {
                context.assets.open("dict/bopomofo.txt").bufferedReader().use { r ->
                    for (line in r.lineSequence()) {
                        if (line.isEmpty() || line.startsWith("#")) continue
                        val tab = line.indexOf('\t')
                        // A tab at index 0 or no tab skips the line; a repeated key keeps its last
                        // value.
                        if (tab > 0) map[line.substring(0, tab)] = line.substring(tab + 1)
                    }
                }
            } catch (_: Throwable) {}
            return map
        }
    }
}
