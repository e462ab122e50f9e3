/*
 * Builds the keyboard's full Compose UI from a KeyboardState and sends key presses to ImeActions.
 * KeyboardScreen scales the text, then shows either the emoji-search strip over the letter keys or
 * the normal strip over the page chosen by state.page. Each key page lays its rows out on a
 * KeyGrid, which splits the width into equal units. BottomRow adds the switch, comma, space, full
 * stop and enter row shared by the letter and symbol pages. Presses go out as lambdas, or as small
 * action objects turned into click lambdas with asClick. EmojiPage remembers its selected
 * category, and ClipPreview remembers its decoded bitmap.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrivik.keyboard.R
import com.calrivik.keyboard.ime.ClipboardImageDecoder
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState
import com.calrivik.keyboard.ime.TextVariation
import com.calrivik.keyboard.util.ClipItem
import com.calrivik.keyboard.util.EmojiData
import com.calrivik.keyboard.util.KeyboardLayout
import com.calrivik.keyboard.util.KeyboardLayouts
import com.calrivik.keyboard.util.KeyboardPage
import com.calrivik.keyboard.util.ShiftState
import com.calrivik.library.ui.Text
import java.io.File

@Composable
fun KeyboardScreen(state: KeyboardState, actions: ImeActions) {
    val density = LocalDensity.current
    val settings = state.settings
    // Key height in dp, held as a plain Float: 48 at bottomHeight 1.0, and 60 at 1.25.
    val keyHeight = 48f * settings.bottomHeight
    // Only fontScale is multiplied by textScale, so sp text grows while dp sizes such as key boxes
    // stay the same. For example, fontScale 1.0 with textScale 1.2 draws a 20.sp label as large as
    // 24.sp would normally be.
    CompositionLocalProvider(LocalDensity provides Density(density.density, density.fontScale * settings.textScale)) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceContainer)
                .padding(bottom = with(density) { state.bottomInsetPx.toDp() }),
        ) {
            // While a search query exists, LettersPage is shown whatever state.page is.
            if (state.emojiQuery != null) {
                EmojiSearchStrip(state, actions)
                LettersPage(state, actions, keyHeight)
            } else {
                Strip(state, actions)
                KeyPage(state, actions, keyHeight)
            }
        }
    }
}

private val StripHeight = 44.dp

@Composable
private fun StripButton(label: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(modifier.height(StripHeight).clickable(onClick = onClick).padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
        Text(label, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp, maxLines = 1)
    }
}

// Suggestions, script candidates or the copied-clip chip, with the way to the emoji and clipboard pages.
@Composable
fun Strip(state: KeyboardState, actions: ImeActions) {
    Row(Modifier.fillMaxWidth().height(StripHeight), verticalAlignment = Alignment.CenterVertically) {
        // NumFunctionKey maps the labels "Emoji" and "Clips" to its action codes 6 and 0.
        NumFunctionKey("Emoji", 64.dp, 40.dp, actions)
        Box(Modifier.weight(1f)) {
            val clip = state.clipSuggestion
            when {
                // A pending clip suggestion takes precedence over word suggestions. clipLabel
                // masks or replaces its text.
                clip != null -> StripButton(stringResource(R.string.paste_clip, clipLabel(clip)), Modifier.fillMaxWidth()) { actions.pasteClip(clip) }
                // Non-default layouts get a scrolling candidate row, and the default layout gets
                // an evenly split row.
                state.settings.activeLayout != KeyboardLayouts.DEFAULT.id ->
                    CandidateStrip(state.suggestions) { actions.commitSuggestion(it) }
                else -> SuggestionStrip(state.suggestions) { actions.commitSuggestion(it) }
            }
        }
        NumFunctionKey("Clips", 64.dp, 40.dp, actions)
    }
}

@Composable
fun SuggestionStrip(words: List<String>, onPick: (String) -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        // Each word takes an equal share of the width, so more suggestions make every button
        // narrower.
        for (word in words) StripButton(word, Modifier.weight(1f)) { onPick(word) }
    }
}

@Composable
fun CandidateStrip(words: List<String>, onPick: (String) -> Unit) {
    LazyRow(Modifier.fillMaxWidth()) {
        // Scrolls sideways, and each button is only as wide as its word plus padding.
        items(words.size) { i -> StripButton(words[i]) { onPick(words[i]) } }
    }
}

@Composable
fun EmojiSearchStrip(state: KeyboardState, actions: ImeActions) {
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            StripButton(stringResource(R.string.back)) { actions.endEmojiSearch() }
            // The placeholder shows when the query is null or empty.
            Text(
                state.emojiQuery.orEmpty().ifEmpty { stringResource(R.string.search_emoji) },
                color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 16.sp,
            )
        }
        EmojiSearchResults(state.emojiResults) { actions.commitEmoji(it) }
    }
}

@Composable
fun EmojiSearchResults(results: List<String>, onPick: (String) -> Unit) {
    LazyRow(Modifier.fillMaxWidth().height(StripHeight)) {
        items(results.size) { i -> EmojiSectionItem(results, onPick)(this, i) }
    }
}

@Composable
fun KeyPage(state: KeyboardState, actions: ImeActions, keyHeight: Float) {
    when (state.page) {
        KeyboardPage.LETTERS -> LettersPage(state, actions, keyHeight)
        KeyboardPage.SYMBOLS -> SymbolPage(state, actions, keyHeight)
        KeyboardPage.NUMBERS -> NumericPage(state, actions, keyHeight)
        KeyboardPage.PHONE -> PhonePage(state, actions, keyHeight)
        KeyboardPage.PHONE_SYMBOLS -> PhoneSymbolsPage(state, actions, keyHeight)
        // The arguments follow EmojiPage's parameter order: data, recent list, cell width, then
        // the emoji, letters, backspace and search callbacks. The letters key returns through
        // BasePageAction variant 0.
        KeyboardPage.EMOJI -> EmojiPageContent(
            state.emojiData, state.recentEmoji, 40.dp, { actions.commitEmoji(it) },
            BasePageAction(actions, state, 0).asClick(), { actions.onBackspace() }, { actions.startEmojiSearch() },
        )()
        KeyboardPage.CLIPBOARD -> ClipboardPage(state, actions)
    }
}

// Rows of keys on a grid of [columns] equal units across the width.
@Composable
private fun KeyGrid(columns: Int, content: @Composable (unit: Dp) -> Unit) {
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // For example, 360 dp over 10 columns gives 36 dp units. A row whose keys add up to fewer
        // units leaves space.
        val unit = maxWidth / columns
        Column { content(unit) }
    }
}

@Composable
fun LettersPage(state: KeyboardState, actions: ImeActions, keyHeight: Float) {
    // An unknown layout id falls back to the default layout.
    val layout = KeyboardLayouts.byId[state.settings.activeLayout] ?: KeyboardLayouts.DEFAULT
    // The last letter row also holds shift and backspace at 1.5 units each, which is why 3 is
    // added to its length.
    val last = layout.rows.last().length + 3
    // Rows of 10, 9 and 7 letters give last = 10 and 10 columns, while a 12-letter row would give
    // 12. The floor of 10 leaves room for the ten-key number row.
    val columns = maxOf(10, last, layout.rows.maxOf { it.length })
    KeyGrid(columns) { unit ->
        if (state.settings.showNumberRow) {
            Row { for (d in "1234567890") SymbolKey(d, unit, actions, keyHeight) }
        }
        LetterRows(state, layout, actions, keyHeight, unit)
        BottomRow(state, actions, keyHeight, unit * columns, "?123", KeyboardPage.SYMBOLS)
    }
}

@Composable
fun LetterRows(state: KeyboardState, layout: KeyboardLayout, actions: ImeActions, keyHeight: Float, unit: Dp) {
    val height = keyHeight.dp
    // Number hints appear only when the number row is hidden.
    val hints = state.settings.showNumberHints && !state.settings.showNumberRow
    layout.rows.forEachIndexed { r, row ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            val lastRow = r == layout.rows.lastIndex
            // This is the shift form of KeyButtonContent, and the trailing lambda is its onClick.
            if (lastRow) KeyButtonContent(unit * 1.5f, height, state.shift) { actions.onShift() }()
            row.forEachIndexed { c, letter ->
                val hint = if (hints && r == 0 && c < 10) "${(c + 1) % 10}" else ""
                LetterKey(layout, letter, state.shift, unit, height, actions, hint)
            }
            if (lastRow) BackspaceKey(unit * 1.5f, height, actions)
        }
    }
}

@Composable
private fun LetterKey(layout: KeyboardLayout, letter: Char, shift: ShiftState, unit: Dp, height: Dp, actions: ImeActions, hint: String) {
    // Both ON and LOCKED show upper case, while TypeTextAction is still given the layout's own
    // character.
    val label = if (shift == ShiftState.OFF) letter.toString() else letter.uppercase()
    // The hint is prepended, so when a hint exists alternate index 0 is the digit. The index
    // passed to onAction points straight into this combined string.
    val alternates = hint + layout.alternates[letter].orEmpty()
    CharKeyContent(
        label, unit, height, hint, alternates, label,
        TypeTextAction(actions, letter.toString(), 0).asClick(),
        { i -> actions.onChar(alternates[i].toString()) },
    )()
}

@Composable
fun SymbolKey(symbol: Char, width: Dp, actions: ImeActions, keyHeight: Float, label: String = symbol.toString()) {
    // The label doubles as the press preview. There are no hint or alternates, and onAction does
    // nothing.
    CharKeyContent(label, width, keyHeight.dp, "", "", label, TypeSymbolAction(actions, symbol, 0).asClick(), {})()
}

// One key a character; a short row ends with backspace.
@Composable
private fun SymbolRows(rows: List<String>, columns: Int, unit: Dp, actions: ImeActions, keyHeight: Float) {
    for (row in rows) {
        Row {
            for (c in row) SymbolKey(c, unit, actions, keyHeight)
            // A row shorter than the column count ends in a one-unit backspace. For example, the
            // 9-character third row of SymbolPage and "789" on the 4-column numeric page both get
            // one.
            if (row.length < columns) BackspaceKey(unit, keyHeight.dp, actions)
        }
    }
}

// Page switch, comma, space, full stop and enter.
@Composable
fun BottomRow(state: KeyboardState, actions: ImeActions, keyHeight: Float, width: Dp, switchLabel: String, switchPage: KeyboardPage) {
    val height = keyHeight.dp
    // The comma key types '@' for email fields and '/' for URL fields.
    val comma = when (state.textVariation) {
        TextVariation.EMAIL -> '@'
        TextVariation.URL -> '/'
        TextVariation.NORMAL -> ','
    }
    val layout = KeyboardLayouts.byId[state.settings.activeLayout] ?: KeyboardLayouts.DEFAULT
    Row(Modifier.height(height)) {
        // A switch to state.basePage uses BasePageAction, and any other page uses SetPageAction
        // with that page.
        val switch = if (switchPage == state.basePage) BasePageAction(actions, state, 0)
        else SetPageAction(actions, switchPage, 0)
        // The widths 0.15, 0.1, 0.4, 0.1 and 0.25 add up to the full row. At 360 dp that is 54,
        // 36, 144, 36 and 90 dp.
        SpecialKeyContent(
            width * 0.15f, height, MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.onSecondaryContainer,
            MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.onPrimaryContainer, switch.asClick(),
        ) { Text(switchLabel, fontSize = 14.sp) }()
        SymbolKey(comma, width * 0.1f, actions, keyHeight)
        // The space bar shows the layout's name only when showLanguageName is set.
        SpaceKeyContent(width * 0.4f, if (state.settings.showLanguageName) layout.name else "") { actions.onSpace() }()
        SymbolKey('.', width * 0.1f, actions, keyHeight)
        KeyButtonContent(state, actions, width * 0.25f, height)()
    }
}

@Composable
fun SymbolPage(state: KeyboardState, actions: ImeActions, keyHeight: Float) {
    KeyGrid(10) { unit ->
        SymbolRows(listOf("1234567890", "@#$%&-+()/", "*\"':;!?=_"), 10, unit, actions, keyHeight)
        // "ABC" targets state.basePage, so BottomRow builds a BasePageAction for it.
        BottomRow(state, actions, keyHeight, unit * 10, "ABC", state.basePage)
    }
}

@Composable
fun NumericPage(state: KeyboardState, actions: ImeActions, keyHeight: Float) {
    val height = keyHeight.dp
    // Four columns: the three digit rows plus a bottom row of "?123" (action 2), 0, "." (action 5)
    // and enter.
    KeyGrid(4) { unit ->
        SymbolRows(listOf("123-", "456,", "789"), 4, unit, actions, keyHeight)
        Row {
            KeyButtonContent("?123", unit, height, actions)()
            SymbolKey('0', unit, actions, keyHeight)
            KeyButtonContent(".", unit, height, actions)()
            KeyButtonContent(state, actions, unit, height)()
        }
    }
}

@Composable
fun PhoneKey(digit: Char, letters: String, keyHeight: Float, actions: ImeActions, width: Dp) {
    val colors = MaterialTheme.colorScheme
    SpecialKeyContent(
        width, keyHeight.dp, colors.surfaceBright, colors.onSurface, colors.primaryContainer, colors.onPrimaryContainer,
        TypeSymbolAction(actions, digit, 1).asClick(),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(digit.toString(), fontSize = 20.sp)
            if (letters.isNotEmpty()) Text(letters, fontSize = 10.sp)
        }
    }()
}

@Composable
fun PhoneWordKey(label: String, text: String, keyHeight: Float, actions: ImeActions, width: Dp) {
    val colors = MaterialTheme.colorScheme
    SpecialKeyContent(
        width, keyHeight.dp, colors.secondaryContainer, colors.onSecondaryContainer,
        colors.primaryContainer, colors.onPrimaryContainer, TypeTextAction(actions, text, 1).asClick(),
    ) { Text(label, fontSize = 14.sp) }()
}

private val PHONE_LETTERS = listOf("", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ")

@Composable
fun PhonePage(state: KeyboardState, actions: ImeActions, keyHeight: Float) {
    KeyGrid(4) { unit ->
        for (r in 0..2) {
            Row {
                // The digit is r * 3 + d. For example, r = 1 and d = 2 give '5' with
                // PHONE_LETTERS[4] = "JKL", and index 0 is empty, so key 1 shows no letters.
                for (d in 1..3) PhoneKey('0' + (r * 3 + d), PHONE_LETTERS[r * 3 + d - 1], keyHeight, actions, unit)
                when (r) {
                    // The pause and wait keys type "," and ";" as text.
                    0 -> PhoneWordKey(stringResource(R.string.key_pause), ",", keyHeight, actions, unit)
                    1 -> PhoneWordKey(stringResource(R.string.key_wait), ";", keyHeight, actions, unit)
                    else -> BackspaceKey(unit, keyHeight.dp, actions)
                }
            }
        }
        Row {
            // Five keys at 0.8 unit fill the same 4 units as the rows above.
            val fifth = unit * 0.8f
            KeyButtonContent("Sym", fifth, keyHeight.dp, actions)()
            SymbolKey('*', fifth, actions, keyHeight)
            PhoneKey('0', "+", keyHeight, actions, fifth)
            SymbolKey('#', fifth, actions, keyHeight)
            KeyButtonContent(state, actions, fifth, keyHeight.dp)()
        }
    }
}

@Composable
fun PhoneSymbolsPage(state: KeyboardState, actions: ImeActions, keyHeight: Float) {
    KeyGrid(4) { unit ->
        SymbolRows(listOf("()+-", "*#/.", ",;N"), 4, unit, actions, keyHeight)
        Row {
            KeyButtonContent("123", unit, keyHeight.dp, actions)()
            // "123" (action 3), a two-unit space bar and enter fill the four units.
            SpaceKeyContent(unit * 2, "") { actions.onSpace() }()
            KeyButtonContent(state, actions, unit, keyHeight.dp)()
        }
    }
}

// Category tabs, the recent row, the category's grid, and the keys for letters, backspace and search.
@Composable
fun EmojiPage(
    data: EmojiData, list: List<String>, width: Dp, onEmoji: (String) -> Unit,
    onLetters: () -> Unit, onBackspace: () -> Unit, onSearch: () -> Unit,
) {
    // The selected category index survives recomposition but resets to 0 whenever the page leaves
    // composition.
    val selected = remember { mutableIntStateOf(0) }
    // An out-of-range index falls back to the first category, and first() throws if there are no
    // categories.
    val category = data.categories.getOrNull(selected.intValue) ?: data.categories.first()
    Column(Modifier.fillMaxWidth()) {
        LazyRow {
            items(data.categories.size) { i ->
                CategoryTabContent(data.categories[i].label, i == selected.intValue, SetIntStateAction(selected, i))()
            }
        }
        // The recent row is left out entirely when the list is empty.
        if (list.isNotEmpty()) {
            LazyRow(Modifier.height(40.dp)) { items(list.size) { i -> EmojiRowItem(list, onEmoji)(this, i) } }
        }
        // The number of columns adapts so that each cell is at least width wide.
        LazyVerticalGrid(GridCells.Adaptive(width), Modifier.fillMaxWidth().height(160.dp)) {
            items(category.emojis.size, contentType = EmojiItemContentType(category.emojis)) { i ->
                EmojiGridItem(category.emojis, onEmoji)(this, i)
            }
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            StripButton("ABC", onClick = onLetters)
            StripButton(stringResource(R.string.key_search), Modifier.weight(1f), onClick = onSearch)
            RepeatKey(64.dp, 40.dp, onBackspace) { Text(stringResource(R.string.key_delete), fontSize = 14.sp) }
        }
    }
}

@Composable
internal fun clipLabel(clip: ClipItem) = when {
    clip.isImage -> stringResource(R.string.clip_image)
    clip.sensitive -> "••••••"
    else -> clip.getPreview()
}

@Composable
fun ClipPreview(clip: ClipItem, modifier: Modifier) {
    val path = clip.imagePath
    // Decoded once per image path and kept across recompositions. A clip without a path gives null
    // and falls back to the text label.
    val bitmap = remember(path) { path?.let { ClipboardImageDecoder(File(it)).decode() } }
    Box(modifier.padding(8.dp)) {
        if (bitmap != null) Image(bitmap, stringResource(R.string.clip_image), Modifier.height(64.dp))
        else Text(clipLabel(clip), color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, maxLines = 2)
    }
}

@Composable
fun ClipRow(clip: ClipItem, onPaste: () -> Unit, onDelete: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Tapping the preview pastes the clip, and the button beside it deletes it.
        ClipPreview(clip, Modifier.weight(1f).clickable(onClick = onPaste))
        StripButton(stringResource(R.string.delete), onClick = onDelete)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClipboardPage(state: KeyboardState, actions: ImeActions) {
    Column(Modifier.fillMaxWidth()) {
        // Back returns through BasePageAction variant 1, and Clear all calls clearClips.
        EmojiTopAppBarContent(
            { Text(stringResource(R.string.clipboard), fontSize = 18.sp) }, Modifier,
            { StripButton(stringResource(R.string.back), onClick = BasePageAction(actions, state, 1).asClick()) },
            { StripButton(stringResource(R.string.clear_all)) { actions.clearClips() } },
            48.dp, TopAppBarDefaults.topAppBarColors(), TopAppBarDefaults.pinnedScrollBehavior(),
        )()
        val clips = state.clips
        LazyColumn(Modifier.fillMaxWidth().height(200.dp)) {
            // Each row gets two ClipAction objects for the same clip: class 0 pastes it and class
            // 1 deletes it.
            items(clips.size) { i ->
                ClipRow(
                    clips[i], ClipAction(actions, clips[i], 0).asClick(),
                    ClipAction(actions, clips[i], 1).asClick(),
                )
            }
        }
    }
}
