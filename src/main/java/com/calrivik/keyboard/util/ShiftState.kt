package com.calrivik.keyboard.util

// ON shifts the next character only; LOCKED shifts until turned off.
enum class ShiftState { OFF, ON, LOCKED }
