/*
 * Runs the keyboard as an Android input method. The Compose UI calls the ImeActions methods, and
 * those methods turn each key into edits on the current InputConnection. While typing, the service
 * keeps a cached window of text before the cursor in tbc, along with either an English word held
 * as composing text or a script Composer for the active layout. Each edit is applied to the field
 * first and then mirrored into tbc, so shift state, suggestions and double-space checks rarely
 * need to read the field again. onCreate must run before anything else because it assigns ds and
 * clipboard and starts the loaders. After that, onStartInputView resets per-field state each time
 * a new field gains focus.
 */
package com.calrivik.keyboard.ime

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ComponentName
import android.inputmethodservice.InputMethodService
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.calrivik.keyboard.util.ClipItem
import com.calrivik.keyboard.util.ClipboardStore
import com.calrivik.keyboard.util.Dictionary
import com.calrivik.keyboard.util.EmojiData
import com.calrivik.keyboard.util.KeyboardLayouts
import com.calrivik.keyboard.util.KeyboardPage
import com.calrivik.keyboard.util.PinyinDictionary
import com.calrivik.keyboard.util.SettingsStore
import com.calrivik.keyboard.util.ShiftState
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The input method Android creates: owns the keyboard state and turns the UI's actions into edits. */
class KeyboardService : InputMethodService(), ImeActions, LifecycleOwner, SavedStateRegistryOwner {
    /**
     * The ComposeView looks up a lifecycle owner and a saved-state owner on the window, so the
     * service drives this registry itself from its create, shown, hidden and destroy callbacks.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val savedStateController = SavedStateRegistryController.create(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val savedStateRegistry: SavedStateRegistry get() = savedStateController.savedStateRegistry

    /**
     * This is the state shared with the UI: page, shift, suggestions, settings, emoji and clip
     * data are all read from here.
     */
    val kbState = KeyboardState()
    /**
     * The scope runs on the main thread and starts work immediately when already on it.
     * SupervisorJob keeps one failed child from cancelling the rest. onDestroy cancels the whole
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var ds: SettingsStore
    lateinit var clipboard: ClipboardStore
    var chipClipId = 0L
    /**
     * Stays EMPTY until the dictionary loader replaces it. While it is EMPTY, onSpace skips
     * autocorrect because the word list is empty.
     */
    var dictionary = Dictionary.EMPTY
    var pinyinSimplified: PinyinDictionary? = null
    var pinyinTraditional: PinyinDictionary? = null
    var bopomofoSpellings: HashMap<String, String>? = null
    /**
     * Makes sure the Chinese loader is launched only once while the tables are still missing.
     */
    var loadingChinese = false
    /**
     * Holds the layout id the current composer was built for. syncComposer returns early when the
     * active layout still matches it.
     */
    var composerKind: String? = null
    private var composer: Composer? = null
    private val tbc = TextBeforeCursor()
    // the English word being typed, kept as composing text
    private val word = StringBuilder()
    /**
     * Registered in onCreate and removed in onDestroy, so it is active for the whole service
     * lifetime.
     */
    private val clipListener = ClipChangedListener(this)

    override fun onCreate() {
        super.onCreate()
        // The saved-state registry is restored before the ON_CREATE event, while the lifecycle is
        // still initialized.
        savedStateController.performRestore(null)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // The DataStore runs on the service scope's context with Dispatchers.IO added, so
        // cancelling the scope also stops its work.
        ds = SettingsStore(PreferenceDataStoreFactory.create(scope = CoroutineScope(scope.coroutineContext + Dispatchers.IO)) {
            preferencesDataStoreFile("keyboard")
        })
        clipboard = KeyboardServiceFactory(this, 0)() as ClipboardStore
        KeyboardServiceClipboardLoader(this).load()
        kbState.emojiData = EmojiData.load(this)
        // The dictionary loads in the background. Until it finishes, inDictionary and correction
        // find nothing, so suggestions can only be prefix matches from an empty list.
        scope.launch { KeyboardServiceDictionaryLoader(this@KeyboardService).load() }
        getSystemService(ClipboardManager::class.java)!!.addPrimaryClipChangedListener(clipListener)
        registerSubtypes()
        // Builds the composer for whichever layout the settings hold at this point.
        syncComposer()
    }

