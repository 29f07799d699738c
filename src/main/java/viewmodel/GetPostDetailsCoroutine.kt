/*
 * Loads a post by id and slug into SplashViewModel.allPagesResult, which is typed with the page
 * response class.
 */
package viewmodel

class GetPostDetailsCoroutine(private val viewModel: SplashViewModel,
                         private val postId: String,
                           private val postSlug: String) {

    suspend operator fun invoke() {
        viewModel.allPagesResult.value = viewModel.repository.getPostDetails(postId, postSlug)
    }
}
