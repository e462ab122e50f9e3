/*
 * Builds the word dictionary from assets on the IO dispatcher and stores it on the service.
 */
package com.calrivik.keyboard.ime

import com.calrivik.keyboard.util.Dictionary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyboardServiceDictionaryLoader(private val service: KeyboardService) {
    suspend fun load() {
        service.dictionary = withContext(Dispatchers.IO) { DictionaryBuilder(service).build() }
    }
}