    override fun onDestroy() {
        // The clipboard listener is removed before the scope is cancelled and the lifecycle
        // reaches DESTROYED.
        getSystemService(ClipboardManager::class.java)!!.removePrimaryClipChangedListener(clipListener)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        scope.cancel()
        super.onDestroy()
    }

    // One subtype per layout; the layout id is the subtype's extra value.
    private fun registerSubtypes() {
        // The layout id's hashCode serves as the subtype id, so the same layout always maps to the
        // same id.
        val subtypes = KeyboardLayouts.ALL.map { layout ->
            val builder = InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeMode("keyboard")
                .setSubtypeExtraValue(layout.id)
                .setSubtypeId(layout.id.hashCode())
            // The subtype name is set only on API 34 and later. On older systems the subtype is
            // built without a name here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) SubtypeNameCompat.setSubtypeName(builder, layout.name)
            builder.build()
        }
        // The short flattened component name is the input method id that
        // setAdditionalInputMethodSubtypes expects.
        val id = ComponentName(this, KeyboardService::class.java).flattenToShortString()
        getSystemService(InputMethodManager::class.java)!!.setAdditionalInputMethodSubtypes(id, subtypes.toTypedArray())
    }

    override fun onCurrentInputMethodSubtypeChanged(newSubtype: InputMethodSubtype) {
        super.onCurrentInputMethodSubtypeChanged(newSubtype)
        // extraValue carries the layout id set in registerSubtypes. Ids absent from
        // KeyboardLayouts.byId are ignored, and known ones are saved with kind 0, which stores the
        // active layout.
        val id = newSubtype.extraValue
        if (id in KeyboardLayouts.byId) scope.launch { SaveStringSettingAction(this@KeyboardService, id, 0)() }
    }

    override fun onCreateInputView(): View {
        // Both owners go on the decor view so the ComposeView and its popups can find them by
        // walking up the view tree.
        window.window!!.decorView.let {
            it.setViewTreeLifecycleOwner(this)
            it.setViewTreeSavedStateRegistryOwner(this)
        }
        return ComposeView(this).apply {
            setContent { KeyboardServiceContent(this@KeyboardService)() }
            setOnApplyWindowInsetsListener(InsetsListener(this@KeyboardService))
        }
    }

