/*
 * Runs a local CMS server on port 8089 for the tests and lets them wait on the Robolectric main
 * looper; start must come before masterToken or any app request, since both need the port to
 * answer.
 */
package app.mygstv.android

import android.os.Looper
import api.ApiClient
import java.io.File
import java.io.IOException
import java.net.Socket
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

// Starts the CMS stand-in once for all test classes and waits for the app's calls to it.
object Cms {
    fun start() {
        if (answers()) return
        val server = ProcessBuilder("python3", "stubs/cms/cms_server.py")
            .redirectErrorStream(true).redirectOutput(File("target/cms.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        // Polls up to 100 times, 100 ms apart, then returns quietly even if the server never came
        // up.
        repeat(100) { if (answers()) return else Thread.sleep(100) }
    }

    private fun answers() = try {
        Socket("127.0.0.1", 8089).close()
        true
    } catch (e: IOException) {
        false
    }

    fun masterToken() = runBlocking { ApiClient.create().getToken().body()!!.access_token }

    fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
