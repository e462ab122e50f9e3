package com.calrivik.keyboard.ime

// The boolean preferences that SettingsObserver applies.
enum class Op {
    TOGGLE_HAPTIC,
    TOGGLE_SOUND,
    TOGGLE_AUTO_CAP,
    TOGGLE_DOUBLE_SPACE_PERIOD,
    TOGGLE_SUGGESTIONS,
    TOGGLE_AUTO_CORRECT,
    TOGGLE_NUMBER_ROW,
    TOGGLE_CLIPBOARD,
}
