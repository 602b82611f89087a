/*
 * Renders a scrollable journey map in Jetpack Compose: a tall background image, a canvas route
 * built from paths the view model supplies, one tappable element per day node, and phase labels,
 * with a bottom sheet for locked days. JourneyMap owns the sheet and opens it each time the
 * observer it registers on selectedNode fires. JourneyMapContent observes the nodes and the
 * phase-transition pair, scrolls to the in-progress node, and may show a transition card before
 * navigating. JourneyMapSurface draws the map and sends taps on locked nodes to
 * viewModel.selectNode and all other taps to onDayNodeClicked. Positions are fractions that are
 * multiplied by dp sizes.
 */
package app.journeymap

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.dayview.topics.enterTransition as defaultEnterTransition
import app.dayview.topics.exitTransition as defaultExitTransition
import app.core.result.StateModel
import maplayout.NodeStatus
import app.journey.PhaseInfoModel
import app.resources.CornerRadius
import app.resources.FloatFactor
import app.resources.SpacingDp
import app.typography.withBaseFont as emphasized
import journeymap.JourneyMapViewModel
import journeymap.NodeItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.max

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JourneyMap(
    viewModel: JourneyMapViewModel,
    onDayNodeClicked: (Int) -> Unit
) {
    // This scope is tied to this composable's place in composition, so a pending sheet animation
    // is cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so this runs once per entry into composition. The observer is tied to
    // lifecycleOwner, and if the event already has any observer, none is added here. An observer
    // added here is removed when this composable leaves composition.
    DisposableEffect(lifecycleOwner) {
        // Register the observer only once
        val added = !viewModel.selectedNode.hasObservers()
        if (added) {
            viewModel.selectedNode.observe(lifecycleOwner) {
                // ModalBottomSheetState.show() suspends while the sheet animates, so it cannot be
                // called directly from the LiveData callback.
                coroutineScope.launch {
                    modalSheetState.show()
                }
            }
        }
        onDispose {
            // LiveData.removeObservers(owner) removes every observer bound to this owner on
            // selectedNode, not only the one added above.
            if (added) viewModel.selectedNode.removeObservers(lifecycleOwner)
        }
    }

    // The locked-day sheet is part of the layout from the start and stays hidden until the
    // observer calls show(). The map content is drawn underneath it.
    ModalBottomSheetLayout(
        sheetContent = { JourneyMapLockedModal(viewModel) },
        sheetState = modalSheetState,
        sheetBackgroundColor = MaterialTheme.colors.surface
    ) {
        JourneyMapContent(viewModel, onDayNodeClicked)
    }
}

