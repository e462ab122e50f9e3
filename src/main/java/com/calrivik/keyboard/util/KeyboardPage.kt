package com.calrivik.keyboard.util

// The full page the keyboard shows.
enum class KeyboardPage { LETTERS, SYMBOLS, NUMBERS, PHONE, PHONE_SYMBOLS, EMOJI, CLIPBOARD }
