/*
 * Registers the media screen as a navigation destination and feeds its arguments into a player
 * view model. Each argument defaults to the matching string in the launching Bundle, or to empty
 * when the Bundle lacks it. On display, the view model is built from the supplied factory, given
 * the five values, handed to the caller as a lifecycle observer and rendered in a bottom-sheet
 * layout whose close action finishes the activity.
 */
package mediaplayer

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.core.ui.utils.daggerViewModel
import com.evratia.android.mediaplayer.viewmodel.MediaPlayerViewModel
import app.mediaplayer.ui.MediaWithBottomSheet

fun NavGraphBuilder.mediaDestination(
    args: Bundle,
    finishActivity: () -> Unit,
    viewModelFactory: ViewModelProvider.Factory,
    updateLifecycleListener: (LifecycleObserver) -> Unit
) {
    composable(
        route = MediaRoute.Media.key,
        arguments = listOf(
            navArgument(MediaArgument.MediaUrl.key) {
                defaultValue = args.getString(MediaArgument.MediaUrl.key, "")
            },
            navArgument(MediaArgument.MediaType.key) {
                defaultValue = args.getString(MediaArgument.MediaType.key, "")
            },
            navArgument(MediaArgument.MediaName.key) {
                defaultValue = args.getString(MediaArgument.MediaName.key, "")
            },
            navArgument(MediaArgument.TranscriptBody.key) {
                defaultValue = args.getString(MediaArgument.TranscriptBody.key, "")
            },
            navArgument(MediaArgument.MediaCategory.key) {
                defaultValue = args.getString(MediaArgument.MediaCategory.key, "")
            }
        )
    ) { backStackEntry ->
        val viewModel = daggerViewModel {
            viewModelFactory.create(MediaPlayerViewModel::class.java)
        }
        // The arguments Bundle may be null, so each setter falls back to an empty string; these
        // setters run again whenever this body recomposes.
        viewModel.setUrl(backStackEntry.arguments?.getString(MediaArgument.MediaUrl.key) ?: "")
        viewModel.setType(backStackEntry.arguments?.getString(MediaArgument.MediaType.key) ?: "")
        viewModel.setName(backStackEntry.arguments?.getString(MediaArgument.MediaName.key) ?: "")
        viewModel.setTranscript(
            backStackEntry.arguments?.getString(MediaArgument.TranscriptBody.key) ?: ""
        )
        viewModel.setCategory(
            backStackEntry.arguments?.getString(MediaArgument.MediaCategory.key) ?: ""
        )
        // The view model itself is the observer, so the host can attach it to a lifecycle.
        updateLifecycleListener(viewModel)
        MediaWithBottomSheet(
            mediaPlayerViewModel = viewModel,
            closeAction = { finishActivity() }
        )
    }
}
