/*
 * Function2 that replays one of two composables with captured arguments, picked by $r8$classId.
 * Each constructor sets that id itself. The ClipItem constructor selects 0 and calls
 * EmojiPageKt.ClipPreview_a5Y__hM with the clip, modifier and colour. The TextStyle constructor
 * selects 1 and calls ScopeMap.Decoration_3J_VO9M with the colour, style and content.
 */
package com.calrivik.keyboard.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.collection.ScopeMap;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.calrivik.keyboard.util.ClipItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClipboardStripKt$$ExternalSyntheticLambda2 implements Function2 {
    public final byte $r8$classId;
    /**
     * f$0 and f$1 hold a clip and a modifier for id 0, or a style and content for id 1.
     */
    public final Object f$0;
    public final Object f$1;
    public final long f$2;
    public final int f$3;

    public ClipboardStripKt$$ExternalSyntheticLambda2(long color, TextStyle style, ComposableLambdaImpl content, int changed) {
        this.$r8$classId = 1;
        this.f$2 = color;
        this.f$0 = style;
        this.f$1 = content;
        this.f$3 = changed;
    }

    public ClipboardStripKt$$ExternalSyntheticLambda2(ClipItem clip, Modifier modifier, long color, int changed) {
        this.$r8$classId = 0;
        this.f$0 = clip;
        this.f$1 = modifier;
        this.f$2 = color;
        this.f$3 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                ClipItem clipItem = (ClipItem) this.f$0;
                Modifier modifier = (Modifier) this.f$1;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming flag is only null-checked; the captured mask gets its lowest bit
                // set, so 6 becomes 7.
                int changedFlags = Updater.updateChangedFlags(this.f$3 | 1);
                EmojiPageKt.ClipPreview_a5Y__hM(clipItem, modifier, this.f$2, composer, changedFlags);
                return unit;
            // Id 1 and any other value take this branch.
            default:
                TextStyle style = (TextStyle) this.f$0;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.f$1;
                Composer decorationComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The same rule applies here: the flag argument is ignored and f$3 | 1 is passed
                // on.
                ScopeMap.Decoration_3J_VO9M(this.f$2, style, content, decorationComposer, Updater.updateChangedFlags(this.f$3 | 1));
                return unit;
        }
    }
}
