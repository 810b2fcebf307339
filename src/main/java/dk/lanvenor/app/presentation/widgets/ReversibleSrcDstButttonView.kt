package dk.lanvenor.app.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The button between the from and to fields that swaps them. Each swap turns its arrows half a
 * turn, so the icon shows which way round the fields are.
 */
class ReversibleSrcDstButttonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    var reversed: Boolean = false
        set(value) {
            field = value
            animate().rotation(if (value) 180f else 0f).setDuration(250).start()
        }

    fun reverse() {
        reversed = !reversed
    }
}
