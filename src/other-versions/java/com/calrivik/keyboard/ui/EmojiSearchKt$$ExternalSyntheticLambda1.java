/*
 * Holds a list, a click callback and change flags, and when invoked with a composer calls one of
 * three EmojiPageKt composables with those same arguments. The branch is fixed by the byte passed
 * at construction. The second invoke argument is cast to Integer, but its value is never used.
 */
package com.calrivik.keyboard.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart body that picks EmojiSearchResults (0), CandidateStrip (1) or SuggestionStrip (any
 * other) by $r8$classId.
 */
public final class EmojiSearchKt$$ExternalSyntheticLambda1 implements Function2 {
    public final byte $r8$classId;
    public final List f$1;
    public final Function1 f$2;
    /**
     * Change flags handed on to the chosen composable after a bitwise OR with 1, which sets the
     * lowest bit: 6 becomes 7, and 7 stays 7.
     */
    public final int f$3;

    public EmojiSearchKt$$ExternalSyntheticLambda1(List items, Function1 onItemClick, int changed, byte classId) {
        this.$r8$classId = classId;
        this.f$1 = items;
        this.f$2 = onItemClick;
        this.f$3 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        List list = this.f$1;
        Function1 onItemClick = this.f$2;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Any $r8$classId other than 0 or 1, including negative bytes, falls through to
        // SuggestionStrip.
        switch (classId) {
            case 0:
                EmojiPageKt.EmojiSearchResults__orJrPs(list, onItemClick, composer, Updater.updateChangedFlags(this.f$3 | 1));
                break;
            case 1:
                EmojiPageKt.CandidateStrip__orJrPs(list, onItemClick, composer, Updater.updateChangedFlags(this.f$3 | 1));
                break;
            default:
                EmojiPageKt.SuggestionStrip__orJrPs(list, onItemClick, composer, Updater.updateChangedFlags(this.f$3 | 1));
                break;
        }
        // Returns Unit whichever branch ran.
        return unit;
    }
}
