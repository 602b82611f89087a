/*
 * Shows a closable screen listing example journal records for one journal type taken from the
 * launching intent. onCreate injects dependencies, gets the view model through the injected
 * factory, and sets Compose content that reads theme parameters, resolves the journal type, passes
 * it to the view model and observes the records the view model exposes. Those records and a
 * provider found for the type go to ScaffoldWithTopBar, which draws each record as a card under a
 * top bar whose close button finishes the activity.
 */
package com.evratia.android.core.ui.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.core.base.JournalExamplesViewModel
import app.journal.JournalRecord
import app.journal.JournalType
import app.therapy.TherapyDataSource
import app.typography.AppTypography
import app.typography.primary
import app.ui.utils.getThemeParams
import app.util.getViewModel
import app.coordinator2.JournalKey
import dagger.android.AndroidInjection
import javax.inject.Inject

class JournalExamplesActivity : ComponentActivity() {

    /**
     * Set by AndroidInjection.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Draws a top bar titled with the journal type's display title, with a close icon that calls
     * finish(), above a lazy list holding one provider-drawn card per record in list order.
     */
    @Composable
    fun ScaffoldWithTopBar(
        journalType: JournalType,
        exampleEntries: List<JournalRecord>,
        provider: TherapyDataSource,
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(journalType.getDisplayTitle()),
                            color = MaterialTheme.colors.onPrimary,
                            style = MaterialTheme.typography.h6.primary()
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = { finish() }) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    },
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = MaterialTheme.colors.onPrimary,
                )
            },
            content = { innerPadding ->
                LazyColumn {
                    // An empty list leaves only the top bar on screen.
                    items(exampleEntries) { entry ->
                        provider.CardForRecord(entry)
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set before the view
        // model is requested below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val model = getViewModel(viewModelFactory, this, JournalExamplesViewModel::class.java)
        setContent {
            // Without theme parameters only an empty layout is shown
            val (colors, shapes) = LocalContext.current.getThemeParams() ?: return@setContent Column { }
            // When the theme parameters carry no shapes, the current MaterialTheme shapes are used
            // instead.
            MaterialTheme(
                colors = colors,
                typography = AppTypography,
                shapes = shapes ?: MaterialTheme.shapes,
            ) {
                // A missing extras bundle or a missing value both fall back to
                // JournalType.Unknown, so type is never null.
                val type = (intent.extras ?: Bundle()).getParcelable(JournalKey.JournalType.getKey())
                    ?: JournalType.Unknown
                model.setJournalType(type)
                // This is null until the LiveData holds a value, and the call below turns that
                // null into an empty list.
                val examples by model.exampleRecords.observeAsState()
                // If no provider is found for the type, nothing is drawn inside the theme.
                val provider = model.findProvider(type) ?: return@MaterialTheme
                ScaffoldWithTopBar(type, examples ?: emptyList(), provider)
            }
        }
    }
}
