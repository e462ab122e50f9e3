/*
 * Holds the title, navigation icon and actions slots together with the modifier, expanded height,
 * colours and scroll behaviour. When invoked as a composable lambda, it forwards them unchanged to
 * TopAppBar.
 */
package com.calrivik.keyboard.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.calrivik.library.ui.TopAppBar

/**
 * The opt-in is needed because TopAppBarScrollBehavior is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
class EmojiTopAppBarContent(private val title: @Composable () -> Unit, private val modifier: Modifier, private val navigationIcon: @Composable () -> Unit, private val actions: @Composable () -> Unit, private val expandedHeight: Dp, private val colors: TopAppBarColors, private val scrollBehavior: TopAppBarScrollBehavior) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, colors, scrollBehavior)
    }
}
