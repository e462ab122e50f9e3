/*
 * Emits the composable content for one item. classId decides how captured is read: 0 treats it as
 * a String for KeyPreview, 1 as a lazy list item provider, and any other value as a lazy grid item
 * provider. A captured value that does not match classId fails the cast.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Composable

private class KeyItemLambda(
    private val captured: Any,
    private val index: Int,
    private val classId: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (classId.toInt()) {
            0 -> KeyPreview(captured as String)
            1 -> {
                val provider = captured as LazyListItemProviderImpl
                // intervals[index] returns the interval containing the global index. Subtracting
                // startIndex gives the local position, so index 7 in an interval starting at 5
                // renders item 2.
                val interval = provider.intervalContent.intervals[index]
                (interval.value as LazyListInterval).item(provider.itemScope, index - interval.startIndex)
            }
            else -> {
                val provider = captured as LazyGridItemProviderImpl
                val interval = provider.intervalContent.intervals[index]
                (interval.value as LazyGridInterval).item(LazyGridItemScopeImpl, index - interval.startIndex)
            }
        }
    }
}
