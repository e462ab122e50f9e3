/*
 * Opens a platform text-classification session for a Compose selection, picking the widget type
 * from the kind of selected text, and stores that session on impl before returning it.
 */
package com.calrivik.keyboard.ime

import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl

internal class PlatformSelectionTextClassifier(private val impl: PlatformSelectionBehaviorsImpl) {
    fun create(): TextClassifier? {
        val textClassificationManager = impl.context.getSystemService(
            TextClassificationManager::class.java
        )
        // First selected-text type is editable text, second is static text.
        val widgetType = when (impl.selectedTextType.ordinal) {
            // Ordinal 0 maps to an edit-text widget and 1 to a text view, and any other ordinal
            // throws.
            0 -> TextClassifier.WIDGET_TYPE_EDITTEXT
            1 -> TextClassifier.WIDGET_TYPE_TEXTVIEW
            else -> throw NoWhenBranchMatchedException()
        }
        val textClassificationSession = textClassificationManager.createTextClassificationSession(
            TextClassificationContext.Builder(
                impl.context.packageName,
                widgetType
            ).build()
        )
        // The same session is both kept on impl and returned, so the caller and impl share one
        // instance.
        impl.textClassificationSession = textClassificationSession
        return textClassificationSession
    }
}
