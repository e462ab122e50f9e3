/*
 * Lets a single composable object stand for one of four keys, so callers pick the constructor that
 * matches the key and then call the result with (). Each constructor sets classId to a fixed value
 * from 0 to 3, stores width and height, and puts the key's two remaining arguments into the
 * untyped slots. invoke switches on classId, casts the slots back to the types that constructor
 * stored, and calls the matching key composable with them.
 */
package com.calrivik.keyboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState
import com.calrivik.keyboard.util.ShiftState

/**
 * One class serves four key kinds. classId picks what invoke renders, and primaryValue and
 * secondaryValue hold that kind's arguments untyped.
 */
internal class KeyButtonContent : @Composable () -> Unit {
    /**
     * Holds 0 to 3, set by the constructors. The when in invoke sends any value other than 0, 1 or
     * 2 to the enter key.
     */
    private val classId: Byte
    private val width: Dp
    private val height: Dp
    private val secondaryValue: Any?
    private val primaryValue: Any?

    constructor(
        width: Dp, height: Dp,
        onClick: () -> Unit, content: @Composable () -> Unit
    ) {
        // BackspaceKey uses this form. onClick is the action repeated while the key is held, and
        // content is the key's label.
        classId = 0
        this.width = width
        this.height = height
        this.primaryValue = onClick
        this.secondaryValue = content
    }

    constructor(
        width: Dp, height: Dp,
        state: ShiftState, onClick: () -> Unit
    ) {
        classId = 1
        this.width = width
        this.height = height
        // ShiftState goes in secondaryValue and onClick in primaryValue. invoke reads them back in
        // ShiftKey's order.
        secondaryValue = state
        primaryValue = onClick
    }

    /**
     * The label comes first here because NumFunctionKey picks the key's action from it.
     */
    constructor(
        label: String, width: Dp, height: Dp,
        actions: ImeActions
    ) {
        classId = 2
        this.primaryValue = label
        this.width = width
        this.height = height
        secondaryValue = actions
    }

    /**
     * The argument order state, actions, width, height follows EnterKey's parameters, not the
     * other constructors.
     */
    constructor(state: KeyboardState, actions: ImeActions, width: Dp, height: Dp) {
        classId = 3
        this.primaryValue = state
        secondaryValue = actions
        this.width = width
        this.height = height
    }

    /**
     * Casts to function types are unchecked at runtime because of erasure, so a mismatch would
     * surface only where the lambda is called.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Only the constructors set classId, so each branch's casts match what its constructor
        // stored: 0 RepeatKey, 1 ShiftKey, 2 NumFunctionKey, 3 EnterKey.
        when (classId.toInt()) {
            0 -> {
                RepeatKey(
                    width,
                    height,
                    primaryValue as () -> Unit,
                    secondaryValue as @Composable () -> Unit
                )
            }
            1 -> {
                ShiftKey(
                    width,
                    height,
                    secondaryValue as ShiftState,
                    primaryValue as () -> Unit
                )
            }
            2 -> {
                NumFunctionKey(
                    primaryValue as String,
                    width,
                    height,
                    secondaryValue as ImeActions
                )
            }
            else -> {
                EnterKey(
                    primaryValue as KeyboardState,
                    secondaryValue as ImeActions,
                    width,
                    height
                )
            }
        }
    }
}
