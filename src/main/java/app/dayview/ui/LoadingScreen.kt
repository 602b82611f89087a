package app.dayview.ui

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.loading.LoadingState

/**
 * The day view's loading indicator: a spinner while [state] is Loading, nothing otherwise.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier, state: LoadingState) {
    if (state == LoadingState.Loading) {
        CircularProgressIndicator(modifier)
    }
}
