/*
 * Lays out the day's topics as a padded, top-aligned column with one TopicCardRow per model in
 * list order, passing the shared view model to each row. An empty list yields an empty column.
 */
package app.dayview.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dayview.topics2.TopicCardModel
import app.dayview.viewmodel.DayViewViewModel
import app.resources.SpacingDp

@Composable
fun TopicCardGroup(viewModel: DayViewViewModel, allTopicList: List<TopicCardModel>) {
    Column(
        modifier = Modifier
            .padding(top = SpacingDp.Large.dp, bottom = SpacingDp.SmallTwo.dp)
            .padding(horizontal = SpacingDp.Large.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        allTopicList.forEach { topic ->
            TopicCardRow(viewModel, topic)
        }
    }
}
