/*
 * Compose wrappers that call the Material 3 components of the same name with a narrower set of
 * parameters, plus a theme that picks its colour scheme from the platform version and the system's
 * dark mode. Each wrapper forwards its arguments and leaves the rest to Material 3 defaults. The
 * top bar is the exception: its window insets are fixed at zero.
 */
package com.calrivik.library.ui

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Arguments up to fontSize go by position, but maxLines goes by name, because Material 3's Text
 * has other parameters between fontSize and maxLines.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) = androidx.compose.material3.Text(text, modifier, color, fontSize, maxLines = maxLines)

@Composable
fun VerticalDivider(modifier: Modifier, thickness: Dp, color: Color) =
    androidx.compose.material3.VerticalDivider(modifier, thickness, color)

// Inside the keyboard's window the bar takes no system insets.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    expandedHeight: Dp,
    colors: TopAppBarColors,
    scrollBehavior: TopAppBarScrollBehavior,
) = androidx.compose.material3.TopAppBar(
    title, modifier, navigationIcon, { actions() }, expandedHeight, WindowInsets(0), colors, scrollBehavior,
)

// Material 3 with the system's dynamic colours where it has them, dark by the system's mode.
@Composable
fun DynamicTheme(content: @Composable () -> Unit) {
    // This is read during composition, so a change of the system's mode gives a new scheme on the
    // next recomposition.
    val dark = isSystemInDarkTheme()
    val context = LocalContext.current
    val colors = when {
        // Dynamic schemes need Android 12 (S) or later. Below that, the fixed Material schemes are
        // used.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        dark -> darkColorScheme()
        else -> lightColorScheme()
    }
    MaterialTheme(colorScheme = colors, content = content)
}
