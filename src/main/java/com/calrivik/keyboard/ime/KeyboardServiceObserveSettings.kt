/*
 * Applies boolean settings changes to the keyboard service as a two-argument suspend lambda. Each
 * call goes through invoke, which has create build a fresh instance holding the flag and then runs
 * invokeSuspend on that instance at once. For ids 0 to 7, invokeSuspend copies the flag into one
 * field of service.kbState.settings. For other ids, the flag captured at construction sets the
 * navigation bar appearance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.calrivik.keyboard.ime

import androidx.core.view.WindowInsetsControllerCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// classId 0..7 each copy one boolean setting into the keyboard state; any other id
// updates the navigation bar appearance from the flag captured at construction.
class KeyboardServiceObserveSettings(val service: KeyboardService, continuation: Continuation<Any?>?, val classId: Byte) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Value that invokeSuspend applies; for ids 0 to 7 it comes from create's argument, otherwise
     * from the secondary constructor.
     */
    var flag = false

    /**
     * Fixes classId at 8, which lands in every else branch, so later incoming values never replace
     * this flag.
     */
    constructor(service: KeyboardService, flag: Boolean, continuation: Continuation<Any?>?) : this(service, continuation, 8) {
        this.flag = flag
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (classId.toInt()) {
            in 0..7 -> {
                // Example: classId 3 receiving true yields a new instance that sets autoCorrect to
                // true, leaving the receiver unchanged for the next value.
                val f = KeyboardServiceObserveSettings(service, continuation, classId)
                f.flag = value as Boolean
                f
            }
            else -> KeyboardServiceObserveSettings(service, flag, continuation)
        } as Continuation<Unit>
    }

    /**
     * Returns Unit instead of the invokeSuspend result; both branches run the same steps.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId.toInt()) {
            in 0..7 -> {
                (create(p1, p2 as Continuation<*>) as KeyboardServiceObserveSettings).invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> {
                (create(p1, p2 as Continuation<*>) as KeyboardServiceObserveSettings).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId.toInt()) {
            0 -> {
                // A failed result is rethrown here, before any setting is written.
                result.getOrThrow()
                // copy builds a new settings object with only nightMode changed and stores it back
                // in kbState.
                service.kbState.settings = service.kbState.settings.copy(nightMode = flag)
                return Unit
            }

            1 -> {
                result.getOrThrow()
                service.kbState.settings = service.kbState.settings.copy(enableGestureTyping = flag)
                return Unit
            }

            2 -> {
                result.getOrThrow()
                service.kbState.settings = service.kbState.settings.copy(enableHapticFeedback = flag)
                return Unit
            }

            3 -> {
                result.getOrThrow()
                service.kbState.settings = service.kbState.settings.copy(autoCorrect = flag)
                return Unit
            }

            4 -> {
                result.getOrThrow()
                service.kbState.settings = service.kbState.settings.copy(showLanguageName = flag)
                return Unit
            }

            5 -> {
                result.getOrThrow()
                service.kbState.settings = service.kbState.settings.copy(showNumberRow = flag)
                return Unit
            }

            6 -> {
                result.getOrThrow()
                service.kbState.settings = service.kbState.settings.copy(enableCapsWord = flag)
                return Unit
            }

            7 -> {
                result.getOrThrow()
                service.kbState.settings = service.kbState.settings.copy(clipboardHistoryEnabled = flag)
                // Turning clipboard history off also calls forgetClips; turning it on does nothing
                // more.
                if (!flag) service.forgetClips()
                return Unit
            }

            else -> {
                result.getOrThrow()
                // With no window, the appearance change is skipped and Unit is still returned.
                val window = service.window?.window
                if (window != null) {
                    val isDark = flag
                    val controller = WindowInsetsControllerCompat(window, window.decorView)
                    // flag true sets isAppearanceLightNavigationBars to false, styling the bar for
                    // a dark background; false does the reverse.
                    controller.isAppearanceLightNavigationBars = !isDark
                }
                return Unit
            }
        }
    }
}
