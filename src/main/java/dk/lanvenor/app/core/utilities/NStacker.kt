package dk.lanvenor.app.core.utilities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dk.taltaren.nstack.kotlin.NStack
import timber.log.Timber
import java.util.Locale

/**
 * Hooks an activity up to NStack: the translations are applied when it is created, and a language
 * change while it lives recreates it, so every screen reads the texts of the new language.
 */
object NStacker {

    fun setup(activity: AppCompatActivity) {
        NStack.translate()

        val listener: (Locale) -> Unit = { locale ->
            activity.runOnUiThread {
                if (!activity.isFinishing && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    Timber.i("Language changed to $locale, recreating ${activity.javaClass.simpleName}")
                    activity.recreate()
                }
            }
        }
        NStack.addLanguageChangeListener(listener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                NStack.removeLanguageChangeListener(listener)
            }
        })
    }
}
