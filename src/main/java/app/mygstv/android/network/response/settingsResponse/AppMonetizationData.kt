/*
 * One ad entry; SplashFragment passes its ad_unit_id to AppOpenAds.show.
 */
package app.mygstv.android.network.response.settingsResponse

data class AppMonetizationData(val ad_unit_id: String?)
