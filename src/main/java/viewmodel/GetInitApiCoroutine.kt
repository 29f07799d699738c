/*
 * Calls the init endpoint with the given token and stores the result in
 * SplashViewModel.initApiResult.
 */
package viewmodel

class GetInitApiCoroutine(private val viewModel: SplashViewModel,
                           private val token: String) {

    suspend operator fun invoke() {
        viewModel.initApiResult.value = viewModel.repository.getInitApi(token)
    }
}
