/*
 * Splash screen that launches the init request and leaves the next steps to the observers
 * registered on the view model. Token and settings results from the use cases arrive through
 * SplashListener and are handed to new instances of the same observers. At the end, checkAppUpdate
 * reads the stored settings and either shows the first app-open ad or opens HomeActivity and
 * closes this activity.
 */
package ui

import ads.AppOpenAds
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import api.ApiClient
import api.ApiResult
import api.SettingsStore
import api.Tokens
import app.mygstv.android.R
import app.mygstv.android.network.response.MasterTokenResponse
import app.mygstv.android.network.response.settingsResponse.AppMonetizationData
import app.mygstv.android.network.response.settingsResponse.SettingsResponse
import app.mygstv.android.ui.activities.HomeActivity
import databinding.FragmentSplashBinding
import java.util.Locale
import kotlinx.coroutines.launch
import listener.SplashListener
import utils.PrefsHelper
import viewmodel.GetInitApiCoroutine
import viewmodel.SplashViewModel
import viewmodel.ViewModelFactory

class SplashFragment : BaseFragment(), SplashListener {
    override fun getViewModelFactory() = ViewModelFactory(ApiClient.create())

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentSplashBinding(inflater.inflate(R.layout.fragment_splash, container, false) as FrameLayout)

    // The observers drive the splash from the init answer on.
    override fun setupViewList(view: View) {
        val viewModel = getSplashViewModel(this)
        viewModel.masterTokenResult.observe(viewLifecycleOwner, MasterTokenObserver(this))
        viewModel.settingsResult.observe(viewLifecycleOwner, SettingsObserver(this))
        viewModel.initApiResult.observe(viewLifecycleOwner, InitResponseObserver(this))
        viewModel.setListener(this)
        viewModel.viewModelScope.launch { GetInitApiCoroutine(viewModel, Tokens.master)() }
    }

    override fun listenerInits() {

    }

    /**
     * Uses the same observer type that watches masterTokenResult, so both paths run one handler.
     */
    override fun onMasterToken(result: ApiResult<MasterTokenResponse>) = MasterTokenObserver(this).onChanged(result)

    override fun onSettings(result: ApiResult<SettingsResponse>) = SettingsObserver(this).onChanged(result)

    fun openNextFragment() {
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the home screen does not
        // return here.
        requireActivity().finish()
    }

    fun showAppOpenAd(index: Int, items: List<AppMonetizationData>, response: SettingsResponse) {
        // items[index] throws for an index outside the list, so a caller starts at 0 only with a
        // non-empty list, as checkAppUpdate does.
        AppOpenAds.show(items[index].ad_unit_id, ConfigLoadStep(index, response, this, items))
    }

    // The display name of the saved default language.
    fun getLanguageName(): String = Locale(PrefsHelper.getString(requireContext(), "defaultLang")).displayLanguage

    companion object {
        // Goes on to the settings' app-open ads, or with none, to the home screen.
        fun checkAppUpdate(host: SplashFragment) {
            // Created on first use and kept in the companion, so later splashes reuse its cached
            // settings.
            if (SettingsStore.instance == null) {
                SettingsStore.instance = SettingsStore()
            }
            val settings = SettingsStore.instance!!.loadSettings(host.requireContext())
            val items = settings?.app_monetization_data.orEmpty()
            // e.g. settings with two ad entries show the entry at index 0; null settings or an
            // empty list go straight to the home screen.
            if (settings != null && items.isNotEmpty()) {
                host.showAppOpenAd(0, items, settings)
            } else {
                host.openNextFragment()
            }
        }

        /**
         * The cast holds because the factory returns a SplashViewModel for every class except
         * AdminViewModel.
         */
        fun getSplashViewModel(host: SplashFragment) = host.getViewModel() as SplashViewModel
    }
}
