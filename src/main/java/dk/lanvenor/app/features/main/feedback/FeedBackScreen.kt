/*
 * Draws the user feedback flow in Compose: an input screen, a success screen and a checkmark
 * animation. Neither screen holds state of its own. Each screen reads its strings from Translation
 * and passes user events to the FeedBackActions callbacks. FeedBackScreen shows whatever
 * FeedBackState.text holds and reports each edit through updateText, so the caller must write the
 * new text back into state before typing can show. On the success screen, the back arrow and the
 * bottom button both call the same onBackClick callback.
 */
package dk.lanvenor.app.features.main.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.components.AppTopBar
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.core.designsystem.theme.background2
import dk.lanvenor.app.core.designsystem.theme.label3
import dk.lanvenor.app.core.designsystem.theme.transparent
import dk.lanvenor.app.features.nstack.Translation

/**
 * Feed back screen.
 *
 * @param state Current state of feed back screen.
 * @param actions available action for user to perform in feed back screen.
 */
@Composable
fun FeedBackScreen(
    state: FeedBackState = FeedBackState(),
    actions: FeedBackActions = FeedBackActions(),
) {
    // Scaffold sets aside room for the top bar and the bottom send button. It passes the remaining
    // insets as paddingValues, which the list below applies so the text field is not drawn under
    // either bar.
    Scaffold(
        topBar = {
            val title = Translation.userfeedbackinput.title
            AppTopBar(title = title, onBackClick = actions.onBackClick)
        },
        bottomBar = {
            AppButton(
                text = Translation.userfeedbackinput.sendFeedbackButton,
                modifier = Modifier
                    .padding(Theme.dimens.medium3)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 42.dp),
                type = AppButtonType.Primary,
                onClick = { actions.sendFeedback() }
            )
        },
        backgroundColor = background1
    ) { paddingValues ->
        val keyboard = LocalSoftwareKeyboardController.current
        // spacedBy puts 8 dp between the two items. Together with the 8 dp spacer item, this
        // leaves a 16 dp gap above the field, on top of contentPadding.
        LazyColumn(
            Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                // The field is controlled: it shows state.text and only hands changes to
                // updateText. If the caller does not store the new value, the keystroke is lost on
                // the next recomposition. fillParentMaxHeight(0.9f) makes the field 90% of the
                // list's height, so a list 600 dp tall gives a field 540 dp tall.
                TextField(
                    value = state.text,
                    onValueChange = { actions.updateText(it) },
                    Modifier
                        .fillParentMaxHeight(0.9f)
                        .fillMaxWidth(),
                    textStyle = Theme.typography.body1,
                    placeholder = {
                        Text(text = Translation.userfeedbackinput.placeholder)
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = background2,
                        focusedIndicatorColor = transparent,
                        unfocusedIndicatorColor = transparent,
                        placeholderColor = label3
                    )
                )
            }
        }

    }
}

/**
 * Loads the checkmark composition from raw resources and draws it in a 100 dp square. The
 * composition stays null until loading finishes, so the square stays empty at first.
 */
@Composable
fun SuccessCheck() {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.checkmark_animation))

    LottieAnimation(
        composition = composition,
        modifier = Modifier.size(100.dp)
    )
}

/**
 * Uses the same top bar and button layout as the input screen. Here the bottom button calls
 * onBackClick instead of sending feedback, so both the arrow and the button lead out the same way.
 */
@Composable
fun SuccessScreen(
    state: FeedBackState = FeedBackState(),
    actions: FeedBackActions = FeedBackActions(),
) {
    Scaffold(
        topBar = {
            val title = Translation.userfeedbackinput.title
            AppTopBar(title = title, onBackClick = actions.onBackClick)
        },
        bottomBar = {
            AppButton(
                text = Translation.userfeedbackinput.backToHome,
                modifier = Modifier
                    .padding(Theme.dimens.medium3)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 42.dp),
                type = AppButtonType.Primary,
                onClick = { actions.onBackClick() }
            )
        },
        backgroundColor = background1
    ) { paddingValues ->
    }
}
