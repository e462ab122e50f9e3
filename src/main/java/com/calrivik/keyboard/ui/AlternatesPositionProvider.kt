package com.calrivik.keyboard.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class AlternatesPositionProvider(@JvmField val offsetX: Int) : PopupPositionProvider {

    // Place the popup above the anchor, shifted right by offsetX.
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        // For example, left 100, offsetX 10, top 500 and popup height 80 give (110, 420).
        return IntOffset(anchorBounds.left + offsetX, anchorBounds.top - popupContentSize.height)
    }

}
