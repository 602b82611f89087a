/*
 * Renders the help items from the view model as a horizontally padded lazy list, observing its
 * LiveData as Compose state so that each new item list triggers recomposition. Menu items and text
 * cell items each get their own view, and every click they emit is handed back to the view model's
 * handleClick.
 */
package app.help

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.compose.MenuItemView
import app.compose.TextCellItemView
import app.resources.SpacingDp
import com.evratia.android.api.model.profile.MenuItem
import com.evratia.android.api.model.profile.ProfileItem
import com.evratia.android.api.model.profile.TextCellItem

@Composable
fun HelpColumn(viewModel: HelpViewModel) {

    // Get the state from live data
    val itemsState =
        viewModel.itemsLiveData.observeAsState()

    val itemspadding = SpacingDp.MediumFour.dp

    LazyColumn(modifier = Modifier.padding(
        horizontal = itemspadding
    )) {
        // Before the first emission the state value is null, so the list shows zero rows; each row
        // rereads the current list by index, and items of any other type render nothing.
        items(itemsState.itemsFrom?.size ?: 0) { index ->
            itemsState.itemsFrom?.get(index)?.let { item ->
                when (item) {
                    is MenuItem -> {
                        MenuItemView(
                            item = item,
                            onClick = { clickEvent ->
                                viewModel.handleClick(clickEvent)

                            }
                        )
                    }

                    is TextCellItem -> {
                        TextCellItemView(
                            item = item,
                            onClick = { clickEvent ->
                                viewModel.handleClick(clickEvent)

                            }
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Reads the state's current value, and reading it during composition subscribes the caller to
 * later changes.
 */
private val State<List<ProfileItem>?>.itemsFrom: List<ProfileItem>?
    get() {
        return this.value
    }
