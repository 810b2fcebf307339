package dk.lanvenor.app.core.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import dk.lanvenor.app.databinding.DialogGenericBinding
import timber.log.Timber

/**
 * The app's alert dialog over the dialog_generic layout, built in a chain:
 * `DotDialog(context).setTitle(..).setMessage(..).setPositiveButton(..) { it.dismiss() }.safeShow(this)`.
 * Buttons, error code and header stay hidden until they are set. A button's action gets the dialog,
 * and decides itself whether to dismiss it.
 */
class DotDialog(context: Context) {

    private val binding = DialogGenericBinding.inflate(LayoutInflater.from(context))

    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
    }

    fun setTitle(title: String): DotDialog {
        binding.genericTitleTv.text = title
        binding.genericTitleTv.isVisible = title.isNotEmpty()
        return this
    }

    fun setMessage(message: String): DotDialog {
        binding.genericMessageTv.text = message
        binding.genericMessageTv.isVisible = message.isNotEmpty()
        return this
    }

    /**
     * Code 0 is ViewError's "no code", so it stays hidden.
     */
    fun setErrorCode(code: String): DotDialog {
        binding.genericErrorCodeTv.text = code
        binding.genericErrorCodeTv.isVisible = code.isNotBlank() && code != "0"
        return this
    }

    fun setPositiveButton(text: String, action: (DotDialog) -> Unit): DotDialog {
        binding.genericPositiveBtn.text = text
        binding.genericPositiveBtn.isVisible = true
        binding.genericPositiveBtn.setOnClickListener { action(this) }
        return this
    }

    fun setNegativeButton(text: String, action: (DotDialog) -> Unit): DotDialog {
        binding.genericNegativeBtn.text = text
        binding.genericNegativeBtn.isVisible = true
        binding.genericNegativeBtn.setOnClickListener { action(this) }
        return this
    }

    /**
     * Runs however the dialog closes: a button's dismiss, back or a tap outside.
     */
    fun setOnDotDismissListener(action: () -> Unit): DotDialog {
        dialog.setOnDismissListener { action() }
        return this
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Shows the dialog only while the activity can still host it; a finishing or destroyed
     * activity would throw a BadTokenException.
     */
    fun safeShow(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            Timber.w("Dialog not shown: ${activity.javaClass.simpleName} is finishing")
            return
        }
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Shows the dialog only while the fragment is attached to a live activity.
     */
    fun safeShow(fragment: Fragment) {
        val activity = fragment.activity
        if (!fragment.isAdded || activity == null) {
            Timber.w("Dialog not shown: ${fragment.javaClass.simpleName} is not attached")
            return
        }
        safeShow(activity)
    }
}
