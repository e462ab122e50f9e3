package com.calrivik.keyboard.util

import java.util.Comparator

/** Orders map entries by their key. */
class EntryKeyComparator : Comparator<Map.Entry<String, *>> {
    override fun compare(a: Map.Entry<String, *>, b: Map.Entry<String, *>): Int =
        a.key.compareTo(b.key)
}
