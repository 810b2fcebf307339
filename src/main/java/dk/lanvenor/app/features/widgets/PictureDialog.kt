/*
 * Shows a byte-array image with 16 dp rounded corners in a title-less dialog with a transparent
 * window background. image() stores the data before the dialog is shown. onCreate inflates the
 * layout and loads the picture through Glide once the image view lays out, and onStart sizes the
 * window to nearly the full screen width.
 */
package dk.lanvenor.app.features.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import dk.lanvenor.app.arch.extensions.getDp
import dk.lanvenor.app.databinding.DialogProfileimageBinding

class PictureDialog(context: Context) : Dialog(context) {
    private lateinit var binding: DialogProfileimageBinding
    private var image: ByteArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature request has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        binding = DialogProfileimageBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.dialogProfileIv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Reloads on each layout change until the view has a non-zero size, then
                // unregisters so later layouts don't reload; with no image set, the listener stays
                // registered and does nothing.
                image?.let {
                    Glide.with(binding.dialogProfileIv)
                        .load(it)
                        .transform(RoundedCorners(16.getDp()))
                        .into(binding.dialogProfileIv)
                    if (binding.dialogProfileIv.width > 0 && binding.dialogProfileIv.height > 0) {
                        binding.dialogProfileIv.removeOnLayoutChangeListener(this)
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        setupDialog()
    }

    private fun setupDialog() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = window?.attributes
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Screen width minus 32 dp: 1080 px at density 2.75 gives 1080 - 88 = 992 px.
        params?.width = displayMetrics.widthPixels - (32 * displayMetrics.density).toInt()
        window?.attributes = params
    }

    /**
     * Returns the dialog for chaining; the data is only read when the image view's layout changes.
     */
    fun image(data: ByteArray) : Dialog{
        this.image = data
        return this
    }
}
