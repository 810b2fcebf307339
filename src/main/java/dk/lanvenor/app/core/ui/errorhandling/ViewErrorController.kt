/*
 * Turns domain errors into localized dialog content and shows it from an activity or fragment.
 * mapToViewError picks a title, a message and an optional numeric code for an ErrorModel. For HTTP
 * DotError responses it finds the code by scanning the raw body text for known four-digit codes.
 * The resulting ViewError goes to one of the two showErrorDialog extensions, which copy its fields
 * onto a DotDialog and show it through safeShow. All visible text comes from Translation, so what
 * the user reads depends on the translation data loaded when these functions run.
 */
package dk.lanvenor.app.core.ui.errorhandling

import android.app.Activity
import androidx.fragment.app.Fragment
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.features.nstack.Translation

/**
 * Builds the dialog with chained setters and returns whatever safeShow returns, since the function
 * has an expression body. The error code line always receives e.dotCode as text. A ViewError
 * created with only a title and message therefore shows the string form of ViewError's default
 * code. The activity serves both as the dialog's context and as the argument to safeShow.
 */
fun Activity.showErrorDialog(e: ViewError, dismissAction: (() -> Unit)? = null) =
    DotDialog(this)
        .setTitle(e.title)
        .setMessage(e.message)
        .setErrorCode(e.dotCode.toString())
        .setPositiveButton(Translation.defaultSection.ok, { d ->
            d.dismiss()
            // The callback runs only after d.dismiss() has been called. A null dismissAction
            // leaves the button as a plain close button. The callback is passed only to the
            // positive button here, so it is tied to that button's click.
            dismissAction?.invoke()
        })
        .safeShow(this)

/**
 * Builds the same dialog as the Activity version, but takes the context from requireContext().
 * That call throws IllegalStateException when the fragment is not attached, so call this only
 * while the fragment has a context. safeShow receives the fragment itself rather than its
 * activity.
 */
fun Fragment.showErrorDialog(e: ViewError, dismissAction: (() -> Unit)? = null) =
    DotDialog(this.requireContext())
        .setTitle(e.title)
        .setMessage(e.message)
        .setErrorCode(e.dotCode.toString())
        .setPositiveButton(Translation.defaultSection.ok, { d ->
            d.dismiss()
            // This body matches the Activity variant line for line, so both dialogs behave the
            // same; a change to one needs the same change in the other to keep that true.
            dismissAction?.invoke()
        })
        .safeShow(this)

/**
 * Maps any ErrorModel to a ViewError whose title is always Translation.error.errorTitle; only the
 * message and, for recognised DotError codes, the numeric code vary. Unauthorized and Forbidden
 * share one branch and give the same authentication message. Branches called without a third
 * argument leave dotCode at ViewError's default. Any type not caught by one of the is checks ends
 * in the final else with the unknown-error message.
 */
