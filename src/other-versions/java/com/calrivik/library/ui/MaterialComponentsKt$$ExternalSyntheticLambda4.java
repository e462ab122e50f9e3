/*
 * One class serves two button calls, and a tag chosen by the constructor decides which one invoke
 * makes. The constructor taking a ButtonElevation sets the tag to 0 and leads to IconsKt.Button.
 * The constructor taking a ComposableLambdaImpl sets it to 1 and leads to IconsKt.OutlinedButton.
 * Both pass the same shared click callback, modifier, enabled flag, shape, colors and padding. The
 * differing value sits in one Object field and is cast back according to the tag.
 */
package com.calrivik.library.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda4 implements Function2 {
    /**
     * Set only by the constructors: 0 for the elevation form and 1 for the content-lambda form.
     * invoke switches on it, and any value other than 0 takes the outlined-button branch.
     */
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ Function0 f$0;
    public final /* synthetic */ Modifier f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ Shape f$3;
    public final /* synthetic */ ButtonColors f$4;
    public final /* synthetic */ PaddingValues f$7;
    /**
     * Holds a ButtonElevation when $r8$classId is 0 and a ComposableLambdaImpl when it is 1. The
     * cast in each branch depends on that pairing, so a mismatched tag would throw
     * ClassCastException.
     */
    public final /* synthetic */ Object f$5;

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda4(Function0 function0, Modifier modifier, boolean z, Shape shape, ButtonColors buttonColors, PaddingValues paddingValues, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.$r8$classId = 1;
        this.f$0 = function0;
        this.f$1 = modifier;
        this.f$2 = z;
        this.f$3 = shape;
        this.f$4 = buttonColors;
        this.f$7 = paddingValues;
        this.f$5 = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.f$5;
        // Each branch casts f$5 to its own type and calls a different IconsKt function, each with
        // its own fixed flag constant. Both branches return Unit.INSTANCE.
        switch (b) {
            case 0:
                ButtonElevation buttonElevation = (ButtonElevation) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = Updater.updateChangedFlags(100663345);
                IconsKt.Button(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, buttonElevation, this.f$7, composer, updateChangedFlags);
                return unit;
            // The content lambda takes the seventh argument slot here, where the elevation sits in
            // the Button call.
            default:
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) obj3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = Updater.updateChangedFlags(1572913);
                IconsKt.OutlinedButton(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$7, composableLambdaImpl2, composer2, updateChangedFlags2);
                return unit;
        }
    }

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda4(Function0 function0, Modifier modifier, boolean z, Shape shape, ButtonColors buttonColors, ButtonElevation buttonElevation, PaddingValues paddingValues, int i) {
        this.$r8$classId = 0;
        this.f$0 = function0;
        this.f$1 = modifier;
        this.f$2 = z;
        this.f$3 = shape;
        this.f$4 = buttonColors;
        this.f$5 = buttonElevation;
        this.f$7 = paddingValues;
    }
}
