/*
 * Launches MainActivity under Robolectric and follows the splash flow to the next activity or an
 * error dialog, checking what it saves in preferences. setUp clears SettingsStore.instance and
 * resets ApiClient.baseUrl so that no test inherits cached settings or a dead address from
 * another; storeSettings seeds cached settings with a chosen init_updated_at.
 */
package app.mygstv.android

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiClient
import api.SettingsStore
import app.mygstv.android.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import utils.PrefsHelper

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun pref(key: String) = PrefsHelper.getString(app, key)

    @Before
    fun setUp() {
        Cms.start()
        SettingsStore.instance = null
        ApiClient.baseUrl = "http://localhost:8089/"
    }

    private fun start(): Intent? {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        Cms.idleUntil {
            // Reading nextStartedActivity removes the intent from Robolectric's queue, so it is
            // read inside the loop and the last read is returned, null when only a dialog
            // appeared.
            next = shadowOf(activity).nextStartedActivity
            next != null || ShadowDialog.getLatestDialog() != null
        }
        return next
    }

    private fun storeSettings(initUpdatedAt: String) = PrefsHelper.save(app,
        """{"_id":"settings-1","init_updated_at":"$initUpdatedAt","general1":{"default_language":"fr_FR"}}""", "settingsData")

    @Test
    fun firstStartFetchesTokenAndSettingsShowsAdsAndOpensHome() {
        assertEquals(HomeActivity::class.java.name, start()!!.component!!.className)
        assertTrue(pref("masterToken").length > 10)
        assertTrue(pref("settingsData").contains("settings-1"))
        assertEquals("en", pref("defaultLang"))
        assertEquals("English", pref("defLanguageName"))
        assertEquals(2, ShadowLog.getLogsForTag("AppOpenAds").size)
    }

    @Test
    fun cachedSettingsAreKeptWhenInitMatchesAndFetchedWhenChanged() {
        PrefsHelper.save(app, Cms.masterToken(), "masterToken")
        // This init_updated_at matches what the server reports, as the second half shows, so the
        // cached fr_FR settings are kept.
        storeSettings("2026-12-01T10:00:00Z")
        assertEquals(HomeActivity::class.java.name, start()!!.component!!.className)
        assertTrue(pref("settingsData").contains("fr_FR"))

        // Cleared so the next start does not reuse the settings the first one held in memory.
        SettingsStore.instance = null
        storeSettings("2020-01-01T00:00:00Z")
        assertEquals(HomeActivity::class.java.name, start()!!.component!!.className)
        assertTrue(pref("settingsData").contains("2026-12-01T10:00:00Z"))
    }

    @Test
    fun serverDownWithNothingStoredShowsDialogWhoseOkCloses() {
        ApiClient.baseUrl = "http://localhost:1/"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Cms.idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please try again later!", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the click so the activity gets to finish.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun serverDownWithSettingsStoredGoesOn() {
        ApiClient.baseUrl = "http://localhost:1/"
        // With settings stored, the flow reaches HomeActivity even though every request to port 1
        // fails.
        storeSettings("2026-12-01T10:00:00Z")
        assertEquals(HomeActivity::class.java.name, start()!!.component!!.className)
    }
}
