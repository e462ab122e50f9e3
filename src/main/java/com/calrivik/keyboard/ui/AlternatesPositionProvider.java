package com.calrivik.keyboard.ui;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupPositionProvider;

public final class AlternatesPositionProvider implements PopupPositionProvider {

    public final int offsetX;

    public AlternatesPositionProvider(int offsetX) {
        this.offsetX = offsetX;
    }

    // Place the popup above the anchor, shifted right by offsetX.
    @Override
    public final long calculatePosition_llwVHH4(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
        anchorBounds.getClass();
        layoutDirection.getClass();
        // Packs x into the high 32 bits and y into the low 32. For example, left 100, offsetX 10,
        // top 500 and popup height 80 give (110, 420).
        return ((long) (anchorBounds.left + offsetX) << 32) | ((anchorBounds.top - ((int) (popupContentSize & 0xffffffffL))) & 0xffffffffL);
    }

}
