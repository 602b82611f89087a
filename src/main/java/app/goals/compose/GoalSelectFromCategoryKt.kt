package app.goals.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import com.evratia.android.core.model.FormFieldOption

import beldebex.R

import app.goals.compose.GoalCheckbox

import app.resources.SpacingDp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.typography.primary

import app.beldebex.flow.GoalSelectViewModel

/**
 * This uses the same padding and style as the section title in the bottom sheet.
 */
@Composable
private fun CategoryTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(
            top = SpacingDp.Large.dp,
            bottom = SpacingDp.SmallTwo.dp
        ),
        style = MaterialTheme.typography.titleLarge
    )
}

@Composable
private fun CustomGoals(viewmodel: GoalSelectViewModel) {
    // While any of these LiveData values is still missing, this composes an empty list and treats
    // more goals as hidden.
    val customGoals = unwrapCustomGoals(liveCustomGoal = viewmodel.customGoals.observeAsState()) ?: emptyList()
    val savedGoals = unwrapSavedGoals(liveSavedGoals = viewmodel.existingGoalsToTrackForCategory.observeAsState()) ?: emptyList()
    val exampleGoals = unwrapExampleGoals(liveExampleGoals = viewmodel.savedCustomGoalsForCategory.observeAsState()) ?: emptyList()
    val isMoreGoalsVisible =
        unwrapBoolean(liveIsMoreGoalsVisible = viewmodel.isMoreGoalsVisible.observeAsState()) ?: false

    // Combine example goals and custom goals, ensuring no duplicates
    val goalList = mutableListOf<FormFieldOption>()
    // Example goals go in first, so when a custom goal shares a name with one, the example entry is
    // kept. For example, example names [1, 2] and custom names [2, 3] give [1, 2, 3], with 2 taken
    // from the example list.
    goalList.addAll(exampleGoals) // Add example goals first
    // Add custom goals while avoiding duplicates
    customGoals.forEach { customGoal ->
        if (!goalList.any { it.name == customGoal.name }) {
            goalList.add(customGoal)
        }
    }

    val coroutineScope = rememberCoroutineScope()

    // Preselect saved goals once, after a short delay
    LaunchedEffect(Unit) {
        // The delay gives the LiveData time to deliver before its value is read. Saved and custom
        // goals are then read directly from the view model, and the effect runs only once.
        coroutineScope.launch {
            delay(timeMillis = 800L) // Adds a 800ms delay

            val currentGoals = viewmodel.savedCustomGoalsForCategory.value ?: emptyList()

            // Combine example goals with custom goals
            val updatedGoalList = ArrayList<FormFieldOption>()
            updatedGoalList.addAll(currentGoals)
            (viewmodel.customGoals.value ?: emptyList()).forEach { customGoal ->
                if (!updatedGoalList.any { it.name == customGoal.name }) {
                    updatedGoalList.add(customGoal)
                }
            }

            // Now handle savedGoals preselection
            val savedGoalsList = viewmodel.existingGoalsToTrackForCategory.value

            // Every merged goal whose name matches a saved goal is selected through
            // selectGoal. Goals that match no saved goal are left as they are.
            updatedGoalList.forEach { goal ->
                val saved = savedGoalsList?.find { it.name == goal.name }
                if (saved != null) {
                    viewmodel.selectGoal(goal) // Preselect saved goals after a delay
                }
            }
        }
    }

    // Observe selected goals
    val selectedGoals = viewmodel.selectedGoalsFlow.collectAsState(initial = emptyList())

    Column {
        // Custom Goals Title
        Text(
            text = stringResource(R.string.custom_goals),
            modifier = Modifier.padding(vertical = SpacingDp.SmallTwo.dp),
            style = MaterialTheme.typography.titleMedium
        )

        // Iterate over goalList, dynamically setting checkbox state
        goalList.forEach { goal ->
            val isSelected = selectedGoals.value.any { it.name == goal.name }

            // The checked state comes from selectedGoals by name, so a goal selected from the
            // predefined list also shows as checked here if it has the same name.
            GoalCheckbox(
                formFieldOption = goal,
                initialState = goal.name to isSelected,
                shouldClearCheck = viewmodel.isMoreGoalsVisible,
                onCheckChange = { goalLabel, isChecked ->
                    if (isChecked) {
                        viewmodel.selectGoal(goal)
                    } else {
                        // Predefined and custom goals are selected and removed through the same
                        // calls.
                        viewmodel.removeSelectedGoal(goal)
                    }
                }
            )
        }

        // Add More Button
        CustomGoalEntry(viewmodel, SpacingDp.SmallTwo.dp)
    }
}

/**
 * observeAsState() without an initial value yields null until the LiveData has a value, so callers
 * supply their own default.
 */
private fun unwrapCustomGoals(liveCustomGoal: androidx.compose.runtime.State<List<FormFieldOption>?>) =
    liveCustomGoal.value

private fun unwrapSavedGoals(liveSavedGoals: androidx.compose.runtime.State<List<FormFieldOption>?>) =
    liveSavedGoals.value

