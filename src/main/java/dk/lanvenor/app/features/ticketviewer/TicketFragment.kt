/*
 * Shows one ticket taken from the fragment's own arguments bundle, so the ticket survives
 * recreation and update() replaces it by writing it back. onViewCreated sets the fixed texts and
 * listeners and fills every field through showTicket, then collects the view model's heartbeat,
 * which redraws only the time-dependent part through showValidity. The security views are sensor
 * listeners, attached in onResume and detached in onPause. Refund opens a separate activity, renew
 * goes through a deep link into the main activity, and the profile picture opens in a dialog.
 */
package dk.lanvenor.app.features.ticketviewer

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder
import dk.lanvenor.app.NavGraphTicketDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType
import dk.lanvenor.app.core.domain.model.canRefund
import dk.lanvenor.app.core.domain.model.canRenew
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescription
import dk.lanvenor.app.core.domain.model.getTimeoutPrefix
import dk.lanvenor.app.core.domain.model.getTimeoutString
import dk.lanvenor.app.core.domain.model.getTimeoutStringCommuter20
import dk.lanvenor.app.core.domain.model.toZoneString
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.dayMonthYearTimeFormat
import dk.lanvenor.app.databinding.FragmentTicketBinding
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.main.profile.refund.RefundActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.PictureDialog
import dk.lanvenor.app.features.widgets.Snappy
import dk.lanvenor.app.features.widgets.ValidityDotView
import kotlinx.coroutines.launch

/**
 * One page of the ticket viewer: the ticket as shown to an inspector (type, zones, validity badge,
 * countdown, Aztec code) over the moving security background, with its details below. The
 * activity's TicketViewModel supplies the clock, the customer's phone and the cloak setting.
 */
class TicketFragment : Fragment(R.layout.fragment_ticket) {

    private val binding by viewBinding(FragmentTicketBinding::bind)
    private val viewModel: TicketViewModel by activityViewModels()
    /**
     * Null when the service is not there; onResume then attaches no sensors.
     */
    private var sensorManager: SensorManager? = null
    private var snappy: Snappy? = null

    /**
     * Not cached: each read deserializes from the arguments, and each write goes back into the
     * same bundle.
     */
    @Suppress("DEPRECATION")
    private var ticket: Ticket
        get() = requireArguments().getSerializable(ARG_TICKET) as Ticket
        set(value) = requireArguments().putSerializable(ARG_TICKET, value)

    /**
     * Read by the activity's pager adapter to match this page to a ticket after a reload.
     */
    val ticketId: String get() = ticket.id

    /** A reload of the orders hands the page the ticket's new state. */
    fun update(newTicket: Ticket) {
        ticket = newTicket
        // Without a view (before onViewCreated or after the view is gone) only the argument
        // changes; the next onViewCreated shows it.
        if (view != null) showTicket()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? turns a missing or unexpected service into null instead of a crash.
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        translate()
        bindEvents()
        showTicket()
        collectFlows()
    }

    override fun onResume() {
        super.onResume()
        val manager = sensorManager ?: return
        // The background listens to two sensor types, and the validity badge listens to the
        // gyroscope like the spec view.
        register(manager, binding.ticketSecurityBg, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)
        register(manager, binding.ticketSecuritySpecV, Sensor.TYPE_GYROSCOPE)
        register(manager, binding.ticketSecurityWaveV, Sensor.TYPE_LINEAR_ACCELERATION)
        register(manager, binding.ticketValidity, Sensor.TYPE_GYROSCOPE)
    }

    override fun onPause() {
        super.onPause()
        // unregisterListener(listener) drops every sensor of that listener, so the background's
        // two types go in one call.
        sensorManager?.let { manager ->
            listOf(binding.ticketSecurityBg, binding.ticketSecuritySpecV, binding.ticketSecurityWaveV, binding.ticketValidity)
                .forEach { manager.unregisterListener(it) }
        }
    }

