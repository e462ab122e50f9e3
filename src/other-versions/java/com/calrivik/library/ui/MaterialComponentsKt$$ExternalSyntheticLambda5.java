/*
 * Stores a slider's current float value, change callback, modifier, enabled flag, value range,
 * finish callback and colors. invoke, given a Composer and an Integer, replays IconsKt.Slider with
 * them and returns Unit. The trailing int constructor argument is not stored.
 */
package com.calrivik.library.ui;

import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatRange;

public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda5 implements Function2 {
    public final /* synthetic */ float f$0;
    public final /* synthetic */ Function1 f$1;
    public final /* synthetic */ Modifier f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ ClosedFloatRange f$4;
    public final /* synthetic */ Function0 f$6;
    public final /* synthetic */ SliderColors f$7;

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda5(float f, Function1 function1, Modifier modifier, boolean z, ClosedFloatRange closedFloatRange, Function0 function0, SliderColors sliderColors, int i) {
        this.f$0 = f;
        this.f$1 = function1;
        this.f$2 = modifier;
        this.f$3 = z;
        this.f$4 = closedFloatRange;
        this.f$6 = function0;
        this.f$7 = sliderColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored fields go through in their original order. The flags are the fixed 49 run
        // through Updater.updateChangedFlags, so every call on this instance is identical apart
        // from the Composer passed in.
        IconsKt.Slider(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$6, this.f$7, composer, Updater.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
