package com.calrivik.keyboard.ui;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupPositionProvider;

public final class KeyPreviewPositionProvider implements PopupPositionProvider {

    public static final KeyPreviewPositionProvider INSTANCE = new KeyPreviewPositionProvider();

    // Centred horizontally directly above the anchor.
    @Override
    public final long calculatePosition_llwVHH4(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
        anchorBounds.getClass();
        layoutDirection.getClass();
        int left = anchorBounds.left;
        // Example: left 100, right 160 and popup width 40 give x = (60 - 40) / 2 + 100 = 110. y is
        // top minus popup height. An odd remainder rounds toward zero.
        return ((long) ((anchorBounds.right - left - (int) (popupContentSize >> 32)) / 2 + left) << 32)
                | ((anchorBounds.top - (int) (popupContentSize & 0xffffffffL)) & 0xffffffffL);
    }

}