    /**
     * A type the device lacks gives a null default sensor and is skipped; the rest still register
     * at game rate.
     */
    private fun register(manager: SensorManager, listener: SensorEventListener, vararg types: Int) {
        types.forEach { type ->
            manager.getDefaultSensor(type)?.let { manager.registerListener(listener, it, SensorManager.SENSOR_DELAY_GAME) }
        }
    }

    private fun translate() = with(binding) {
        ticketSecurityLbl.text = Translation.ticketdetailticketinfo.activeLabel
        ticketRefundBtn.text = Translation.ticketdetailticketinfo.refundBtn
        ticketBtnClose.text = Translation.defaultSection.close
        ticketBtnRebuy.text = Translation.ticketdetailticket.renewButton
        ticketRebuyDetailBtn.textLine1 = Translation.ticketdetailticket.renewButton
        ticketAddonsMetroLblTv.text = Translation.ticketdetailticketinfo.appendixMetroLabel
        ticketAddonFirstLblTv.text = Translation.ticketdetailticketinfo.appendixDSBLabel
    }

    private fun bindEvents() = with(binding) {
        ticketBtnClose.setOnClickListener { activity?.finish() }
        // The callback publishes this page and the snap direction to snapEvent. emit suspends, so
        // it is launched in the fragment's lifecycle scope.
        snappy = Snappy(ticketSv, resources.displayMetrics.heightPixels / 2, ticketDetailTbtn) { up ->
            lifecycleScope.launch { viewModel.snapEvent.emit(this@TicketFragment to up) }
        }
        ticketDetailTbtn.setOnClickListener { snappy?.toggle() }
        ticketRefundBtn.setOnClickListener { openRefund() }
        ticketRebuyDetailBtn.setOnClickListener { openRenew() }
        ticketBtnRebuy.setOnClickListener { openRenew() }
        val showPicture = View.OnClickListener { showPicture() }
        ticketProfileUpperIv.setOnClickListener(showPicture)
        ticketProfileLowerIv.setOnClickListener(showPicture)
    }

    private fun collectFlows() {
        // Each heartbeat redraws the badge, status, countdown and clock without rebuilding the
        // rest of the page.
        viewLifecycleOwner.collectFlow(viewModel.heartbeat) { showValidity() }
        // ticketSrv is visible exactly while the flag is true.
        viewLifecycleOwner.collectFlow(viewModel.invisibilityCloak) { binding.ticketSrv.isVisible = it }
    }

