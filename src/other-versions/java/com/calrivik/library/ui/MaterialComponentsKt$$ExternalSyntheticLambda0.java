/*
 * Holds the arguments of one IconsKt.OutlinedTextField call so the call can be run again later as
 * a two-argument function of a Composer and an Integer. The constructor copies each argument into
 * a final field. invoke replays the call with those fields in the same order and returns
 * Unit.INSTANCE. Every invoke on one instance therefore passes the same text, callbacks, styling
 * and keyboard settings.
 */
package com.calrivik.library.ui;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ String f$0;
    public final /* synthetic */ Function1 f$1;
    public final /* synthetic */ Modifier f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ TextStyle f$5;
    public final /* synthetic */ Function2 f$6;
    public final /* synthetic */ VisualTransformation f$14;
    public final /* synthetic */ KeyboardOptions f$15;
    public final /* synthetic */ KeyboardActions f$16;
    public final /* synthetic */ int f$18;
    public final /* synthetic */ int f$19;
    public final /* synthetic */ Shape f$21;
    public final /* synthetic */ TextFieldColors f$22;

    /**
     * Each stored reference is kept as given and never reassigned, so later invoke calls see the
     * same objects. Any change to them is visible only through the objects themselves.
     */
    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda0(String str, Function1 function1, Modifier modifier, boolean z, TextStyle textStyle, Function2 function2, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int i, int i2, Shape shape, TextFieldColors textFieldColors, int i3) {
        this.f$0 = str;
        this.f$1 = function1;
        this.f$2 = modifier;
        this.f$3 = z;
        this.f$5 = textStyle;
        this.f$6 = function2;
        this.f$14 = visualTransformation;
        this.f$15 = keyboardOptions;
        this.f$16 = keyboardActions;
        this.f$18 = i;
        this.f$19 = i2;
        this.f$21 = shape;
        this.f$22 = textFieldColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting the first argument fails for anything that is not a Composer. The unshown
        // cast-and-getClass line below throws for a null or non-Integer second argument, although
        // its value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from a fixed constant, not from a stored field, so every instance passes
        // the same value however it was built.
        int updateChangedFlags = Updater.updateChangedFlags(1573297);
        IconsKt.OutlinedTextField(this.f$0, this.f$1, this.f$2, this.f$3, this.f$5, this.f$6, this.f$14, this.f$15, this.f$16, this.f$18, this.f$19, this.f$21, this.f$22, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
