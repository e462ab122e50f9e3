/*
 * Function1 that, given a LazyListIntervalContent, appends one interval holding one item per
 * element of the captured list. $r8$classId picks between two variants. They differ in the ids
 * passed to the EmojiPageKt content-type and item-content classes and in the ComposableLambdaImpl
 * key. Both variants hand the captured click callback to the item content.
 */
package com.calrivik.keyboard.ui;

import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmojiSearchKt$$ExternalSyntheticLambda0 implements Function1 {
    public final byte $r8$classId;
    public final List f$0;
    public final Function1 f$1;

    public EmojiSearchKt$$ExternalSyntheticLambda0(List items, Function1 onItemClick, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = items;
        this.f$1 = onItemClick;
    }

    @Override
    public final Object invoke(Object contentArg) {
        byte classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        List list = this.f$0;
        Function1 onItemClick = this.f$1;
        LazyListIntervalContent lazyListIntervalContent = (LazyListIntervalContent) contentArg;
        // A null content argument fails here, before any interval is added.
        lazyListIntervalContent.getClass();
        switch (classId) {
            case 0: {
                // The item count is taken from the list at this moment; a 12-element list adds an
                // interval of 12 items.
                int size = list.size();
                EmojiPageKt$EmojiPage_AFY4PWA$lambda$5$0$$inlined$items$default$4 contentType = new EmojiPageKt$EmojiPage_AFY4PWA$lambda$5$0$$inlined$items$default$4(list, (byte) 2);
                EmojiPageKt$EmojiPage_AFY4PWA$lambda$5$0$$inlined$items$default$5 itemContent = new EmojiPageKt$EmojiPage_AFY4PWA$lambda$5$0$$inlined$items$default$5(list, onItemClick, (byte) 1);
                // No key function is supplied; the content type and item content both read from
                // the same captured list.
                lazyListIntervalContent.intervals.addInterval(size, new LazyListInterval((Function1) null, contentType, new ComposableLambdaImpl(802480018, true, itemContent)));
                return unit;
            }
            // Any id other than 0 takes this variant, which uses ids 3 and 2 and a different
            // lambda key.
            default: {
                int size = list.size();
                EmojiPageKt$EmojiPage_AFY4PWA$lambda$5$0$$inlined$items$default$4 contentType = new EmojiPageKt$EmojiPage_AFY4PWA$lambda$5$0$$inlined$items$default$4(list, (byte) 3);
                EmojiPageKt$EmojiPage_AFY4PWA$lambda$5$0$$inlined$items$default$5 itemContent = new EmojiPageKt$EmojiPage_AFY4PWA$lambda$5$0$$inlined$items$default$5(list, onItemClick, (byte) 2);
                lazyListIntervalContent.intervals.addInterval(size, new LazyListInterval((Function1) null, contentType, new ComposableLambdaImpl(2039820996, true, itemContent)));
                return unit;
            }
        }
    }
}
