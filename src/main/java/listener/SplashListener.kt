/*
 * Receives the wrapped token and settings results; SplashFragment hands each one to a newly built
 * observer's onChanged.
 */
package listener

import api.ApiResult
import app.mygstv.android.network.response.MasterTokenResponse
import app.mygstv.android.network.response.settingsResponse.SettingsResponse

interface SplashListener {
    fun onMasterToken(result: ApiResult<MasterTokenResponse>)
    fun onSettings(result: ApiResult<SettingsResponse>)
}
