/*
 * Fetches every page with the given token and publishes the list on
 * SplashViewModel.allPagesListResult.
 */
package viewmodel

class GetAllPagesCoroutine(private val viewModel: SplashViewModel,
                                private val token: String) {

    suspend operator fun invoke() {
        viewModel.allPagesListResult.value = viewModel.repository.getAllPages(token)
    }
}
