/*
 * Holds three untyped slots whose meaning depends on the constructor that filled them, with
 * methods that cast those slots to the types one role needs. The roles are: layout-node sets
 * sorted by invalidation mode, a per-thread value with a main-thread fast path, a draw scope's
 * parameters, a chain of resolved-typeface results, IME action handling through focus and
 * keyboard, a cached locale list, a keyed list registry, and emoji matching over a metadata trie.
 * No method checks which role an instance was built for, so callers must pair each method with the
 * constructor that set up its slots.
 */
package androidx.emoji2.text

import androidx.collection.MutableScatterMap
import androidx.collection.internal.Lock
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.MainThreadId
import androidx.compose.runtime.internal.ThreadMap
import androidx.compose.runtime.internal.currentThreadId
import androidx.compose.runtime.internal.emptyThreadMap
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.node.Invalidation
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SortedSet
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection


import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

class EmojiProcessor {
    /**
     * First slot: the thread-map reference, a scatter map, a node set, a typeface result, a
     * keyboard controller or the last system locale list seen, depending on the role.
     */
    @JvmField
    var mSpanFactory: Any? = null
    /**
     * Second slot: the set() monitor, a node set, the previous processor in a typeface chain,
     * keyboard actions, the converted locale list, a registry key or the metadata repo.
     */
    @JvmField
    var mMetadataRepo: Any? = null
    /**
     * Third slot: the main thread's value, a node set, the captured typeface value, the focus
     * owner, the locale lock, the draw scope, a registry entry or the glyph checker.
     */
    @JvmField
    var mGlyphChecker: Any? = null


    // The argument selects which role the three slots are set up for.
    constructor(kind: Byte) {
        when (kind.toInt()) {
            // Thread-local role: the reference starts at emptyThreadMap, and the plain Any() is
            // the monitor that set() locks for writes from other threads.
            4 -> {
                mSpanFactory = AtomicReference(emptyThreadMap)
                mMetadataRepo = Any()
            }
            // Invalidation role for add, contains and isNotEmpty; each slot gets its own
            // DrawResult, built with the same argument.
            7 -> {
                mSpanFactory = DrawResult(26.toByte())
                mMetadataRepo = DrawResult(26.toByte())
                mGlyphChecker = DrawResult(26.toByte())
            }
            10 -> {
                // Locale role: only the lock is set, so the first getCurrent call finds no cached
                // list and converts.
                mGlyphChecker = Lock(16.toByte())
            }
            11 -> {
                // Three independent weak-keyed maps, so their entries do not keep their keys
                // reachable.
                mSpanFactory = WeakHashMap<Any, Any>()
                mMetadataRepo = WeakHashMap<Any, Any>()
                mGlyphChecker = WeakHashMap<Any, Any>()
            }
            12 -> {
                // Registry role read by unregister, which maps string keys to lists.
                mSpanFactory = MutableScatterMap<Any, Any>()
            }
            else -> {
                mSpanFactory = MutableScatterMap<Any, Any>()
            }
        }
    }

    /**
     * Links a resolved typeface result into a chain that isStaleResolvedFont walks. The result's
     * value is captured now so that later changes can be detected.
     */
    constructor(
        result: TypefaceResult.Immutable,
        previous: EmojiProcessor?
    ) {
        this.mSpanFactory = result
        this.mMetadataRepo = previous
        this.mGlyphChecker = result.value
    }

    /**
     * General form for roles whose parts are built elsewhere, such as the draw scope, the IME
     * handling, the registry entry and emoji processing.
     */
    constructor(any: Any?, any2: Any?, any3: Any?) {
        this.mSpanFactory = any
        this.mMetadataRepo = any2
        this.mGlyphChecker = any3
    }

    constructor() {
    }


    /**
     * Removes the third slot's entry from the list under the second slot's key. The list is taken
     * out of the map and put back only if anything remains, so an emptied list leaves no key
     * behind, and a missing key does nothing. Example: with "a" mapped to [x, y], removing x
     * leaves "a" mapped to [y]; removing y after that drops "a". Only the first equal element is
     * removed.
     */
    fun unregister() {
        val list = (mSpanFactory as MutableScatterMap<String, MutableList<Any?>>).remove(mMetadataRepo as String)
        list?.remove(mGlyphChecker)
        if (list != null && !list.isEmpty()) {
            (mSpanFactory as MutableScatterMap<String, MutableList<Any?>>).set(mMetadataRepo as String, list)
        }
    }

