/*
 * Holds a composable that draws a title header. It shows the meme_man image at 80 dp, followed by
 * the app name in the app font. Both sit centered in a row with 16 dp of padding on every side.
 */
package app.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appFontFamily
import com.sytavik.R
import androidx.compose.foundation.layout.size

object MoreTitlePreviews {
    val titleComposable: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .padding(
                    16.dp,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image's content description is the app name, which is the same string the text
            // beside it shows.
            Image(
                painter = painterResource(
                    id = R.drawable.meme_man,
                ),
                contentDescription = stringResource(
                    R.string.app_name,
                ),
                modifier = Modifier.size(
                    80.dp,
                ),
            )
            // The text takes its h5 sizing from the Material typography but replaces the font
            // family with appFontFamily.
            Text(
                text = stringResource(
                    R.string.app_name,
                ),
                fontFamily = appFontFamily,
                style = MaterialTheme.typography.h5,
            )
        }
    }
}
