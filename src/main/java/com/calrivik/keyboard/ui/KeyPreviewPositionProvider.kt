/*
 * Places the key preview popup above the key, centred on it horizontally.
 */
package com.calrivik.keyboard.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

object KeyPreviewPositionProvider : PopupPositionProvider {

    // Centred horizontally directly above the anchor.
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val left = anchorBounds.left
        // For example, left 100, right 140 and width 60 give x 80 and so overhang 20 on each side.
        return IntOffset((anchorBounds.right - left - popupContentSize.width) / 2 + left, anchorBounds.top - popupContentSize.height)
    }

}
