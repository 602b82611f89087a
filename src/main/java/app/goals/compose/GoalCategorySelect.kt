/*
 * Shows a category picker that slides in on entry, with a top bar whose back icon calls onBack and
 * a Continue button that is enabled only while the view model's canContinue is true. The data
 * flows one way: the categories LiveData is mapped into radio options, and a picked option goes
 * back through selectOption. canContinue controls the button, which calls onContinue.
 */
package app.goals.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.beldebex.flow.GoalCategorySelectViewModel
import app.resources.SpacingDp
import app.ui.radiobutton.RadioButtonOption
import app.ui.radiobutton.MallardRadioButtonGroup as radioButtonGroup
import com.evratia.android.R

@Composable
fun GoalCategorySelect(viewmodel: GoalCategorySelectViewModel) {
    // The transition state is remembered, so it survives recomposition. It starts invisible so the
    // first frame has something to animate from.
    val isScaffoldVisible = remember {
        MutableTransitionState(false)
    }

    // Setting the target to true on every composition moves the state from false to true once.
    // That runs the enter slide on first display, and later writes do nothing.
    isScaffoldVisible.targetState = true

    AnimatedVisibility(
        visibleState = isScaffoldVisible,
        enter = createSlideIn(true),
        exit = createSlideOut(true),
    ) {
        TopBarWithMainContent(viewmodel)
    }

}

@Composable
private fun TopBarWithMainContent(viewmodel: GoalCategorySelectViewModel) {
    // The scaffold passes its content padding as pv, which MainContent applies before its own
    // spacing so the content is not drawn under the top bar.
    showTopBarScaffold(
        title = {
            Text(text = stringResource(id = R.string.category_select_title))
        },
        navigationIcon = {
            IconButton(onClick = { viewmodel.onBack() }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = stringResource(id = R.string.back)
                )
            }
        }
    ) { pv ->
        MainContent(viewmodel, pv)
    }
}

@Composable
private fun MainContent(viewmodel: GoalCategorySelectViewModel, pv: PaddingValues) {
    // observeAsState yields null until the LiveData has a value, so the button stays disabled
    // until canContinue first emits true.
    val canContinue = viewmodel.canContinue.observeAsState().value ?: false

    // SpaceBetween puts the heading and radio group at the top and pushes the button to the bottom
    // of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(pv)
            .padding(SpacingDp.MediumTwo.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        CategorySelectWithCopy(viewmodel)
        // The disabled colours are used only while canContinue is false, so a disabled button
        // shows the primary background at 0.5 alpha. The onClick check repeats the enabled rule.
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                if (canContinue) viewmodel.onContinue()
            },
            enabled = canContinue,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary,
                disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = if (canContinue) 1f else 0.5f),
                disabledContentColor = MaterialTheme.colors.onPrimary
            ),
            content = {
                Text(text = stringResource(id = R.string.continue_on))
            }
        )
    }
}

@Composable
private fun CategorySelectWithCopy(viewmodel: GoalCategorySelectViewModel) {
    val categories by viewmodel.categories.observeAsState()
    // Before categories emits, or if it emits null, the radio group gets an empty list and shows
    // no options. Each category becomes one option built from its title and name.
    val radioOptions = categories?.map { category ->
        RadioButtonOption(category.title, category.name)
    } ?: emptyList()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.select_categories_heading),
            modifier = Modifier.padding(vertical = SpacingDp.SmallTwo.dp),
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            text = stringResource(id = R.string.select_categories_description),
            modifier = Modifier.padding(vertical = SpacingDp.SmallOne.dp),
            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
        )
        // The selected option's key and label go back to the view model, which decides what
        // canContinue becomes.
        radioButtonGroup(items = radioOptions, onItemSelected = { option ->
            viewmodel.selectOption(option.key, option.label)
        })
    }
}
