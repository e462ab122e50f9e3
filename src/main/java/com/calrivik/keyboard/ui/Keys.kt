/*
 * Defines the individual key composables and the helpers behind them. Every key draws through
 * KeyBox, which sizes, pads, rounds and colours the box and supplies the content colour. Press
 * feedback comes from a MutableInteractionSource read as pressed state. CharKey records its
 * on-screen bounds and passes its latest click, alternates and alternate callback to a pointer
 * handler through remembered state. It then shows either the alternates popup while an alternate
 * is selected, or a preview while pressed. RepeatKey and ShiftKey also use their own pointer
 * handlers, while SpecialKey and SpaceKey use clickable.
 */
package com.calrivik.keyboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.calrivik.keyboard.R
import com.calrivik.keyboard.ime.EnterAction
import com.calrivik.keyboard.ime.ImeActions
import com.calrivik.keyboard.ime.KeyboardState
import com.calrivik.keyboard.util.ShiftState
import com.calrivik.library.ui.Text
import kotlinx.coroutines.delay

/**
 * Shared by KeyBox and CategoryTab, so keys and tabs have the same corners.
 */
val KeyShape = RoundedCornerShape(6.dp)

// The action classes return Any?; the keys take () -> Unit.
@Suppress("UNCHECKED_CAST")
internal fun Function0<Any?>.asClick() = this as () -> Unit

// width of one cell of the alternates row
private const val ALTERNATE_WIDTH = 36f

// Left edge of the alternates row relative to the key: centred on the key, kept on screen.
fun alternatesOffset(bounds: KeyBounds, itemWidth: Float, count: Int, screenWidth: Float): Float {
    // Example: key left 300, width 40, and five 36 px cells on a 360 px screen give a 180 px row.
    // Centred, its left edge would be 230, which is capped at 360 - 180 = 180, so the function
    // returns 180 - 300 = -120. A row wider than the screen is pinned at 0 because coerceAtLeast
    // runs last.
    val rowWidth = itemWidth * count
    val left = (bounds.left + bounds.width / 2 - rowWidth / 2).coerceAtMost(screenWidth - rowWidth).coerceAtLeast(0f)
    return left - bounds.left
}

/**
 * Builds a CharKeyPickedLambda from these arguments and runs it in this pointer scope, returning
 * its Int.
 */
suspend fun AwaitPointerEventScope.pickOption(
    bounds: KeyBounds, options: String, down: PointerInputChange,
    itemWidth: MutableState<Float>, screenWidth: MutableState<Float>, selected: MutableIntState,
): Int = with(CharKeyPickedLambda(bounds, options, down, itemWidth, screenWidth, selected)) { invoke() }

// Repeats while the key stays down, after a first pause.
suspend fun repeatWhileHeld(onRepeat: () -> Unit) {
    // The first repeat comes only after 400 ms and the rest every 60 ms. The loop stops only when
    // the coroutine is cancelled, because delay then throws.
    delay(400)
    while (true) {
        onRepeat()
        delay(60)
    }
}

@Composable
fun KeyPreview(text: String) {
    // KeyPreviewPositionProvider centres the label popup just above the key.
    Popup(popupPositionProvider = KeyPreviewPositionProvider) { KeyLabelLambda(text, 0)() }
}

@Composable
fun AlternatesPopup(chars: String, selectedIndex: Int, width: Dp, offsetX: Int) {
    Popup(popupPositionProvider = AlternatesPositionProvider(offsetX)) {
        AlternatesRowContent(chars, width.value, selectedIndex)()
    }
}

@Composable
private fun KeyBox(
    width: Dp, height: Dp?, color: Color, contentColor: Color, modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // A null height fills the parent's height, as SpaceKey relies on. The padding comes before
    // clip and background, so keys keep a 3 dp gap. The caller's modifier comes last, so its click
    // or pointer area is the inner rounded box.
    Box(
        modifier = Modifier
            .width(width)
            .then(if (height == null) Modifier.fillMaxHeight() else Modifier.height(height))
            .padding(3.dp)
            .clip(KeyShape)
            .background(color)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // Content composed here reads contentColor as LocalContentColor.
        CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
    }
}

