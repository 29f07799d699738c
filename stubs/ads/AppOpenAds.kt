// Stand-in for the app-open ad service: shows no ad, logs the ad unit and reports the ad closed.
package ads

import android.util.Log

object AppOpenAds {
    fun show(adUnitId: String?, onClosed: () -> Unit) {
        Log.i("AppOpenAds", "App-open ad $adUnitId closed")
        onClosed()
    }
}
