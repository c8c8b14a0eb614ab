/*
 * Lays out templates as square cells in an adaptive grid, each cell showing its picture cropped to
 * fill and a round action button in the top-right corner. A tap on a cell passes the template and
 * the whole list it came from to onTemplateSelected. A tap on the button passes only the template
 * to onSecondaryAction, and the caller decides what that action does for each kind of template.
 * The grid keeps no state of its own: it draws whatever list it is given.
 */
package app.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Save
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.sytavik.R
import com.sytavik.model.MemeTemplate
import java.io.File

/**
 * A grid of template pictures. A tap selects one with its list; each cell has one action: the
 * favourite heart for a bundled template, save for Reddit and GIF templates, delete for stored ones.
 */
@Composable
fun MemeTemplateGrid(
    templates: List<MemeTemplate>,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onSecondaryAction: (MemeTemplate) -> Unit
) {
    // Adaptive fits as many columns as have room for at least 120dp each and then shares the width
    // between them; a 400dp-wide grid, for example, gets 3 columns of about 130dp.
    LazyVerticalGrid(columns = GridCells.Adaptive(120.dp), contentPadding = PaddingValues(4.dp)) {
        items(templates) { template ->
            Box(
                Modifier
                    .padding(4.dp)
                    .aspectRatio(1f)
                    .clickable { onTemplateSelected(template, templates) }
            ) {
                // A stored template's url is a file path, so it is wrapped in a File to load it
                // from disk; the others load the address string. The template name serves as the
                // picture's content description.
                Image(
                    rememberImagePainter(if (template is MemeTemplate.Storage) File(template.url) else template.url),
                    template.name,
                    Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // A round backing keeps the icon readable on any picture.
                IconButton(
                    { onSecondaryAction(template) },
                    Modifier.align(Alignment.TopEnd).padding(4.dp).background(MaterialTheme.colors.surface.copy(alpha = 0.8f), CircleShape)
                ) {
                    // The icon depends only on the subclass. A Default template shows the filled
                    // heart only when isFav is true, so null (unknown) shows the outline. Reddit
                    // and TenorGif both fall to else and show Save.
                    when (template) {
                        is MemeTemplate.Default -> Icon(
                            if (template.template.isFav == true) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            stringResource(R.string.favorite),
                            tint = MaterialTheme.colors.primary
                        )
                        is MemeTemplate.Storage -> Icon(Icons.Filled.Delete, stringResource(R.string.delete))
                        else -> Icon(Icons.Filled.Save, stringResource(R.string.save))
                    }
                }
            }
        }
    }
}
