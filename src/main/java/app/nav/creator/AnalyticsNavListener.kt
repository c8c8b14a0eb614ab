/*
 * Logs a Firebase screen-view event on each navigation destination change. The screen is named by
 * the destination's route, and the navigation arguments are attached when there are any.
 */
package app.nav.creator

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsNavListener(
    private val context: Context
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val analytics = FirebaseAnalytics.getInstance(context)
        @Suppress("SpellCheckingInspection")
        val bundle = Bundle().apply {
            putString(
                FirebaseAnalytics.Param.SCREEN_NAME,
                destination.route ?: "unknown"
            )
            // Arguments are nested as a bundle only when present, so screens without arguments log
            // just the name.
            if (arguments != null) {
                putBundle(
                    "nav_arguments",
                    arguments,
                )
            }
        }
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
