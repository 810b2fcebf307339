/*
 * A secure surface drawn above its window, painted once with the almostTransparent colour when it
 * is created. The constructor registers this view as its own holder callback. surfaceCreated makes
 * the format translucent, and then refresh locks the canvas, fills it and posts it.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.core.content.res.ResourcesCompat

import dk.lanvenor.app.R

class InvisibleSurfaceView : SurfaceView, SurfaceHolder.Callback {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        holder.addCallback(this)
        setZOrderOnTop(true)
        // setSecure keeps the surface contents out of screenshots and off non-secure displays.
        setSecure(true)
    }


    override fun surfaceCreated(holder: SurfaceHolder) {
        holder.setFormat(PixelFormat.TRANSLUCENT)
        refresh()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    private fun refresh() {
        var canvas: Canvas? = null
        try {
            // lockCanvas can return null, hence the null-safe draw and the null check before
            // unlocking.
            canvas = holder.lockCanvas()
            synchronized(holder) {
                canvas?.apply {
                    drawColor(ResourcesCompat.getColor(resources, R.color.almostTransparent, null))
                }
            }
        } catch (t: Throwable) {
            // Drawing failures are ignored; the canvas is still released below.
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }
}
