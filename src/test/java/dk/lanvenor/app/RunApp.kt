/*
 * Launches SplashActivity with the BackendRule server running and keeps the main looper going for
 * run.seconds, or 5 if the property is unset. It then records the scenario's activity as a PNG of
 * its window and a text file of its visible texts.
 */
package dk.lanvenor.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.testing.BackendRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The run command (see README), not a test: starts the backend stand-in and launches the app from
 * its launcher activity under Robolectric, then writes what the screen shows to target/run/.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @get:Rule
    val server = BackendRule()

    @Test
    fun startTheApp() {
        ActivityScenario.launch(SplashActivity::class.java).use { scenario ->
            val seconds = (System.getProperty("run.seconds") ?: "5").toLong()
            val end = System.currentTimeMillis() + seconds * 1000
            // The wait is measured in wall-clock time. idle() runs what is queued on the main
            // looper, and the 50 ms sleep lets other threads post their results; 5 seconds gives
            // at most about 100 passes.
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val out = File("target/run").apply { mkdirs() }
                // The bitmap takes the decor view's laid-out size, and a zero width or height
                // makes createBitmap throw.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                val texts = mutableListOf<String>()
                // Walks the views depth-first in child order and skips any view that is not shown,
                // together with its subtree. Carriage returns are removed from each text.
                fun walk(v: View) {
                    if (!v.isShown) return
                    if (v is TextView && v.text.isNotBlank()) texts += v.text.toString().replace("\r", "")
                    if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
                }
                walk(root)
                File(out, "screen.txt").writeText(activity.javaClass.simpleName + "\n" + texts.joinToString("\n") + "\n")
                println("Screen of ${activity.javaClass.simpleName} in target/run/screen.png; its texts:")
                texts.forEach { println("  $it") }
            }
        }
    }
}
