/*
 * Renders the notification step of departure board setup: a master switch, a section label, and
 * one checkable row per SubscriptionType, all inside the shared setup scaffold with a save button
 * at the bottom. All data comes from SelectNotificationState and every tap is forwarded to
 * SelectNotificationActions, so what is shown only changes when the caller supplies new state. The
 * only thing held here is a remembered dialog state for the scaffold.
 */
package dk.lanvenor.app.features.departureboards.setup.selectnotification

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialog
import dk.lanvenor.app.core.designsystem.components.appdialog.rememberAppDialogState
import dk.lanvenor.app.core.designsystem.components.twoline.TwoLineCheckableItem
import dk.lanvenor.app.core.designsystem.components.twoline.TwoLineSwitch
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label2
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType
import dk.lanvenor.app.features.departureboards.setup.common.SetupDepartureBoardScaffold
import dk.lanvenor.app.features.departureboards.setup.selectline.components.StepConfirmationButton
import dk.lanvenor.app.features.nstack.Translation.createDepartureBoards
import dk.lanvenor.app.features.nstack.Translation.defaultSection
import dk.lanvenor.app.features.nstack.Translation.notificationSettings
import dk.lanvenor.app.features.nstack.Translation.notificationspermissionsdialog
import dk.lanvenor.app.features.nstack.Translation.permissions
import dk.lanvenor.app.features.nstack.Translation.routedetails

/**
 * Both parameters have defaults, so the screen can be built with no arguments and renders an
 * empty, default state.
 */
@Composable
fun SelectNotificationScreen(
    state: SelectNotificationState = SelectNotificationState(),
    actions: SelectNotificationActions	= SelectNotificationActions()
) {

	// This scaffold dialog state is separate from the permission dialog below, which is driven by
	// state.systemDialogState instead.
	val systemDialogState = rememberAppDialogState()
	// The header's "[stopname]" placeholder is replaced by the board's stop name, or by the
	// singular stop label when the board or its name is null.
	SetupDepartureBoardScaffold(
		title = createDepartureBoards.selectNotificationsTitle,
		header = createDepartureBoards.selectNotificationsHeading
			.replace("[stopname]", state.departureBoard?.stopName ?:
			routedetails.stopSingular),
		selectLineMessage = createDepartureBoards.selectNotificationsMessage,
		dialogState = systemDialogState,
		onBackPressed = actions.onBackClick,
		onDeleteBoardConfirmation = {},
		items = {
			item {
				// The positive button dismisses the dialog before invoking
				// openNotificationSettings; the negative button only dismisses it.
				AppDialog(
					state = state.systemDialogState,
					title = notificationSettings.title,
					message = notificationspermissionsdialog.message,
					positiveBtn = permissions.appSettingsBtn,
					positiveAction = {
						state.systemDialogState.dismiss()
						actions.openNotificationSettings.invoke()
					},
					negativeBtn = defaultSection.cancel,
					negativeAction = {
						state.systemDialogState.dismiss()
					})
			}
			item {
				// The switch's checked value comes from state, so a toggle has no visible effect
				// until the caller updates isNotificationEnabled.
				TwoLineSwitch(
					title = notificationSettings.allowNotifications,
					text = notificationSettings.departureBoardsText,
					checked = state.isNotificationEnabled,
					modifier = Modifier
						.padding(top = Theme.dimens.medium3),
					onCheckedChanged = actions.onToggleNotificationClick
				)
			}

			item {
				Text(
					notificationSettings.whenDoYouTravel.uppercase(),
					modifier = Modifier.padding(top = Theme.dimens.big2)
						.alpha(alpha = if (state.isNotificationEnabled) 1f else 0.3f),
					style = Theme.typography.overline.copy(color = label2)
				)
			}

			SubscriptionType.values().forEach {
				// Rows follow enum declaration order; when notifications are off they are drawn at
				// 0.3 alpha but still forward clicks.
				item {
					TwoLineCheckableItem(
						title = it.title,
						subTitle = it.subTitle,
						icon = it.iconRes,
						checked = state.subscribed.contains(it),
						modifier = Modifier
							.alpha(alpha = if (state.isNotificationEnabled) 1f else 0.3f),
						onClick = { actions.onSubscriptionClick(it) }
					)
				}
				// Separator after each subscription option
				item {
					// A divider is emitted after every option, including the last.
					Divider()
				}
			}

		},
		bottomBar = {
			StepConfirmationButton(text = createDepartureBoards.selectNotificationsSaveBtn,
								icon = null,
								isLoading = false,
								onClick = actions.onFinish)
		}
	)
}