    /**
     * Rebuilds every field from the current ticket; called from onViewCreated and from update.
     */
    private fun showTicket() = with(binding) {
        val t = ticket
        ticketTypeTv.text = t.getTicketDescription()
        ticketHeaderTv.text = t.getTimeoutPrefix()
        val journey = t.journey
        // Only the first start zone is shown. Without a journey all four texts are empty and the
        // zone block is hidden.
        ticketFromZoneTv.text = journey?.startZones?.firstOrNull()?.toZoneString().orEmpty()
        ticketToZoneTv.text = journey?.endZone?.toZoneString().orEmpty()
        ticketFromNameTv.text = journey?.searchStart.orEmpty()
        ticketToNameTv.text = journey?.searchEnd.orEmpty()
        ticketZones.isVisible = journey != null
        // Cleared first so a repeated call from update does not add the zones twice; they are then
        // added in ascending order.
        ticketZonesLl.removeAllViews()
        journey?.validZones?.sorted()?.forEach { zone ->
            ticketZonesLl.addView(TextView(root.context).apply {
                text = zone.toZoneString()
                setPadding(8, 4, 8, 4)
            })
        }

        // Only true shows Yes or Enabled; false and null (no addons, or the flag unset) show No or
        // Disabled.
        val metro = t.addons?.metro
        val dsb1 = t.addons?.dsb1
        ticketAddons.isVisible = t.addons != null
        ticketAddonsMetroTv.text = if (metro == true) Translation.ticketdetailticketinfo.yesLabel else Translation.ticketdetailticketinfo.noLabel
        ticketAddonsFirstTv.text = if (dsb1 == true) Translation.ticketdetailticketinfo.yesLabel else Translation.ticketdetailticketinfo.noLabel
        ticketAddonMetroTv.text = if (metro == true) Translation.ticketdetailticketinfo.addonMetroEnabled else Translation.ticketdetailticketinfo.addonMetroDisabled
        ticketAddonDSBTv.text = if (dsb1 == true) Translation.ticketdetailticketinfo.addonDSBFirstEnabled else Translation.ticketdetailticketinfo.addonDSBFirstDisabled

        showAztec(t)

        ticketTypeDetailTv.setText(Translation.ticketdetailticketinfo.ticketTypeLabel, t.getTicketDescription())
        ticketFromDateTv.setText(Translation.ticketdetailticket.validFromLabel, t.validFrom.dayMonthYearTimeFormat())
        ticketToDateTv.setText(Translation.ticketdetailticketinfo.expiresLabel, t.validTo.dayMonthYearTimeFormat())
        ticketBuyDateTv.setText(Translation.ticketdetailticketinfo.boughtLabel, t.issueDate.dayMonthYearTimeFormat())
        ticketPriceTv.setText(Translation.ticketdetailticketinfo.priceLabel, t.price.getDOTPriceString())
        ticketPhoneTv.setText(Translation.ticketdetailticketinfo.telephoneNumberLabel, viewModel.customerPhone)
        ticketTicketIdTv.setText(Translation.ticketdetailticketinfo.ticketIdLabel, t.ticketNumber)
        // With no commuter card the row is hidden, but its text is still set to an empty number.
        ticketStamkortIdTv.isVisible = t.stamkort != null
        ticketStamkortIdTv.setText(Translation.ticketdetailticketinfo.commuterCardIdLabel, t.stamkort?.cardNumber.orEmpty())
        ticketFooterTv.text = footer(t)

        val refundable = t.canRefund()
        ticketRefundBtn.isVisible = refundable
        ticketRebuyDetailBtn.isVisible = t.canRenew()
        ticketBtnRebuy.isVisible = t.canRenew()
        // The time-dependent part is drawn here too, so the page is complete before the first
        // heartbeat.
        showValidity()
    }

    /** The validity badge, status and countdown, as the ticket computes them now. */
    private fun showValidity() {
        // Guards calls that come without a view.
        if (view == null) return
        val t = ticket
        val validity = t.validityType
        with(binding) {
            // Expired and TravelDayExpired share a badge, as do Invalid and Commute20Inactive;
            // statusText still tells them apart.
            ticketValidity.setValidity(
                when (validity) {
                    ValidityType.Valid -> ValidityDotView.Validity.VALID
                    ValidityType.NotYetValid -> ValidityDotView.Validity.NOTYETVALID
                    ValidityType.Expired, ValidityType.TravelDayExpired -> ValidityDotView.Validity.EXPIRED
                    ValidityType.Refunded -> ValidityDotView.Validity.REFUNDED
                    ValidityType.Invalid, ValidityType.Commute20Inactive -> ValidityDotView.Validity.INVALID
                }
            )
            val status = statusText(validity)
            ticketStatusDetailTv.setText(Translation.ticketdetailticketinfo.statusLabel, status)
            // Commuter20 tickets use their own countdown text.
            val countdown = if (t.ticketType == TicketType.Commuter20) t.getTimeoutStringCommuter20() else t.getTimeoutString()
            // The second header shows the countdown only while the ticket is Valid, and the status
            // text in every other state.
            ticketHeader2Tv.text = if (validity == ValidityType.Valid) countdown else status
            // The valid-from date appears only for NotYetValid; any other state clears the line.
            ticketHeader3Tv.text = if (validity == ValidityType.NotYetValid) {
                "${Translation.ticketdetailticket.validFromLabel} ${t.validFrom.dayMonthYearTimeFormat()}"
            } else ""
            ticketExDetailTv.setText(Translation.ticketdetailticketinfo.expiresInLabel, countdown)
            // The current time to the second, refreshed on each redraw.
            ticketSecurityTv.text = DotTime.nowDateTime().toString("HH:mm:ss")
            // The security card shows only for a Valid ticket.
            ticketSecurityCV.isVisible = validity == ValidityType.Valid
        }
    }

