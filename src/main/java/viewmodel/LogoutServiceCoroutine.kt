/*
 * Sends the logout request with a bearer token read from api.Tokens.user at call time, not from
 * AdminViewModel.token, and stores the Retrofit response in logoutResult.
 */
package viewmodel

class LogoutServiceCoroutine(private val viewModel: AdminViewModel) {

    suspend operator fun invoke() {
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer " + api.Tokens.user
        headers["key"] = "YOUR_API_KEY"
        headers["Content-Type"] = "application/json"
        headers["X-App-Device-Type"] = "android"
        viewModel.logoutResult.value = viewModel.api.logout(headers)
    }

}
