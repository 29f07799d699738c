/*
 * Steps through the monetization items: at the last index the host opens the next fragment,
 * otherwise it shows the app-open ad for index + 1.
 */
package ui

import app.mygstv.android.network.response.settingsResponse.AppMonetizationData
import app.mygstv.android.network.response.settingsResponse.SettingsResponse

class ConfigLoadStep(
    val index: Int,
    val response: SettingsResponse,
    val host: SplashFragment,
    val items: List<AppMonetizationData>
) : () -> Unit {

    override fun invoke() {
        if (index == items.size - 1) {
            host.openNextFragment()
        } else {
            host.showAppOpenAd(index + 1, items, response)
        }
    }
}