@Composable
fun CharKey(
    label: String, width: Dp, height: Dp, hint: String, alternates: String, popup: String,
    onClick: () -> Unit, onAction: (Int) -> Unit,
) {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    val density = LocalDensity.current
    // Filled in by onGloballyPositioned below, then read by the pointer handler and by
    // alternatesOffset.
    val bounds = remember { KeyBounds() }
    // -1 means no alternate is selected and no popup is shown. Any value of 0 or more shows the
    // alternates popup with that index highlighted.
    val selected = remember { mutableIntStateOf(-1) }
    val itemWidth = remember { mutableStateOf(0f) }
    val screenWidth = remember { mutableStateOf(0f) }
    // pointerInput is keyed on Unit, so its handler lives as long as the key. These holders are
    // rewritten on every recomposition so that the handler always sees the latest click,
    // alternates and callback.
    val currentOnClick = remember { mutableStateOf(onClick) }.apply { value = onClick }
    val currentOptions = remember { mutableStateOf(alternates) }.apply { value = alternates }
    // indexOf returns the first match, so a duplicated character maps to its first position.
    val onAlternate: (String) -> Unit = { onAction(alternates.indexOf(it)) }
    val currentOnAlternate = remember { mutableStateOf<((String) -> Unit)?>(null) }
        .apply { value = if (alternates.isEmpty()) null else onAlternate }
    // ALTERNATE_WIDTH converted to pixels. For example, 36 dp at density 2.75 gives 99 px.
    itemWidth.value = with(density) { ALTERNATE_WIDTH.dp.toPx() }
    val colors = MaterialTheme.colorScheme
    KeyBox(
        width, height,
        if (pressed) colors.primaryContainer else colors.surfaceBright,
        if (pressed) colors.onPrimaryContainer else colors.onSurface,
        Modifier
            .onGloballyPositioned {
                // Positions are in root coordinates, and the root's width serves as the screen
                // width for alternatesOffset.
                bounds.left = it.positionInRoot().x
                bounds.width = it.size.width.toFloat()
                screenWidth.value = it.findRootCoordinates().size.width.toFloat()
            }
            .pointerInput(Unit, CharKeyPointerHandler(
                interaction, currentOnClick, currentOptions, currentOnAlternate,
                bounds, itemWidth, screenWidth, selected,
            )),
    ) {
        Text(label, fontSize = 20.sp)
        if (hint.isNotEmpty()) {
            Text(hint, modifier = Modifier.align(Alignment.TopEnd).padding(end = 3.dp), fontSize = 10.sp)
        }
    }
    // An open alternates popup takes precedence over the press preview. An empty popup string
    // shows no preview.
    if (selected.intValue >= 0) {
        val offset = alternatesOffset(bounds, itemWidth.value, alternates.length, screenWidth.value)
        AlternatesPopupContent(alternates, selected.intValue, ALTERNATE_WIDTH.dp, offset.toInt())()
    } else if (pressed && popup.isNotEmpty()) {
        KeyPreview(popup)
    }
}

@Composable
fun SpecialKey(
    width: Dp, height: Dp, containerColor: Color, contentColor: Color,
    pressedContainerColor: Color, pressedContentColor: Color,
    onClick: () -> Unit, content: @Composable () -> Unit,
) {
    val interaction = remember { MutableInteractionSource() }
    // Passing a null indication to clickable leaves the colour swap as the only press feedback.
    val pressed by interaction.collectIsPressedAsState()
    KeyBox(
        width, height,
        if (pressed) pressedContainerColor else containerColor,
        if (pressed) pressedContentColor else contentColor,
        Modifier.clickable(interaction, null, onClick = onClick),
    ) { content() }
}

// A function key in the theme's secondary colours.
@Composable
private fun FunctionKey(width: Dp, height: Dp, label: String, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    SpecialKeyContent(
        width, height, colors.secondaryContainer, colors.onSecondaryContainer,
        colors.primaryContainer, colors.onPrimaryContainer, onClick,
    ) { Text(label, fontSize = 15.sp) }()
}

@Composable
fun SpaceKey(width: Dp, label: String, onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    val colors = MaterialTheme.colorScheme
    KeyBox(
        width, null,
        if (pressed) colors.primaryContainer else colors.surfaceBright, colors.onSurfaceVariant,
        Modifier.clickable(interaction, null, onClick = onClick),
    ) { Text(label, fontSize = 14.sp) }
}

