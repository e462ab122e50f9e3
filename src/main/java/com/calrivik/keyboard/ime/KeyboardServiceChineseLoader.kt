/*
 * Reads the simplified and traditional pinyin dictionaries and the bopomofo spellings into the
 * service, then clears the loading flag and composer kind and calls syncComposer.
 */
package com.calrivik.keyboard.ime

import com.calrivik.keyboard.util.EmojiData
import com.calrivik.keyboard.util.PinyinDictionary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyboardServiceChineseLoader(private val service: KeyboardService) {
    suspend fun load() {
        // The three loads run one after another on the IO dispatcher, and each result is assigned
        // back on the caller's context.
        service.pinyinSimplified = withContext(Dispatchers.IO) { PinyinDictionary.fromAssets(service, "pinyin_sc") }
        service.pinyinTraditional = withContext(Dispatchers.IO) { PinyinDictionary.fromAssets(service, "pinyin_tc") }
        service.bopomofoSpellings = withContext(Dispatchers.IO) { EmojiData.loadBopomofo(service) }
        service.loadingChinese = false
        service.composerKind = null
        service.syncComposer()
    }
}
