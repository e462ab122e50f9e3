/*
 * Writes a fixed value into the given MutableIntState each time it is invoked, so it can serve as
 * a no-argument callback.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.MutableIntState

class SetIntStateAction(private val state: MutableIntState, private val value: Int) : () -> Unit {
    override fun invoke() {
        state.intValue = value
    }
}
