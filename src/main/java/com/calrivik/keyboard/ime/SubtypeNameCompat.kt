/*
 * Static helper, also callable from Java, that sets a name override on an input method subtype
 * builder.
 */
package com.calrivik.keyboard.ime

import android.view.inputmethod.InputMethodSubtype

abstract class SubtypeNameCompat {
    companion object {
        @JvmStatic
        fun setSubtypeName(
            builder: InputMethodSubtype.InputMethodSubtypeBuilder,
            subtypeName: String
        ) {
            builder.setSubtypeNameOverride(subtypeName)
        }
    }
}
