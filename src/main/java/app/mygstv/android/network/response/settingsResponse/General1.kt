/*
 * Settings group holding default_language; Gson leaves it null when missing.
 */
package app.mygstv.android.network.response.settingsResponse

data class General1(val default_language: String?)
