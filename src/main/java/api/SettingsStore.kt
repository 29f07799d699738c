/*
 * Keeps the parsed CMS settings in memory and loads them from shared preferences at most once;
 * SplashFragment creates the shared instance through the companion.
 */
package api

import android.content.Context
import app.mygstv.android.network.response.settingsResponse.SettingsResponse
import com.google.gson.Gson
import utils.PrefsHelper

class SettingsStore {
    var cachedSettings: SettingsResponse? = null

    // The cached settings, else those stored as "settingsData", else null.
    fun loadSettings(context: Context): SettingsResponse? {
        // A cached value is never reloaded, so later writes to settingsData go unseen by this
        // instance.
        if (cachedSettings == null) {
            val json = PrefsHelper.getString(context, "settingsData")
            // PrefsHelper returns "0" for a missing key, so that value leaves the cache null.
            if (json != "0") cachedSettings = Gson().fromJson(json, SettingsResponse::class.java)
        }
        return cachedSettings
    }

    companion object {
        var instance: SettingsStore? = null
    }
}
