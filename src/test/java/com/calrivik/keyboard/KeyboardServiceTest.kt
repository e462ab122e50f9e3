/*
 * Drives KeyboardService through Host, which binds it to a real EditText, and checks both the
 * field's text and the service's kbState after calls such as onChar, onSpace and commitSuggestion.
 * Tests that need background data, a clipboard change or a stored preference first wait with
 * settle(until). The @After hook then closes every host, so nothing stays pending on the main
 * looper between tests.
 */
package com.calrivik.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.os.Vibrator
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodSubtype
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import com.calrivik.keyboard.ime.TextVariation
import com.calrivik.keyboard.util.EmojiCategory
import com.calrivik.keyboard.util.EmojiData
import com.calrivik.keyboard.util.EmojiEntry
import com.calrivik.keyboard.util.KeyboardPage
import com.calrivik.keyboard.util.ShiftState
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

// Each job of the service, through the ImeActions the screen calls, on a field Robolectric binds.
@RunWith(RobolectricTestRunner::class)
class KeyboardServiceTest {
    /**
     * JUnit runs this after every test, even a failing one, so a host left open by an assertion
     * failure is still closed.
     */
    @After
    fun closeHosts() = Host.closeAll()

    /**
     * Each character goes in its own onChar call, as separate key presses would, so shift and
     * auto-capitalisation act per character.
     */
    private fun Host.type(s: String) = s.forEach { ime.onChar(it.toString()) }

    @Test
    fun typingWithShiftAndAutoCap() {
        val host = Host()
        val ime = host.ime
        assertEquals(ShiftState.ON, ime.kbState.shift)   // start of the field
        host.type("hi")
        assertEquals("Hi", host.text)
        // After "hi", shift is OFF, so the first press turns it ON and the second locks it.
        ime.onShift()
        ime.onShift()
        assertEquals(ShiftState.LOCKED, ime.kbState.shift)
        host.type("ok")
        // A press while LOCKED turns shift off, so the x that follows stays lowercase.
        ime.onShift()
        host.type("x")
        assertEquals("HiOKx", host.text)
        ime.onBackspace()
        assertEquals("HiOK", host.text)
        // The second space, right after the first, becomes a period followed by a space.
        ime.onSpace()
        ime.onSpace()
        assertEquals("HiOK. ", host.text)               // double space after a word
        assertEquals(ShiftState.ON, ime.kbState.shift)  // new sentence
    }

    @Test
    fun enterPerformsTheFieldsActionOrANewline() {
        // With IME_ACTION_SEARCH in imeOptions, onEnter delivers that editor action to the field.
        // The listener records which action id arrived.
        val search = Host(imeOptions = EditorInfo.IME_ACTION_SEARCH)
        var action = -1
        search.edit.setOnEditorActionListener { _, id, _ -> action = id; true }
        search.ime.onEnter()
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action)
        // The first service is destroyed before the second Host creates its own.
        search.close()

        // With the multi-line flag and no imeOptions, onEnter types a newline. The "a" lands as
        // "A" because auto-cap is on at the start of the field.
        val notes = Host(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        notes.type("a")
        notes.ime.onEnter()
        assertEquals("A\n", notes.text)
    }

