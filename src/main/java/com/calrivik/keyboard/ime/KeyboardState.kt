package com.calrivik.keyboard.ime

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.calrivik.keyboard.util.ClipItem
import com.calrivik.keyboard.util.EmojiData
import com.calrivik.keyboard.util.KeyboardLayouts
import com.calrivik.keyboard.util.KeyboardPage
import com.calrivik.keyboard.util.KeyboardSettings
import com.calrivik.keyboard.util.ShiftState

// The user-visible keyboard state. Each field is its own Compose snapshot state, so readers
// only recompose when the fields they read change.
class KeyboardState {
    var page by mutableStateOf(KeyboardPage.LETTERS) // full page shown (letters, numbers, symbols)
    var basePage by mutableStateOf(KeyboardPage.LETTERS)
    var shift by mutableStateOf(ShiftState.OFF)
    /**
     * Snapshot state notifies readers only on assignment, so lists and settings must be replaced,
     * never changed in place.
     */
    var suggestions by mutableStateOf<List<String>>(emptyList())
    var settings by mutableStateOf(
        KeyboardSettings(
            enableHapticFeedback = true,
            showNumberRow = false,
            autoCorrect = true,
            autocapitalize = true,
            zwjOnBoth = true,
            showCjkRomanization = false,
            autoSwitchLanguage = true,
            showNumberHints = true,
            bottomHeight = 1f,
            activeLayout = KeyboardLayouts.DEFAULT.id,
        )
    )
    var enterAction by mutableStateOf(EnterAction.RETURN)
    var enterActionLabel by mutableStateOf<String?>(null)
    var passwordField by mutableStateOf(false)
    var textVariation by mutableStateOf(TextVariation.NORMAL)
    /**
     * The value is in pixels, not dp.
     */
    var bottomInsetPx by mutableStateOf(0)
    // Emoji search:
    //   emojiQuery ≠ null = the search is active with the current string; "" shows everything.
    //   emojiResults = the candidate set for the current query.
    //   recentEmoji = most-recent-first list of used emoji.
    var emojiData by mutableStateOf(EmojiData.BUILTIN)
    var emojiQuery by mutableStateOf<String?>(null)
    var emojiResults by mutableStateOf<List<String>>(emptyList())
    var recentEmoji by mutableStateOf<List<String>>(emptyList())
    // `clips` is the clipboard history shown; `clipSuggestion` is the item offered in the
    // suggestion row (null when there is none).
    var clips by mutableStateOf<List<ClipItem>>(emptyList())
    var clipSuggestion by mutableStateOf<ClipItem?>(null)
}
