/*
 * Pairs the text to commit with the text left composing, and both default to empty.
 */
package com.calrivik.keyboard.ime

data class ComposeResult(val commit: String = "", val composing: String = "")
