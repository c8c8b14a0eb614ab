/*
 * Maps font display names to bundled font resources and builds either a Compose FontFamily or a
 * platform Typeface from them. Both lookups share FONT_RESOURCE_IDS but fall back to different
 * fonts for unknown names. Only getTypeface caches its results, keyed by the requested name.
 */
package app.designer

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import com.sytavik.R

object FontManager {
    /**
     * Builds a new single-font family on every call with no caching, and prints how long the build
     * took.
     */
    fun createFontFamily(
        fontName: String,
        defaultFont: Int = R.font.open_sans
    ): FontFamily {
        val start = System.currentTimeMillis()
        // Names are matched exactly and are case-sensitive. For example, "open sans" misses and
        // falls back to defaultFont, which is Open Sans unless the caller passes another font.
        val fontResId = FONT_RESOURCE_IDS[fontName] ?: defaultFont

        val res = FontFamily(
            Font(fontResId)
        )
        println("Time took for font $fontName: ${System.currentTimeMillis() - start}")
        return res
    }

    /**
     * Returns a cached Typeface when there is one. Otherwise it loads the resource and caches it
     * only if loading returned non-null, so a null result is retried on the next call.
     */
    fun getTypeface(context: Context, fontName: String): Typeface? {
        return typefaceCache[fontName] ?: run {
            // Unlike createFontFamily, an unknown name falls back to Impact here, and that Impact
            // typeface is then cached under the unknown name.
            val resourceId = FONT_RESOURCE_IDS[fontName] ?: R.font.impact
            ResourcesCompat.getFont(context, resourceId)?.also {
                typefaceCache[fontName] = it
            }
        }
    }

    /**
     * Keys are the exact names callers pass in. Several keys may share a family, such as the
     * Regular, SemiBold and Bold entries, but each entry is its own resource.
     */
    private val FONT_RESOURCE_IDS = mapOf(
        "ABeeZee" to R.font.abeezee,
        "Aileron Regular" to R.font.aileron_regular,
        "Aileron SemiBold" to R.font.aileron_semibold,
        "Aileron Bold" to R.font.aileron_bold,
        "Allerta" to R.font.allerta,
        "Allerta Stencil" to R.font.allerta_stencil,
        "Amaranth" to R.font.amaranth,
        "Amatic SC" to R.font.amatic_sc,
        "Amatic SC Bold" to R.font.amatic_sc_bold,
        "Archivo Black" to R.font.archivo_black,
        "Arial Black" to R.font.ariblk,
        "Arimo" to R.font.arimo,
        "Arimo Bold" to R.font.arimo_bold,
        "Arimo Italic" to R.font.arimo_italic,

        "Bahnschrift" to R.font.bahnschrift,
        "Bungee Inline" to R.font.bungee_inline,
        "Cabin" to R.font.cabin,
        "Chivo" to R.font.chivo,
        "Comic Sans" to R.font.comic,
        "Comic Sans MS Bold" to R.font.comicbd,
        "Consolas" to R.font.consola,
        "Consolas Bold" to R.font.consolab,
        "Courier New" to R.font.cour,
        "Courier New Bold" to R.font.courbd,

        "Faster One" to R.font.faster_one,
        "Francois One" to R.font.francois_one,

        "Impact" to R.font.impact,

        "Lucida Console" to R.font.lucon,
        "Montserrat" to R.font.montserrat,
        "Open Sans" to R.font.open_sans,
        "Open Sans Bold" to R.font.open_sans_bold,
        "Open Sans SemiBold" to R.font.open_sans_semibold,
        "Oxygen" to R.font.oxygen,
        "Permanent Marker" to R.font.permanent_marker,
        "Press Start 2P" to R.font.press_start_2p,

        "Roboto" to R.font.roboto,

        "Schoolbell" to R.font.schoolbell,
        "Segoe UI Black" to R.font.seguibl,

        "Trebuchet MS" to R.font.trebuc,
        "Trebuchet MS Bold" to R.font.trebucbd,

        "Verdana" to R.font.verdana
    )

    /**
     * Filled lazily by getTypeface and never cleared, so it grows by one entry per distinct name
     * that loads successfully.
     */
    private val typefaceCache = HashMap<String, Typeface>()
}
