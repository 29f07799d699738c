/*
 * Declares the CMS logout request, posting to api/logout with whatever headers the caller passes.
 */
package api

import app.mygstv.android.network.response.LogOutResponse
import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AdminApi {
    @POST("api/logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): Response<LogOutResponse>
}