fun ErrorModel.mapToViewError(): ViewError =
    when (this) {
        is ErrorModel.Http.Unauthorized,
        is ErrorModel.Http.Forbidden -> ViewError(
            Translation.error.errorTitle,
            Translation.error.authenticationError
        )
        is ErrorModel.Http.ServerError -> ViewError(
            Translation.error.errorTitle,
            Translation.error.serverError
        )
        is ErrorModel.Http.DotError -> {
            // The first known error code found in the response body decides the message
            when {
                // errorBody is nullable. A null body makes errorBody?.contains(...) null, which is
                // not equal to true, so every branch fails and a DotError without a body falls
                // through to the unknown-error else. Matching is a plain substring test on the
                // whole body text, not a read of one field. The digits can appear anywhere, even
                // inside a longer number: a body containing 14001 takes this branch.
                this.errorBody?.contains("4001") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.orderError4001CustomerNotFound,
                    4001
                )
                // Reached only when 4001 is absent from the body. Branches run top to bottom, so a
                // body holding both 4002 and 6010 maps to 4002, not 6010.
                this.errorBody?.contains("4002") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.orderError4002CustomerBlocked,
                    4002
                )
                this.errorBody?.contains("4003") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.orderError4003ValidationOfCreditcardFailed,
                    4003
                )
                this.errorBody?.contains("4005") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.orderError4005OrderAlreadyBegun,
                    4005
                )
                // The 415x codes are tested after 4001 to 4005 and before every 6xxx code. There
                // is no branch for 4004, so a body whose only four-digit number is 4004 ends in
                // the unknown-error else with ViewError's default code.
                this.errorBody?.contains("4151") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.orderError4151InvalidJson,
                    4151
                )
                this.errorBody?.contains("4152") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.orderError4152NotAllMandatoryFieldsFilledInOrder,
                    4152
                )
                this.errorBody?.contains("4153") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.orderError4153NotAllMandatoryFieldsFilledInTicket,
                    4153
                )
                // From here the 6000 series is checked in ascending numeric order up to 6065.
                // Where numbers overlap, branch order decides the result. A body containing 60010
                // contains 6001 but not 6010, so it maps to 6001. A body containing 16000 maps to
                // 6000.
                this.errorBody?.contains("6000") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6000MalformedRequest,
                    6000
                )
                this.errorBody?.contains("6001") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6001CustomerNotFound,
                    6001
                )
                this.errorBody?.contains("6002") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6002CustomerLoginBlocked,
                    6002
                )
                // Each branch passes its code as the third ViewError argument, so the dialog's
                // code line shows the same four digits that were matched, here 6003.
                this.errorBody?.contains("6003") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6003MissingPushId,
                    6003
                )
                this.errorBody?.contains("6004") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6004NotChangingNumber,
                    6004
                )
                this.errorBody?.contains("6005") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6005OrderNotFound,
                    6005
                )
                this.errorBody?.contains("6006") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6006TicketNotFound,
                    6006
                )
                this.errorBody?.contains("6007") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6007InvalidCountry,
                    6007
                )
                this.errorBody?.contains("6008") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6008DuplicateUser,
                    6008
                )
                // Position in the text does not matter, only branch order. A body reading 6009
                // followed later by 4001 yields 4001, because the 4xxx checks above run first.
                this.errorBody?.contains("6009") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6009NoMessages,
                    6009
                )
                this.errorBody?.contains("6010") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6010InvalidVerification,
                    6010
                )
                this.errorBody?.contains("6011") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6011InvalidTicketEvent,
                    6011
                )
                this.errorBody?.contains("6012") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6012NoEventTicket,
                    6012
                )
                this.errorBody?.contains("6013") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6013Rejseplan,
                    6013
                )
                this.errorBody?.contains("6014") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6014RejseplanSearch,
                    6014
                )
                this.errorBody?.contains("6015") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6015RejseplanNetwork,
                    6015
                )
                this.errorBody?.contains("6016") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6016RejseplanNoJourneys,
                    6016
                )
                this.errorBody?.contains("6017") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6017RejseplanError,
                    6017
                )
                this.errorBody?.contains("6018") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6018RejseplanNoProduct,
                    6018
                )
                this.errorBody?.contains("6019") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6019JourneyRefNotFound,
                    6019
                )
                // Every branch uses the same title key, so on screen two codes differ only in
                // message text and in the code line.
                this.errorBody?.contains("6020") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6020NoZoneJourney,
                    6020
                )
                this.errorBody?.contains("6021") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6021BetaInvalidParams,
                    6021
                )
                this.errorBody?.contains("6022") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6022BetaMissingParams,
                    6022
                )
                this.errorBody?.contains("6023") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6023BetaSameAnswer,
                    6023
                )
                this.errorBody?.contains("6024") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6024CardNotExpired,
                    6024
                )
                this.errorBody?.contains("6025") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6025JsonFailed,
                    6025
                )
                this.errorBody?.contains("6026") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6026WrongEmail,
                    6026
                )
                this.errorBody?.contains("6027") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6027NoEmail,
                    6027
                )
                this.errorBody?.contains("6028") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6028CreditcardNotFound,
                    6028
                )
                this.errorBody?.contains("6029") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6029ReepayInvalid,
                    6029
                )
                // The integer passed to ViewError is typed separately from the string being
                // matched. The two must change together, or the dialog will show a different code
                // from the one found in the body.
                this.errorBody?.contains("6030") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6030ReepayUnauthorized,
                    6030
                )
                this.errorBody?.contains("6031") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6031ReepayForbidden,
                    6031
                )
                this.errorBody?.contains("6032") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6032ReepayNotFound,
                    6032
                )
                this.errorBody?.contains("6033") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6033ReepayServer,
                    6033
                )
                this.errorBody?.contains("6034") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6034ReepayUnknown,
                    6034
                )
                // A body with no known code is scanned once per branch before reaching else: 7
                // checks in the 4xxx group plus 66 from 6000 to 6065, so 73 substring scans in
                // all.
                this.errorBody?.contains("6035") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6035RefundNoAmount,
                    6035
                )
                this.errorBody?.contains("6036") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6036RefundNotFound,
                    6036
                )
                this.errorBody?.contains("6037") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6037MobilepayNetwork,
                    6037
                )
                this.errorBody?.contains("6038") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6038MobilepayRefund,
                    6038
                )
                this.errorBody?.contains("6039") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6039MobilepayOrder,
                    6039
                )
                this.errorBody?.contains("6040") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6040MobilepayLegacyRefund,
                    6040
                )
                this.errorBody?.contains("6041") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6041MobilepayLegacyRefundId,
                    6041
                )
                this.errorBody?.contains("6042") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6042DibsRefund,
                    6042
                )
                this.errorBody?.contains("6043") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6043NoCommuterCard,
                    6043
                )
                this.errorBody?.contains("6044") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6044AlreadyRefunded,
                    6044
                )
                this.errorBody?.contains("6045") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6045RefundWrongAmount,
                    6045
                )
                this.errorBody?.contains("6046") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6046InvalidOperation,
                    6046
                )
                this.errorBody?.contains("6047") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6047InvalidData,
                    6047
                )
                this.errorBody?.contains("6048") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6048UnsupportedPayment,
                    6048
                )
                this.errorBody?.contains("6049") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6049InvalidPurchaseToken,
                    6049
                )
                this.errorBody?.contains("6050") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6050MissingTicketField,
                    6050
                )
                this.errorBody?.contains("6051") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6051MissingTicketType,
                    6051
                )
                this.errorBody?.contains("6052") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6052NoTraveldays,
                    6052
                )
                this.errorBody?.contains("6053") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6053TraveldayNotValid,
                    6053
                )
                this.errorBody?.contains("6054") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6054TraveldayExpired,
                    6054
                )
                this.errorBody?.contains("6055") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6055InvalidYouthcard,
                    6055
                )
                this.errorBody?.contains("6056") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6056NotEnoughZones,
                    6056
                )
                this.errorBody?.contains("6057") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6057RecreationNotAllowed,
                    6057
                )
                this.errorBody?.contains("6058") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6058RecreationTokenInvalid,
                    6058
                )
                this.errorBody?.contains("6059") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6059LogsNotFound,
                    6059
                )
                this.errorBody?.contains("6060") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6060MissingCaptcha,
                    6060
                )
                this.errorBody?.contains("6061") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6061ChangePhoneBlocked,
                    6061
                )
                this.errorBody?.contains("6062") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6062OrderingBlocked,
                    6062
                )
                this.errorBody?.contains("6063") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6063BlockedCountryCode,
                    6063
                )
                this.errorBody?.contains("6064") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6064InternalConfigError,
                    6064
                )
                // This is the last coded branch, and any new code has to go above else. A new code
                // must also come before any existing code that occurs inside it as a substring.
                // For example, 60651 placed after this line would never be reached, because such a
                // body already contains 6065 and stops here.
                this.errorBody?.contains("6065") == true -> ViewError(
                    Translation.error.errorTitle,
                    Translation.error.code6065FailedFetchYouthcard,
                    6065
                )
                else -> ViewError(Translation.error.errorTitle, Translation.error.unknownError)
            }
        }
        is ErrorModel.Connection ->
            ViewError(Translation.error.errorTitle, Translation.error.connectionError)
        else ->
            ViewError(Translation.error.errorTitle, Translation.error.unknownError)
    }
