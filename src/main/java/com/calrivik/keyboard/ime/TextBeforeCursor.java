/*
 * Mutable snapshot of the text before the cursor, with cursor, selection and composing-length
 * state; invalidate() returns it to the unknown state but leaves hasSelection as it was.
 */
package com.calrivik.keyboard.ime;

public final class TextBeforeCursor {
    public final StringBuilder window = new StringBuilder();
    public boolean atStart;
    public boolean known;
    // -1 when unknown
    public int cursor = -1;
    public boolean hasSelection;
    public int composingLength;
    public final void invalidate() {
        window.setLength(0);
        atStart = false;
        known = false;
        cursor = -1;
        composingLength = 0;
    }
    public static final TextBeforeCursor$Companion Companion = new TextBeforeCursor$Companion();

}
