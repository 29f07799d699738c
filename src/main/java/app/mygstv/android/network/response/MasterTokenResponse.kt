/*
 * Body of the api/token answer that getToken wraps in a Response.
 */
package app.mygstv.android.network.response

data class MasterTokenResponse(val access_token: String)
