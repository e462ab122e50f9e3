/*
 * Stores the navigation bar's bottom inset in keyboard state on each insets pass, then returns the
 * insets unchanged.
 */
package com.calrivik.keyboard.ime

import android.view.View
import android.view.WindowInsets

class InsetsListener(private val service: KeyboardService) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        service.kbState.bottomInsetPx = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        return insets
    }
}