    override fun onWindowShown() {
        super.onWindowShown()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        val type = info.inputType
        // Splits inputType into class and variation. For example, TYPE_CLASS_TEXT combined with
        // TYPE_TEXT_VARIATION_PASSWORD gives class TEXT and variation PASSWORD, which makes
        // passwordField true below.
        val variation = type and InputType.TYPE_MASK_VARIATION
        val inputClass = type and InputType.TYPE_MASK_CLASS
        kbState.basePage = when (inputClass) {
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME -> KeyboardPage.NUMBERS
            InputType.TYPE_CLASS_PHONE -> KeyboardPage.PHONE
            else -> KeyboardPage.LETTERS
        }
        kbState.page = kbState.basePage
        kbState.passwordField = when (inputClass) {
            InputType.TYPE_CLASS_TEXT -> variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                    variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
                    variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            InputType.TYPE_CLASS_NUMBER -> variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
            else -> false
        }
        kbState.textVariation = when {
            // Non-text classes are always NORMAL, even when their variation bits happen to equal
            // an email or URI value.
            inputClass != InputType.TYPE_CLASS_TEXT -> TextVariation.NORMAL
            variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
                    variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS -> TextVariation.EMAIL
            variation == InputType.TYPE_TEXT_VARIATION_URI -> TextVariation.URL
            else -> TextVariation.NORMAL
        }
        // The multi-line flag counts only for text fields. The infix and binds tighter than !=, so
        // the mask is applied before the comparison.
        val multiLine = inputClass == InputType.TYPE_CLASS_TEXT && type and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0
        // A multi-line field, or one that sets IME_FLAG_NO_ENTER_ACTION, always gets RETURN.
        // Otherwise the action is looked up: IME_ACTION_SEARCH gives SEARCH, and an unmapped
        // action such as IME_ACTION_UNSPECIFIED falls back to RETURN.
        kbState.enterAction = if (multiLine || info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) EnterAction.RETURN
        else EDITOR_ACTIONS[info.imeOptions and EditorInfo.IME_MASK_ACTION] ?: EnterAction.RETURN
        kbState.enterActionLabel = info.actionLabel?.toString()
        kbState.emojiQuery = null
        // A new field starts with no word, no composition, no suggestions and an unknown text
        // window.
        word.setLength(0)
        composer?.reset()
        kbState.suggestions = emptyList()
        tbc.invalidate()
        // initialSelEnd can be -1 when the editor does not report a selection. A negative cursor
        // is then left as it is by commit, setComposing and onBackspace.
        tbc.cursor = info.initialSelEnd
        tbc.hasSelection = info.initialSelStart != info.initialSelEnd
        kbState.shift = ShiftState.OFF
        // autoShift calls before(), which reads the new field's text because tbc was just
        // invalidated.
        autoShift()
    }

