/*
 * Forwards every primary clipboard change to the service's clip capture, flagged with the current
 * password-field state.
 */
package com.calrivik.keyboard.ime

import android.content.ClipboardManager

class ClipChangedListener(private val service: KeyboardService) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        service.captureCurrentClip(service.kbState.passwordField)
    }
}
