/*
 * One class backs two content-styling calls that share the same text style, long value, content
 * function and flag int. The constructor taking the TextStyle first sets the tag to 0 and routes
 * invoke to IconsKt.SlotStyle_iJQMabo. The constructor taking the long first sets it to 1 and
 * routes to ScopeMap.ProvideContentColorTextStyle_3J_VO9M. Both reorder the stored values the same
 * way and return Unit.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.collection.ScopeMap;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SafeListItemLayoutKt$$ExternalSyntheticLambda4 implements Function2 {
    /**
     * Decided only by which constructor ran, since the two signatures differ in the order of the
     * TextStyle and long. Any non-zero value selects the ScopeMap call.
     */
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ long f$1;
    public final /* synthetic */ TextStyle f$0;
    public final /* synthetic */ Function2 f$2;
    public final /* synthetic */ int f$3;

    public /* synthetic */ SafeListItemLayoutKt$$ExternalSyntheticLambda4(TextStyle textStyle, long j, Function2 function2, int i) {
        this.$r8$classId = 0;
        this.f$0 = textStyle;
        this.f$1 = j;
        this.f$2 = function2;
        this.f$3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        int i = this.f$3;
        Function2 function2 = this.f$2;
        TextStyle textStyle = this.f$0;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The flags come first: the stored int with its low bit set, such as 6 becoming 7,
                // then the long, the Composer, the style and the content.
                IconsKt.SlotStyle_iJQMabo(Updater.updateChangedFlags(i | 1), this.f$1, composer, textStyle, function2);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same argument order and flag handling as branch 0. Only the target function
                // differs.
                ScopeMap.ProvideContentColorTextStyle_3J_VO9M(Updater.updateChangedFlags(i | 1), this.f$1, composer2, textStyle, function2);
                return unit;
        }
    }

    public /* synthetic */ SafeListItemLayoutKt$$ExternalSyntheticLambda4(long j, TextStyle textStyle, Function2 function2, int i) {
        this.$r8$classId = 1;
        this.f$1 = j;
        this.f$0 = textStyle;
        this.f$2 = function2;
        this.f$3 = i;
    }
}
