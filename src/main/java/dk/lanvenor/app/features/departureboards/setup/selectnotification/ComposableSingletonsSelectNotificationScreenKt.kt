package dk.lanvenor.app.features.departureboards.setup.selectnotification

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dk.lanvenor.app.core.designsystem.theme.Theme

// Spacer item placed in the notification list
internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(Theme.dimens.medium3)) }
