/*
 * Renders the day screen. DayviewColumn draws DayviewContent with a loading overlay above it.
 * DayviewContent collects the view model's day model and animates between successive models
 * through ContentTransitionSpec. Each model shows a title, topic cards, an optional completion
 * card, and tool cards whose activity tools are swapped for matching saved activities. It also
 * shows a footer with an optional phase image, and confetti when a completed day's celebration is
 * still unseen. The view model is both the data source and the receiver of the prompt and day-end
 * calls.
 */
package app.dayview.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.dayview.topics.TopicCardGroup
import app.dayview.ui2.CompletionCard
import dayview.DayTransitionDirection
import app.dayview.viewmodel.DayViewViewModel
import dayview.DayviewDataModel
import dayview.PhaseInfo
import app.loading.LoadingState
import app.resources.SpacingDp
import app.toolinfo.ToolActivityInfoModel
import app.toolinfo.ToolInfo
import app.toolinfo.ToolType
import confetti.CelebrationConfetti
import dayview.tools.ToolCardGroup
import dayview.tools.findMatchingThought

@Suppress("AnimateAsStateLabel")
@Composable
fun DayviewColumn(
    viewModel: DayViewViewModel,
) {
    // The content is drawn first and the loading overlay after it, so the overlay covers the
    // content while it is visible.
    Box(
        modifier = Modifier.background(MaterialTheme.colors.background).fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        DayviewContent(viewModel)

        val loadingState by viewModel.dayState.observeAsState()

        // dayState is null until its LiveData emits, and null counts as not loading, so the
        // overlay only appears for an explicit LoadingState.Loading.
        AnimatedVisibility(loadingState == LoadingState.Loading) {
            Box(
                modifier = Modifier.fillMaxSize().padding(
                    horizontal = SpacingDp.MediumThree.dp,
                    vertical = SpacingDp.Large.dp,
                ),
                contentAlignment = Alignment.Center
            ) {
                LoadingScreen(
                    modifier = Modifier,
                    state = LoadingState.Loading,
                )
            }
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun BoxScope.DayviewContent(viewModel: DayViewViewModel) {
    // Before todaysInfo emits, this placeholder has no dayInfo, so the screen shows an empty title
    // with no topics, tools, completion card or confetti.
    val dayviewData = viewModel.todaysInfo.collectAsState(
        initial = DayviewDataModel(
            null,
            DayTransitionDirection.Initial(),
            false,
            false,
            PhaseInfo(-1, false, ""),
            activities = emptyList(),
        )
    )

    val isLoading by viewModel.isLoading().observeAsState()
    // includePhaseImage takes the isLoading value, reading null as false; it gates the completion
    // card and is also passed to ToolCardGroup.
    val includePhaseImage = isLoading ?: false
    val phaseImageRes by viewModel.dayIndex.observeAsState()
    // remember keeps the same State object across recompositions, but the by delegate still reads
    // its current value, so new emissions reach AnimatedContent.
    val rememberedData by remember { dayviewData }
    // While dayIndex has no value the footer drawable is used, and the check further down treats
    // that as having no separate phase image.
    val currentPhase = phaseImageRes ?: R.drawable.andcol_img_landscape_footer

    // The content lambda renders from its own targetState, not rememberedData, so during a
    // transition the outgoing and incoming days each draw their own data.
    AnimatedContent(
        targetState = rememberedData,
        transitionSpec = {
            ContentTransitionSpec.transitionFor(this)
        }
    ) { targetState ->
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        val contentHeight = remember { mutableStateOf(0.dp) }

        // Requests the prompt when the day has one that has not been shown yet
        if (targetState.dayInfo?.hasPrompt == true && !targetState.promptShown && !PromptState.isShowing) {
            // This call runs during composition, so it repeats on every recomposition of this
            // content for as long as all three checks still pass.
            viewModel.showPrompt(true)
        }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            ) {
                // A null dayInfo renders an empty title.
                DayviewTitle(targetState.dayInfo?.title ?: "")

                // Creates the topic cards
                TopicCardGroup(viewModel, targetState.dayInfo?.topics ?: emptyList())

                // The == true check also proves dayInfo is non-null, which is why
                // completionMessage can be read without a safe call.
                if (includePhaseImage && targetState.dayInfo?.isCompleted() == true) {
                    CompletionCard(
                        SpacingDp.Large.dp,
                        targetState.dayInfo.completionMessage
                    )
                }

                // Replaces each activity tool with the matching entry from the existing activities
                val toolItems = targetState.dayInfo?.tools?.map { tool ->
                    if (tool is ToolInfo.ActivityTool) {
                        // When the lookup returns null, the original tool is kept. When it
                        // matches, a new ActivityTool takes the found entry's type, subType and
                        // title. A null dayInfo or tools list yields an empty list.
                        targetState.activities.findMatchingThought(
                            tool.activityInfoModel.activityType,
                            tool.activityInfoModel.activitySubType,
                            requireSubtype = false,
                        )?.let {
                            ToolInfo.ActivityTool(
                                type = ToolType.Activity,
                                activityInfoModel = ToolActivityInfoModel(
                                    activityType = it.type,
                                    activitySubType = it.subType,
                                    title = it.title,
                                )
                            )
                        } ?: tool
                    } else tool
                }?.toMutableList() ?: emptyList()

                // Creates the tool cards
                ToolCardGroup(viewModel, SpacingDp.Large.dp, includePhaseImage, toolItems)

                // Both images sit at the bottom of this box. The footer spans the left 50% at no
                // more than 65dp high, and the phase image the right 65%, so they overlap from 35%
                // to 50% of the width. There the footer draws over the phase image because it
                // comes later.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    if (currentPhase != R.drawable.andcol_img_landscape_footer) {
                        PhaseImage(currentPhase)
                    }

                    LandscapeFooterImage()
                }
            }

            // The confetti is placed after the scrolling column in the same Box, so it draws above
            // the whole day content.
            if (targetState.dayInfo?.isCompleted() == true && !targetState.dayStartCelebrationSeen) {
                // On the last day of a phase the message includes the phase title; on any other
                // day a fixed day-end string is used.
                val text = if (targetState.phaseInfo.isLastDayInPhase) {
                    stringResource(R.string.cheeky_end_celebration_phase, targetState.phaseInfo.phaseTitle)
                } else {
                    stringResource(R.string.cheeky_end_celebration_day)
                }

                // The condition above already guarantees a non-null dayInfo, which the action's !!
                // relies on when it reads dayIndex.
                CelebrationConfetti(text, SelectItemAction(viewModel, targetState))
            }
        }
    }
}

@Composable
private fun BoxScope.LandscapeFooterImage() {
    Image(
        painter = painterResource(R.drawable.andcol_img_landscape_footer),
        contentDescription = "",
        modifier = Modifier.fillMaxWidth(fraction = 0.5f)
            .heightIn(max = 65.dp)
            .align(Alignment.BottomStart),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun BoxScope.PhaseImage(
    currentPhase: Int,
) {
    Image(
        painter = painterResource(currentPhase),
        contentDescription = "",
        modifier = Modifier.fillMaxWidth(0.65f)
            .fillMaxHeight()
            .align(Alignment.BottomEnd),
        contentScale = ContentScale.Crop,
    )
}
