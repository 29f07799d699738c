/*
 * Body of api/settings, which SettingsStore also parses from stored JSON.
 */
package app.mygstv.android.network.response.settingsResponse

data class SettingsResponse(
    val _id: String?,
    val init_updated_at: String?,
    val general1: General1?,
    val app_monetization_data: List<AppMonetizationData>?
)
