/*
 * Captures a modifier, shape, two long values and a content lambda. invoke, given a Composer and
 * an Integer, passes them to IconsKt.Surface_T9BRK9s in stored order and returns Unit.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda6 implements Function2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ Shape f$1;
    public final /* synthetic */ long f$2;
    public final /* synthetic */ long f$3;
    public final /* synthetic */ ComposableLambdaImpl f$7;

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda6(Modifier modifier, Shape shape, long j, long j2, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.f$0 = modifier;
        this.f$1 = shape;
        this.f$2 = j;
        this.f$3 = j2;
        this.f$7 = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from a fixed constant through Updater.updateChangedFlags, independent of
        // the trailing int the constructor received and did not keep.
        int updateChangedFlags = Updater.updateChangedFlags(12582913);
        ComposableLambdaImpl composableLambdaImpl = this.f$7;
        IconsKt.Surface_T9BRK9s(this.f$0, this.f$1, this.f$2, this.f$3, composableLambdaImpl, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