    private fun statusText(validity: ValidityType): String = when (validity) {
        ValidityType.Valid -> Translation.ticketdetailticketinfo.activeLabel
        ValidityType.NotYetValid -> Translation.ticketdetailticket.notYetValidLabel
        ValidityType.Expired, ValidityType.TravelDayExpired -> Translation.ticketdetailticket.expiredLabel
        ValidityType.Refunded -> Translation.ticketdetailticket.refundedLabel
        ValidityType.Commute20Inactive -> Translation.ticketdetailticket.commuter20NotActivatedLabel
        ValidityType.Invalid -> Translation.ticketdetailticket.invalidLabel
    }

    private fun footer(t: Ticket): String = when (t.ticketType) {
        TicketType.Commuter, TicketType.Commuter20 -> Translation.ticketdetailticketinfo.commuterTicketInfoFooterLabel
        TicketType.Relation -> Translation.ticketdetailticketinfo.longTicketInfoFooterLabel
        TicketType.Zone -> Translation.ticketdetailticketinfo.shortTicketInfoFooterLabel
        TicketType.Bicycle -> Translation.ticketdetailticketinfo.shortBicycleTicketInfoFooterLabel
        TicketType.AddonZone -> Translation.ticketdetailticketinfo.oneZoneAddonTicketInfoFooterLabel
        TicketType.AddonFirst -> Translation.ticketdetailticketinfo.longAddonTicketInfoFooterLabel
        else -> Translation.ticketdetailticketinfo.ticketInfoFooterLabel
    }

    /** The Aztec code as the server drew it; a code that is not an image leaves the card empty. */
    private fun showAztec(t: Ticket) {
        // No code gives null. Text that is not Base64 throws IllegalArgumentException, caught here
        // as null. decodeByteArray returns null for bytes that are not an image. A null bitmap
        // clears the image view.
        val bitmap = t.base64Aztec?.let {
            try {
                val bytes = Base64.decode(it, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        binding.ticketQRIv.setImageBitmap(bitmap)
        // Both picture buttons are shown only when a picture exists; showPicture reads the same
        // field.
        val hasPicture = !t.aztecPicture.isNullOrEmpty()
        binding.ticketProfileUpperIv.isVisible = hasPicture
        binding.ticketProfileLowerIv.isVisible = hasPicture
    }

    private fun showPicture() {
        // Without a picture, or with one that is not valid Base64, no dialog is opened.
        val picture = ticket.aztecPicture ?: return
        val data = try {
            Base64.decode(picture, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return
        }
        context?.let { PictureDialog(it).image(data).show() }
    }

    private fun openRefund() {
        // The order is looked up by this ticket's id, and the arguments come from the nav action
        // so RefundActivity receives them as extras.
        val order = viewModel.getOrderInfo(ticket.id)
        val args = NavGraphTicketDirections.ticketToRefund(order = order, orderId = ticket.orderId).arguments
        startActivity(Intent(requireContext(), RefundActivity::class.java).putExtras(args))
    }

    /** The Buy tab with the card to renew, as the receipt's renew button opens it. */
    private fun openRenew() {
        // The pending intent is sent at once. It opens MainActivity at purchaseFlowsFragment in
        // nav_graph_mydot, with this ticket under "renew".
        NavDeepLinkBuilder(requireContext())
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_graph_mydot)
            .setDestination(R.id.purchaseFlowsFragment)
            .setArguments(bundleOf("renew" to ticket))
            .createPendingIntent()
            .send()
    }

    companion object {
        private const val ARG_TICKET = "ticket"

        /**
         * The ticket goes into the arguments under ARG_TICKET, which the ticket property reads
         * back.
         */
        fun newInstance(ticket: Ticket) = TicketFragment().apply {
            arguments = bundleOf(ARG_TICKET to ticket)
        }
    }
}
