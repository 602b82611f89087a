package app.core.ui.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

/** The view model of the current ViewModelStoreOwner, built with [create] the first time. */
@Composable
inline fun <reified VM : ViewModel> daggerViewModel(crossinline create: () -> VM): VM =
    viewModel(initializer = { create() })

/** The view model of the current ViewModelStoreOwner, built by the injected [factory]. */
@Composable
inline fun <reified VM : ViewModel> daggerViewModel(factory: ViewModelProvider.Factory): VM =
    viewModel(factory = factory)
