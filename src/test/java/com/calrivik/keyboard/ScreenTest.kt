/*
 * Robolectric tests that drive the keyboard's input view by touch through Host, which taps keys by
 * their shown label. Each test checks either the text the keyboard committed or fields of
 * ime.kbState. Some tests wait with settle for work that finishes later, such as dictionary
 * loading, clipboard updates or a change of settings.
 */
package com.calrivik.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Insets
import android.text.InputType
import android.view.WindowInsets
import androidx.compose.ui.geometry.Offset
import com.calrivik.keyboard.util.EmojiCategory
import com.calrivik.keyboard.util.EmojiData
import com.calrivik.keyboard.util.KeyboardPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// The screens, by touch on the shown window.
@RunWith(RobolectricTestRunner::class)
class ScreenTest {
    /**
     * Runs after every test so no Host stays open; pageKeysSwitchPages closes its first host but
     * leaves the phone host to this.
     */
    @After
    fun closeHosts() = Host.closeAll()

    @Test
    fun pageKeysSwitchPages() {
        val host = Host()
        host.tap("?123")
        assertEquals(KeyboardPage.SYMBOLS, host.ime.kbState.page)
        host.tap("#")
        host.tap("ABC")
        assertEquals(KeyboardPage.LETTERS, host.ime.kbState.page)
        // The "#" tapped on the symbols page stays committed after the page switches back to
        // letters.
        assertEquals("#", host.text)
        host.close()

        // A phone input type gets its own layout. The final ",9" shows that Pause committed ","
        // and that Sym and 123 only changed pages.
        val phone = Host(InputType.TYPE_CLASS_PHONE)
        assertTrue(phone.has("WXYZ"))
        phone.tap("Pause")
        phone.tap("Sym")
        assertTrue(phone.has("N"))
        phone.tap("123")
        phone.tap("9")
        assertEquals(",9", phone.text)
    }

    @Test
    fun longPressTypesThePickedAlternate() {
        val host = Host()
        // The label is upper-case, so the picked alternate is typed upper-case too, and the keys
        // then show lower-case.
        host.tap("E", holdMs = 700)
        assertEquals("É", host.text)    // the middle of "3èéêë", under the finger
        host.tap("e", slideBy = Offset(0f, 150f))   // slid off the key before the hold: nothing
        assertEquals("É", host.text)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun backspaceRepeatsWhileHeld() {
        val host = Host()
        // Native graphics mode lets the pixel colour under the idle key be read, for comparison at
        // the end.
        val idle = host.colourBelow("Del")
        "abcdefghijklmnopqrst".forEach { host.ime.onChar(it.toString()) }
        host.tap("Del")
        assertEquals("Abcdefghijklmnopqrs", host.text)
        // The hold starts with 19 characters, and the test only requires more than two of them
        // deleted, because the repeat count depends on timing.
        host.tap("Del", holdMs = 800)
        assertTrue(host.text.length < 17)
        val left = host.text
        // a held key whose touch handling restarts (here with the density) stops repeating
        host.tap("Del", holdMs = 800, whileHeld = {
            host.ime.kbState.settings = host.ime.kbState.settings.copy(textScale = 1.5f)
            host.settle()
        })
        // Only the first press's single deletion survives the restart.
        assertEquals(left.dropLast(1), host.text)
        assertEquals(idle, host.colourBelow("Del"))   // and it no longer shows pressed
    }

    @Test
    fun theNavigationBarInsetPadsTheKeyboard() {
        val host = Host()
        // A 48 px bottom navigation-bar inset must appear unchanged as bottomInsetPx.
        val insets = WindowInsets.Builder().setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build()
        host.inputView().dispatchApplyWindowInsets(insets)
        assertEquals(48, host.ime.kbState.bottomInsetPx)
    }

    @Test
    fun emojiTabAndCell() {
        val host = Host()
        // With two categories, the second one's emoji stays hidden until its tab is tapped.
        host.ime.kbState.emojiData = EmojiData(listOf(EmojiCategory("☺", listOf("😀")), EmojiCategory("🐾", listOf("🐶"))), emptyList())
        host.tap("Emoji")
        assertFalse(host.has("🐶"))
        host.tap("🐾")
        host.tap("🐶")
        assertEquals("🐶", host.text)
        assertEquals(listOf("🐶"), host.ime.kbState.recentEmoji)
        host.tap("Search")
        assertTrue(host.has("Search emoji"))
    }

    @Test
    fun suggestionTap() {
        val host = Host()
        // Waits for the dictionary to load, since no suggestion appears before then.
        host.settle { host.ime.dictionary.words.isNotEmpty() }
        host.tap("W")
        host.tap("o")
        host.tap("r")
        host.tap("l")
        // Tapping the suggestion after "Worl" replaces the typed word and adds a space.
        host.tap("World")
        assertEquals("World ", host.text)
    }

    @Test
    fun clipboardPagePastesAndDeletes() {
        val host = Host()
        val cm = host.app.getSystemService(ClipboardManager::class.java)!!
        cm.setPrimaryClip(ClipData.newPlainText("", "older"))
        // Waits until the clipboard listener has stored the first clip before setting a second
        // one.
        host.settle { host.ime.kbState.clips.size == 1 }
        cm.setPrimaryClip(ClipData.newPlainText("", "newer"))
        host.settle { host.ime.kbState.clipSuggestion?.text == "newer" }
        assertTrue(host.has("Paste: newer"))
        host.tap("Clips")
        host.tap("older")
        assertEquals("older", host.text)
        host.tap("Delete")
        // Only "older" remains, so Delete removed "newer" and not the clip that was just pasted.
        assertEquals(listOf("older"), host.ime.kbState.clips.map { it.text })
        host.tap("Back")
        assertEquals(KeyboardPage.LETTERS, host.ime.kbState.page)
    }
}
