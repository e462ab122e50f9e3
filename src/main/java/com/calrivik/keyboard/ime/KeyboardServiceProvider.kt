/*
 * Builds one lazily requested value per kind code: a tick vibration effect, the first layout, all
 * created layouts, or any other kind's layouts mapped by id.
 */
package com.calrivik.keyboard.ime

import android.os.VibrationEffect
import com.calrivik.keyboard.util.KeyboardLayouts

// One provider shared by several lazy values; [kind] selects which one is produced.
class KeyboardServiceProvider(private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
            // Kinds 1 and 2 never return a value; they throw, naming the missing composition
            // local.
            1 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            2 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            3 -> KeyboardLayouts.ALL.first()
            4 -> KeyboardLayouts.createAll()
            else -> KeyboardLayouts.ALL.associateBy { it.id }
        }
    }
}
