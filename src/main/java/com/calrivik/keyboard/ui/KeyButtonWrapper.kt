/*
 * Adapts a two-argument function to an untyped (Any?, Any?) -> Any?, with classId choosing how the
 * two arguments are read. Class 1 treats them as a SaverScope and a value, and returns a list for
 * saving. Every other class treats them as a Composer and change flags, and either runs the
 * wrapped composable body or skips its group.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.saveable.SaverScope

@OptIn(InternalComposeApi::class)
private class KeyButtonWrapper(
    private val function: Function2<*, *, *>,
    private val classId: Byte,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId.toInt()) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // With changed = 2 the low two bits equal 2, so the first argument is false and
                // the composer may skip to the group end; when the body does run, it receives 0 as
                // its own flags rather than changed.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (function as (Composer, Int) -> Any?)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // Saves the list built by the wrapped saver, rejecting items the registry cannot store.
                val scope = p1 as SaverScope
                val list = (function as (SaverScope, Any?) -> List<Any?>)(scope, p2)
                for (index in list.indices) {
                    val item = list[index]
                    if (item != null) {
                        require(scope.canBeSaved(item)) { "item at index $index can't be saved: $item" }
                    }
                }
                // Null entries bypass the check above; an empty result becomes null, while a
                // non-empty one is copied into a fresh ArrayList.
                if (list.isNotEmpty()) ArrayList(list) else null
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (function as (Composer, Int) -> Any?)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (function as (Composer, Int) -> Any?)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
