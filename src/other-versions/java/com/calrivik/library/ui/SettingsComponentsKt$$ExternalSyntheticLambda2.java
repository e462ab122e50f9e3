/*
 * Captures the arguments of an IconsKt.SettingsRow call: two strings, a modifier, a boolean, a
 * click callback, two slot functions and two ints. invoke, given a Composer and an Integer,
 * replays the call with them and returns Unit.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SettingsComponentsKt$$ExternalSyntheticLambda2 implements Function2 {
    public final /* synthetic */ String f$0;
    public final /* synthetic */ Modifier f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ Function0 f$4;
    public final /* synthetic */ Function2 f$5;
    public final /* synthetic */ Function2 f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ int f$8;

    public /* synthetic */ SettingsComponentsKt$$ExternalSyntheticLambda2(String str, Modifier modifier, String str2, boolean z, Function0 function0, Function2 function2, Function2 function22, int i, int i2) {
        this.f$0 = str;
        this.f$1 = modifier;
        this.f$2 = str2;
        this.f$3 = z;
        this.f$4 = function0;
        this.f$5 = function2;
        this.f$6 = function22;
        this.f$7 = i;
        this.f$8 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The first stored int gets its low bit set before Updater.updateChangedFlags, so 0
        // becomes 1 and 3 stays 3. The second int is passed through unchanged after the Composer.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$7 | 1);
        IconsKt.SettingsRow(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, updateChangedFlags, this.f$8);
        return Unit.INSTANCE;
    }
}
