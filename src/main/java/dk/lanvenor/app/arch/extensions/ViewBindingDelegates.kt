package dk.lanvenor.app.arch.extensions

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first use; the binding is dropped when the view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
  object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
      binding ?: bind(thisRef.requireView()).also {
        binding = it
        thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
      }

    override fun onDestroy(owner: LifecycleOwner) {
      binding = null
    }
  }

/**
 * Binds the activity's content view (the first child of android.R.id.content) on first use.
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(bind: (View) -> T): ReadOnlyProperty<AppCompatActivity, T> =
  object : ReadOnlyProperty<AppCompatActivity, T> {
    private var binding: T? = null

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T =
      binding ?: bind(
        thisRef.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
      ).also { binding = it }
  }
