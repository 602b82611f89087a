/*
 * Builds the goal summary screen, which slides in from the right and wraps a top-bar scaffold.
 * Inside the scaffold, each selected goal from the view model appears as a card, followed by a
 * full-width save button. The view model is the only shared state. Its options LiveData feeds the
 * card list, the save button calls saveGoals, and the back arrow calls openViewerContent. Control
 * runs from showGoalSelectSummary to showTopBarScaffoldWithGoalSummary, then showTopBarScaffold,
 * then showGoalSummaryMain, which draws one showGoalPlayback per option and then
 * showSummarySaveButton.
 */
package app.goals.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text as MaterialText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.beldebex.R
import app.beldebex.flow.GoalSelectSummaryViewModel
import app.resources.SpacingDp
import app.theme.MallardAppTheme

/** A single selected goal shown as a bordered, rounded card. */
@Composable
private fun showGoalPlayback(text: String) {
    MallardAppTheme {
        Column(modifier = Modifier.padding(vertical = SpacingDp.SmallThree.dp)) {
            // Background and border share the same 8 dp rounded shape, so the fill follows the
            // outline's corners. Padding comes after border in the chain, so the 12 dp gap sits
            // inside the outline rather than around it.
            MaterialText(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                    .border(2.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            )
        }
    }
}

/**
 * Public entry point. createSlideIn(true) starts the screen one full width to the right and moves
 * it to zero over 500 ms.
 */
@Composable
fun showGoalSelectSummary(viewModel: GoalSelectSummaryViewModel) {
    // remember keeps one transition state across recompositions, so the slide runs once instead of
    // restarting every time the screen recomposes.
    val visibleState = remember { MutableTransitionState(false) }
    // Starts hidden so the screen slides in on first composition
    visibleState.targetState = true
    AnimatedVisibility(
        visibleState = visibleState,
        enter = createSlideIn(true),
        exit = createSlideOut(true),
    ) {
        showTopBarScaffoldWithGoalSummary(viewModel)
    }
}

@Composable
private fun showGoalSummaryMain(viewModel: GoalSelectSummaryViewModel, paddingValues: PaddingValues) {
    // Padding is applied twice. The scaffold's insets come first so content clears the top bar,
    // then MediumFour spacing. verticalScroll lets a long goal list scroll instead of being cut
    // off.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(SpacingDp.MediumFour.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.goal_summary_title),
                modifier = Modifier.padding(vertical = SpacingDp.SmallOne.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = stringResource(R.string.goal_summary_subtitle),
                modifier = Modifier.padding(vertical = SpacingDp.SmallOne.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
            // observeAsState with no initial value yields null until the LiveData emits. Each new
            // emitted list recomposes this block.
            val selectedGoals by viewModel.options.observeAsState()
            // A null or empty list draws no cards, so only the title, subtitle and save button
            // show.
            for (option in selectedGoals ?: emptyList()) {
                showGoalPlayback(option.label)
            }
        }
        // The save button is the outer column's second child, so it always follows the last goal
        // card.
        showSummarySaveButton(viewModel)
    }
}

@Composable
private fun showSummarySaveButton(viewModel: GoalSelectSummaryViewModel) {
    // The button only forwards the click; what saving does is decided entirely by saveGoals in the
    // view model.
    Button(
        onClick = { viewModel.saveGoals() },
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
    ) {
        Text(text = stringResource(R.string.save))
    }
}

/**
 * The back arrow routes to openViewerContent. The scaffold's inner padding is handed to the main
 * content so it starts below the top bar.
 */
@Composable
private fun showTopBarScaffoldWithGoalSummary(viewModel: GoalSelectSummaryViewModel) {
    showTopBarScaffold(
        title = { Text(text = stringResource(R.string.goal_summary_title)) },
        navigationIcon = {
            IconButton(onClick = { viewModel.openViewerContent() }) {
                // A null contentDescription gives the back arrow no label for accessibility
                // services.
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        content = { paddingValues -> showGoalSummaryMain(viewModel, paddingValues) },
    )
}
