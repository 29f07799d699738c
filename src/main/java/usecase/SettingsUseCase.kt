package usecase

import androidx.paging.PagingSource
import androidx.paging.PagingState
import listener.SplashListener
import repository.SplashRepository

// Fetches the settings with the master token of the Authorization header and hands them to the listener.
class SettingsUseCase(
    private val repository: SplashRepository,
    private val headers: HashMap<String, String>,
    private val listener: SplashListener
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        listener.onSettings(repository.getSettings(headers["Authorization"].orEmpty().removePrefix("Bearer ")))
        return LoadResult.Page(emptyList(), null, null)
    }
}
