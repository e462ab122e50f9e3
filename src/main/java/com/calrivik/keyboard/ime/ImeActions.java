/*
 * Declares the callbacks through which keyboard UI code reports user input to an implementation:
 * key presses, page changes, suggestion and emoji commits, clipboard-item actions, and entering or
 * leaving emoji search.
 */
package com.calrivik.keyboard.ime;

import com.calrivik.keyboard.util.ClipItem;
import com.calrivik.keyboard.util.KeyboardPage;

public interface ImeActions {
    ImeActions$Companion Companion = ImeActions$Companion.$$INSTANCE;

    void onChar(String out);

    void onBackspace();

    void onSpace();

    void onEnter();

    void onShift();

    void setPage(KeyboardPage page);

    void commitSuggestion(String raw);

    void commitEmoji(String emoji);

    void clearClips();

    void pasteClip(ClipItem item);

    void deleteClip(ClipItem item);

    void startEmojiSearch();

    void endEmojiSearch();
}
