/*
 * Adds one to the stored sticker-use count in the application DataStore, starting from zero when
 * unset.
 */
package app.sticker

import android.content.Context
import androidx.datastore.preferences.core.edit

suspend fun countStickerUse(context: Context) {
    context.applicationContext.stickersDataStore.edit { preferences ->
        preferences[numStickersUsedKey] = (preferences[numStickersUsedKey] ?: 0) + 1
    }
}
