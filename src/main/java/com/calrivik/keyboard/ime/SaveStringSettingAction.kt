package com.calrivik.keyboard.ime

// Kind 0 stores the active layout id; any other kind stores the serialized clip history.
class SaveStringSettingAction(
    private val service: KeyboardService,
    private val value: String,
    private val kind: Byte
) {
    suspend operator fun invoke() {
        when (kind.toInt()) {
            // Both keys go through the same settings store; the kind alone picks the key.
            0 -> service.ds.setString("kb_active_layout", value)
            else -> service.ds.setString("kb_clips", value)
        }
    }
}