private fun unwrapExampleGoals(liveExampleGoals: androidx.compose.runtime.State<List<FormFieldOption>?>) =
    liveExampleGoals.value

private fun unwrapBoolean(liveIsMoreGoalsVisible: androidx.compose.runtime.State<Boolean?>) =
    liveIsMoreGoalsVisible.value

// Example Goals List
@Composable
private fun ExampleGoalList(viewmodel: GoalSelectViewModel) {
    val section = unwrapString(liveSection = viewmodel.displayCategory.observeAsState()) ?: ""
    val items = unwrapStringList(liveItems = viewmodel.goalKeys.observeAsState()) ?: emptyList()

    // Container for the list of items
    Column(
        modifier = Modifier
            .padding(SpacingDp.MediumFour.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Section title with custom text style
        Text(
            text = section,
            modifier = Modifier.padding(
                top = SpacingDp.Large.dp,
                bottom = SpacingDp.SmallTwo.dp
            ),
            style = MaterialTheme.typography.titleLarge
        )

        // Render list items, each preceded by a divider
        items.forEach { item ->
            Divider(
                thickness = SpacingDp.One.dp,
                color = MaterialTheme.colorScheme.primary
            )

            Text(
                text = item,
                modifier = Modifier.padding(vertical = SpacingDp.MediumOne.dp),
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Normal)
            )
        }
    }
}

// Unwrap function for title (string)
private fun unwrapString(liveSection: androidx.compose.runtime.State<String?>) = liveSection.value

// Unwrap function for items list (list of non-nullable strings)
private fun unwrapStringList(liveItems: androidx.compose.runtime.State<List<String>?>) = liveItems.value

