package dk.lanvenor.app.features.main.purchase.card

import android.app.DatePickerDialog
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.databinding.ViewZoneTvBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.FlowLayout
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Days

/*
 * What the commuter card and Commute20 configurations share: the zone chips, the date picker and
 * the checks of a picked date, and their dialogs.
 */

internal fun FlowLayout.showZones(zones: List<Int>) {
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    zones.sorted().forEach { zone ->
        val chip = ViewZoneTvBinding.inflate(inflater, this, false)
        chip.zTv.text = CardResultPagerAdapter.zoneName(zone)
        addView(chip.root, FlowLayout.LayoutParams(8.dp, 4.dp))
    }
}

/** Calendar days from start to end, both counted: the same day is 1. */
internal fun cardDays(start: Date, end: Date): Int =
    Days.daysBetween(DateTime(start).withTimeAtStartOfDay(), DateTime(end).withTimeAtStartOfDay()).days + 1

/**
 * The message for a start date the card can't have (before today, or more than 60 days ahead
 * counting today), or null.
 */
internal fun startDateError(date: Date): String? {
    val today = DotTime.nowDateTime().withTimeAtStartOfDay()
    val day = DateTime(date).withTimeAtStartOfDay()
    return when {
        day.isBefore(today) -> Translation.cardconfig.dateErrorDateInPast
        !day.isBefore(today.plusDays(60)) -> Translation.cardconfig.dateErrorStartDateTooFarInTheFuture
        else -> null
    }
}

/** The message for an end date outside a period of 30 to 60 days, or null. */
internal fun endDateError(start: Date, end: Date): String? {
    val days = cardDays(start, end)
    return when {
        days < 1 -> Translation.cardconfig.dateErrorEndBeforeStart
        days < 30 -> Translation.cardconfig.dateErrorEndDateToClose
        days > 60 -> Translation.cardconfig.dateErrorMaxDuration
        else -> null
    }
}

internal fun Fragment.pickDate(current: Date, onPicked: (Date) -> Unit) {
    val at = DateTime(current)
    DatePickerDialog(requireContext(), { _, year, month, day ->
        onPicked(at.withDate(year, month + 1, day).toDate())
    }, at.year, at.monthOfYear - 1, at.dayOfMonth).show()
}

internal fun Fragment.showMessage(title: String, message: String) {
    DotDialog(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
        .safeShow(this)
}

/** Asks before going on with a card that overlaps one the customer has; cancel calls [onCancel]. */
internal fun Fragment.showOverlap(area: Boolean, onCancel: () -> Unit) {
    DotDialog(requireContext())
        .setTitle(if (area) Translation.cardconfig.overlappingAreaTitle else Translation.cardconfig.overlappingTimeTitle)
        .setMessage(if (area) Translation.cardconfig.overlappingAreaMsg else Translation.cardconfig.overlappingTimeMsg)
        .setPositiveButton(Translation.defaultSection.continy) { it.dismiss() }
        .setNegativeButton(Translation.defaultSection.cancel) {
            it.dismiss()
            onCancel()
        }
        .safeShow(this)
}
