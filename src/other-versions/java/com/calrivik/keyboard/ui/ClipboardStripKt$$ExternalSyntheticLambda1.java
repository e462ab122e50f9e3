/*
 * Function0 that wraps one MutableState, whose meaning depends on $r8$classId. Depending on the id
 * it toggles a Boolean, builds lazy list or grid interval content from a stored Function1, invokes
 * a stored Function0 to get a LazyLayoutItemProvider, reads a Boolean, or returns
 * LayoutCoordinates that must be non-null. Each case casts the state value, so every id must be
 * paired with a state holding the matching type.
 */
package com.calrivik.keyboard.ui;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okio.Path$$ExternalSyntheticBUOutline0;

public final class ClipboardStripKt$$ExternalSyntheticLambda1 implements Function0 {
    public final byte $r8$classId;
    public final MutableState f$0;

    public ClipboardStripKt$$ExternalSyntheticLambda1(MutableState state, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Writes back the negated value, so true becomes false; a null value fails on
                // unboxing.
                this.f$0.setValue(!((Boolean) this.f$0.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 1:
                // Each call builds new content from the Function1 currently held in the state.
                return new LazyListIntervalContent((Function1) this.f$0.getValue());
            case 2:
                return new LazyGridIntervalContent((Function1) this.f$0.getValue());
            case 3:
                return (LazyLayoutItemProvider) ((Function0) this.f$0.getValue()).invoke();
            case 4: {
                // The unboxing below makes a null state fail here rather than at the caller.
                Boolean value = (Boolean) this.f$0.getValue();
                value.booleanValue();
                return value;
            }
            // Ids 5 and 6 and the default case share the same body: a null value is handed to
            // throwIllegalStateExceptionForNullCheck with the message "Required value was null."
            case 5: {
                LayoutCoordinates coordinates = (LayoutCoordinates) this.f$0.getValue();
                if (coordinates != null) {
                    return coordinates;
                }
                InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                Path$$ExternalSyntheticBUOutline0.m();
                return null;
            }
            case 6: {
                LayoutCoordinates coordinates = (LayoutCoordinates) this.f$0.getValue();
                if (coordinates != null) {
                    return coordinates;
                }
                InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                Path$$ExternalSyntheticBUOutline0.m();
                return null;
            }
            default: {
                LayoutCoordinates coordinates = (LayoutCoordinates) this.f$0.getValue();
                if (coordinates != null) {
                    return coordinates;
                }
                InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                Path$$ExternalSyntheticBUOutline0.m();
                return null;
            }
        }
    }
}
