/*
 * Packages a category tab's label, selection flag and click handler as a composable lambda that
 * renders CategoryTab with them.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composable

class CategoryTabContent(private val label: String, private val selected: Boolean, private val onClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategoryTab(label, selected, onClick)
    }
}
