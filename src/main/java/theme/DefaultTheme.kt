/*
 * Chooses a light or a dark Material palette from a stored theme setting and wraps the content in
 * that MaterialTheme.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.nav.creator.getThemeFlow
import com.sytavik.ui.Theme

// onPrimary is drawn on the surface too (the bottom bar's selected item), so it contrasts with both.
private val LightPalette = lightColors(
    primary = Color(0xFFD84315),
    primaryVariant = Color(0xFFBF360C),
    onPrimary = Color.Black,
    secondary = Color(0xFF00695C),
    onSecondary = Color.White,
)

private val DarkPalette = darkColors(
    primary = Color(0xFF1976D2),
    primaryVariant = Color(0xFF0D47A1),
    onPrimary = Color.White,
    secondary = Color(0xFF80CBC4),
    onSecondary = Color.Black,
)

/**
 * Applies the stored theme; until it is read, the system's.
 */
@Composable
fun DefaultTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // remember keeps one flow per context, so recomposition does not start a new collection;
    // Theme.System is used until the flow emits.
    val theme = remember(context) { getThemeFlow(context) }.collectAsState(Theme.System).value
    val dark = when (theme) {
        Theme.Light -> false
        Theme.Dark -> true
        // System follows the device's dark mode, read during composition.
        Theme.System -> isSystemInDarkTheme()
    }
    // Only the colours change; typography and shapes stay at the Material defaults.
    MaterialTheme(colors = if (dark) DarkPalette else LightPalette, content = content)
}
