package usecase

import androidx.paging.PagingSource
import androidx.paging.PagingState
import listener.SplashListener
import repository.SplashRepository

// Fetches a master token when the pager loads and hands the result to the listener.
class MasterTokenUseCase(
    private val repository: SplashRepository,
    private val headers: HashMap<String, String>,
    private val listener: SplashListener
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        listener.onMasterToken(repository.getToken())
        return LoadResult.Page(emptyList(), null, null)
    }
}
