/*
 * Shows an onboarding flow: a pager of info cards with a back arrow, a page indicator and a
 * next/finish button. Nothing is drawn until the LiveData holds a non-empty list. Back navigation
 * goes through the shared MutableLiveData onBackPressed: the arrow writes the current page into
 * it, and the pager answers any positive value by animating one page back and resetting the value
 * to -1. Forward moves are made directly by the button, which on the last page reports closing
 * instead. Both directions report the page they reach through onPageChange.
 */
package app.reminder2

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.ui.RoundedButton as ButtonM3
import app.ui.RoundedButtonParams as ButtonParams

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState

import common.R

import app.resources.SpacingDp
import app.resources.WeightValue as Weight

import kotlinx.coroutines.launch

import app.therapy3.InfoCard

import app.typography.primary

/**
 * Draws a tinted arrow at 20% alpha when disabled; clicks are blocked both by the clickable's
 * enabled flag and by the inner check, and it carries an empty content description.
 */
@Composable
private fun BackButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {

    Image(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = "",
        modifier = Modifier
            .padding(SpacingDp.MediumTwo.dp)
            .clickable(
                enabled = enabled,
                onClick = {
                    if (enabled) {
                        onClick()
                    }
                }
            ),
        contentScale = ContentScale.FillWidth,
        alpha = if (enabled) 1.0f else 0.2f,
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
    )
}

/**
 * Callers drive back navigation by writing a page index greater than zero into onBackPressed;
 * onCloseClicked receives true only when the button is pressed on the last page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardingHorizontalPager(
    items: LiveData<List<InfoCard>>,
    onCloseClicked: (Boolean) -> Unit,
    onBackPressed: MutableLiveData<Int>,
    onPageChange: (Int) -> Unit
) {
    val scope = rememberCoroutineScope()
    val itemsList by items.observeAsState()
    // When the LiveData has no value yet, or holds an empty list, the function returns and emits
    // nothing, so the pager state below is only created once cards exist.
    val onBoardingItems: List<InfoCard> = itemsList ?: return
    if (onBoardingItems.isEmpty()) {
        return
    }
    val backPressedPage by onBackPressed.observeAsState()
    // A missing value counts as -1, meaning no pending back request. For example, tapping back on
    // page 2 stores 2, which takes the back branch below.
    val pagerIndex = backPressedPage ?: -1
    val pagerState = rememberPagerState()

    // A positive value from onBackPressed moves the pager one page back
    if (pagerIndex > 0) {
        // Keyed on currentPage, so the effect restarts if the page changes while a request is
        // still set.
        LaunchedEffect(pagerState.currentPage) {
            launch {
                // The scroll runs in the composition-scoped coroutine scope rather than the
                // effect's own scope, so the effect leaving the composition once the request is
                // cleared does not cancel the running animation.
                scope.launch {
                    // Page 3 steps back to 2; page 0 stays at 0 rather than going negative.
                    val movePageTo = if (pagerState.currentPage != 0) {
                        pagerState.currentPage - 1
                    } else {
                        0
                    }
                    // Resetting to -1 before the scroll drops the pager out of the back branch, so
                    // the effect does not run again when currentPage changes, which the pager does
                    // in the middle of the scroll, and step back a second page.
                    onBackPressed.value = -1
                    pagerState.animateScrollToPage(
                        page = movePageTo,
                        animationSpec = tween(
                            durationMillis = 300,
                            easing = LinearOutSlowInEasing
                        )
                    )
                    // Called after the animation finishes, with the page that was targeted.
                    onPageChange(movePageTo)
                }
            }
        }
    }

    // The tags are read into locals here and then captured by the semantics lambdas below.
    val columnTag = TestTag.OnboardingColumnName.tag
    val pagerTag = TestTag.OnboardingPagerName.tag
    val indicatorTag = TestTag.OnboardingIndicatorName.tag
    val buttonTag = TestTag.OnboardingButtonName.tag

    Column(
        modifier = Modifier
            .semantics { testTag = columnTag }
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The arrow is enabled only past the first page, so the index it writes is at least 1 and
        // passes the pagerIndex > 0 check.
        BackButton(
            enabled = pagerState.currentPage > 0,
            onClick = {
                onBackPressed.value = pagerState.currentPage
            }
        )

        // With user scrolling off, swipes cannot change the page; only the button and back
        // requests move it.
        HorizontalPager(
            modifier = Modifier
                .semantics { testTag = pagerTag }
                .weight(Weight.ONE.float)
                .padding(
                    start = SpacingDp.None.dp,
                    top = SpacingDp.None.dp,
                    end = SpacingDp.None.dp,
                    bottom = SpacingDp.SmallTwo.dp
                ),
            count = onBoardingItems.size,
            state = pagerState,
            userScrollEnabled = false
        ) { page ->
            OnboardingConfigGroup(onBoardingItems[page])
        }

        // pageCount follows the list size, which is already known to be non-zero here.
        if (pagerState.pageCount != 0) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .semantics { testTag = indicatorTag }
                    .align(Alignment.CenterHorizontally)
                    .padding(SpacingDp.MediumTwo.dp),
                inactiveColor = MaterialTheme.colorScheme.outlineVariant,
                activeColor = MaterialTheme.colorScheme.primary
            )
        }

        // With four cards, this is 3.
        val lastPageIndex = pagerState.pageCount - 1
        val buttonModifier = Modifier
            .semantics { testTag = buttonTag }
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height))
            .padding(horizontal = SpacingDp.MediumTwo.dp)
        // The label reads finish only on the last page and next everywhere else.
        val buttonText = if (pagerState.currentPage == lastPageIndex) {
            stringResource(id = R.string.finish)
        } else {
            stringResource(id = R.string.next)
        }

        val buttonParams = ButtonParams(
            buttonText,
            MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.onPrimary).primary(),
            {
                // On the last page the button closes the flow instead of scrolling.
                if (pagerState.currentPage == lastPageIndex) {
                    onCloseClicked(true)
                } else {
                    scope.launch {
                        // Ignore clicks while a page change is still animating
                        if (!pagerState.isScrollInProgress) {
                            // The target never passes the last page, because this branch only runs
                            // when the click happens before the last page.
                            pagerState.animateScrollToPage(
                                page = pagerState.currentPage + 1,
                                animationSpec = tween(
                                    durationMillis = 300,
                                    easing = LinearOutSlowInEasing
                                )
                            )
                            // currentPage is read after the animation ends, so the page actually
                            // reached is reported.
                            onPageChange(pagerState.currentPage)
                        }
                    }
                }
            },
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.onPrimary,
            modifier = buttonModifier
        )

        // The outer modifier adds bottom spacing, while the button's own size and horizontal
        // padding come from buttonModifier.
        ButtonM3(
            Modifier.padding(bottom = SpacingDp.MediumTwo.dp),
            buttonParams
        )
    }
}
