/*
 * Defines the notification subscription windows a user can pick. Each window pairs a translated
 * title and subtitle with an optional drawable icon and the day/time intervals it covers. The
 * texts are read from Translation once, when the enum class is first initialized. Three weekday
 * entries split each weekday into night, day and evening, and Weekend covers whole Saturdays and
 * Sundays.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import androidx.annotation.DrawableRes
import dk.lanvenor.app.R
import dk.lanvenor.app.features.nstack.Translation
import java.util.Objects
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization an enum is encoded by its entry name, so renaming an entry changes
 * the encoded value; the constructor properties are not serialized.
 */
@Serializable
enum class SubscriptionType(
    val title: String,
    val subTitle: String,
    @DrawableRes val iconRes: Int? = null,
    val intervals: List<SubscriptionTimeInterval>,
) {
    /**
     * Each requireNonNull runs during enum initialization, so a null translation throws a
     * NullPointerException with the given message on first use of any entry, not just this one.
     */
    WeekdaysDay(
        title = Objects.requireNonNull<String>(
            Translation.notificationSettings.weekdayDay,
            "weekdayDay must not be null"
        ),
        subTitle = Objects.requireNonNull<String>(
            Translation.notificationSettings.weekdayDaySubtitle,
            "weekdayDaySubtitle must not be null"
        ),
        iconRes = R.drawable.day,
        intervals = listOf(
            SubscriptionTimeInterval(Day.Monday, "06:00:00", "17:59:59"),
            SubscriptionTimeInterval(Day.Tuesday, "06:00:00", "17:59:59"),
            SubscriptionTimeInterval(Day.Wednesday, "06:00:00", "17:59:59"),
            SubscriptionTimeInterval(Day.Thursday, "06:00:00", "17:59:59"),
            SubscriptionTimeInterval(Day.Friday, "06:00:00", "17:59:59")
        )
    ),

    WeekdaysEvening(
        title = Objects.requireNonNull<String>(
            Translation.notificationSettings.weekdayEvening,
            "weekdayEvening must not be null"
        ),
        subTitle = Objects.requireNonNull<String>(
            Translation.notificationSettings.weekdayEveningSubtitle,
            "weekdayEveningSubtitle must not be null"
        ),
        iconRes = R.drawable.evening,
        intervals = listOf(
            SubscriptionTimeInterval(Day.Monday, "18:00:00", "23:59:59"),
            SubscriptionTimeInterval(Day.Tuesday, "18:00:00", "23:59:59"),
            SubscriptionTimeInterval(Day.Wednesday, "18:00:00", "23:59:59"),
            SubscriptionTimeInterval(Day.Thursday, "18:00:00", "23:59:59"),
            SubscriptionTimeInterval(Day.Friday, "18:00:00", "23:59:59")
        )
    ),

    WeekdaysNight(
        title = Objects.requireNonNull<String>(
            Translation.notificationSettings.weekdayNight,
            "weekdayNight must not be null"
        ),
        subTitle = Objects.requireNonNull<String>(
            Translation.notificationSettings.weekdayNightSubtitle,
            "weekdayNightSubtitle must not be null"
        ),
        iconRes = R.drawable.night,
        intervals = listOf(
            SubscriptionTimeInterval(Day.Monday, "00:00:00", "05:59:59"),
            SubscriptionTimeInterval(Day.Tuesday, "00:00:00", "05:59:59"),
            SubscriptionTimeInterval(Day.Wednesday, "00:00:00", "05:59:59"),
            SubscriptionTimeInterval(Day.Thursday, "00:00:00", "05:59:59"),
            SubscriptionTimeInterval(Day.Friday, "00:00:00", "05:59:59")
        )
    ),

    Weekend(
        title = Objects.requireNonNull<String>(
            Translation.notificationSettings.weekend,
            "weekend must not be null"
        ),
        subTitle = Objects.requireNonNull<String>(
            Translation.notificationSettings.weekendSubtitle,
            "weekendSubtitle must not be null"
        ),
        iconRes = R.drawable.weekend,
        intervals = listOf(
            SubscriptionTimeInterval(Day.Saturday, "00:00:00", "23:59:59"),
            SubscriptionTimeInterval(Day.Sunday, "00:00:00", "23:59:59")
        )
    );
}
