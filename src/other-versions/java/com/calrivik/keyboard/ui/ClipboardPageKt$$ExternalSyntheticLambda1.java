/*
 * Captures the clipboard page's arguments so the page can be invoked again as a Function2 taking a
 * Composer and a flag argument. On invoke it calls EmojiPageKt.ClipboardPage_jfnsLPA with the
 * stored clips, size, callbacks and the new Composer.
 */
package com.calrivik.keyboard.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClipboardPageKt$$ExternalSyntheticLambda1 implements Function2 {
    public final List f$0;
    public final float f$1;
    public final Function1 f$3;
    public final Function1 f$4;
    public final Function0 f$5;
    public final Function0 f$6;
    public final Function0 f$7;
    public final int f$8;

    public ClipboardPageKt$$ExternalSyntheticLambda1(List clips, float dp, Function1 onPaste, Function1 onDelete, Function0 onClear, Function0 onBack, Function0 onDone, int changed) {
        this.f$0 = clips;
        this.f$1 = dp;
        this.f$3 = onPaste;
        this.f$4 = onDelete;
        this.f$5 = onClear;
        this.f$6 = onBack;
        this.f$7 = onDone;
        this.f$8 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming flag is only cast and checked for null. The flags passed on come from the
        // captured mask f$8 with its lowest bit set, so a captured 0 becomes 1 and 6 becomes 7
        // before updateChangedFlags.
        int changedFlags = Updater.updateChangedFlags(this.f$8 | 1);
        EmojiPageKt.ClipboardPage_jfnsLPA(this.f$0, this.f$1, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
