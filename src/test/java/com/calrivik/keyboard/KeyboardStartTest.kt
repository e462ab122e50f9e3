package com.calrivik.keyboard

import android.graphics.Bitmap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// The start: Android creates the keyboard, binds it to an empty field and shows it; keys are typed by touch.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardStartTest {
    @After
    fun closeHosts() = Host.closeAll()

    @Test
    fun typesByTouchAndSavesTheScreen() {
        val host = Host()
        assertTrue(host.ime.isInputViewShown)
        host.tap("H")   // auto-cap shows the shifted label at the start of the field
        host.tap("i")
        host.tap("English")
        assertEquals("Hi ", host.text)

        File("target").mkdirs()
        File("target/keyboard.png").outputStream().use { host.screenshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
