/*
 * Stores a label, a checked flag, its change callback, a modifier, a second string and an enabled
 * flag. invoke, given a Composer and an Integer, replays IconsKt.SettingsSwitchRow with them and
 * returns Unit.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SettingsComponentsKt$$ExternalSyntheticLambda5 implements Function2 {
    public final /* synthetic */ String f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ Function1 f$2;
    public final /* synthetic */ Modifier f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ boolean f$5;
    public final /* synthetic */ int f$7;

    public /* synthetic */ SettingsComponentsKt$$ExternalSyntheticLambda5(String str, boolean z, Function1 function1, Modifier modifier, String str2, boolean z2, int i) {
        this.f$0 = str;
        this.f$1 = z;
        this.f$2 = function1;
        this.f$3 = modifier;
        this.f$4 = str2;
        this.f$5 = z2;
        this.f$7 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored int gets its low bit set before Updater.updateChangedFlags. For example, 2
        // becomes 3, and this is the only int handed to the call.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$7 | 1);
        IconsKt.SettingsSwitchRow(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
