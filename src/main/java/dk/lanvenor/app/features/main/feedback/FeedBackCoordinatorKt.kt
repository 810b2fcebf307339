package dk.lanvenor.app.features.main.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

@Composable
fun rememberFeedBackCoordinator(
    model: FeedBackViewModel = hiltViewModel(),
    navController: NavController, // replace with your own navigation controller if proper hoisting is needed
): FeedBackCoordinator =
    remember(model) {
        FeedBackCoordinator(
            viewModel = model,
            navController = navController,
        )
    }
