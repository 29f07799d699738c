/*
 * Loads one page's details by id and slug, with no token, and publishes them on
 * SplashViewModel.pagesDetailsResult.
 */
package viewmodel

class GetPagesDetailsCoroutine(private val viewModel: SplashViewModel,
                         private val pageId: String,
                           private val pageSlug: String) {

    suspend operator fun invoke() {
        viewModel.pagesDetailsResult.value = viewModel.repository.getPagesDetails(pageId, pageSlug)
    }
}
