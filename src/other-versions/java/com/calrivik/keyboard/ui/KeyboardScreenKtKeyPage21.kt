/*
 * Bound function reference whose invoke dispatches on classId and casts the bound receiver to the
 * type that branch needs. Most branches forward a single call to ImeActions: emoji search start
 * and end, space, enter, backspace, shift or clearing clips. Others request focus on a focusable
 * node's target, read a context menu provider's data, or mark a view for content capture and wrap
 * its session. Branch 3 flushes a FocusInvalidationManager: it sends pending focus events to event
 * nodes, walking up from the active focus target, then clears both pending sets and the scheduled
 * flag.
 */
package com.calrivik.keyboard.ui

import android.view.View
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.node.HitTestResultKt
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.WeakCache
import com.calrivik.keyboard.ime.ImeActions
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arguments other than classId go to FunctionReferenceImpl, which keeps boundReceiver as
 * receiver; a receiver of the wrong type for the chosen classId fails with ClassCastException at
 * the cast.
 */
class KeyboardScreenKtKeyPage21(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val classId: Byte,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        val unit = Unit
        val receiver = this.receiver
        when (classId.toInt()) {
            // Branch 0 and branches 5 to 18 each cast the receiver to ImeActions, make one call
            // and return Unit.
            0 -> {
                (receiver as ImeActions).startEmojiSearch()
                return unit
            }
            // Returns whatever requestFocus returns for the node's focus target, not Unit.
            1 -> return FocusTargetNode.`requestFocus_3ESFkO8$default`((receiver as FocusableNode).focusTargetNode)
            2 -> return (receiver as TextContextMenuDataProvider).data()
            3 -> {
                // impl, the Inactive state, is what every pending event node outside the active
                // target's ancestor chain receives.
                val manager = receiver as FocusInvalidationManager
                val focusTargetNodes = manager.focusTargetNodes
                val focusEventNodes = manager.focusEventNodes
                val focusOwner = manager.focusOwner
                val activeFocusTargetNode = focusOwner.activeFocusTargetNode
                val impl = FocusStateImpl.Inactive
                if (activeFocusTargetNode == null) {
                    // No focused target: every pending event node becomes inactive
                    val elements = focusEventNodes.elements
                    val metadata = focusEventNodes.metadata
                    // metadata holds one long per group of eight slots, one byte per slot; i is
                    // the index of the last group to scan, and with fewer than two longs nothing
                    // is scanned.
                    val i = metadata.size - 2
                    if (i >= 0) {
                        var i1 = 0
                        while (true) {
                            var l = metadata[i1]
                            // The group is skipped only when every byte has its top bit set and
                            // the bit below it clear; otherwise its bytes are checked one by one.
                            if (((l.inv() shl 7) and l and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // i2 is 8 for every group before the last and 7 for the last: when
                                // i1 equals i, (i1 - i).inv() is -1 and ushr 31 gives 1; when i1 <
                                // i, the inverse is non-negative and gives 0. Example: with i = 2,
                                // i1 = 0 scans 8 slots and i1 = 2 scans 7.
                                val i2 = 8 - ((i1 - i).inv() ushr 31)
                                for (i3 in 0 until i2) {
                                    // Only slots whose byte is below 128 have their element, at
                                    // index group * 8 + slot, sent the Inactive state; the shift
                                    // brings the next slot's byte into the low position.
                                    if ((l and 0xffL) < 128L) {
                                        (elements[(i1 shl 3) + i3] as FocusEventModifierNode).onFocusEvent(impl)
                                    }
                                    l = l shr 8
                                }
                                // Only the last group has fewer than 8 slots, so this break and
                                // the i1 == i check below both end the loop after that group.
                                if (i2 != 8) {
                                    break
                                }
                            }
                            if (i1 == i) {
                                break
                            }
                            i1++
                        }
                    }
                } else if (activeFocusTargetNode.isAttached) {
                    // The target is invalidated only when it is itself among the pending focus
                    // targets.
                    if (focusTargetNodes.contains(activeFocusTargetNode)) {
                        activeFocusTargetNode.`invalidateFocus$ui`()
                    }
                    // impl1 is read after the possible invalidateFocus call, so ancestors receive
                    // the state as it stands after that call.
                    val impl1 = activeFocusTargetNode.`getFocusState$1`()
                    if (!activeFocusTargetNode.node.isAttached) {
                        InlineClassHelperKt.throwIllegalStateException("visitAncestors called on an unattached node")
                    }
                    // Walk the ancestors of the focused target, notifying pending event nodes
                    var node: Modifier.Node? = activeFocusTargetNode.node
                    var node1: LayoutNode? = HitTestResultKt.requireLayoutNode(activeFocusTargetNode)
                    var i = 0
                    while (node1 != null) {
                        // Layout nodes whose aggregated child kind set has none of the 0x1400 bits
                        // are skipped whole; inside a matching one, modifier nodes are visited
                        // from the current node up through its parents.
                        if ((node1.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        // i counts the nodes met so far whose kindSet has bit
                                        // 0x400; an event node met while the count is at most 1
                                        // gets impl1, and one met after the count reaches 2 gets
                                        // ActiveParent.
                                        i++
                                    }
                                    if (node is FocusEventModifierNode && focusEventNodes.contains(node)) {
                                        if (i <= 1) {
                                            node.onFocusEvent(impl1)
                                        } else {
                                            node.onFocusEvent(FocusStateImpl.ActiveParent)
                                        }
                                        // Removing a notified node keeps the leftover scan below
                                        // from also sending it Inactive.
                                        focusEventNodes.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        // Moving to the parent layout node restarts the modifier walk from that
                        // node's tail; the loop ends once there is no parent.
                        node1 = node1.`getParent$ui`()
                        node = node1?.nodes?.tail
                    }
                    // Remaining event nodes are not ancestors of the focused target
                    val elements = focusEventNodes.elements
                    val metadata = focusEventNodes.metadata
                    val i1 = metadata.size - 2
                    if (i1 >= 0) {
                        var i2 = 0
                        while (true) {
                            var l = metadata[i2]
                            if (((l.inv() shl 7) and l and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Uses the same group and slot arithmetic as the first scan, now
                                // sending Inactive to the event nodes left over after the ancestor
                                // walk.
                                val i3 = 8 - ((i2 - i1).inv() ushr 31)
                                for (i4 in 0 until i3) {
                                    if ((l and 0xffL) < 128L) {
                                        (elements[(i2 shl 3) + i4] as FocusEventModifierNode).onFocusEvent(impl)
                                    }
                                    l = l shr 8
                                }
                                if (i3 != 8) {
                                    break
                                }
                            }
                            if (i2 == i1) {
                                break
                            }
                            i2++
                        }
                    }
                }
                // Owner focus is cleared when no target is active any more or the root focus
                // node's state equals Inactive.
                if (focusOwner.activeFocusTargetNode == null ||
                    focusOwner.rootFocusNode.`getFocusState$1`() == impl
                ) {
                    focusOwner.clearOwnerFocus()
                }
                // Both pending sets are emptied and the scheduled flag reset on every path through
                // this branch, after all notifications have been sent.
                focusTargetNodes.clear()
                focusEventNodes.clear()
                manager.isInvalidationScheduled = false
                return unit
            }
            4 -> {
                val view = receiver as View
                // importantForContentCapture is set to 1 before the session is read; with no
                // session the branch returns null, otherwise a WeakCache built from the session,
                // the view and 23.
                view.importantForContentCapture = 1
                val contentCaptureSession = view.contentCaptureSession
                return if (contentCaptureSession == null) null else WeakCache(contentCaptureSession, view, 23.toByte())
            }
            5 -> {
                (receiver as ImeActions).onSpace()
                return unit
            }
            6 -> {
                (receiver as ImeActions).endEmojiSearch()
                return unit
            }
            7 -> {
                (receiver as ImeActions).onEnter()
                return unit
            }
            // Branches 8, 10, 12, 14, 16 and 18 and any classId not listed call onBackspace, while
            // 5, 13, 15 and 17 call onSpace.
            8 -> {
                (receiver as ImeActions).onBackspace()
                return unit
            }
            9 -> {
                (receiver as ImeActions).clearClips()
                return unit
            }
            10 -> {
                (receiver as ImeActions).onBackspace()
                return unit
            }
            11 -> {
                (receiver as ImeActions).onShift()
                return unit
            }
            12 -> {
                (receiver as ImeActions).onBackspace()
                return unit
            }
            13 -> {
                (receiver as ImeActions).onSpace()
                return unit
            }
            14 -> {
                (receiver as ImeActions).onBackspace()
                return unit
            }
            15 -> {
                (receiver as ImeActions).onSpace()
                return unit
            }
            16 -> {
                (receiver as ImeActions).onBackspace()
                return unit
            }
            17 -> {
                (receiver as ImeActions).onSpace()
                return unit
            }
            18 -> {
                (receiver as ImeActions).onBackspace()
                return unit
            }
            else -> {
                (receiver as ImeActions).onBackspace()
                return unit
            }
        }
    }
}