    @Test
    fun editorInfoPicksPageAndVariation() {
        // Each Host is closed at once and only its kbState is kept, so the four hosts never run
        // side by side.
        fun state(type: Int) = Host(type).run { close(); ime.kbState }
        assertEquals(KeyboardPage.PHONE, state(InputType.TYPE_CLASS_PHONE).page)
        assertEquals(KeyboardPage.NUMBERS, state(InputType.TYPE_CLASS_NUMBER).page)
        val email = state(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        assertEquals(TextVariation.EMAIL, email.textVariation)
        assertEquals(ShiftState.OFF, email.shift)
        assertTrue(state(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD).passwordField)
    }

    @Test
    fun suggestionsAndAutocorrect() {
        val host = Host()
        val ime = host.ime
        // The dictionary loads in the background, so settle polls until it has words.
        host.settle { ime.dictionary.words.isNotEmpty() }
        // Auto-cap makes this "Teh", which is one transposition from "the". The suggestion takes
        // the typed word's case, and the space commits the correction.
        host.type("teh")
        assertEquals("The", ime.kbState.suggestions.first())
        ime.onSpace()
        assertEquals("The ", host.text)
        host.type("worl")
        assertTrue("world" in ime.kbState.suggestions)
        ime.commitSuggestion("world")
        assertEquals("The world ", host.text)

        // The settings are replaced directly on kbState rather than through the DataStore, so the
        // change applies without waiting for an observer.
        ime.kbState.settings = ime.kbState.settings.copy(autoCorrect = false)
        host.type("teh")
        ime.onSpace()
        assertEquals("The world teh ", host.text)

        ime.kbState.settings = ime.kbState.settings.copy(showSuggestions = false)
        host.type("wor")
        assertTrue(ime.kbState.suggestions.isEmpty())
    }

    @Test
    fun pinyinLayoutComposesAndCommitsACandidate() {
        val host = Host()
        val ime = host.ime
        (ime.onCreateInputMethodInterface() as InputMethod).changeInputMethodSubtype(
            InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeExtraValue("zh_pinyin").build()
        )
        // changeInputMethodSubtype above passes the layout id as the subtype's extra value. settle
        // then waits for composerKind to follow it.
        host.settle { ime.composerKind == "zh_pinyin" }
        assertEquals("zh_pinyin", ime.kbState.settings.activeLayout)
        assertEquals(ShiftState.OFF, ime.kbState.shift)   // no auto-cap for a script composer
        host.type("ni")
        assertEquals("ni", host.text)               // composing
        assertEquals("你", ime.kbState.suggestions.first())
        // Committing the candidate replaces the composing "ni" in the field with the character.
        ime.commitSuggestion("你")
        assertEquals("你", host.text)
    }

    @Test
    fun clipboardHistory() {
        val host = Host()
        val ime = host.ime
        val cm = host.app.getSystemService(ClipboardManager::class.java)!!
        // Each copy is picked up by the service, and settle waits until kbState shows it.
        cm.setPrimaryClip(ClipData.newPlainText("", "first clip"))
        host.settle { ime.kbState.clips.size == 1 }
        cm.setPrimaryClip(ClipData.newPlainText("", "second clip"))
        host.settle { ime.kbState.clipSuggestion?.text == "second clip" }
        cm.setPrimaryClip(ClipData.newPlainText("", "first clip"))   // a duplicate moves to the front
        host.settle { ime.kbState.clips.first().text == "first clip" }
        assertEquals(listOf("first clip", "second clip"), ime.kbState.clips.map { it.text })
        // Copying an entry again moves it up in the history, but clipSuggestion stays on the
        // previous copy.
        assertEquals("second clip", ime.kbState.clipSuggestion?.text)
        // Four seconds of looper time pass with no new copy, and by then the suggestion has been
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(ime.kbState.clipSuggestion)

        // A fresh Host starts with the same history, so the list outlives the service through the
        // stored kb_clips value.
        host.close()
        val again = Host()
        assertEquals(listOf("first clip", "second clip"), again.ime.kbState.clips.map { it.text })
        // Index 1 is the older entry, since the history lists the newest first.
        again.ime.pasteClip(again.ime.kbState.clips[1])
        assertEquals("second clip", again.text)
        again.ime.deleteClip(again.ime.kbState.clips[0])
        assertEquals(listOf("second clip"), again.ime.kbState.clips.map { it.text })
        again.ime.clearClips()
        again.settle { again.ime.ds.getString("kb_clips") == "[]" }
        assertTrue(again.ime.kbState.clips.isEmpty())
        assertEquals("[]", again.ime.ds.getString("kb_clips"))
    }

    @Test
    fun copyInAPasswordFieldIsSensitive() {
        val host = Host(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        host.app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "open sesame"))
        host.settle { host.ime.kbState.clips.isNotEmpty() }
        assertTrue(host.ime.kbState.clips.single().sensitive)
    }