@Composable
fun GoalSelectFromCategory(
    viewmodel: GoalSelectViewModel,
) {
    // Starts hidden and animates in on first composition
    val isSheetOpen = remember {
        MutableTransitionState(false)
    }
    // The state starts hidden and is switched to visible here, so the first composition animates
    // in. Setting the same target again on later recompositions changes nothing.
    isSheetOpen.targetState = true
    AnimatedVisibility(
        visibleState = isSheetOpen,
        enter = createSlideIn(true),
        exit = createSlideOut(true)
    ) {
        TopBarScaffoldWithContent(viewmodel = viewmodel)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun GoalsBottomSheetLayout(
    viewmodel: GoalSelectViewModel,
    paddingValues: PaddingValues
) {
    // The sheet starts hidden, and only the more-goals link expands it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    ModalBottomSheetLayout(
        sheetContent = {
            ExampleGoalList(viewmodel = viewmodel)
        },
        sheetState = sheetState,
        sheetBackgroundColor = androidx.compose.material.MaterialTheme.colors.surface
    ) {
        // Main content goes here
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            MainContent(
                paddingValues = paddingValues,
                viewmodel = viewmodel,
                sheetState = sheetState
            )

            // Progress indicator over the content while loading
            val isLoading = unwrapIsLoading(liveIsLoading = viewmodel.loading.observeAsState())
            // This is declared after MainContent inside the centred Box, so the spinner draws over
            // the content in the middle. A missing loading value counts as not loading.
            AnimatedVisibility(
                visible = isLoading ?: false
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

private fun unwrapIsLoading(liveIsLoading: androidx.compose.runtime.State<Boolean?>) = liveIsLoading.value

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MainContent(
    paddingValues: PaddingValues,
    viewmodel: GoalSelectViewModel,
    sheetState: ModalBottomSheetState
) {
    // The same title feeds both the heading and the more-goals link, so they always match.
    val nCategoryTitle = unwrapMainTitle(liveMainTitle = viewmodel.displayCategory.observeAsState()) ?: ""

    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(
                horizontal = SpacingDp.MediumFour.dp,
                vertical = SpacingDp.MediumTwo.dp
            )
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        AddGoalTutorialCard()
        CategoryTitle(text = nCategoryTitle)

        // The predefined goals are listed above the custom ones, and both sections share one
        // scroll state.
        PredefinedGoalList(viewmodel = viewmodel)
        CustomGoals(viewmodel = viewmodel)

        MoreGoalsClickableButton(
            nCategoryTitle = nCategoryTitle,
            sheetState = sheetState
        )

        SaveButton(viewmodel = viewmodel)
    }
}

// Unwrap function to pass the category title state
private fun unwrapMainTitle(liveMainTitle: androidx.compose.runtime.State<String?>) =
    liveMainTitle.value

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MoreGoalsClickableButton(
    nCategoryTitle: String,
    sheetState: ModalBottomSheetState
) {
    val coroutineScope = rememberCoroutineScope()
    // The category title is passed in as the format argument of the more-goals text.
    val moreGoals = stringResource(
        R.string.more_goals,
        nCategoryTitle
    )

    // Display the clickable text; a click expands the bottom sheet
    ClickableText(
        text = buildAnnotatedString { append(moreGoals) },
        modifier = Modifier.padding(
            vertical = SpacingDp.MediumOne.dp
        ),
        style = MaterialTheme.typography.bodyLarge.copy(
            color = MaterialTheme.colorScheme.primary
        ),
        onClick = {
            coroutineScope.launch {
                // show suspends, so it is run in the remembered scope rather than directly in the
                // click handler. With the half-expanded state skipped, it expands the sheet.
                sheetState.show()
            }
        }
    )
}

/**
 * Predefined Goal List
 */
@Composable
private fun PredefinedGoalList(viewmodel: GoalSelectViewModel) {
    // Get predefined goals list
    val livePredefinedGoals = viewmodel.goalsToTrackForCategory.observeAsState()
    // The list stays empty until the LiveData emits.
    val predefinedGoals = unwrapPredefinedGoals(livePredefinedGoal = livePredefinedGoals) ?: emptyList()

    val coroutineScopePredefinedGoals = rememberCoroutineScope()
    val selectedPredefinedGoals = viewmodel.selectedGoalsFlow.collectAsState(initial = emptyList())
    LaunchedEffect(Unit) {
        // This reads the predefined goals through the observed State at run time, so it sees
        // whatever value has been delivered by the end of the 800 ms delay.
        coroutineScopePredefinedGoals.launch {
            // This uses the same 800 ms wait as the custom goals section, so saved goals are
            // preselected in both sections at about the same time.
            delay(timeMillis = 800L)
            val currentGoals = viewmodel.existingGoalsToTrackForCategory.value ?: emptyList()
            // Now iterate over the observed value of predefinedGoals
            unwrapPredefinedGoals(livePredefinedGoal = livePredefinedGoals)?.forEach { goal ->
                // If the saved goal matches the predefined goal, preselect it
                val saved = currentGoals.find { it.name == goal.name }
                if (saved != null) {
                    viewmodel.selectGoal(goal) // Preselect saved goals after a delay
                }
            }
        }
    }

    Column {
        predefinedGoals.forEach { goal ->
            val isSelected = selectedPredefinedGoals.value.any { it.name == goal.name }

            // Display Checkbox for the goal
            GoalCheckbox(
                formFieldOption = goal,
                initialState = goal.name to isSelected,
                shouldClearCheck = viewmodel.isMoreGoalsVisible,
                onCheckChange = { label, isChecked ->
                    if (isChecked) {
                        viewmodel.selectGoal(goal)
                    } else {
                        viewmodel.removeSelectedGoal(goal)
                    }
                }
            )
        }
    }
}

// Unwrap function to pass the predefined goals state
private fun unwrapPredefinedGoals(livePredefinedGoal: androidx.compose.runtime.State<List<FormFieldOption>?>) =
    livePredefinedGoal.value

@Composable
private fun SaveButton(
    viewmodel: GoalSelectViewModel
) {
    // isSaveEnabled decides whether the button can be pressed at all. isGoalsSaved only chooses
    // between the continue and save actions.
    val pendingIdentifiers = viewmodel.hasSelectedGoals.observeAsState()

    val canSave = viewmodel.isGoalsSaved
    val isSaveOn = unwrapIsSave(livePendingIdentifiers = pendingIdentifiers) ?: false
    // Both flags count as false until their LiveData emits, so the button starts disabled and
    // labelled as save.
    val saveButtonEnabled = unwrapSaveButtonEnabled(liveSaveButtonEnabled = canSave.observeAsState()) ?: false

    // Button text depends on the saved state
    val buttonText = if (saveButtonEnabled) {
        R.string.continue_label
    } else {
        R.string.save
    }

    val buttonTextString = stringResource(buttonText)

    // Create a Button with conditional click behavior
    Button(
        onClick = {
            if (isSaveOn) {
                // Once the goals have been saved, the same button moves on instead of saving
                // again.
                if (saveButtonEnabled) {
                    viewmodel.navigateNext()
                } else {
                    viewmodel.requestRefresh()
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth(),
        enabled = isSaveOn,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = MaterialTheme.colorScheme.primary
                .copy(alpha = if (isSaveOn) 1f else 0.5f),
            disabledContentColor = MaterialTheme.colorScheme.onPrimary,
        )
    ) {
        // Save button text
        Text(
            text = buttonTextString,
            modifier = Modifier.padding(SpacingDp.SmallTwo.dp),
            style = MaterialTheme.typography.bodyLarge.primary()
        )
    }
}

private fun unwrapSaveButtonEnabled(liveSaveButtonEnabled: androidx.compose.runtime.State<Boolean?>) =
    liveSaveButtonEnabled.value

// Unwrap function to pass the pending identifiers state
private fun unwrapIsSave(livePendingIdentifiers: androidx.compose.runtime.State<Boolean?>) =
    livePendingIdentifiers.value

@Composable
private fun TopBarScaffoldWithContent(viewmodel: GoalSelectViewModel) {
    showTopBarScaffold(
        {},
        {
            IconButton(onClick = { viewmodel.onBackPressed() }) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        }
    ) { paddingValues ->
        GoalsBottomSheetLayout(viewmodel = viewmodel, paddingValues = paddingValues)
    }
}