@Composable
fun RepeatKey(width: Dp, height: Dp, onRepeat: () -> Unit, content: @Composable () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // The pointer handler is keyed on Unit, so it reads the newest onRepeat through this updated
    // state.
    val current by rememberUpdatedState(onRepeat)
    // Scope for the coroutine that repeats while the key is held.
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    KeyBox(
        width, height,
        if (pressed) colors.primaryContainer else colors.secondaryContainer,
        if (pressed) colors.onPrimaryContainer else colors.onSecondaryContainer,
        Modifier.pointerInput(Unit, RepeatKeyPointerHandler(interaction, { current() }, scope)),
    ) { content() }
}

@Composable
fun ShiftKey(width: Dp, height: Dp, state: ShiftState, onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val current by rememberUpdatedState(onClick)
    val colors = MaterialTheme.colorScheme
    // Off uses secondary colours, ON tertiary, and LOCKED the solid primary colour, with the label
    // switching to the locked text.
    val (container, content) = when (state) {
        ShiftState.OFF -> colors.secondaryContainer to colors.onSecondaryContainer
        ShiftState.ON -> colors.tertiaryContainer to colors.onTertiaryContainer
        ShiftState.LOCKED -> colors.primary to colors.onPrimary
    }
    KeyBox(
        width, height, container, content,
        Modifier.pointerInput(Unit, ShiftKeyPointerHandler(0, interaction, { current() })),
    ) { Text(stringResource(if (state == ShiftState.LOCKED) R.string.key_shift_locked else R.string.key_shift), fontSize = 13.sp) }
}

// A page-switch or punctuation key of the number and phone pages, by its label.
@Composable
fun NumFunctionKey(label: String, width: Dp, height: Dp, actions: ImeActions) {
    // Known labels map to NumFunctionKeyAction codes 0 to 6. Any other label types its own text
    // through TypeTextAction.
    val onClick = when (label) {
        "Clips" -> NumFunctionKeyAction(actions, 0)
        "ABC" -> NumFunctionKeyAction(actions, 1)
        "?123" -> NumFunctionKeyAction(actions, 2)
        "123" -> NumFunctionKeyAction(actions, 3)
        "Sym" -> NumFunctionKeyAction(actions, 4)
        "." -> NumFunctionKeyAction(actions, 5)
        "Emoji" -> NumFunctionKeyAction(actions, 6)
        else -> TypeTextAction(actions, label, 0)
    }
    FunctionKey(width, height, label, onClick.asClick())
}

@Composable
fun EnterKey(state: KeyboardState, actions: ImeActions, width: Dp, height: Dp) {
    // A label supplied by the editor wins over the one derived from enterAction.
    val label = state.enterActionLabel ?: stringResource(when (state.enterAction) {
        EnterAction.RETURN -> R.string.key_enter
        EnterAction.GO -> R.string.key_go
        EnterAction.SEARCH -> R.string.key_search
        EnterAction.SEND -> R.string.key_send
        EnterAction.NEXT -> R.string.key_next
        EnterAction.DONE -> R.string.key_done
        EnterAction.PREVIOUS -> R.string.key_previous
    })
    val colors = MaterialTheme.colorScheme
    SpecialKeyContent(
        width, height, colors.primary, colors.onPrimary, colors.primaryContainer, colors.onPrimaryContainer,
        { actions.onEnter() },
    ) { Text(label, fontSize = 14.sp) }()
}

@Composable
fun BackspaceKey(width: Dp, height: Dp, actions: ImeActions) {
    // Builds the repeating form of KeyButtonContent, so holding delete keeps calling onBackspace.
    KeyButtonContent(width, height, { actions.onBackspace() }) { Text(stringResource(R.string.key_delete), fontSize = 14.sp) }()
}

@Composable
fun CategoryTab(label: String, selected: Boolean, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // Fixed 44 by 32 dp tabs. The selected one uses the primary container colours.
    Box(
        Modifier
            .padding(2.dp)
            .width(44.dp)
            .height(32.dp)
            .clip(KeyShape)
            .background(if (selected) colors.primaryContainer else colors.surfaceContainerHigh)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = if (selected) colors.onPrimaryContainer else colors.onSurface, fontSize = 18.sp)
    }
}
