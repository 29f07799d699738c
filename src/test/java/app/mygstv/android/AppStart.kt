/*
 * Runs the start flow under Robolectric. Cms is started first, then MainActivity is set up, and
 * the test waits until the splash starts another activity. That intent builds HomeActivity, and
 * the test waits for "Featured" to appear. It then prints the visible texts and draws the window
 * into a PNG, with native graphics mode so the drawing produces real pixels.
 */
package app.mygstv.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.mygstv.android.ui.activities.HomeActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The README's start command: the splash against the CMS stand-in, then the home screen, printed and saved.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        Cms.start()
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can still take
        // it below.
        Cms.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val root = home.window.decorView
        Cms.idleUntil { texts(root).contains("Featured") }
        println("Screen texts: " + texts(root))
        // The window must be laid out by now, because a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved as target/screen.png")
    }
}

/**
 * Collects the text of shown views depth-first; EditText and Button are TextView subclasses, so
 * they count too.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
