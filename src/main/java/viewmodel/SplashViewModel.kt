/*
 * Drives the splash screen's startup calls, and each SplashRepository result lands in its own
 * LiveData. The launch methods here fill some of these fields, and the coroutine classes in this
 * package fill the rest. Two paged flows, loading 2 items per page, build their sources from the
 * shared headers map and listener, so setListener must run before either flow is collected.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import api.ApiResult
import app.mygstv.android.network.response.Categories
import app.mygstv.android.network.response.GetAllPagesResponseList
import app.mygstv.android.network.response.InitApiResponse
import app.mygstv.android.network.response.MasterTokenResponse
import app.mygstv.android.network.response.Tags
import app.mygstv.android.network.response.settingsResponse.SettingsResponse
import kotlinx.coroutines.launch
import listener.SplashListener
import repository.SplashRepository
import usecase.MasterTokenUseCase
import usecase.SettingsUseCase

class SplashViewModel(
    val repository: SplashRepository
) : ViewModel() {

    /**
     * This is set only through setListener, and the paging factories dereference it with !!, so
     * collecting a flow while it is null throws.
     */
    private var listener: SplashListener? = null

    /**
     * The map is read when a paging source is built, so changes made before collection or refresh
     * reach the use cases.
     */
    var headers = HashMap<String, String>()

    val masterTokenResult = MutableLiveData<ApiResult<MasterTokenResponse>>()

    val settingsResult = MutableLiveData<ApiResult<SettingsResponse>>()

    val initApiResult = MutableLiveData<ApiResult<InitApiResponse>>()

    val allPagesResult = MutableLiveData<ApiResult<GetAllPagesResponseList>>()

    val allPagesListResult = MutableLiveData<ApiResult<List<GetAllPagesResponseList>>>()

    val pagesDetailsResult = MutableLiveData<ApiResult<GetAllPagesResponseList>>()

    val categoriesResult = MutableLiveData<ApiResult<List<Categories>>>()

    val tagsResult = MutableLiveData<ApiResult<List<Tags>>>()


    val masterTokenState = Pager(PagingConfig(2)) {
        MasterTokenUseCase(
            repository,
            headers,
            listener!!
        )
    }.flow.cachedIn(viewModelScope)

    val settingsState = Pager(PagingConfig(2)) {
        SettingsUseCase(
            repository,
            headers,
            listener!!
        )
    }.flow.cachedIn(viewModelScope)

    /**
     * The launch uses viewModelScope, which runs on the main thread, so assigning value is
     * allowed, and the call is cancelled when the view model is cleared.
     */
    fun getSettings(masterToken: String) {
        viewModelScope.launch {
            settingsResult.value = repository.getSettings(masterToken)
        }
    }

    fun getToken() {
        viewModelScope.launch {
            masterTokenResult.value = repository.getToken()
        }
    }

    fun setListener(listener: SplashListener) {
        this.listener = listener
    }
}
