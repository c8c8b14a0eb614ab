/*
 * A font family holding only the bundled impact font resource.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.sytavik.R

val appFontFamily = FontFamily(Font(R.font.impact))
