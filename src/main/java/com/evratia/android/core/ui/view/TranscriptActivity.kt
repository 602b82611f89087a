/*
 * Shows a notification's title and body in a Compose transcript screen, styled from theme
 * parameters looked up on the context. The title and body come from the launching intent's extras
 * under NotificationField keys, and the body is turned into a spannable. The callback handed to
 * TranscriptWithHeader finishes the activity.
 */
package com.evratia.android.core.ui.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import app.core.livedata.toSpannable
import dagger.android.AndroidInjection as ActivityInjector
import app.coordinator2.NotificationField
import app.ui.utils.getThemeParams
import app.ui.TranscriptWithHeader
import app.typography.typography

class TranscriptActivity : ComponentActivity() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, which is the order dagger.android expects for
        // activities.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        setContent {
            val activity = LocalContext.current
            val themeParams = activity.getThemeParams()
            if (themeParams == null) {
                // Without theme parameters only an empty column is shown
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                }
            } else {
                // Colors come from the first element of the theme parameters. Shapes fall back to
                // the current MaterialTheme shapes when the second element is null.
                MaterialTheme(
                    colors = themeParams.first,
                    typography = typography,
                    shapes = themeParams.second ?: MaterialTheme.shapes
                ) {
                    // An intent without extras gets an empty Bundle, and getString with a default
                    // returns an empty string for a missing or null key, so title and body are
                    // never null.
                    val extras = intent.extras ?: Bundle()
                    val title = extras.getString(NotificationField.Title.getKey(), "")
                    val body = extras.getString(NotificationField.Body.getKey(), "")
                    TranscriptWithHeader(title, body.toSpannable()) {
                        finish()
                    }
                }
            }
        }
    }

}
