package com.calrivik.keyboard.ime

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Applies one boolean preference to the settings. KeyboardServiceObserveSettings is a suspend lambda
// (a SuspendLambda of arity 2), so the casts to suspend function types hold at run time, though the
// compiler warns that they cannot.
@Suppress("UNCHECKED_CAST")
fun settingUpdate(service: KeyboardService, op: Op): suspend (Boolean) -> Unit {
    val state = service.kbState
    return when (op) {
        Op.TOGGLE_HAPTIC -> KeyboardServiceObserveSettings(service, null, 2) as suspend (Boolean) -> Unit
        Op.TOGGLE_AUTO_CORRECT -> KeyboardServiceObserveSettings(service, null, 3) as suspend (Boolean) -> Unit
        Op.TOGGLE_NUMBER_ROW -> KeyboardServiceObserveSettings(service, null, 5) as suspend (Boolean) -> Unit
        Op.TOGGLE_CLIPBOARD -> KeyboardServiceObserveSettings(service, null, 7) as suspend (Boolean) -> Unit
        Op.TOGGLE_SOUND -> { v -> state.settings = state.settings.copy(keySound = v) }
        Op.TOGGLE_AUTO_CAP -> { v -> state.settings = state.settings.copy(autocapitalize = v) }
        Op.TOGGLE_DOUBLE_SPACE_PERIOD -> { v -> state.settings = state.settings.copy(doubleSpacePeriod = v) }
        Op.TOGGLE_SUGGESTIONS -> { v -> state.settings = state.settings.copy(showSuggestions = v) }
    }
}

fun textScaleOf(preferences: Preferences): Double = (preferences[floatPreferencesKey("kb_text_scale")] ?: 1f).toDouble()

// Runs every settings collector and sets the navigation bar's appearance, until cancelled.
@Suppress("UNCHECKED_CAST")
suspend fun observeSettingsEffect(service: KeyboardService, isDark: Boolean) = coroutineScope {
    launch(block = KeyboardServiceObserveSettings(service, isDark, null) as suspend CoroutineScope.() -> Unit)
    val o = SettingsObserver(service)
    for (collector in listOf(
        o::observeHaptic, o::observeTextScale, o::observeActiveLayout, o::observeSound, o::observeAutoCap,
        o::observeDoubleSpacePeriod, o::observeSuggestions, o::observeAutoCorrect, o::observeNumberRow,
        o::observeClipboard, o::observeClips,
    )) launch { collector() }
}
