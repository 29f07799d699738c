/*
 * Holds logout state for an admin screen: a LiveData that LogoutServiceCoroutine fills with the
 * raw Retrofit response, and a paged flow that loads 20 items per page.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import api.AdminApi
import app.mygstv.android.network.response.LogOutResponse
import listener.AdminListener
import retrofit2.Response
import usecase.LogoutUseCase

class AdminViewModel(
    val api: AdminApi
) : ViewModel() {

    var adminListener: AdminListener? = null

    var token: String = ""

    val logoutResult = MutableLiveData<Response<LogOutResponse>>()

    // Paged data, cached in the view model's scope
    val state = Pager(PagingConfig(20)) {
        // This factory runs on each collection or refresh, so token and adminListener are read at
        // that moment, and adminListener must be set first or the !! throws.
        LogoutUseCase(
            api,
            token,
            adminListener!!
        )
    }.flow.cachedIn(viewModelScope)


}
