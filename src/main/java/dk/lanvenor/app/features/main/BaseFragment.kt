package dk.lanvenor.app.features.main

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. The activity draws behind the system bars, so each fragment's root
 * view is padded by the system bar insets unless the subclass overrides [applyInsets].
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyInsets(view)
    ViewCompat.requestApplyInsets(view)
  }

  open fun applyInsets(v: View) {
    ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
      insets
    }
  }
}
