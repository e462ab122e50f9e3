/*
 * Serves two jobs, chosen by the constructor. Form 0 replays IconsKt.Card with a stored modifier,
 * shape, colors, elevation and content. Form 1 emits a Box-style layout node whose modifier
 * carries a position callback tied to a MutableState; inside it runs the content and then a
 * BasicTextContextMenuProvider's ContextMenu. The three Object fields are reinterpreted per form,
 * so the cast in each branch must match the constructor that filled them.
 */
package com.calrivik.library.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.RulerKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import com.calrivik.keyboard.ui.SetupScreenKt$$ExternalSyntheticLambda9;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda8 implements Function2 {
    /**
     * 0 from the card constructor and 1 from the context-menu constructor. Any value other than 0
     * takes the layout branch.
     */
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ Modifier f$0;
    /**
     * With f$2 and f$3 this holds shape, colors and elevation in form 0, and a MutableState, menu
     * provider and Function0 in form 1.
     */
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ ComposableLambdaImpl f$5;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda8(Modifier modifier, Shape shape, CardColors cardColors, CardElevation cardElevation, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.$r8$classId = 0;
        this.f$0 = modifier;
        this.f$1 = shape;
        this.f$2 = cardColors;
        this.f$3 = cardElevation;
        this.f$5 = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.f$3;
        Object obj4 = this.f$2;
        Object obj5 = this.f$1;
        switch (b) {
            case 0:
                Shape shape = (Shape) obj5;
                CardColors cardColors = (CardColors) obj4;
                CardElevation cardElevation = (CardElevation) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = Updater.updateChangedFlags(196615);
                ComposableLambdaImpl composableLambdaImpl = this.f$5;
                IconsKt.Card(this.f$0, shape, cardColors, cardElevation, composableLambdaImpl, composer, updateChangedFlags);
                return unit;
            default:
                MutableState mutableState = (MutableState) obj5;
                BasicTextContextMenuProvider basicTextContextMenuProvider = (BasicTextContextMenuProvider) obj4;
                Function0 function0 = (Function0) obj3;
                Composer composer2 = (Composer) obj;
                // Unlike form 0, this branch reads the Integer. For 2, the first test is false and
                // the low bit is 0. For 3, the test is true and the low bit is 1. For 0, the test
                // is true and the low bit is 0.
                int intValue = ((Integer) obj2).intValue();
                boolean z = (intValue & 3) != 2;
                int i2 = intValue & 1;
                GapComposer gapComposer = (GapComposer) composer2;
                // When shouldExecute returns false, the group is skipped with skipToGroupEnd
                // instead of re-emitting the node.
                if (gapComposer.shouldExecute(i2, z)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // The Empty sentinel means nothing was stored yet. The callback wrapping
                    // mutableState is then built once and saved with updateRememberedValue, so
                    // later passes reuse the same Function1 instead of a fresh one each time.
                    Object rememberedValue = gapComposer.rememberedValue();
                    Composer.Companion_2.getClass();
                    if (rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = new SetupScreenKt$$ExternalSyntheticLambda9(mutableState, (byte) 5);
                        gapComposer.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    Modifier modifier = this.f$0;
                    // Attaches the remembered callback to the stored modifier. That callback holds
                    // mutableState, the state this branch was given.
                    Modifier onGloballyPositioned = RulerKt.onGloballyPositioned(modifier, function1);
                    Alignment.Companion_2.getClass();
                    // A TopStart-aligned box measure policy. It and the composite key hash, the
                    // composition locals and the materialized modifier are all gathered before the
                    // node is opened.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, true);
                    int hashCode = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
                    Modifier materializedModifier = AbsoluteAlignment.materializeModifier(gapComposer, onGloballyPositioned);
                    ComposeUiNode.Companion_2.getClass();
                    LayoutNode$Companion$Constructor$1 layoutNode$Companion$Constructor$1 = ComposeUiNode$Companion.Constructor;
                    // Opens the node group: a new layout node is created only while inserting,
                    // otherwise the existing one is reused.
                    gapComposer.startReusableNode();
                    if (gapComposer.inserting) {
                        gapComposer.createNode(layoutNode$Companion$Constructor$1);
                    } else {
                        gapComposer.useNode();
                    }
                    // The measure policy, locals, key hash and modifier are applied to the node
                    // before any children are emitted, so the content and menu below measure
                    // inside a configured node.
                    Updater.set_impl(gapComposer, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(gapComposer, Integer.valueOf(hashCode), ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(gapComposer, materializedModifier, ComposeUiNode$Companion.SetModifier);
                    Integer num = 0;
                    // The content runs first and the context menu second, so the menu is emitted
                    // after the content inside the same node.
                    this.f$5.invoke(gapComposer, num);
                    basicTextContextMenuProvider.ContextMenu(function0, gapComposer, 6);
                    // Closes the group opened by startReusableNode. Removing it would leave the
                    // node group unbalanced for the following siblings.
                    gapComposer.end(true);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
        }
    }

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda8(Modifier modifier, MutableState mutableState, ComposableLambdaImpl composableLambdaImpl, BasicTextContextMenuProvider basicTextContextMenuProvider, Function0 function0) {
        this.$r8$classId = 1;
        this.f$0 = modifier;
        this.f$1 = mutableState;
        this.f$5 = composableLambdaImpl;
        this.f$2 = basicTextContextMenuProvider;
        this.f$3 = function0;
    }
}
