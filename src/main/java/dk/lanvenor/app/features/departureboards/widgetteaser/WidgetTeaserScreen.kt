/*
 * Shows a four-page swipeable walkthrough for the departure board widget, where each page pairs a
 * drawable with a translated caption. WidgetTeaserScreen builds the page list and one pager state,
 * which the pager, the button and the dot indicator all read, so they stay in step. The button
 * steps forward one page until the last page, where it closes the screen instead. WidgetTeaserItem
 * lays out a single page.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.HorizontalPagerIndicator

import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.components.AppTopBar
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.core.designsystem.theme.tint1
import dk.lanvenor.app.features.nstack.Translation

import kotlinx.coroutines.launch

/**
 * Both parameters have defaults, so the screen can be called without arguments.
 */
@Composable
fun WidgetTeaserScreen(
    state: WidgetTeaserState = WidgetTeaserState(),
    actions: WidgetTeaserActions = WidgetTeaserActions(),
) {
    // The top bar has an empty title and a close icon; its back click and the button's last-page
    // click both call actions.close.
    Scaffold(
        topBar = {
            AppTopBar(
                title = "",
                iconTint = Theme.colors.primary,
                onBackClick = actions.close,
                elevation = 0.dp,
                iconRes = R.drawable.ic_nav_close,
            )
        },
        backgroundColor = background1,
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The order of this list sets the page order, and its size drives the pager, the
            // button logic and the indicator.
            val pages = listOf(
                R.drawable.widget_teaser_1 to Translation.widgetOnboarding.androidPage1Message,
                R.drawable.widget_teaser_2 to Translation.widgetOnboarding.androidPage2Message,
                R.drawable.widget_teaser_3 to Translation.widgetOnboarding.androidPage3Message,
                R.drawable.widget_teaser_4 to Translation.widgetOnboarding.androidPage4Message,
            )
            // The page count comes from a lambda over pages.size, which is 4 here.
            val pagerState = rememberPagerState { pages.size }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
            ) { page ->
                WidgetTeaserItem(
                    pages[page].first,
                    pages[page].second,
                )
            }
            val scope = rememberCoroutineScope()
            // The label switches to the done text only on index pages.size - 1. With 4 pages, that
            // is page 3.
            val buttonText =
                if (pagerState.currentPage == pages.size - 1) Translation.widgetOnboarding.doneButton else Translation.widgetOnboarding.nextButton
            AppButton(
                text = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Theme.dimens.large1,
                        vertical = Theme.dimens.medium3,
                    ),
            ) {
                // This repeats the label's last-page check, so the label and the action always
                // agree.
                if (pagerState.currentPage == pages.size - 1) {
                    actions.close()
                } else {
                    // animateScrollToPage suspends, so it must run in the remembered composition
                    // scope rather than directly in the click handler.
                    scope.launch {
                        // The last page is handled above, so the target stays in range. For
                        // example, from page 2 the target is (2 + 1) mod 4 = 3.
                        pagerState.animateScrollToPage((pagerState.currentPage + 1).mod(pages.size))
                    }
                }
            }
            // The indicator reads the same pagerState, so swiping and button presses both move the
            // active dot. Inactive dots use the tint at 20% alpha.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = pages.size,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                activeColor = tint1,
                inactiveColor = tint1.copy(alpha = 0.2f),
                indicatorWidth = 6.dp,
                spacing = 8.dp,
            )
        }
    }
}

/**
 * The caption defaults to empty, so a page can show only an image.
 */
@Composable
fun WidgetTeaserItem(
    imgRes: Int,
    message: String = "",
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Theme.dimens.big2),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weights 5 and 1 give the image five sixths of the page height. ContentScale.Inside
        // shrinks a larger image to fit but never enlarges a smaller one.
        Image(
            painter = painterResource(imgRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .weight(5f),
            contentScale = ContentScale.Inside,
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The text fills the width of the box, so TextAlign.Center centres it horizontally
            // even though the box aligns content to the top start.
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = Theme.typography.body1.copy(textAlign = TextAlign.Center),
            )
        }
    }
}
