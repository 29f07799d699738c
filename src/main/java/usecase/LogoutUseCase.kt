package usecase

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.AdminApi
import listener.AdminListener

// Logs the user with the token out when the pager loads and hands the response to the listener.
class LogoutUseCase(
    private val api: AdminApi,
    private val token: String,
    private val listener: AdminListener
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        listener.onLogout(api.logout(mapOf("Authorization" to "Bearer $token")))
        return LoadResult.Page(emptyList(), null, null)
    }
}
