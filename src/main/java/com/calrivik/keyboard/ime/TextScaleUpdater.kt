package com.calrivik.keyboard.ime

/** Applies the text scale preference to the keyboard settings. */
class TextScaleUpdater(private val service: KeyboardService) {
    suspend fun update(scale: Double) {
        // The setting arrives as a Double and is kept as a Float, and copy leaves every other
        // setting as it was.
        service.kbState.settings =
            service.kbState.settings.copy(textScale = scale.toFloat())
    }
}
