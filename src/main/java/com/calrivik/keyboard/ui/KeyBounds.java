/*
 * Mutable horizontal extent of a key, given as its left edge and width.
 */
package com.calrivik.keyboard.ui;

public final class KeyBounds {
    public float left;
    public float width;
}