    @Test
    fun emojiCommitRecentsAndSearch() {
        val host = Host()
        val ime = host.ime
        // Emoji data is set by hand to two entries, so the search results are known exactly.
        ime.kbState.emojiData = EmojiData(
            listOf(EmojiCategory("☺", listOf("😀", "🐶"))),
            listOf(EmojiEntry("😀", "grinning face", listOf("smile")), EmojiEntry("🐶", "dog face", listOf("pet"))),
        )
        ime.commitEmoji("😀")
        ime.commitEmoji("🐶")
        // Recents keep each emoji once with the latest at the front: after 😀, 🐶, 😀 the list is 😀
        // then 🐶.
        ime.commitEmoji("😀")
        assertEquals("😀🐶😀", host.text)
        assertEquals(listOf("😀", "🐶"), ime.kbState.recentEmoji)

        // While a search is open, onChar and onBackspace edit the query instead of the field.
        ime.startEmojiSearch()
        assertEquals(2, ime.kbState.emojiResults.size)    // "" shows all
        ime.onChar("g")
        ime.onChar("r")
        assertEquals(listOf("😀"), ime.kbState.emojiResults)        // the name
        // Two backspaces empty the query, and then "p" matches the keyword "pet".
        ime.onBackspace()
        ime.onBackspace()
        ime.onChar("p")
        assertEquals(listOf("🐶"), ime.kbState.emojiResults)         // a keyword
        ime.onChar("z")
        assertTrue(ime.kbState.emojiResults.isEmpty())
        assertEquals("😀🐶😀", host.text)                          // the query never reached the field
        ime.endEmojiSearch()
        assertNull(ime.kbState.emojiQuery)
    }

    @Test
    fun aSelectionMovedElsewhereForgetsTheTextBeforeTheCursor() {
        val host = Host()
        val ime = host.ime
        host.settle { ime.dictionary.words.isNotEmpty() }
        host.type("hel")
        assertEquals(ShiftState.OFF, ime.kbState.shift)
        // The cursor is moved on the field itself, and onUpdateSelection is then called by hand
        // the way the framework reports it: old selection 3, new selection 0, and -1 for no
        // composing region.
        host.edit.setSelection(0)
        ime.onUpdateSelection(3, 3, 0, 0, -1, -1)
        assertTrue(ime.kbState.suggestions.isEmpty())
        assertEquals(ShiftState.ON, ime.kbState.shift)   // read again: the cursor is at the start
        // The earlier text was auto-capitalised to "Hel" and stays as it was, so the new capital X
        // goes in front of it.
        host.type("x")
        assertEquals("XHel", host.text)
    }

    @Test
    fun preferencesReachTheStateThroughTheObservers() {
        val host = Host()
        val ime = host.ime
        val vibrator = shadowOf(host.app.getSystemService(Vibrator::class.java))
        ime.onChar("a")
        assertTrue(vibrator.isVibrating)                  // haptic is on by default
        // The history is emptied first, so the assertion counts only the clip copied here.
        ime.kbState.clips = emptyList()
        host.app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "kept"))
        host.settle { ime.kbState.clips.isNotEmpty() }
        assertEquals(1, ime.kbState.clips.size)

        runBlocking {
            // The raw DataStore is edited because SettingsStore has no setter for booleans or
            // floats. The service sees the values only through its observers, hence the settle
            // that follows.
            ime.ds.dataStore.edit {
                it[booleanPreferencesKey("kb_haptic")] = false
                it[booleanPreferencesKey("kb_number_row")] = true
                it[floatPreferencesKey("kb_text_scale")] = 1.5f
                it[booleanPreferencesKey("kb_clipboard")] = false
            }
        }
        host.settle { !ime.kbState.settings.clipboardHistoryEnabled }
        val settings = ime.kbState.settings
        assertFalse(settings.enableHapticFeedback)
        assertTrue(settings.showNumberRow)
        assertEquals(1.5f, settings.textScale)
        assertTrue(ime.kbState.clips.isEmpty())           // the history is dropped with the setting
    }

    @Test
    fun aCopiedImageIsStoredAndPastedAsContent() {
        val host = Host()
        val ime = host.ime
        val source = File(host.app.cacheDir, "clips/source.png").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        val uri = FileProvider.getUriForFile(host.app, "com.calrivik.keyboard.clips", source)
        host.app.getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newUri(host.app.contentResolver, "image", uri))
        host.settle { ime.kbState.clips.isNotEmpty() }
        val clip = ime.kbState.clips.single()
        assertEquals("image/png", clip.mimeType)
        assertTrue(File(clip.imagePath!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))

        var received: ClipData? = null
        // The listener records what the field receives. Returning null tells the framework the
        // whole payload was consumed.
        ViewCompat.setOnReceiveContentListener(host.edit, arrayOf("image/*")) { _, payload -> received = payload.clip; null }
        ime.pasteClip(clip)
        // The EditorInfo lists no content MIME types yet, so the paste does not reach the
        // listener.
        assertNull(received)                                   // the field takes no images
        EditorInfoCompat.setContentMimeTypes(host.info, arrayOf("image/*"))
        ime.pasteClip(clip)
        assertEquals("image/png", received!!.description.getMimeType(0))
    }
}
