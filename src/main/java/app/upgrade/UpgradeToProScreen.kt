/*
 * Shows a scaffold with a back-capable top bar and a centred column made of a title, a highlight
 * text and a button. The button opens the store page of a package named after the app's own
 * package with ".pro" added. No state is kept, and back is left entirely to onBackClick.
 */
package app.upgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.meme.ui2.TopBarContent
import app.util.openLink
import app.util.storePage
import com.sytavik.R

/**
 * The offer of the pro version, whose store page the button opens. Nothing is unlocked here.
 */
@Composable
fun UpgradeToProScreen(onBackClick: () -> Unit) {
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.upgrade_to_pro)) },
                navigationIcon = { TopBarContent(onBackClick, 0)() },
                backgroundColor = MaterialTheme.colors.surface
            )
        }
    ) { padding ->
        Column(
            Modifier.padding(padding).padding(24.dp).fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.title_go_pro), style = MaterialTheme.typography.h5)
            Text(stringResource(R.string.highlight_go_pro), style = MaterialTheme.typography.body1)
            // The id comes from the running package: a package "com.sytavik" opens
            // details?id=com.sytavik.pro. openLink starts the view intent as a new task.
            Button(onClick = { context.openLink(storePage("${context.packageName}.pro")) }) {
                Text(stringResource(R.string.btn_go_pro))
            }
        }
    }
}