@Composable
private fun JourneyMapContent(
    viewModel: JourneyMapViewModel,
    onDayNodeClicked: (Int) -> Unit
) {
    val journeyMapItems by viewModel.nodeItems.observeAsState()
    val phaseTransition by viewModel.showDayTransitionCard.observeAsState()
    // If nodeItems is not in the Loaded state, or is still null, the map gets an empty list, so no
    // node elements are drawn and no scroll happens.
    val journeys = (journeyMapItems as? StateModel.Loaded<List<NodeItem>>)?.data ?: emptyList()
    // When phaseTransition is null, the card flag is false and the title is -1, which
    // TransitionCard maps to its default title string.
    val (transitionTitle, showTransitionCard) = phaseTransition ?: (-1 to false)

    val dayItemSize = 3000.dp
    val journeyMapScrollState = rememberScrollState()
    val density = LocalDensity.current
    var showMessageCard by remember { mutableStateOf(false) }
    var transition by remember { mutableStateOf("") }

    // The effect restarts only when the number of nodes changes. showTransitionCard is therefore
    // read as it was when the effect started, and a later change to it alone does not rerun this
    // block.
    LaunchedEffect(journeys.size) {
        val selectedNode = journeys.firstOrNull { it.day.status is NodeStatus.InProgress }
        selectedNode?.let {
            // The target is the node's fractional y times the 3000 dp canvas height, minus a Large
            // margin. For example, y = 0.25 gives 750 dp minus SpacingDp.Large, which is then
            // converted to pixels with the current density.
            val scrollTo = with(density) {
                (dayItemSize * selectedNode.position.y - SpacingDp.Large.dp).toPx()
            }

            delay(300)

            // ceil rounds the pixel offset up to a whole number, because ScrollState works in
            // integer pixels. The scroll runs linearly for the node's own duration.
            journeyMapScrollState.animateScrollTo(
                value = ceil(scrollTo).toInt(),
                animationSpec = tween(
                    durationMillis = selectedNode.duration,
                    easing = LinearEasing
                )
            )

            // animateScrollTo suspends until the scroll ends, so this adds a second wait of the
            // same length before the card logic runs.
            delay(selectedNode.duration.toLong())

            if (showTransitionCard) {
                // Order matters: the day-start sequence is marked read and the card shown for 5
                // seconds before navigating. If this composable leaves composition during a delay,
                // the coroutine is cancelled and onDayNodeClicked is never called.
                transition = it.day.title
                viewModel.markDayStartSequenceRead(it.day.index)
                showMessageCard = true
                delay(5000)
                showMessageCard = false
                // The navigation target is the node's day index, not its position in the list.
                onDayNodeClicked(it.day.index)
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The surface comes first in the Box, so the transition card is drawn above the map.
        JourneyMapSurface(journeyMapScrollState, dayItemSize, journeys, onDayNodeClicked, viewModel)
        AnimatedVisibility(
            visible = showMessageCard,
            enter = defaultEnterTransition(),
            exit = defaultExitTransition()
        ) {
            TransitionCard(
                title = transitionTitle,
                transitionMessage = transition
            )
        }
    }
}

@Composable
private fun JourneyMapLockedModal(viewModel: JourneyMapViewModel) {
    // A null index falls back to 0, so the sheet shows day 1 content until the view model supplies
    // a value.
    val lockedCount by viewModel.selectedNodeIndex.observeAsState()
    val dayIndex = lockedCount ?: 0
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingDp.SmallThree.dp)
            .padding(top = SpacingDp.MediumFour.dp, bottom = SpacingDp.SmallThree.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // For a negative index the column stays empty and the sheet has no content.
        if (dayIndex >= 0) {
            Image(
                painter = painterResource(id = R.drawable.ic_locked_day),
                contentDescription = "",
                modifier = Modifier
                    .padding(SpacingDp.Large.dp)
                    .size(SpacingDp.Gigantic.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
            )
            // The index is zero-based, so it is passed as index + 1. For example, index 2 fills
            // the string's format argument with 3.
            Text(
                text = stringResource(id = R.string.locked_day_title, dayIndex + 1),
                modifier = Modifier.padding(bottom = SpacingDp.SmallTwo.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.emphasized()
            )
            Text(
                text = stringResource(id = R.string.locked_day_message),
                modifier = Modifier.padding(top = SpacingDp.SmallTwo.dp, bottom = SpacingDp.Large.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

@Composable
private fun JourneyMapSurface(
    scrollState: ScrollState,
    dayItemSize: Dp,
    journeysData: List<NodeItem>,
    onDayNodeClicked: (Int) -> Unit,
    viewModel: JourneyMapViewModel
) {
    // Phase data comes from journeyMapItems, while JourneyMapContent takes node data from
    // nodeItems.
    val phaseData by viewModel.journeyMapItems.observeAsState()
    val phases = (phaseData as? StateModel.Loaded<List<PhaseInfoModel>>)?.data
    val mapHeight = 3100.dp
    val mapImage by viewModel.currentDayIndex.observeAsState()
    // The map is drawn only when an image id is present and is not -1, and phases are loaded and
    // not empty. Otherwise nothing is drawn and only the overlay card can appear.
    val mapImageRes = mapImage ?: return
    if (mapImageRes == -1) return
    if (phases == null) return
    val title = phases.firstOrNull() ?: return

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // FillBounds stretches the image to exactly 3100 dp tall at full width, so its aspect
            // ratio is not kept.
            Image(
                painter = painterResource(id = mapImageRes),
                contentDescription = "journey map",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(mapHeight),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = SpacingDp.Large.dp)
                    .padding(horizontal = SpacingDp.Large.dp)
            ) {
                // Zero width and height make PhaseTextBox's start padding max(0, −Large) = 0 and
                // its y offset 0, so the first phase label sits at the top left.
                PhaseTextBox(
                    title,
                    MapNode(FloatFactor.ZERO.float, FloatFactor.ZERO.float),
                    SpacingDp.None.dp,
                    SpacingDp.None.dp
                )
                Spacer(modifier = Modifier.height(10.dp))
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = SpacingDp.MediumThree.dp)
                        .padding(top = SpacingDp.Large.dp)
                ) {
                    val background = MaterialTheme.colors.background
                    val onBackground = MaterialTheme.colors.onBackground
                    Canvas(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dayItemSize)
                    ) {
                        // The route is rebuilt on every draw pass from the canvas's current pixel
                        // size, so node positions follow the canvas width and its 3000 dp height.
                        val engine = viewModel.buildJourneyMap(size.width, size.height)
                        // The full route is drawn dashed in the background colour, with equal dash
                        // and gap lengths from FloatFactor.TEN and a phase of 0.
                        drawPath(
                            path = engine.dashedPath,
                            color = background,
                            style = Stroke(
                                width = SpacingDp.DividerWidthMedium.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(
                                        FloatFactor.TEN.float,
                                        FloatFactor.TEN.float
                                    ),
                                    0f
                                )
                            )
                        )
                        // When solidPath exists, it is drawn over the dashed route in onBackground
                        // at the same width.
                        if (engine.solidPath != null) {
                            drawPath(
                                path = engine.solidPath,
                                color = onBackground,
                                style = Stroke(width = SpacingDp.DividerWidthMedium.dp.toPx())
                            )
                        }
                    }
                    // Each node's element is told whether it is the last one, and gets the box
                    // width and canvas height so it can place itself by its fractional position.
                    val lastIndex = journeysData.lastIndex
                    journeysData.forEachIndexed { index, node ->
                        ScalingLineConstructor(
                            node,
                            index == lastIndex,
                            maxWidth,
                            dayItemSize
                        ) {
                            // A locked node passes its list index and day title to selectNode. The
                            // sheet then opens only through the selectedNode observer registered
                            // in JourneyMap.
                            if (node.day.status == NodeStatus.Locked) {
                                viewModel.selectNode(index, node.day.title)
                            } else {
                                onDayNodeClicked(node.day.index)
                            }
                        }
                    }
                    // The first phase is labelled above the map
                    phases.filterIndexed { index, _ -> index != 0 }
                        .forEach { phase ->
                            PhaseTextBox(
                                phase,
                                viewModel.getNodeAt(phase.startDayIndex),
                                maxWidth,
                                dayItemSize
                            )
                        }
                }
            }
        }
    }
}

@Composable
private fun PhaseTextBox(phase: PhaseInfoModel, offset: MapNode, width: Dp, height: Dp) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = max(0, (width * offset.x - SpacingDp.Large.dp).value.toInt()).dp,
                bottom = SpacingDp.XtraSmall.dp
            )
            .offset(y = height * offset.y),
    ) {
        Text(
            text = phase.title,
            style = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.primary)
        )
        Text(
            text = 'D' + "AYS ${phase.startDayIndex+1}" + "-" + "${phase.endDayIndex+1}",
            style = MaterialTheme.typography.caption.emphasized()
        )
    }
}

@Composable
private fun BoxScope.TransitionCard(title: Int, transitionMessage: String) {
    // A title of -1 is the default from JourneyMapContent when no transition pair is set. Any
    // other value is used as a string resource id.
    val titleText = if (title == -1) {
        stringResource(id = R.string.start_the_experiment)
    } else {
        stringResource(id = title)
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The card is aligned to the bottom centre of a Box that fills the screen, so it floats
        // over the map's lower edge.
        Card(
            modifier = Modifier
                .padding(horizontal = SpacingDp.MediumTwo.dp)
                .padding(bottom = SpacingDp.SmallTwo.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(CornerRadius.TOPIC_CARD.int.dp),
            backgroundColor = MaterialTheme.colors.secondary,
            elevation = SpacingDp.XtraSmall.dp
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = SpacingDp.MediumTwo.dp, vertical = SpacingDp.SmallThree.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = titleText,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.onSecondary)
                )
                Text(
                    text = transitionMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = SpacingDp.SmallOne.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSecondary)
                )
            }
        }
    }
}
