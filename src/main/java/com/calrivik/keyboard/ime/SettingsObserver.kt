/*
 * Subscribes to stored keyboard preferences and applies each new value to the KeyboardService.
 * Boolean toggles go through settingUpdate with a matching Op, while text scale, active layout and
 * clips go to the two helpers, which rewrite kbState.settings or clear clips. collectLatest
 * cancels a still-running handler when a newer value arrives. Each observer suspends for as long
 * as its flow keeps emitting, so calling them one after another in a single coroutine would wait
 * on the first.
 */
package com.calrivik.keyboard.ime

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Collects each keyboard preference flow and applies its latest value to the service.
 */
class SettingsObserver(private val service: KeyboardService) {
    private val textScale = TextScaleUpdater(service)
    private val strings = StringSettingHandler(service)

    suspend fun observeHaptic() = service.ds.booleanFlow("kb_haptic").collectLatest(
        settingUpdate(service, Op.TOGGLE_HAPTIC)
    )

    /**
     * textScaleOf reads the scale from each full preferences snapshot, and distinctUntilChanged
     * stops changes to other keys from reapplying the same scale.
     */
    suspend fun observeTextScale() = service.ds.dataStore.data.map(::textScaleOf).distinctUntilChanged().collectLatest(textScale::update)
    suspend fun observeActiveLayout() = service.ds.stringFlow("kb_active_layout").distinctUntilChanged().collectLatest(strings::onLayout)

    suspend fun observeSound() = service.ds.booleanFlow("kb_sound").collectLatest(
        settingUpdate(service, Op.TOGGLE_SOUND)
    )
    suspend fun observeAutoCap() = service.ds.booleanFlow("kb_auto_cap").collectLatest(
        settingUpdate(service, Op.TOGGLE_AUTO_CAP)
    )
    suspend fun observeDoubleSpacePeriod() = service.ds.booleanFlow("kb_double_space_period").collectLatest(
        settingUpdate(service, Op.TOGGLE_DOUBLE_SPACE_PERIOD)
    )
    suspend fun observeSuggestions() = service.ds.booleanFlow("kb_show_suggestions").collectLatest(
        settingUpdate(service, Op.TOGGLE_SUGGESTIONS)
    )
    suspend fun observeAutoCorrect() = service.ds.booleanFlow("kb_auto_correct").collectLatest(
        settingUpdate(service, Op.TOGGLE_AUTO_CORRECT)
    )
    suspend fun observeNumberRow() = service.ds.booleanFlow("kb_number_row").collectLatest(
        settingUpdate(service, Op.TOGGLE_NUMBER_ROW)
    )
    suspend fun observeClipboard() = service.ds.booleanFlow("kb_clipboard").collectLatest(
        settingUpdate(service, Op.TOGGLE_CLIPBOARD)
    )

    /**
     * Only a blank value has an effect, because onClips then calls forgetClips, and any non-blank
     * value leaves the clips unchanged.
     */
    suspend fun observeClips() = service.ds.stringFlow("kb_clips").distinctUntilChanged().collectLatest(strings::onClips)
}
