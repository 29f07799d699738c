/*
 * Body of the api/init answer; Gson leaves absent fields null.
 */
package app.mygstv.android.network.response

data class InitApiResponse(val _id: String?, val init_updated_at: String?)
