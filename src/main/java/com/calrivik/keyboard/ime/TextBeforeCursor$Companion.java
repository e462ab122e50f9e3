/*
 * Empty holder type; TextBeforeCursor keeps one instance of it in its Companion field.
 */
package com.calrivik.keyboard.ime;

public final class TextBeforeCursor$Companion {
}
