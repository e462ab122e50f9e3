/*
 * Lays out a full-width column whose bottom edge is padded by bottomPadding, then fills it with
 * one of two strip-and-page pairs chosen by emojiSearchActive. When the flag is true it shows the
 * emoji search strip above the letters page; otherwise it shows the regular strip above the key
 * page, both sized by keyHeight. The column node is built directly through the composer: start a
 * reusable node, create or reuse it, set the measure policy, composition locals, key hash and
 * modifier, then emit the children and close the group.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState

class KeyboardScreenKtExternalSyntheticLambda1(
    @JvmField val bottomPadding: Float,
    @JvmField val state: KeyboardState,
    @JvmField val actions: ImeActions,
    @JvmField val keyHeight: Float,
    @JvmField val emojiSearchActive: State<*>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // z and i come from the low bits of the changed argument: for p2 = 2, z is false and i is
        // 0; for p2 = 3, z is true and i is 1. shouldExecute uses them to decide whether the body
        // runs or the previous group is skipped.
        val z = (intValue and 3) != 2
        val i = intValue and 1
        val composer1 = composer as GapComposer
        if (composer1.shouldExecute(i, z)) {
            val invocation = ComposerKt.invocation
            val companion = Modifier.Companion_2
            val element = SizeKt.FillWholeMaxWidth
            companion.then(element)
            // Only the bottom edge gets bottomPadding; start, top and end are passed as 0.
            val modifier1 = SpacerKt.`padding_qDBjuR0$default`(element, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
            val top = SpacerKt.Top
            val policy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.Start, composer1, 0)
            val hashCode = composer1.compositeKeyHashCode.hashCode()
            val map = composer1.currentCompositionLocalScope()
            val modifier2 = AbsoluteAlignment.materializeModifier(composer1, modifier1)
            val constructor = ComposeUiNode.Companion.Constructor
            composer1.startReusableNode()
            // While inserting, a new layout node is created with the constructor; on recomposition
            // the existing node is reused instead.
            if (composer1.inserting) {
                composer1.createNode(constructor)
            } else {
                composer1.useNode()
            }
            Updater.set_impl(composer1, policy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer1, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer1, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer1, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer1, modifier2, ComposeUiNode.Companion.SetModifier)
            val booleanValue = emojiSearchActive.value as Boolean
            val state = state
            val actions = actions
            val f = keyHeight
            // The two branches open replace groups with different keys, so flipping
            // emojiSearchActive replaces the column's children rather than updating them in place.
            if (booleanValue) {
                composer1.startReplaceGroup(859266110)
                EmojiPageKt.EmojiSearchStrip(state, actions, composer1, 0)
                EmojiPageKt.LettersPage_TDGSqEk(state, actions, f, composer1, 0)
                composer1.end(false)
            } else {
                composer1.startReplaceGroup(859645271)
                EmojiPageKt.Strip(state, actions, composer1, 0)
                EmojiPageKt.KeyPage_TDGSqEk(state, actions, f, composer1, 0)
                composer1.end(false)
            }
            // Closes the node group opened by startReusableNode; it has to come after the inner
            // replace group has been ended.
            composer1.end(true)
        } else {
            composer1.skipToGroupEnd()
        }
        return Unit
    }
}
