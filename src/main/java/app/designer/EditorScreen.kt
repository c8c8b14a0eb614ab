/*
 * Runs the meme editor for one picture. The layer list and the current selection are Compose
 * state, and both reset whenever source changes. loadPicture starts a Glide request whose
 * listeners are given layerState, and the screen reads the loaded picture back from
 * layerState.content. The add-text button and the sticker sheet append new layers and select them.
 * Gestures move and scale the selected layer, and LayerView draws every layer scaled from picture
 * pixels to screen pixels. The Done action passes the same layers to renderMeme and saveMeme, then
 * sends the file's path as MemeCreated. The add, save and canvas parts stay disabled or hidden
 * until the picture exists.
 */
package app.designer

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.meme.ui.UpgradeButtonHolder
import app.nav.creator.getDarkMemeBGFlow
import app.sticker.StickersSheet
import com.bumptech.glide.Glide
import com.sytavik.R
import com.sytavik.viewmodel.MainViewModel
import common.MainEvent
import document.TemplateDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import template.TemplateContent
import util.showToast
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Loads the picture of source (a GIF as a TemplateDocument), shows it with its layers and saves
 * the meme into the result preview.
 */
@Composable
fun EditorScreen(
    source: LayerState.ImageSource,
    isGif: Boolean,
    mainViewModel: MainViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keying on source gives each new source a fresh LayerState, and the LaunchedEffect below is
    // keyed on that state, so a new source also starts a new load.
    val layerState = remember(source) { LayerState(source, visible = true) }
    val layers = remember(source) { mutableStateListOf<Layer>() }
    var selected by remember(source) { mutableStateOf<Layer?>(null) }
    // The screen uses the light background until the dark-background flow first emits.
    val dark by remember(context) { getDarkMemeBGFlow(context) }.collectAsState(false)
    // skipHalfExpanded makes the sticker sheet either fully open or hidden.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // loadPicture only submits the Glide request and returns. The picture arrives later through
    // the listeners, which feed layerState.
    LaunchedEffect(layerState) {
        loadPicture(context, layerState, isGif, scope) {
            // The failure callback is posted to the main looper so the toast and the navigation
            // run on the main thread, whichever thread reports the failure.
            Handler(Looper.getMainLooper()).post {
                context.showToast(R.string.failed_to_load_image)
                onNavigateBack()
            }
        }
    }
    // A document shows its first element.
    val picture = when (val content = layerState.content.value) {
        is TemplateContent.Image -> content.image
        is TemplateContent.Elements -> content.elements.firstOrNull()?.image
        // Until the load finishes, content is null and so is picture, which disables the add and
        // save actions and hides the canvas.
        null -> null
    }
    // Back closes the sticker sheet first.
    BackHandler(sheetState.isVisible) { scope.launch { sheetState.hide() } }
    // A new layer is appended after the others, so it draws on top, and it is selected at once, so
    // gestures and the text controls act on it straight away.
    val add = { layer: Layer ->
        layers += layer
        selected = layer
    }

    // A sticker picked from the sheet is tinted white on a dark background and black on a light
    // one, and it is added only once the picture exists. Dismissing the sheet also hides it and
    // then triggers the upgrade callback.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            StickersSheet(
                onStickerSelected = { bitmap, isShape ->
                    if (picture != null) add(stickerLayer(bitmap, isShape, picture, if (dark) Color.White else Color.Black))
                    scope.launch { sheetState.hide() }
                },
                onDismiss = {
                    scope.launch { sheetState.hide() }
                    onUpgradeToProClick()
                }
            )
        }
    ) {
        // The Done action renders a snapshot of the layers (layers.toList()) over a background
        // matching the dark setting, writes it with saveMeme and sends the file's path to the view
        // model.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.editor)) },
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.back)) }
                    },
                    actions = {
                        if (!context.resources.getBoolean(R.bool.isPro)) {
                            // The upgrade button is shown only when the R.bool.isPro resource is
                            // false.
                            TextButton(
                                onClick = onUpgradeToProClick,
                                colors = ButtonDefaults.textButtonColors(contentColor = LocalContentColor.current),
                                content = UpgradeButtonHolder.upgradeButtonContent
                            )
                        }
                        IconButton(
                            enabled = picture != null,
                            onClick = {
                                val background = (if (dark) Color.Black else Color.White).toArgb()
                                val file = saveMeme(context, renderMeme(context, picture!!, layers.toList(), background))
                                mainViewModel.send(MainEvent.MemeCreated(file.path))
                            }
                        ) { Icon(Icons.Filled.Done, stringResource(R.string.save)) }
                    }
                )
            },
            bottomBar = {
                Surface(elevation = 8.dp) {
                    // Text controls appear only while the selected layer is a TextLayer; a
                    // selected sticker or no selection shows just the add buttons.
                    Column(Modifier.padding(8.dp)) {
                        (selected as? Layer.TextLayer)?.let { TextLayerControls(it) }
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                            // The button is disabled while picture is null, so the !! only runs
                            // once the picture has loaded.
                            Button(enabled = picture != null, onClick = { add(textLayer(context, picture!!)) }) {
                                Text(stringResource(R.string.add_text))
                            }
                            Button(enabled = picture != null, onClick = { scope.launch { sheetState.show() } }) {
                                Text(stringResource(R.string.add_sticker))
                            }
                        }
                    }
                }
            }
        ) { padding ->
            BoxWithConstraints(
                Modifier.padding(padding).fillMaxSize().background(if (dark) Color.Black else Color.White),
                contentAlignment = Alignment.Center
            ) {
                // The picture and its layers are drawn only after the load; before that the box
                // shows just the background.
                if (picture != null) {
                    // The picture is fitted inside the available space with its aspect ratio kept.
                    // For example, a 1080×1920 picture in a 540×800 px box gets min(0.5, 0.4167) =
                    // 0.4167 and is shown at 450×800 px.
                    val scale = min(constraints.maxWidth / picture.width.toFloat(), constraints.maxHeight / picture.height.toFloat())
                    val density = LocalDensity.current
                    // This box is exactly the scaled picture, so its pixel coordinates are picture
                    // pixels times scale. That is the frame LayerView uses to place layers.
                    Box(
                        Modifier
                            .size(with(density) { (picture.width * scale).toDp() }, with(density) { (picture.height * scale).toDp() })
                            .pointerInput(scale) {
                                // Dragging moves the selected layer, a pinch scales it.
                                detectTransformGestures { _, pan, zoom, _ ->
                                    selected?.let {
                                        // pan is measured in screen pixels, and dividing by scale
                                        // turns it into picture pixels, the unit position is
                                        // stored in. For example, a 10 px drag at scale 0.5 moves
                                        // the layer 20 picture pixels.
                                        it.position += pan / scale
                                        // zoom is the factor for this gesture event, so successive
                                        // events multiply into the layer's scale.
                                        it.scale *= zoom
                                    }
                                }
                            }
                    ) {
                        // The picture is drawn first, then the layers in list order, so later
                        // layers cover earlier ones, the same order renderMeme uses.
                        Image(picture, stringResource(R.string.template), Modifier.fillMaxSize())
                        for (layer in layers) {
                            // Selection is compared by reference, so only the selected instance
                            // gets the border. Tapping a layer makes it the selection.
                            LayerView(layer, scale, picture.width, layer === selected) { selected = layer }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The source becomes a Glide model: a URL string or a File. A GIF is requested as a
 * TemplateDocument through TemplateResourceListener, anything else as a Bitmap through
 * BitmapResourceListener. Both listeners get onFailed and layerState. submit() returns a future
 * that is not kept, so results arrive only through the listeners.
 */
private fun loadPicture(context: Context, layerState: LayerState, isGif: Boolean, scope: CoroutineScope, onFailed: () -> Unit) {
    val model: Any = when (val source = layerState.source) {
        is LayerState.ImageSource.UrlSource -> source.url
        is LayerState.ImageSource.PathSource -> File(source.path)
    }
    val glide = Glide.get(context)
    if (isGif) {
        // TemplateDocument registration with this Glide instance comes before the request typed as
        // TemplateDocument.
        TemplateDocument.register(glide)
        // The request uses the application context, so Glide ties it to the application's
        // lifecycle rather than to this screen.
        Glide.with(context.applicationContext).`as`(TemplateDocument::class.java).load(model)
            .listener(TemplateResourceListener(onFailed, scope, layerState, context) {}).submit()
    } else {
        Glide.with(context.applicationContext).asBitmap().load(model)
            .listener(BitmapResourceListener(onFailed, layerState) {}).submit()
    }
}

// A new text layer: white Impact text with a black outline, centred, a tenth of the picture wide.
private fun textLayer(context: Context, picture: ImageBitmap) = Layer.TextLayer(
    context.getString(R.string.default_text), TextAlign.Center, ShadowPresets.PRESETS.last(), Color.White, Color.Black,
    "Impact", 0.1f, 1f, 0f, Offset(picture.width / 2f, picture.height / 2f), 1f
)

// A new sticker, a third of the picture wide and centred; a shape is tinted.
private fun stickerLayer(bitmap: ImageBitmap, isShape: Boolean, picture: ImageBitmap, tint: Color) = Layer.ImageLayer(
    bitmap, if (isShape) tint else Color.Unspecified, false, false, IntSize(bitmap.width, bitmap.height),
    picture.width / 3f / bitmap.width, 0f, Offset(picture.width / 2f, picture.height / 2f)
)

// Places the content with its centre at (x, y).
private fun Modifier.centredAt(x: Float, y: Float) = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
    // The minimum constraints are dropped so the content keeps its own size, and this element
    // reports that size.
    layout(placeable.width, placeable.height) {
        // The offset is half the content's size back from (x, y), relative to where the parent
        // places this element. For example, a 200×50 element centred at (300, 400) is placed at
        // (200, 375).
        placeable.place((x - placeable.width / 2f).roundToInt(), (y - placeable.height / 2f).roundToInt())
    }
}

/**
 * Draws one layer in the canvas box's pixels, with positions and sizes converted from picture
 * pixels by scale. A sticker uses scaledSize × scale, is mirrored with scaleX −1 and is tinted
 * with Compose's default SrcIn blending. Text size is fontScale × layer scale × pictureWidth ×
 * scale. Both match what renderMeme draws at full size, times the view scale, so the screen and
 * the saved file agree.
 */
@Composable
private fun LayerView(layer: Layer, scale: Float, pictureWidth: Int, selected: Boolean, onSelect: () -> Unit) {
    val density = LocalDensity.current
    // centredAt is applied first, so the border and the click area that follow cover the layer's
    // own measured size.
    val modifier = Modifier
        .centredAt(layer.position.x * scale, layer.position.y * scale)
        .then(if (selected) Modifier.border(1.dp, MaterialTheme.colors.secondary) else Modifier)
        .clickable(onClick = onSelect)
    when (layer) {
        is Layer.ImageLayer -> {
            // scaledSize is in picture pixels, so it is multiplied by the view scale before
            // conversion to dp.
            val size = layer.scaledSize
            Image(
                layer.image, stringResource(R.string.sticker),
                modifier
                    .size(with(density) { (size.width * scale).toDp() }, with(density) { (size.height * scale).toDp() })
                    .graphicsLayer(scaleX = if (layer.mirrored) -1f else 1f),
                colorFilter = if (layer.tint.isSpecified) ColorFilter.tint(layer.tint) else null
            )
        }
        is Layer.TextLayer -> {
            // The font family is rebuilt only when the layer's font name changes.
            val family = remember(layer.fontName) { FontManager.createFontFamily(layer.fontName) }
            // The shadow is copied into a local so the is-check below can smart-cast it; a mutable
            // property cannot be smart-cast.
            val shadow = layer.shadow
            // For example, fontScale 0.1, layer scale 1, a 1080 px wide picture and view scale
            // 0.4167 give 45 px, which is then converted to sp.
            val style = TextStyle(
                color = layer.textColor,
                fontSize = with(density) { (layer.fontScale * layer.scale * pictureWidth * scale).toSp() },
                fontFamily = family,
                textAlign = layer.textAlign,
                shadow = if (shadow is ShadowStyle.BlurShadow) Shadow(layer.shadowColor, blurRadius = shadow.radius * scale) else null
            )
            // The text box is as wide as the scaled picture, the width renderMeme lays text out
            // to, and centredAt centres that box on the layer's position.
            Box(modifier.width(with(density) { (pictureWidth * scale).toDp() })) {
                // For FillShadow, a stroked copy in the shadow colour is drawn first, with an
                // outline of fontSize / 8 in pixels (the ratio the renderer uses). Its semantics
                // are cleared so accessibility reads the text only once.
                if (shadow === ShadowStyle.FillShadow) {
                    val outline = with(density) { style.fontSize.toPx() } / 8
                    Text(layer.text, Modifier.fillMaxWidth().clearAndSetSemantics {}, style = style.copy(color = layer.shadowColor, drawStyle = Stroke(outline)))
                }
                // The filled text is drawn last, over the outline.
                Text(layer.text, Modifier.fillMaxWidth(), style = style)
            }
        }
    }
}

/**
 * Edits write straight into the layer's properties, and the editor recomposes from them. Each
 * shadow preset is a button, and the current one is highlighted in the primary colour by reference
 * equality.
 */
@Composable
private fun TextLayerControls(layer: Layer.TextLayer) {
    OutlinedTextField(
        value = layer.text,
        onValueChange = { layer.text = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.text)) }
    )
    // The preset row scrolls sideways when the presets are wider than the screen.
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        for (preset in ShadowPresets.PRESETS) {
            TextButton(onClick = { layer.shadow = preset }) {
                Text(preset.label, color = if (layer.shadow === preset) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface)
            }
        }
    }
}
