// Stand-in for the Google Maps map (SupportMapFragment with its GoogleMap), whose renderer comes
// from Google Play services, which can't be had here: it is the app's map. This plain fragment
// takes the app's PolygonOptions as they are and draws them on a blank canvas, fitted to the view
// (longitude across, latitude up) with their fill and stroke colours and stroke widths; a tap gives
// the map click listener its point, and toScreenLocation gives a point's place on the view (as
// GoogleMap's Projection does). While nothing is drawn, it frames the camera's area (moveCamera).
// No tiles, no other gestures.
package dk.lanvenor.stub.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions

class PolygonMapFragment : Fragment() {

    private val polygonOptions = ArrayList<PolygonOptions>()
    private var clickListener: GoogleMap.OnMapClickListener? = null
    private var camera: LatLngBounds? = null

    /** The polygons on the map, in drawing order (by zIndex, then as added). */
    val polygons: List<PolygonOptions> get() = polygonOptions.sortedBy { it.zIndex }

    fun addPolygon(options: PolygonOptions) {
        polygonOptions += options
        view?.invalidate()
    }

    fun clear() {
        polygonOptions.clear()
        view?.invalidate()
    }

    /** The area the map shows while it draws no polygon (GoogleMap's camera on newLatLngBounds). */
    fun moveCamera(bounds: LatLngBounds) {
        camera = bounds
        view?.invalidate()
    }

    /** A tap on the map hands its point to [listener]. */
    fun setOnMapClickListener(listener: GoogleMap.OnMapClickListener?) {
        clickListener = listener
    }

    /** Where [point] is on the map's view, in its pixels. */
    fun toScreenLocation(point: LatLng): Point = (requireView() as PolygonMapView).frame()!!.toScreen(point)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PolygonMapView(requireContext(), { polygons }, { camera }) { clickListener?.onMapClick(it) }
}

/** How the polygons are fitted to the view: their south-west corner ([west], [south]) at pixel ([x0], [y0]). */
class Frame(private val west: Double, private val south: Double, private val scale: Double, private val x0: Double,
            private val y0: Double) {
    fun toScreen(p: LatLng) = Point((x0 + (p.longitude - west) * scale).toInt(), (y0 - (p.latitude - south) * scale).toInt())

    fun toLatLng(x: Float, y: Float) = LatLng(south + (y0 - y) / scale, west + (x - x0) / scale)
}

/**
 * Draws [polygons] scaled to fit the view with a small margin, centred (with none, fits the [camera]'s
 * area); a tap gives [onTap] its point.
 */
class PolygonMapView(
    context: Context,
    private val polygons: () -> List<PolygonOptions>,
    private val camera: () -> LatLngBounds?,
    private val onTap: (LatLng) -> Unit,
) : View(context) {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private fun shapes() = polygons().filter { it.points.size >= 3 }

    /** The fit of the drawn polygons, or else the camera's area, to the view; null while there is neither or no size. */
    fun frame(): Frame? {
        val points = shapes().flatMap { it.points }.ifEmpty { camera()?.run { listOf(southwest, northeast) }.orEmpty() }
        if (points.isEmpty() || width == 0 || height == 0) return null
        val minX = points.minOf { it.longitude }
        val maxX = points.maxOf { it.longitude }
        val minY = points.minOf { it.latitude }
        val maxY = points.maxOf { it.latitude }
        val margin = 0.05f * minOf(width, height)
        val scale = minOf(
            (width - 2 * margin) / (maxX - minX).coerceAtLeast(1e-9),
            (height - 2 * margin) / (maxY - minY).coerceAtLeast(1e-9)
        )
        return Frame(minX, minY, scale, (width - (maxX - minX) * scale) / 2, (height + (maxY - minY) * scale) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = frame() ?: return
        shapes().forEach { options ->
            val path = Path()
            options.points.forEachIndexed { i, p ->
                val at = frame.toScreen(p)
                if (i == 0) path.moveTo(at.x.toFloat(), at.y.toFloat()) else path.lineTo(at.x.toFloat(), at.y.toFloat())
            }
            path.close()
            if (options.fillColor != 0) {
                fill.color = options.fillColor
                canvas.drawPath(path, fill)
            }
            if (options.strokeWidth > 0f) {
                stroke.color = options.strokeColor
                stroke.strokeWidth = options.strokeWidth
                canvas.drawPath(path, stroke)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            performClick()
            frame()?.let { onTap(it.toLatLng(event.x, event.y)) }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
