/*
 * Loads all categories for a token and sets SplashViewModel.categoriesResult, and assigning value
 * requires the main thread.
 */
package viewmodel

class GetAllCategoriesCoroutine(private val viewModel: SplashViewModel,
                                private val token: String) {

    suspend operator fun invoke() {
        viewModel.categoriesResult.value = viewModel.repository.getAllCategories(token)
    }
}
