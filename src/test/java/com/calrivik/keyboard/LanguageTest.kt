/*
 * Checks the word dictionary and the script composers against the app's bundled assets under
 * Robolectric. The composer tests feed keys one at a time through accept, which returns null for a
 * key it does not consume and otherwise a result carrying the text to commit and the text still
 * composing.
 */
package com.calrivik.keyboard

import com.calrivik.keyboard.ime.DictionaryBuilder
import com.calrivik.keyboard.ime.EthiopicComposer
import com.calrivik.keyboard.ime.KanaKeyComposer
import com.calrivik.keyboard.ime.PinyinComposer
import com.calrivik.keyboard.ime.SpellingScheme
import com.calrivik.keyboard.util.Dictionary
import com.calrivik.keyboard.util.EmojiData
import com.calrivik.keyboard.util.PinyinDictionary
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The dictionary and the script composers over the shipped data.
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * autocorrectScan reports its match through the index ref, which starts at -1 so that no match
     * gives null. The callers pass the bucket for the target word's length and first letter, for
     * example 5 and 'h' to reach "hello" from "helo".
     */
    private fun scan(d: Dictionary, typed: String, bucket: IntArray?): String? {
        val best = Ref.IntRef()
        val index = Ref.IntRef().apply { element = -1 }
        Dictionary.autocorrectScan(d, best, typed, index, bucket)
        return if (index.element >= 0) d.words[index.element] else null
    }

    @Test
    fun dictionaryOrdersByFrequencyAndFindsOneEditCorrections() {
        val d = DictionaryBuilder(app).build()
        assertEquals(listOf("the", "of", "and"), d.words.take(3))
        // Frequencies never increase along the list, so index order is frequency order.
        assertTrue(d.freqs.toList().zipWithNext().all { (a, b) -> a >= b })
        // an insertion ("helo" lacks an l) and an adjacent transposition
        assertEquals("hello", scan(d, "helo", d.byFirst[Dictionary.bucketKey(5, 'h')]))
        assertEquals("the", scan(d, "teh", d.byFirst[Dictionary.bucketKey(3, 't')]))
        // two edits away is no correction
        assertNull(scan(d, "hxlo", d.byFirst[Dictionary.bucketKey(5, 'h')]))
        // capitalizeLike copies the typed word's case: a capital first letter, all capitals, or
        // none.
        assertEquals("The", Dictionary.capitalizeLike("Teh", "the"))
        assertEquals("THE", Dictionary.capitalizeLike("TEH", "the"))
        assertEquals("the", Dictionary.capitalizeLike("teh", "the"))
    }

    @Test
    fun ethiopicVowelKeyChangesTheBufferedSyllable() {
        val c = EthiopicComposer()
        assertEquals("ለ", c.accept("ለ")!!.composing)
        // The vowel key changes the buffered consonant's vowel instead of adding a character.
        assertEquals("ሉ", c.accept("ኡ")!!.composing)   // second-order vowel key
        // A new consonant commits the buffered syllable and starts buffering itself.
        val next = c.accept("መ")!!
        assertEquals("ሉ", next.commit)
        assertEquals("መ", next.composing)
        assertNull(c.accept("a"))
    }

    @Test
    fun kanaDakutenVoicesTheBufferedKana() {
        val c = KanaKeyComposer()
        c.accept("か")
        assertEquals("が", c.accept("゛")!!.composing)
        c.accept("は")
        assertEquals("ぱ", c.accept("゜")!!.composing)
        // A dakuten with no kana buffered is not consumed.
        assertNull(KanaKeyComposer().accept("゛"))
    }

    @Test
    fun pinyinListsTheExactSyllableFirst() {
        val c = PinyinComposer(PinyinDictionary.fromAssets(app, "pinyin_sc"), SpellingScheme.PINYIN)
        c.accept("n")
        c.accept("i")
        val candidates = c.candidates
        assertEquals(listOf("你", "尼", "呢"), candidates.take(3))
        assertTrue("年" in candidates)      // then the longer syllables that start with "ni"
        // space commits the first candidate and clears the composing text.
        assertEquals("你", c.space()!!.commit)
        assertEquals("", c.composing)
    }

    @Test
    fun zhuyinGoesThroughTheSpellingsAndAToneSelects() {
        val scheme = SpellingScheme.bopomofo(EmojiData.loadBopomofo(app))
        val c = PinyinComposer(PinyinDictionary.fromAssets(app, "pinyin_tc"), scheme)
        c.accept("ㄇ")
        c.accept("ㄣ")
        assertEquals("們", c.candidates.first())
        // A tone key commits the first candidate at once.
        assertEquals("們", c.accept("ˊ")!!.commit)
        assertNull(c.accept("ˊ"))   // nothing composing: the tone key is not consumed
    }
}
