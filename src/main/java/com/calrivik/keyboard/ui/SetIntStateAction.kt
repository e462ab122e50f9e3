package com.calrivik.keyboard.ui

import androidx.compose.runtime.ParcelableSnapshotMutableIntState

/**
 * Sets the state to a fixed value when invoked, so it can serve as a click handler.
 */
class SetIntStateAction(private val state: ParcelableSnapshotMutableIntState, private val value: Int) : () -> Unit {
    override fun invoke() {
        state.intValue = value
    }
}
