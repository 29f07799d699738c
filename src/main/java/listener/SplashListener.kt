package listener

import app.mygstv.android.network.response.MasterTokenResponse
import app.mygstv.android.network.response.settingsResponse.SettingsResponse
import api.ApiResult

interface SplashListener {
    fun onMasterToken(result: ApiResult<MasterTokenResponse>)
    fun onSettings(result: ApiResult<SettingsResponse>)
}
