package com.calrivik.keyboard.util

// The keyboard preferences as the UI and the service read them. Settings without a stored value
// keep these values.
data class KeyboardSettings(
    val enableHapticFeedback: Boolean,
    val showNumberRow: Boolean,
    val autoCorrect: Boolean,
    val autocapitalize: Boolean,
    val zwjOnBoth: Boolean,
    val showCjkRomanization: Boolean,
    val autoSwitchLanguage: Boolean,
    val showNumberHints: Boolean,
    // key height factor
    val bottomHeight: Float,
    val activeLayout: String,
    val nightMode: Boolean = false,
    val enableGestureTyping: Boolean = false,
    val showLanguageName: Boolean = true,
    val enableCapsWord: Boolean = false,
    val clipboardHistoryEnabled: Boolean = true,
    val textScale: Float = 1f,
    val keySound: Boolean = false,
    val doubleSpacePeriod: Boolean = true,
    val showSuggestions: Boolean = true,
)
