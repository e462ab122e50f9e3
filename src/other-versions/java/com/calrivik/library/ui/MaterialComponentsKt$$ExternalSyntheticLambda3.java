/*
 * Replays IconsKt.HorizontalDivider_9IZ8Weo with a stored modifier, float and long whenever invoke
 * is called with a Composer and an Integer, returning Unit.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda3 implements Function2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ long f$2;

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda3(Modifier modifier, float f, long j, int i) {
        this.f$0 = modifier;
        this.f$1 = f;
        this.f$2 = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A fixed value of 1 goes through Updater.updateChangedFlags, so the flags do not depend
        // on the trailing constructor int, which is not kept.
        int updateChangedFlags = Updater.updateChangedFlags(1);
        IconsKt.HorizontalDivider_9IZ8Weo(this.f$0, this.f$1, this.f$2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
