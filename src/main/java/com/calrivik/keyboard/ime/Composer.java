package com.calrivik.keyboard.ime;

import java.util.List;

import kotlin.collections.EmptyList;

// Pluggable composer: turns keypresses into composing text and commit results.
public interface Composer {

    // what's currently composing
    String getComposing();

    // clear the composing state
    void reset();

    // feed a keypress while composing
    ComposeResult accept(String key);

    // default: nothing to commit
    default ComposeResult space() { return null; }

    // default: nothing to commit
    default ComposeResult finish() { return null; }

    /**
     * No default here, unlike space and finish, so every composer must decide for itself what
     * backspace does while composing.
     */
    ComposeResult backspace();

    // candidates for the current composition; none by default
    default List getCandidates() { return EmptyList.INSTANCE; }

    // the user tapped a candidate
    ComposeResult pick(String word);
}
