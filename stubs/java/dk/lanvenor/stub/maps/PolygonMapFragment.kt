// Stand-in for the Google Maps map (SupportMapFragment with its GoogleMap), whose renderer comes
// from Google Play services: where Play services are missing (Robolectric, devices without them)
// no map is drawn at all. This plain fragment takes the app's PolygonOptions as they are and draws
// them on a blank canvas, fitted to the view (longitude across, latitude up) with their fill and
// stroke colours and stroke widths; no tiles, no camera, no gestures.
package dk.lanvenor.stub.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.PolygonOptions

class PolygonMapFragment : Fragment() {

    private val polygonOptions = ArrayList<PolygonOptions>()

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PolygonMapView(requireContext()) { polygons }
}

/** Draws [polygons] scaled to fit the view with a small margin. */
class PolygonMapView(context: Context, private val polygons: () -> List<PolygonOptions>) : View(context) {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shapes = polygons().filter { it.points.size >= 3 }
        val points = shapes.flatMap { it.points }
        if (points.isEmpty() || width == 0 || height == 0) return
        val minX = points.minOf { it.longitude }
        val maxX = points.maxOf { it.longitude }
        val minY = points.minOf { it.latitude }
        val maxY = points.maxOf { it.latitude }
        val margin = 0.05f * minOf(width, height)
        val scale = minOf(
            (width - 2 * margin) / (maxX - minX).coerceAtLeast(1e-9),
            (height - 2 * margin) / (maxY - minY).coerceAtLeast(1e-9)
        )
        shapes.forEach { options ->
            val path = Path()
            options.points.forEachIndexed { i, p ->
                val x = (margin + (p.longitude - minX) * scale).toFloat()
                val y = (height - margin - (p.latitude - minY) * scale).toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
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
}
