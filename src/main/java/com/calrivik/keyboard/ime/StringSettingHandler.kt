package com.calrivik.keyboard.ime

/** Applies a string preference change to the service. */
class StringSettingHandler(private val service: KeyboardService) {
    fun onLayout(activeLayout: String) {
        service.kbState.settings = service.kbState.settings.copy(activeLayout = activeLayout)
        // This runs after the assignment so the sync sees the new layout.
        service.syncComposer()
    }

    // A blank stored value drops the service's clips.
    suspend fun onClips(clips: String) {
        if (clips.isBlank()) service.forgetClips()
    }
}
