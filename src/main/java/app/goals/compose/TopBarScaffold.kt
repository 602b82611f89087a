/*
 * Wraps Material 3 Scaffold with a TopAppBar in the primary color and passes the caller's title,
 * navigation icon and content through unchanged. Callers supply only these three slots, so every
 * screen using it gets the same bar colors.
 */
package app.goals.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

/**
 * Scaffold with a top app bar in the primary color, showing the given title and navigation icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showTopBarScaffold(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The title and navigation icon colors are set to onPrimary so they stay readable on the
    // primary-colored bar.
    val topAppBar: @Composable () -> Unit = {
        TopAppBar(
            title = title,
            navigationIcon = navigationIcon,
            colors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor =
                        MaterialTheme.colorScheme.primary,
                    navigationIconContentColor =
                        MaterialTheme.colorScheme.onPrimary,
                    titleContentColor =
                        MaterialTheme.colorScheme.onPrimary,
                ),
        )
    }

    // Scaffold calls content with the inner padding; content must apply that padding or it will
    // draw under the bar.
    Scaffold(
        topBar = topAppBar,
        content = content,
    )
}
