/*
 * Fetches all tags with the given token into SplashViewModel.tagsResult.
 */
package viewmodel

class GetAllTagsCoroutine(private val viewModel: SplashViewModel,
                                   private val token: String) {

    suspend operator fun invoke() {
        viewModel.tagsResult.value = viewModel.repository.getAllTags(token)
    }
}
