package com.calrivik.keyboard.ime;

// What the Enter key should do.
public enum EnterAction { RETURN, GO, SEARCH, SEND, NEXT, DONE, PREVIOUS }
