package com.calrivik.keyboard.ime;

// Text-field variation.
public enum TextVariation { NORMAL, EMAIL, URL }
