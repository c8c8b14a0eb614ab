/*
 * Shows how many sticker uses remain, with an upgrade button beneath, and counts each use in a
 * preferences DataStore. The composable only displays the number it is given; working out that
 * number from the stored count is left to the caller.
 */
package app.sticker

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.sytavik.R

/**
 * The delegate yields one DataStore per process for the "stickers" file. It stays top level
 * because two DataStores open on the same file in one process fail.
 */
internal val Context.stickersDataStore: DataStore<Preferences> by preferencesDataStore(name = "stickers")

internal val numStickersUsedKey = intPreferencesKey("numStickersUsed")

@Composable
fun StickerUses(
    remaining: Int,
    onUpgradeToProClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Zero or any negative value shows the limit message; for example, remaining 3 fills 3
        // into the formatted string.
        val text = if (remaining <= 0) {
            stringResource(R.string.sticker_limit_reached)
        } else {
            stringResource(R.string.remaining_sticker_uses, remaining)
        }
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption,
        )
        OutlinedButton(
            onClick = onUpgradeToProClick,
            border = BorderStroke(1.dp, MaterialTheme.colors.primary),
            content = ProButtonComposables.proButtonContent,
        )
    }
}

suspend fun incrementNumStickersUsed(context: Context) {
    // edit runs the read and the write as one atomic transaction, so overlapping calls each add 1.
    // A missing key counts as 0, so the first use stores 1.
    context.stickersDataStore.edit { settings ->
        val currentCount: Int = settings[numStickersUsedKey] ?: 0
        settings[numStickersUsedKey] = currentCount + 1
    }
}
