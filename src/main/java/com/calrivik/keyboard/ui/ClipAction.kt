/*
 * Zero-argument action bound to one clip item: with classId 0, invoking it pastes the item through
 * actions, and any other classId deletes it; both cases return Unit.
 */
package com.calrivik.keyboard.ui

import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.util.ClipItem

class ClipAction(
    @JvmField val actions: ImeActions,
    @JvmField val item: ClipItem,
    @JvmField val classId: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                actions.pasteClip(item)
                return Unit
            }
            else -> {
                actions.deleteClip(item)
                return Unit
            }
        }
    }
}
