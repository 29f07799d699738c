/*
 * Calls the view models' coroutine wrappers and flow states directly against the local CMS server,
 * then checks their LiveData or listener callbacks. run launches a suspend block on MainScope and
 * idles the main looper until the job completes; collect keeps a PagingData flow collected by a
 * presenter that ignores its events, so the loads behind a state run and reach the listener. View
 * models come from ViewModelFactory around a client made by ApiClient.create.
 */
package app.mygstv.android

import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import api.ApiClient
import api.ApiResult
import api.Tokens
import app.mygstv.android.network.response.LogOutResponse
import app.mygstv.android.network.response.MasterTokenResponse
import app.mygstv.android.network.response.settingsResponse.SettingsResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.AdminListener
import listener.SplashListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import ui.SplashFragment
import utils.PrefsHelper
import viewmodel.AdminViewModel
import viewmodel.GetAllCategoriesCoroutine
import viewmodel.GetAllPagesCoroutine
import viewmodel.GetAllTagsCoroutine
import viewmodel.GetPagesDetailsCoroutine
import viewmodel.GetPostDetailsCoroutine
import viewmodel.LogoutServiceCoroutine
import viewmodel.SplashViewModel
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    @Before
    fun setUp() {
        Cms.start()
        Tokens.master = Cms.masterToken()
    }

    private fun splash() = ViewModelFactory(ApiClient.create()).create(SplashViewModel::class.java)

    private fun run(block: suspend () -> Unit) {
        // MainScope dispatches on the main looper, which Robolectric advances only when idled, so
        // the wait idles rather than just sleeping.
        val job = MainScope().launch { block() }
        Cms.idleUntil { job.isCompleted }
    }

    private fun collect(flow: Flow<PagingData<Any>>) {
        val presenter = object : PagingDataPresenter<Any>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Any>) {}
        }
        // collectLatest hands each new PagingData to the presenter, dropping collection of the
        // previous one.
        MainScope().launch { flow.collectLatest { presenter.collectFrom(it) } }
    }

    /**
     * A null or Error result fails the cast with an exception rather than an assertion message.
     */
    private fun <T> data(result: ApiResult<T>?) = (result as ApiResult.Success<T>).data

    @Test
    fun logoutPostsTheUserTokenOnceAndStateHandsItsResponseToTheListener() {
        val viewModel = ViewModelFactory(ApiClient.create()).create(AdminViewModel::class.java)
        Tokens.user = "user-token-1"
        // The same user token is sent twice: the first logout succeeds and the second is expected
        // to get 401.
        run { LogoutServiceCoroutine(viewModel)() }
        assertEquals("Logged out successfully.", viewModel.logoutResult.value!!.body()!!.message)
        run { LogoutServiceCoroutine(viewModel)() }
        assertEquals(401, viewModel.logoutResult.value!!.code())

        var logout: Response<LogOutResponse>? = null
        viewModel.adminListener = object : AdminListener {
            override fun onLogout(response: Response<LogOutResponse>) {
                logout = response
            }
        }
        // A fresh token, since user-token-1 is already spent, so the state's logout returns 200.
        viewModel.token = "user-token-2"
        collect(viewModel.state)
        Cms.idleUntil { logout != null }
        assertEquals(200, logout!!.code())
    }

    @Test
    fun contentCallsFillTheirLiveData() {
        val viewModel = splash()
        // The calls run in turn in one job, so every LiveData is set before the asserts.
        run {
            GetAllPagesCoroutine(viewModel, Tokens.master)()
            GetPagesDetailsCoroutine(viewModel, "2", "live-cricket")()
            GetPostDetailsCoroutine(viewModel, "7", "match-report")()
            GetAllTagsCoroutine(viewModel, Tokens.master)()
            GetAllCategoriesCoroutine(viewModel, Tokens.master)()
        }
        assertEquals(4, data(viewModel.allPagesListResult.value).size)
        assertEquals("Live cricket", data(viewModel.pagesDetailsResult.value).title)
        assertEquals("Match report", data(viewModel.allPagesResult.value).title)
        assertEquals("Live", data(viewModel.tagsResult.value)[0].name)
        // Raw server order, unlike the sorted order HomeActivity shows on screen.
        assertEquals(listOf("News", "Sports", "Featured"), data(viewModel.categoriesResult.value).map { it.name })
    }

    @Test
    fun errorsCarryTheirCodeAndMessageOrTheNetworkFlag() {
        val viewModel = splash()
        run {
            // A slug that does not belong to post 7 gives 404, and an unknown master token gives
            // 419 with the server's message.
            GetPostDetailsCoroutine(viewModel, "7", "other-slug")()
            GetAllTagsCoroutine(viewModel, "unknown")()
        }
        assertEquals(404, (viewModel.allPagesResult.value as ApiResult.Error).code)
        val refused = viewModel.tagsResult.value as ApiResult.Error
        assertEquals(419, refused.code)
        assertEquals("Unauthenticated. Invalid Master token.", refused.error!!.message)

        ApiClient.baseUrl = "http://localhost:1/"
        val offline = splash()
        // The client keeps the base URL it was created with, so only offline targets port 1 and
        // the address can be restored at once.
        ApiClient.baseUrl = "http://localhost:8089/"
        run { GetAllPagesCoroutine(offline, Tokens.master)() }
        assertTrue((offline.allPagesListResult.value as ApiResult.Error).isNetworkError)
    }

    @Test
    fun tokenAndSettingsStatesHandTheirResultsToTheListener() {
        val viewModel = splash()
        var token: ApiResult<MasterTokenResponse>? = null
        var settings: ApiResult<SettingsResponse>? = null
        viewModel.setListener(object : SplashListener {
            override fun onMasterToken(result: ApiResult<MasterTokenResponse>) {
                token = result
            }

            override fun onSettings(result: ApiResult<SettingsResponse>) {
                settings = result
            }
        })
        // Set before collecting so that the state requests carry the master token.
        viewModel.headers["Authorization"] = "Bearer " + Tokens.master
        collect(viewModel.masterTokenState)
        collect(viewModel.settingsState)
        Cms.idleUntil { token != null && settings != null }
        assertTrue(data(token).access_token.isNotEmpty())
        assertEquals("settings-1", data(settings)._id)
    }

    @Test
    fun splashFragmentPassesTheSettingsStateToSettingsObserver() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the splash flow finish and start the next screen before its view model is reused.
        Cms.idleUntil { shadowOf(activity).nextStartedActivity != null }
        // With cached settings gone, the settings observer has to store them again, which the last
        // assert detects.
        PrefsHelper.remove(activity, "settingsData")
        val viewModel = SplashFragment.getSplashViewModel(activity.supportFragmentManager.fragments[0] as SplashFragment)
        viewModel.headers["Authorization"] = "Bearer " + Tokens.master
        collect(viewModel.settingsState)
        // A new intent shows the observer ran; the first one was consumed by the earlier wait.
        Cms.idleUntil { shadowOf(activity).nextStartedActivity != null }
        assertTrue(PrefsHelper.getString(activity, "settingsData").contains("settings-1"))
    }
}
