/*
 * Captures the arguments of an IconsKt.ListItem_HXNGIdc call so that invoke, given a Composer and
 * an Integer, can repeat the call and return Unit. The content lambda, modifier, three slot
 * functions and colors are stored as given. Two ints are also stored: one feeds the flags passed
 * to the call and the other is passed through as its final argument.
 */
package com.calrivik.library.ui;

import androidx.compose.material3.ListItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda1 implements Function2 {
    public final /* synthetic */ ComposableLambdaImpl f$0;
    public final /* synthetic */ Modifier f$1;
    public final /* synthetic */ Function2 f$3;
    public final /* synthetic */ Function2 f$4;
    public final /* synthetic */ Function2 f$5;
    public final /* synthetic */ ListItemColors f$6;
    public final /* synthetic */ int f$9;
    public final /* synthetic */ int f$10;

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda1(ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function2 function22, Function2 function23, Function2 function24, ListItemColors listItemColors, int i, int i2) {
        this.f$0 = composableLambdaImpl;
        this.f$1 = modifier;
        this.f$3 = function22;
        this.f$4 = function23;
        this.f$5 = function24;
        this.f$6 = listItemColors;
        this.f$9 = i;
        this.f$10 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the stored f$9 before Updater.updateChangedFlags. For example, a
        // stored 4 becomes 5, while an odd value such as 7 stays 7. f$10 is passed on unchanged as
        // the trailing argument.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$9 | 1);
        IconsKt.ListItem_HXNGIdc(this.f$0, this.f$1, this.f$3, this.f$4, this.f$5, this.f$6, composer, updateChangedFlags, this.f$10);
        return Unit.INSTANCE;
    }
}
