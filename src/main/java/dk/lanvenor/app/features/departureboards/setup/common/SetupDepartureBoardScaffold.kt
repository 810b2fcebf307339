/*
 * Lays out a departure board setup screen: a top bar with a back action, a bottom bar supplied by
 * the caller, a delete-board confirmation dialog and a lazy list. The list always starts with a
 * header item, followed by whatever the caller adds. The dialog's visibility follows dialogState,
 * and confirming it calls onDeleteBoardConfirmation.
 */
package dk.lanvenor.app.features.departureboards.setup.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.AppTopBar
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialog
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialogState
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.transportation.Station
import dk.lanvenor.app.features.departureboards.setup.selectline.components.SelectLineHeaderItem
import dk.lanvenor.app.features.nstack.Translation

/**
 * station is used only in the dialog title. When it is null, "[x]" in the template is replaced
 * with an empty string.
 */
@Composable
fun SetupDepartureBoardScaffold(
    title: String = Translation.createDepartureBoards.title,
    header: String,
    selectLineMessage: String = Translation.createDepartureBoards.selectLineMessage,
    station: Station? = null,
    dialogState: AppDialogState,
    onBackPressed: () -> Unit,
    onDeleteBoardConfirmation: () -> Unit,
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit,
    items: LazyListScope.() -> Unit,
) {

    // The padding values from the Scaffold are applied to the list so its content is not drawn
    // under the top or bottom bar.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                onBackClick = onBackPressed,
                elevation = 0.dp,
            )
        },
        bottomBar = bottomBar,
        backgroundColor = Theme.colors.surface,
    ) { paddingValues ->
        AppDialog(
            state = dialogState,
            title = Translation.createDepartureBoards
                .deleteBoardAlertTitleInterpolatable
                .replace(
                    "[x]",
                    station?.name ?: ""
                ),
            message = Translation.createDepartureBoards
                .deleteBoardAlertMessage,
            positiveBtn = Translation.createDepartureBoards
                .deleteBoardAlertConfirm,
            positiveAction = onDeleteBoardConfirmation,
            negativeBtn = Translation.createDepartureBoards
                .deleteBoardAlertCancel,
        )
        // The list lambda is rebuilt only when header, selectLineMessage or items changes. A
        // caller that passes a new items lambda on every recomposition rebuilds it every time.
        val content: LazyListScope.() -> Unit = remember(header, selectLineMessage, items) {
            {
                // The fixed key keeps the header's identity stable across updates. Caller items
                // must not reuse "header", because LazyColumn rejects duplicate keys.
                item(key = "header") {
                    SelectLineHeaderItem(
                        header = header,
                        message = selectLineMessage,
                    )
                    // The spacer sits inside the header item, so the gap scrolls together with the
                    // header.
                    Spacer(modifier = Modifier.size(Theme.dimens.medium3))
                }

                // Caller items are added to the same LazyListScope, after the header.
                items()
            }
        }
        // contentPadding from the design system is applied inside the list, in addition to the
        // Scaffold padding.
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues),
            contentPadding = contentPadding,
            content = content
        )
    }
}
