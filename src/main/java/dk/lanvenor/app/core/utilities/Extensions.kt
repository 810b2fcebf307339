/*
 * Small Android helpers: UUID parsing, Snackbar placement, a repeating tick flow, a
 * fade-out/fade-in text swap on TextView, a launch-flag test, notification checks and a text dump
 * of a Bundle. The functions stand alone, except that areNotificationsFullyEnabled judges each
 * channel through NotificationChannel.isFullyEnabled.
 */
package dk.lanvenor.app.core.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.snackbar.Snackbar
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * UUID.fromString throws IllegalArgumentException when the string is not in the dashed UUID form.
 */
fun String.asUIID(): UUID = UUID.fromString(this)

fun Snackbar.gravityTop(): Snackbar {
    with(view) {
        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP
        // Assigning the params back goes through setLayoutParams, which requests a new layout so
        // the top gravity takes effect; the cast above throws if the view's params are not
        // FrameLayout ones.
        layoutParams = layoutParams
    }
    return this
}

fun tickerFlow(
    tickDuration: Duration,
    initialDelay: Duration = 1.toDuration(DurationUnit.SECONDS),
): Flow<Unit> =
    flow {
        // Each collector runs its own timer. With the default 1 s initial delay and a 5 s tick,
        // ticks come at about 1 s, 6 s and 11 s, and a slow collector pushes later ticks back. The
        // flow never completes and stops only when collection is cancelled.
        delay(initialDelay)
        emit(Unit)
        while (true) {
            delay(tickDuration)
            emit(Unit)
        }
    }

fun TextView.crossFade(string: String) {
    if (this.text == string) return // don't animate for obvious reasons
    // The view fades out over 120 ms, and the single REVERSE repeat fades it back in over another
    // 120 ms. The text is swapped in onAnimationRepeat, while the view is fully transparent, so
    // the switch is hidden.
    AlphaAnimation(1f, 0f).apply {
        duration = 120L
        repeatCount = 1
        repeatMode = Animation.REVERSE
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
                this@crossFade.text = string
            }

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })
    }.let { this.startAnimation(it) }
}

var TextView.textFade: CharSequence?
    get() = text
    set(value) {
        if (this.text == value) return // don't animate for obvious reasons
        AlphaAnimation(1f, 0f).apply {
            duration = 120L
            repeatCount = 1
            repeatMode = Animation.REVERSE
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                    this@textFade.text = value
                }

                override fun onAnimationEnd(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })
        }.let { this.startAnimation(it) }
    }

fun Intent.wasLaunchedFromHistory() =
    (this.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY

fun NotificationManagerCompat.areNotificationsFullyEnabled(): Boolean {
    if (!this.areNotificationsEnabled()) return false
    // Below Android O there are no channels, so the app-wide switch alone decides; an app with no
    // channels also yields true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.notificationChannels.forEach { channel ->
            if (!channel.isFullyEnabled(this)) return false
        }
    }
    return true
}

@RequiresApi(api = Build.VERSION_CODES.O)
fun NotificationChannel.isFullyEnabled(notificationManager: NotificationManagerCompat) =
    if (importance == NotificationManager.IMPORTANCE_NONE) {
        false
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val channelGroup = notificationManager.getNotificationChannelGroup(group)
        // Only a non-null, blocked group disables the channel.
        !(channelGroup != null && channelGroup.isBlocked)
    } else {
        true
    }

fun Bundle.printExtras(): String {
    val stringBuilder = StringBuilder("Extras:")
    // Each extra adds a line such as " - count: 3", and an empty Bundle gives just "Extras:".
    keySet().forEach { key -> stringBuilder.append("\n - $key: ${get(key)}") }
    return stringBuilder.toString()
}
