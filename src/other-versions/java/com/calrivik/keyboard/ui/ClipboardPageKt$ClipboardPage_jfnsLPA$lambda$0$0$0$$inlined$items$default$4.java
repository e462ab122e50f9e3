/*
 * Renders one clipboard row per list index by taking the ClipItem at that index from the captured
 * list and showing it with EmojiPageKt.ClipRow. ClipRow receives paste and delete callbacks bound
 * to that clip. Bit checks on the changed flags decide whether the body runs or the composer skips
 * to the group end. Both callbacks are stored with rememberedValue and rebuilt only when the
 * callback or the clip changes, so an unchanged row reuses the same Function0 objects.
 */
package com.calrivik.keyboard.ui;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.OpaqueKey;

import com.calrivik.keyboard.util.ClipItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Item content for the clipboard list: one ClipRow per clip.
public final class ClipboardPageKt$ClipboardPage_jfnsLPA$lambda$0$0$0$$inlined$items$default$4 implements Function4 {
    public final List $items;
    public final Function1 $onPaste$inlined;
    public final Function1 $onDelete$inlined;

    public ClipboardPageKt$ClipboardPage_jfnsLPA$lambda$0$0$0$$inlined$items$default$4(List items, Function1 onPaste, Function1 onDelete) {
        this.$items = items;
        this.$onPaste$inlined = onPaste;
        this.$onDelete$inlined = onDelete;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScopeImpl lazyItemScopeImpl = (LazyItemScopeImpl) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // When bits 6 carry no information about the scope, the composer is asked directly: 4
        // means changed and 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (((GapComposer) composer).changed(lazyItemScopeImpl) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index is handled the same way using bits 48: 32 means changed and 16 means
        // unchanged.
        if ((changed & 48) == 0) {
            dirty |= ((GapComposer) composer).changed(index) ? 32 : 16;
        }
        // Masking with 147 keeps bits 1, 2, 16 and 128. Only the value 146 (2, 16 and 128 set, bit
        // 1 clear) lets the composer skip. For example, dirty 18 masks to 18, so the body runs.
        boolean shouldRun = (dirty & 147) != 146;
        GapComposer gapComposer = (GapComposer) composer;
        if (gapComposer.shouldExecute(dirty & 1, shouldRun)) {
            OpaqueKey invocation = ComposerKt.invocation;
            ClipItem clipItem = (ClipItem) this.$items.get(index);
            // This group must be closed by the end(false) call below on every path through the
            // body.
            gapComposer.startReplaceGroup(786899195);
            // The non-short-circuit | makes both checks run on every pass, so each one reads its
            // own slot in the same order.
            boolean pasteChanged = gapComposer.changed(this.$onPaste$inlined) | gapComposer.changedInstance(clipItem);
            Object onPasteClick = gapComposer.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            // Empty means this slot has never been filled, as on the first pass; otherwise a
            // changed callback or clip forces a fresh Function0 with id 0.
            if (pasteChanged || onPasteClick == empty) {
                onPasteClick = new ClipboardPageKt$ClipboardPage$1$1$1$2$1$1(this.$onPaste$inlined, clipItem, (byte) 0);
                gapComposer.updateRememberedValue(onPasteClick);
            }
            Function0 onPasteAction = (Function0) onPasteClick;
            boolean deleteChanged = gapComposer.changed(this.$onDelete$inlined) | gapComposer.changedInstance(clipItem);
            Object onDeleteClick = gapComposer.rememberedValue();
            // The delete slot follows the paste slot; remembered values are positional, so these
            // reads must keep this order.
            if (deleteChanged || onDeleteClick == empty) {
                onDeleteClick = new ClipboardPageKt$ClipboardPage$1$1$1$2$1$1(this.$onDelete$inlined, clipItem, (byte) 1);
                gapComposer.updateRememberedValue(onDeleteClick);
            }
            EmojiPageKt.ClipRow(clipItem, onPasteAction, (Function0) onDeleteClick, gapComposer, 0);
            gapComposer.end(false);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
