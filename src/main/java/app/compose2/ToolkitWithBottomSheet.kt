package app.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalContext
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel
import kotlinx.coroutines.launch
import app.toolkit2.ToolkitLockedViewModel
import app.ui.utils.getThemeParams
import app.typography.AppTypography

@OptIn(
    ExperimentalMaterialApi::class,
)
@Composable
internal fun withBottomSheet(
    toolkitViewModel: ToolkitViewModel,
    toolkitModalViewModel: ToolkitLockedViewModel,
) {
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so it runs once while this composable stays in composition.
    // The observer is registered with that owner and removed when the composable leaves.
    DisposableEffect(lifecycleOwner) {
        if (!toolkitViewModel.modalItem.hasObservers()) {
            toolkitViewModel.modalItem.observe(lifecycleOwner) {
                if (it == null) {
                    // Hide the sheet (the state's public calls animate it).
                    scope.launch {
                        sheetState.hide()
                    }
                } else {
                    // The modal is set before the sheet expands, so the sheet content already has
                    // it when the sheet animates in.
                    toolkitModalViewModel.bind(it)
                    scope.launch {
                        sheetState.show()
                    }
                }
            }
        }
        onDispose { toolkitViewModel.modalItem.removeObservers(lifecycleOwner) }
    }
    // Notifies the view model once the sheet is no longer shown.
    if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
        // Keyed on Unit, so it is not restarted while the sheet stays shown. onDispose runs when
        // the sheet becomes hidden or this composable leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                toolkitViewModel.onModalDismissed()
            }
        }
    }
    val uiData = LocalContext.current.getThemeParams()
    // Without theme data only an empty column is emitted.
    if (uiData == null) {
        Column {}
        return
    }
    val (colors, shapes) = uiData
    MaterialTheme(
        colors = colors,
        typography = AppTypography,
        shapes = shapes ?: MaterialTheme.shapes,
    ) {
        ModalBottomSheetLayout(
            sheetContent = {
                ToolkitLockedSheet(
                    toolkitModalViewModel = toolkitModalViewModel,
                )
            },
            sheetState = sheetState,
            sheetBackgroundColor =
                MaterialTheme.colors.surface,
        ) {
            ToolkitColumn(
                viewModel = toolkitViewModel,
            )
        }
    }
}
