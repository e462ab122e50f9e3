/*
 * One Function0 class serves three behaviours chosen by $r8$classId. For ids 0 and 1 it calls the
 * stored Function1 with the stored ClipItem; the clipboard list row uses 0 for its paste callback
 * and 1 for its delete callback. Any other id computes a top app bar container colour from a
 * PinnedScrollBehavior and TopAppBarColors. The two Object fields hold different types per id, so
 * the constructor arguments must match the id chosen, or the casts in invoke fail.
 */
package com.calrivik.keyboard.ui;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.material3.PinnedScrollBehavior;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import com.calrivik.keyboard.util.ClipItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClipboardPageKt$ClipboardPage$1$1$1$2$1$1 implements Function0 {
    public final byte $r8$classId;
    public final Object $onPaste;
    public final Object $clip;

    public ClipboardPageKt$ClipboardPage$1$1$1$2$1$1(Object callback, Object value, byte classId) {
        this.$r8$classId = classId;
        this.$onPaste = callback;
        this.$clip = value;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                ((Function1) this.$onPaste).invoke((ClipItem) this.$clip);
                return unit;
            case 1:
                ((Function1) this.$onPaste).invoke((ClipItem) this.$clip);
                return unit;
            default:
                // top app bar container colour, switched once content scrolls under the bar
                PinnedScrollBehavior pinnedScrollBehavior = (PinnedScrollBehavior) this.$onPaste;
                // The fraction stays 0 when there is no scroll behaviour or no state.
                float overlappedFraction = 0.0f;
                if (pinnedScrollBehavior != null) {
                    TopAppBarState state = pinnedScrollBehavior.getState();
                    if (state != null) {
                        ParcelableSnapshotMutableFloatState contentOffset = state.contentOffset$delegate;
                        // If the content is not at its start while the offset is exactly 0, the
                        // bar counts as fully overlapped.
                        if (!(Boolean) state.isScrollingContentAtStart.invoke() && contentOffset.getFloatValue() == 0.0f) {
                            overlappedFraction = 1.0f;
                        } else {
                            float heightOffsetLimit = state.heightOffsetLimit;
                            // A zero limit would divide by zero, so the fraction stays 0 in that
                            // case.
                            if (heightOffsetLimit != 0.0f) {
                                // With a limit of -100 and an offset of 30: 30 + (-100) = -70,
                                // which stays -70 within [-100, 0]; -70 / -100 = 0.7, giving 1 -
                                // 0.7 = 0.3. An offset of 0 gives 0, and an offset of 100 or more
                                // gives 1.
                                overlappedFraction = 1.0f - ResultKt.coerceIn(Math.abs(contentOffset.getFloatValue()) + heightOffsetLimit, state.heightOffsetLimit, 0.0f) / state.heightOffsetLimit;
                            }
                        }
                    }
                }
                TopAppBarColors topAppBarColors = (TopAppBarColors) this.$clip;
                // The fraction is snapped, so anything above 0.01, such as 0.3, becomes 1. The
                // colour is therefore either containerColor at 0 or scrolledContainerColor at 1,
                // never a partial blend.
                float fraction = !(overlappedFraction > 0.01f) ? 0.0f : 1.0f;
                return new Color(ColorKt.lerp_jxsXWHM(EasingKt.FastOutLinearInEasing.transform(fraction), topAppBarColors.containerColor, topAppBarColors.scrolledContainerColor));
        }
    }
}
