/*
 * Receives the raw logout Response from LogoutUseCase, success or not.
 */
package listener

import app.mygstv.android.network.response.LogOutResponse
import retrofit2.Response

interface AdminListener {
    fun onLogout(response: Response<LogOutResponse>)
}