    override fun onUpdateSelection(
        oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int,
        candidatesStart: Int, candidatesEnd: Int
    ) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        tbc.hasSelection = newSelStart != newSelEnd
        // Our own edits leave the cursor where we expect it; a move elsewhere drops what we know.
        if (newSelEnd != tbc.cursor) {
            tbc.invalidate()
            word.setLength(0)
            composer?.reset()
            // The composing region is released as plain text, which matches word and composer
            // being cleared just above.
            currentInputConnection?.finishComposingText()
            kbState.suggestions = emptyList()
            // Later selection updates are compared against this new end. A negative cursor never
            // equals newSelEnd, so every update with an unknown cursor takes this branch.
            tbc.cursor = newSelEnd
            autoShift()
        }
    }

    // The known text before the cursor, read from the field when unknown.
    private fun before(): StringBuilder {
        if (!tbc.known) {
            // With no connection, the stale window is returned and known stays false, so the next
            // call tries to read again.
            val ic = currentInputConnection ?: return tbc.window
            // the field's text before the cursor, less the composing text the keyboard put there
            val text = (ic.getTextBeforeCursor(WINDOW + tbc.composingLength, 0) ?: "").dropLast(tbc.composingLength)
            tbc.window.setLength(0)
            tbc.window.append(text)
            // Fewer than WINDOW characters means the read reached the start of the field. For
            // example, 10 characters sets atStart to true, while exactly 64 leaves it false
            // because more text may lie beyond.
            tbc.atStart = text.length < WINDOW
            tbc.known = true
        }
        return tbc.window
    }

    private fun commit(text: String) {
        // The window is fetched before commitText. Fetching it afterwards would read the committed
        // text from the field, and the append below would then add it a second time.
        val window = before()
        currentInputConnection?.commitText(text, 1)
        window.append(text)
        // The cursor moves by the net change, because committing replaces any composing text. For
        // example, composing "hel" (3) followed by committing "hello" moves it by 2.
        if (tbc.cursor >= 0) tbc.cursor += text.length - tbc.composingLength
        tbc.composingLength = 0
    }

    private fun setComposing(text: String) {
        currentInputConnection?.setComposingText(text, 1)
        // Same arithmetic as commit: replacing composing "hel" with "helo" moves the cursor by 1,
        // and setting "" after "hel" moves it back by 3.
        if (tbc.cursor >= 0) tbc.cursor += text.length - tbc.composingLength
        tbc.composingLength = text.length
    }

    /**
     * Word suggestions apply only to the default layout, with no composer and outside password
     * fields.
     */
    private fun useSuggestions() = kbState.settings.showSuggestions && composer == null &&
            !kbState.passwordField && kbState.settings.activeLayout == KeyboardLayouts.DEFAULT.id

    // Leaves the composing [text] in the field as committed text.
    private fun keepComposing(text: CharSequence) {
        // The window excludes composing text, so the text now kept in the field is appended to it
        // here.
        val window = before()
        currentInputConnection?.finishComposingText()
        window.append(text)
        tbc.composingLength = 0
        kbState.suggestions = emptyList()
    }

    // Commits the word being typed as it stands.
    private fun finishWord() {
        if (word.isEmpty()) return
        keepComposing(word)
        word.setLength(0)
    }

    private fun finishComposer() {
        val c = composer ?: return
        if (c.composing.isEmpty()) return
        val result = c.finish()
        // A null finish leaves the raw composing text in the field as it stands and clears the
        // composer.
        if (result != null) apply(result) else {
            keepComposing(c.composing)
            c.reset()
        }
    }

    private fun apply(result: ComposeResult) {
        if (result.commit.isNotEmpty()) commit(result.commit)
        // An empty composing result still calls setComposing when composing text is showing, which
        // clears that text from the field.
        if (result.composing.isNotEmpty() || tbc.composingLength > 0) setComposing(result.composing)
        @Suppress("UNCHECKED_CAST")
        kbState.suggestions = composer?.candidates as List<String>? ?: emptyList()
    }

    private fun autoShift() {
        // Caps lock is never changed by automatic capitalisation.
        if (kbState.shift == ShiftState.LOCKED) return
        // Caps applies at the field start with empty text, or when the window holds non-blank text
        // that TextUtils reports as a sentence start, as after "Hi. ". A window of only spaces
        // that is not at the field start gets no caps.
        val text = before()
        // Script composers take their letters unshifted.
        val caps = kbState.settings.autocapitalize && composer == null && !kbState.passwordField && tbc.known &&
                kbState.textVariation == TextVariation.NORMAL && (tbc.atStart || text.isNotBlank()) &&
                TextUtils.getCapsMode(text, text.length, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) != 0
        kbState.shift = if (caps) ShiftState.ON else ShiftState.OFF
    }

    private fun keyFeedback() {
        val settings = kbState.settings
        if (settings.enableHapticFeedback) {
            getSystemService(Vibrator::class.java)?.vibrate(KeyboardServiceProvider(0)() as VibrationEffect)
        }
        if (settings.keySound) {
            (KeyboardServiceFactory(this, 1)() as AudioManager?)?.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD)
        }
    }

    override fun onChar(out: String) {
        keyFeedback()
        // During emoji search, typed keys extend the lowercased query and never reach the field.
        kbState.emojiQuery?.let { query ->
            setEmojiQuery(query + out.lowercase())
            return
        }
        // ON is a one-shot shift that drops after this key, while LOCKED keeps uppercase.
        val text = if (kbState.shift != ShiftState.OFF) out.uppercase() else out
        if (kbState.shift == ShiftState.ON) kbState.shift = ShiftState.OFF
        val c = composer
        if (c != null) {
            // A null result means the composer declines the key, so its composition is flushed and
            // the key is then handled as ordinary text.
            val result = c.accept(text)
            if (result != null) {
                apply(result)
                return
            }
            finishComposer()
        }
        // Letters and apostrophes extend the composing word, so "don't" stays a single word.
        if (useSuggestions() && text.all { it.isLetter() || it == '\'' }) {
            word.append(text)
            setComposing(word.toString())
            updateSuggestions()
            return
        }
        // Any other character, such as a digit or punctuation, first commits the word as it
        // stands.
        finishWord()
        commit(text)
        autoShift()
    }

    override fun onBackspace() {
        keyFeedback()
        kbState.emojiQuery?.let { query ->
            if (query.isNotEmpty()) setEmojiQuery(query.dropLast(1))
            return
        }
        val ic = currentInputConnection ?: return
        // A composer that is holding text handles backspace first. A null result falls through to
        // the field.
        composer?.backspace()?.let {
            apply(it)
            return
        }
        if (tbc.hasSelection) {
            // Committing "" replaces the selection. How much text that removes is not known here,
            // so the window is invalidated.
            ic.commitText("", 1)
            tbc.invalidate()
        } else if (word.isNotEmpty()) {
            // Shortening the word to nothing calls setComposing(""), which removes the composing
            // text from the field.
            word.setLength(word.length - 1)
            setComposing(word.toString())
            updateSuggestions()
        } else {
            val text = before()
            ic.deleteSurroundingTextInCodePoints(1, 0)
            if (text.isNotEmpty()) {
                // One code point is deleted, which can be two chars. For example, a window ending
                // in an emoji outside the BMP gives n = 2, keeping the window and cursor in step
                // with the field.
                val n = Character.charCount(Character.codePointBefore(text, text.length))
                text.setLength(text.length - n)
                if (tbc.cursor >= 0) tbc.cursor -= n
            } else tbc.invalidate()
        }
        autoShift()
    }

    override fun onSpace() {
        keyFeedback()
        val c = composer
        // The composer gets the space only while it has composing text. Otherwise the space goes
        // to the field.
        if (c != null && c.composing.isNotEmpty()) {
            val result = c.space()
            if (result != null) {
                apply(result)
                return
            }
            finishComposer()
        }
        if (word.isNotEmpty() && kbState.settings.autoCorrect && dictionary.words.isNotEmpty()) {
            val typed = word.toString()
            // Correction runs only when the lowercased word is absent from the dictionary. The
            // replacement passes through Dictionary.capitalizeLike with the typed form before it
            // is recomposed.
            val fix = if (inDictionary(typed.lowercase())) null else correction(typed)
            if (fix != null) {
                word.setLength(0)
                word.append(Dictionary.capitalizeLike(typed, fix))
                setComposing(word.toString())
            }
        }
        finishWord()
        val text = before()
        // A letter or digit followed by a space, then a second space, turns into a period. For
        // example, "hi " becomes "hi. ". After "hi. " the character before the space is '.', so a
        // further space stays a plain space.
        if (kbState.settings.doubleSpacePeriod && text.length >= 2 && text.last() == ' ' &&
            text[text.length - 2].isLetterOrDigit()
        ) {
            currentInputConnection?.deleteSurroundingText(1, 0)
            text.setLength(text.length - 1)
            if (tbc.cursor >= 0) tbc.cursor--
            commit(". ")
        } else commit(" ")
        autoShift()
    }

    override fun onEnter() {
        keyFeedback()
        finishComposer()
        finishWord()
        val action = kbState.enterAction
        if (action == EnterAction.RETURN) {
            commit("\n")
            autoShift()
        } else {
            // A non-RETURN enterAction only ever comes from EDITOR_ACTIONS values, so this reverse
            // lookup finds its key.
            currentInputConnection?.performEditorAction(EDITOR_ACTIONS.entries.first { it.value == action }.key)
        }
    }

    override fun onShift() {
        keyFeedback()
        // Each press cycles OFF to ON to LOCKED and back to OFF.
        kbState.shift = when (kbState.shift) {
            ShiftState.OFF -> ShiftState.ON
            ShiftState.ON -> ShiftState.LOCKED
            ShiftState.LOCKED -> ShiftState.OFF
        }
    }

    override fun setPage(page: KeyboardPage) {
        keyFeedback()
        kbState.page = page
    }

    private fun inDictionary(w: String): Boolean {
        if (w.isEmpty()) return false
        // Buckets are keyed by word length and a letter and hold indices into words. A missing
        // bucket means no word of that shape exists.
        val bucket = dictionary.byFirst[Dictionary.bucketKey(w.length, w[0])] ?: return false
        return bucket.any { dictionary.words[it] == w }
    }

    // The most frequent word one edit away from [typed], if any.
    private fun correction(typed: String): String? {
        val t = typed.lowercase()
        val best = Ref.IntRef()
        val index = Ref.IntRef().apply { element = -1 }
        // Lengths from one shorter to one longer are scanned, keyed on the first letter and, for
        // words longer than one letter, on the second. For example, "helo" scans lengths 3, 4 and
        // 5 under 'h' and under 'e'. best and index are shared across all calls, so the leader
        // carries over between buckets.
        for (len in t.length - 1..t.length + 1) {
            Dictionary.autocorrectScan(dictionary, best, t, index, dictionary.byFirst[Dictionary.bucketKey(len, t[0])])
            if (t.length > 1) {
                Dictionary.autocorrectScan(dictionary, best, t, index, dictionary.bySecond[Dictionary.bucketKey(len, t[1])])
            }
        }
        // If index is still -1, no bucket produced a candidate.
        return if (index.element >= 0) dictionary.words[index.element] else null
    }

    private fun updateSuggestions() {
        val typed = word.toString()
        if (typed.isEmpty()) {
            kbState.suggestions = emptyList()
            return
        }
        val prefix = typed.lowercase()
        val found = LinkedHashSet<String>()
        // The correction, if any, comes first, followed by prefix matches in dictionary order. The
        // LinkedHashSet keeps that order and drops a correction that is also a prefix match.
        if (!inDictionary(prefix)) correction(typed)?.let { found.add(it) }
        for (w in dictionary.words) {
            // The scan stops as soon as three words are found. Otherwise it would walk the whole
            // list on every key.
            if (found.size >= 3) break
            if (w.startsWith(prefix)) found.add(w)
        }
        kbState.suggestions = found.take(3).map { Dictionary.capitalizeLike(typed, it) }
    }

    override fun commitSuggestion(raw: String) {
        keyFeedback()
        val c = composer
        if (c != null) {
            // A composer turns the picked text into its own commit, or recomposes it.
            apply(c.pick(raw))
            return
        }
        // The picked word replaces the typed one, is committed through finishWord, and is followed
        // by a space.
        word.setLength(0)
        word.append(raw)
        setComposing(raw)
        finishWord()
        commit(" ")
        autoShift()
    }

    override fun commitEmoji(emoji: String) {
        keyFeedback()
        finishComposer()
        finishWord()
        commit(emoji)
        // The emoji moves to the front without duplicates. For example, [a, b, c] after using b
        // becomes [b, a, c].
        kbState.recentEmoji = listOf(emoji) + (kbState.recentEmoji - emoji)
    }

    override fun startEmojiSearch() {
        setEmojiQuery("")
    }

    override fun endEmojiSearch() {
        kbState.emojiQuery = null
    }

    private fun setEmojiQuery(query: String) {
        kbState.emojiQuery = query
        // An empty query matches every entry, because every string starts with "".
        kbState.emojiResults = kbState.emojiData.entries.filter { e ->
            e.name.startsWith(query) || e.laterNameWords.any { it.startsWith(query) } ||
                    e.keywords.any { it.startsWith(query) }
        }.map { it.char }
    }

    fun captureCurrentClip(inPasswordField: Boolean) {
        // With history disabled, clipboard changes are ignored entirely.
        if (!kbState.settings.clipboardHistoryEnabled) return
        val clip = getSystemService(ClipboardManager::class.java)!!.primaryClip
        // The clip is read from the clipboard now, on the main thread. Storing it happens later in
        // a coroutine.
        scope.launch { CaptureCurrentClipAction(this@KeyboardService, clip, inPasswordField)() }
    }

    suspend fun persistClips() {
        // Kind 1 saves the whole clip list as JSON under the clips key.
        SaveStringSettingAction(this, ClipboardStore.json.encodeToString(clipboard.items), 1)()
    }

    private fun dropClips(drop: List<ClipItem>) {
        // Image files are deleted from disk before their items leave the list.
        drop.forEach { it.imagePath?.let { path -> File(path).delete() } }
        clipboard.items = clipboard.items - drop.toSet()
        kbState.clips = clipboard.items
        // A suggestion pointing at a removed clip is cleared so it cannot be pasted.
        if (kbState.clipSuggestion in drop) kbState.clipSuggestion = null
        scope.launch { persistClips() }
    }

    fun forgetClips() = dropClips(clipboard.items)

    override fun clearClips() = forgetClips()

    override fun deleteClip(item: ClipItem) = dropClips(listOf(item))

    override fun pasteClip(item: ClipItem) {
        keyFeedback()
        kbState.clipSuggestion = null
        finishComposer()
        finishWord()
        val path = item.imagePath
        if (path == null) {
            commit(item.text)
            return
        }
        val mime = item.mimeType ?: return
        val info = currentInputEditorInfo ?: return
        if (EditorInfoCompat.getContentMimeTypes(info).none { ClipDescription.compareMimeTypes(mime, it) }) return
        // The file becomes a content URI under the authority built from the package name plus
        // ".clips". The read-grant flag lets the receiving app open it.
        val uri = FileProvider.getUriForFile(this, "$packageName.clips", File(path))
        val content = InputContentInfoCompat(uri, ClipDescription("clip", arrayOf(mime)), null)
        InputConnectionCompat.commitContent(
            currentInputConnection ?: return, info, content, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null
        )
    }

    // Builds the composer of the active layout; Chinese tables load on first use.
    fun syncComposer() {
        // The active layout in settings chooses the composer. An unchanged layout returns at once.
        val kind = kbState.settings.activeLayout
        if (kind == composerKind) return
        finishComposer()
        finishWord()
        val chinese = kind == "zh_pinyin" || kind == "zh_zhuyin"
        // While any Chinese table is missing, no composer is used and composerKind stays
        // unchanged, so a later call for the same layout is not skipped.
        if (chinese && (pinyinSimplified == null || pinyinTraditional == null || bopomofoSpellings == null)) {
            composer = null
            if (!loadingChinese) {
                loadingChinese = true
                scope.launch { KeyboardServiceChineseLoader(this@KeyboardService).load() }
            }
            return
        }
        composer = when (kind) {
            "am" -> EthiopicComposer()
            "ja_kana" -> KanaKeyComposer()
            "zh_pinyin" -> PinyinComposer(pinyinSimplified!!, SpellingScheme.PINYIN)
            "zh_zhuyin" -> PinyinComposer(pinyinTraditional!!, SpellingScheme.bopomofo(bopomofoSpellings!!))
            else -> null
        }
        // composerKind is recorded only after a composer, or null for plain layouts, has been
        // built.
        composerKind = kind
        // Script composers turn off automatic caps, so shift is recomputed for the new layout.
        autoShift()
    }

    private companion object {
        /**
         * WINDOW is the number of characters read before the cursor. It bounds both the field read
         * and the atStart test.
         */
        const val WINDOW = 64
        /**
         * Only these six editor actions get their own Enter behaviour. Any other action value maps
         * to RETURN.
         */
        val EDITOR_ACTIONS = mapOf(
            EditorInfo.IME_ACTION_GO to EnterAction.GO,
            EditorInfo.IME_ACTION_SEARCH to EnterAction.SEARCH,
            EditorInfo.IME_ACTION_SEND to EnterAction.SEND,
            EditorInfo.IME_ACTION_NEXT to EnterAction.NEXT,
            EditorInfo.IME_ACTION_DONE to EnterAction.DONE,
            EditorInfo.IME_ACTION_PREVIOUS to EnterAction.PREVIOUS,
        )
    }
}
