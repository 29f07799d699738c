/*
 * Body of the api/logout answer, passed to AdminListener by LogoutUseCase.
 */
package app.mygstv.android.network.response

data class LogOutResponse(val message: String?)