    /**
     * Sorts a node by mode ordinal. Ordinal 0 adds it to the first and third sets, and ordinal 1
     * to the second and third. Ordinals 2 and 3 send a node that has a lookahead root only to the
     * third set, and any other node to the first or second set. Any ordinal beyond 3 throws.
     */
    fun add(node: LayoutNode, mode: Invalidation) {
        when (mode.ordinal) {
            0 -> {
                (mSpanFactory as DrawResult).add(node)
                (mGlyphChecker as DrawResult).add(node)
            }
            1 -> {
                (mMetadataRepo as DrawResult).add(node)
                (mGlyphChecker as DrawResult).add(node)
            }
            2 -> {
                if (node.lookaheadRoot != null) {
                    (mGlyphChecker as DrawResult).add(node)
                } else {
                    (mSpanFactory as DrawResult).add(node)
                }
            }
            3 -> {
                if (node.lookaheadRoot != null) {
                    (mGlyphChecker as DrawResult).add(node)
                } else {
                    (mMetadataRepo as DrawResult).add(node)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

    }


    /**
     * True only when the node has a lookahead root and is already in the first or second set. The
     * third set is never consulted, and a node without a lookahead root always gives false.
     */
    operator fun contains(node: LayoutNode): Boolean {
        val onlyLookahead = node.lookaheadRoot != null
        val renderDetached = ((mSpanFactory as DrawResult).block as SortedSet).contains(node) || ((mMetadataRepo as DrawResult).block as SortedSet).contains(node)
        return onlyLookahead && renderDetached
    }


    /**
     * This getter and the density, layout-direction and size accessors below forward to the
     * drawParams of the CanvasDrawScope in the third slot, so a setter changes what later drawing
     * through that scope uses.
     */
    fun getCanvas(): Canvas {
        return (mGlyphChecker as CanvasDrawScope).drawParams.canvas
    }

    /**
     * True when any of the three sets holds a node; the checks stop at the first non-empty set.
     */
    fun isNotEmpty(): Boolean {
        return !((mSpanFactory as DrawResult).block as SortedSet).isEmpty()
                || !((mGlyphChecker as DrawResult).block as SortedSet).isEmpty()
                || !((mMetadataRepo as DrawResult).block as SortedSet).isEmpty()
    }

    /**
     * Stale means the state now holds a different object than the one captured at construction, or
     * that an earlier processor in the chain is stale; it recurses through the second slot until a
     * null link. Example: same value and no previous link gives false, while a replaced value
     * gives true without looking further back.
     */
    fun isStaleResolvedFont(): Boolean {
        if ((mSpanFactory as State<*>).value === mGlyphChecker) {
            val metadataRepo = mMetadataRepo as EmojiProcessor?
            if (metadataRepo == null || !(metadataRepo.isStaleResolvedFont())) {
                return false
            }
        }
        return true
    }

    fun getKeyboardActions(): KeyboardActions {
        // Throws the same exception a lateinit read would when no actions were stored.
        val keyboardActions = mMetadataRepo as KeyboardActions?
            ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
        return keyboardActions
    }

    fun getDensity(): Density {
        return (mGlyphChecker as CanvasDrawScope).drawParams.density
    }

    fun getLayoutDirection(): LayoutDirection {
        return (mGlyphChecker as CanvasDrawScope).drawParams.layoutDirection
    }

    fun getSize(): Size {
        return (mGlyphChecker as CanvasDrawScope).drawParams.size
    }

    fun setDensity(newDensity: Density) {
        (mGlyphChecker as CanvasDrawScope).drawParams.density = newDensity
    }

    fun setLayoutDirection(newLayoutDirection: LayoutDirection) {
        (mGlyphChecker as CanvasDrawScope).drawParams.layoutDirection = newLayoutDirection
    }

    fun setCanvas(newCanvas: Canvas) {
        (mGlyphChecker as CanvasDrawScope).drawParams.canvas = newCanvas
    }

    fun setSize(newSize: Size) {
        (mGlyphChecker as CanvasDrawScope).drawParams.size = newSize
    }

    // The main thread keeps its value in a plain slot; other threads use the thread map.
    fun get(): Any? {
        val threadId = currentThreadId()
        if (threadId == MainThreadId) {
            return mGlyphChecker
        }
        // Reads without locking, from whichever map the reference holds at this moment; a thread
        // that never called set() gets null.
        val threadMap = (mSpanFactory as AtomicReference<ThreadMap>).get()
        val index = threadMap.find(threadId)
        return if (index >= 0) threadMap.values[index] as Any? else null
    }

    /**
     * Writes from the main thread go to the plain slot without locking. Other threads lock the
     * second slot's monitor so that two writers cannot both copy the old map and lose each other's
     * entry. An existing entry is overwritten in place; otherwise the map returned by newWith
     * replaces the old one in the reference.
     */
    fun set(value: Any?) {
        val threadId = currentThreadId()
        if (threadId == MainThreadId) {
            mGlyphChecker = value
            return
        }
        synchronized(mMetadataRepo!!) {
            val oldMap = (mSpanFactory as AtomicReference<ThreadMap>).get()
            val index = oldMap.find(threadId)
            if (index >= 0) {
                oldMap.values[index] = value
            } else {
                (mSpanFactory as AtomicReference<ThreadMap>).set(oldMap.newWith(threadId, value))
            }
        }
    }

    /**
     * The low two bits of mCache cache the answer: 0 means unknown, 1 means no glyph and 2 means
     * it has one, and bit 0x4 survives the update. On an unknown entry, text[start, end) is copied
     * into a per-thread StringBuilder that is reused across calls, and the glyph checker's paint
     * is asked. Example: mCache 0x4 with the glyph present becomes 0x4 or 0x2 = 0x6, and later
     * calls return true without asking the paint again.
     */
    fun hasGlyph(
        text: CharSequence,
        start: Int,
        end: Int,
        emojiMetadata: TypefaceEmojiRasterizer
    ): Boolean {
        if (emojiMetadata.mCache and 0x3 == 0) {
            val glyphChecker = mGlyphChecker as DefaultGlyphChecker
            val tempItem = emojiMetadata.metadataItem
            val id = tempItem.__offset(8)
            if (id != 0) {
                tempItem.bb.getShort(id + tempItem.bb_pos)
            }

            val stringBuilderTlSdk = DefaultGlyphChecker.sStringBuilder
            if (stringBuilderTlSdk.get() == null) {
                stringBuilderTlSdk.set(StringBuilder())
            }
            val sb = stringBuilderTlSdk.get() as StringBuilder
            sb.setLength(0)
            for (i in start until end) {
                sb.append(text[i])
            }

            val hasGlyph = glyphChecker.mTextPaint.hasGlyph(sb.toString())
            emojiMetadata.mCache =
                emojiMetadata.mCache and 0x4 or (if (hasGlyph) 0x2 else 0x1)
        }
        return emojiMetadata.mCache and 0x3 == 0x2
    }

    /**
     * Walks code points from start and matches them against the metadata trie with a ProcessorSm.
     * Each matched emoji range goes to the callback until end is reached, maxEmojiCount emojis
     * have been reported, or the callback returns false. The callback's getResult is returned.
     */
    fun process(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        replaceAll: Boolean,
        callback: EmojiProcessCallback
    ): Any? {
        val metadataRepo = mMetadataRepo as MetadataRepo
        val processorSm = ProcessorSm(metadataRepo.mRootNode)
        var codePoint = Character.codePointAt(sequence, start)
        var charSeqIndex = start
        // start of the sequence that is currently being matched
        var currentOffset = start
        var emojiCount = 0
        var addMore = true

        while (charSeqIndex < end && emojiCount < maxEmojiCount && addMore) {
            val node = processorSm.mCurrentNode.mChildren.get(codePoint)
            // 1: skip one codepoint from the start, 2: extend the match, 3: flush the matched emoji
            val action: Int
            // State 2 means a match is in progress; in any other state a code point either starts
            // a match or is skipped.
            if (processorSm.mState != 2) {
                if (node == null) {
                    processorSm.reset()
                    action = 1
                } else {
                    processorSm.mState = 2
                    processorSm.mCurrentNode = node
                    processorSm.mCurrentDepth = 1
                    action = 2
                }
            } else if (node != null) {
                processorSm.mCurrentNode = node
                processorSm.mCurrentDepth++
                action = 2
            } else if (codePoint == 0xFE0E) {
                processorSm.reset()
                action = 1
            } else if (codePoint != 0xFE0F) {
                // The match cannot extend. It is flushed only if the current node carries emoji
                // data, and a match of one code point is flushed only when it should use emoji
                // presentation.
                val currentNode = processorSm.mCurrentNode
                if (currentNode.mData != null) {
                    if (processorSm.mCurrentDepth == 1) {
                        if (!processorSm.shouldUseEmojiPresentationStyleForSingleCodepoint()) {
                            processorSm.reset()
                            action = 1
                        } else {
                            processorSm.mFlushNode = processorSm.mCurrentNode
                            processorSm.reset()
                            action = 3
                        }
                    } else {
                        processorSm.mFlushNode = currentNode
                        processorSm.reset()
                        action = 3
                    }
                } else {
                    processorSm.reset()
                    action = 1
                }
            } else {
                // The emoji-presentation selector, with no trie child for it, is consumed as part
                // of the match.
                action = 2
            }
            processorSm.mLastCodepoint = codePoint

            when (action) {
                1 -> {
                    // Resumes one code point after where the failed match began, not after the
                    // current index, so a failed long prefix can still yield a shorter match
                    // later. Example: a match from index 0 that fails at index 4 resumes at index
                    // 1, or at 2 if index 0 starts a surrogate pair.
                    charSeqIndex = currentOffset + Character.charCount(Character.codePointAt(sequence, currentOffset))
                    if (charSeqIndex < end) {
                        codePoint = Character.codePointAt(sequence, charSeqIndex)
                    }
                    currentOffset = charSeqIndex
                }
                2 -> {
                    charSeqIndex += Character.charCount(codePoint)
                    if (charSeqIndex < end) {
                        codePoint = Character.codePointAt(sequence, charSeqIndex)
                    }
                }
                3 -> {
                    // An emoji is reported only when replaceAll is set or the font lacks the
                    // glyph. Skipped emojis do not count toward maxEmojiCount.
                    if (replaceAll || !hasGlyph(sequence, currentOffset, charSeqIndex, processorSm.mFlushNode.mData)) {
                        addMore = callback.handleEmoji(sequence, currentOffset, charSeqIndex, processorSm.mFlushNode.mData)
                        emojiCount++
                    }
                    // the current codepoint is processed again as the start of a new sequence
                    currentOffset = charSeqIndex
                }
            }
        }

        // if we have an output and got to the end without the current char sequence ceasing to match
        // an emoji, then we need to see if we should use it.
        if (processorSm.mState == 2 && processorSm.mCurrentNode.mData != null
            && (processorSm.mCurrentDepth > 1 || processorSm.shouldUseEmojiPresentationStyleForSingleCodepoint())
            && emojiCount < maxEmojiCount && addMore && (replaceAll || !hasGlyph(sequence, currentOffset, charSeqIndex, processorSm.mCurrentNode.mData))
        ) {
            // The return value of handleEmoji is ignored here because no further matching follows.
            callback.handleEmoji(sequence, currentOffset, charSeqIndex, processorSm.mCurrentNode.mData)
        }
        return callback.getResult()
    }

    /**
     * For any action other than Default and None, getKeyboardActions throws when no actions were
     * stored, and an unknown action is rejected. The second when then runs the default behavior:
     * Next and Previous move focus through the third slot's focus owner, and Done hides the
     * keyboard through the first slot when a controller is present. It returns true only when one
     * of these ran.
     */
    fun runAction(imeAction: ImeAction): Boolean {
        when (imeAction) {
            ImeAction.Done -> {
                getKeyboardActions()
            }

            ImeAction.Go -> {
                getKeyboardActions()
            }

            ImeAction.Next -> {
                getKeyboardActions()
            }

            ImeAction.Previous -> {
                getKeyboardActions()
            }

            ImeAction.Search -> {
                getKeyboardActions()
            }

            ImeAction.Send -> {
                getKeyboardActions()
            }

            ImeAction.Default, ImeAction.None -> {
            }

            else -> {
                error("invalid ImeAction")
            }
        }

        return when (imeAction) {
            ImeAction.Next -> {
                val focusManager = mGlyphChecker as FocusOwner?
                    ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
                (focusManager as FocusOwnerImpl).moveFocus(FocusDirection.Next, true)
                true
            }

            ImeAction.Previous -> {
                val focusManager = mGlyphChecker as FocusOwner?
                    ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
                (focusManager as FocusOwnerImpl).moveFocus(FocusDirection.Previous, true)
                true
            }

            ImeAction.Done -> {
                val keyboardController = mSpanFactory as SoftwareKeyboardController?
                if (keyboardController != null) {
                    (keyboardController as DelegatingSoftwareKeyboardController).hide()
                    true
                } else false
            }

            else -> false
        }
    }


    /**
     * Converts the platform's default list once and caches the result under the third slot's lock.
     * The list is rebuilt when nothing is cached or when the default list is a different object
     * from the one last converted. This is an identity check, so an equal but newly created list
     * still causes a conversion.
     */
    fun getCurrent(): LocaleList {
        val systemLocales = android.os.LocaleList.getDefault()
        synchronized(mGlyphChecker as Lock) {
            val current = mMetadataRepo as LocaleList?
            if (current == null || systemLocales !== mSpanFactory) {
                val size = systemLocales.size()
                val locales = ArrayList<Locale>(size)
                for (i in 0 until size) {
                    locales.add(Locale(systemLocales.get(i)))
                }
                val converted = LocaleList(locales)

                mSpanFactory = systemLocales
                mMetadataRepo = converted
                return converted
            }

            return current
        }
    }
}
