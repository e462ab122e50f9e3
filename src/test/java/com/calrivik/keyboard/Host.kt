package com.calrivik.keyboard

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.calrivik.keyboard.ime.KeyboardService
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer

// Hosts KeyboardService the way Android does: creates it, binds it to a field, shows its window.
class Host(inputType: Int = EditorInfo.TYPE_CLASS_TEXT, imeOptions: Int = 0) {
    val app: Application = RuntimeEnvironment.getApplication()
    val controller: ServiceController<KeyboardService> = Robolectric.buildService(KeyboardService::class.java).create()
    val ime: KeyboardService = controller.get()
    val edit = EditText(app).apply { this.inputType = inputType; this.imeOptions = imeOptions }
    val info = EditorInfo()

    init {
        // Frames follow the test's clock, so a popup's per-frame polling does not run ahead of it.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val ic = edit.onCreateInputConnection(info)!!
        ime.window.javaClass.getDeclaredMethod("setToken", IBinder::class.java)
            .apply { isAccessible = true }.invoke(ime.window, Binder())
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(ic, info)
        ime.showWindow(true)
        open.add(this)
        settle()
    }

    val text get() = edit.text.toString()

    // Android destroys the service before it creates another; one DataStore per file stays active.
    fun close() {
        open.remove(this)
        controller.destroy()
        settle()
    }

    companion object {
        private val open = ArrayList<Host>()

        // After each test: Compose's main-thread dispatcher lives across tests, so nothing may be left
        // pending on the looper that Robolectric clears.
        fun closeAll() {
            open.toList().forEach { it.close() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        }
    }

    // Runs the main looper and lets background loads (dictionary, tables, DataStore) finish.
    fun settle(until: () -> Boolean = { true }) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(300) {
            looper.idleFor(Duration.ofMillis(20))
            if (it > 3 && until()) {
                looper.idleFor(Duration.ofMillis(50))   // a frame to show it
                return
            }
            Thread.sleep(10)
        }
    }

    private val decor: View get() = ime.window.window!!.decorView

    private fun nodes(): List<SemanticsNode> {
        val root = (findCompose(decor) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val all = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach(::walk) }
        walk(root)
        return all
    }

    private fun findCompose(v: View): View? {
        if (v is ViewRootForTest) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findCompose(v.getChildAt(i))?.let { return it }
        return null
    }

    fun has(label: String) = nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }

    private fun node(label: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
    }

    fun center(label: String): Offset = node(label).boundsInWindow.center

    private fun touch(action: Int, at: Offset, down: Long) {
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
        e.source = InputDevice.SOURCE_TOUCHSCREEN
        decor.dispatchTouchEvent(e)
        e.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
    }

    // A real tap (or a hold of [holdMs]) on the key or item that shows [label], the finger slid by [slideBy] and
    // [whileHeld] run once it is down.
    fun tap(label: String, holdMs: Long = 0, slideBy: Offset = Offset.Zero, whileHeld: () -> Unit = {}) {
        val at = center(label)
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, at, down)
        if (slideBy != Offset.Zero) touch(MotionEvent.ACTION_MOVE, at + slideBy, down)
        whileHeld()
        // the long-press timeout runs on the real clock
        repeat((holdMs / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        touch(MotionEvent.ACTION_UP, at + slideBy, down)
        settle()
    }

    // The window as drawn (needs native graphics).
    fun screenshot(): Bitmap {
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        return bitmap
    }

    // The colour of the key under the foot of its label, below the letters.
    fun colourBelow(label: String): Int {
        val text = node(label).boundsInWindow
        return screenshot().getPixel(text.center.x.toInt(), text.bottom.toInt() - 1)
    }

    // the ComposeView that onCreateInputView returned
    fun inputView() = findCompose(decor)!!.parent as View
}
