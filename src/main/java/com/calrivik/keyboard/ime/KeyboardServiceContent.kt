/*
 * Root composable of the keyboard view: it reads dark mode from the current configuration,
 * observes settings with that flag, and draws the keyboard screen from the service's shared state
 * inside the dynamic theme.
 */
package com.calrivik.keyboard.ime

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration
import com.calrivik.keyboard.ui.KeyboardScreen
import com.calrivik.library.ui.DynamicTheme

class KeyboardServiceContent(private val service: KeyboardService) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Restarts whenever the system switches between light and dark mode.
        val isDark = (LocalConfiguration.current.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        // Keyed on isDark, so the running observer is cancelled and restarted on each mode switch.
        LaunchedEffect(isDark) { observeSettingsEffect(service, isDark) }
        DynamicTheme {
            KeyboardScreen(service.kbState, service)
        }
    }
}
