/*
 * Decides what the splash screen does after the init request: go straight to the app-update check,
 * fetch settings again, or fetch a new token. On success it compares the cached settings' _id and
 * init_updated_at with the init response; only when both match does it call checkAppUpdate. Every
 * other success outcome, including a decode failure, requests settings with the master token. A
 * 419 error with the invalid-master-token message asks for a new token instead.
 */
package ui

import androidx.lifecycle.Observer
import api.Tokens

import app.mygstv.android.network.response.InitApiResponse
import app.mygstv.android.network.response.settingsResponse.SettingsResponse

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import api.ApiResult
import api.SettingsStore
import viewmodel.SplashViewModel

class InitResponseObserver(
    val host: SplashFragment
) : Observer<Any> {
    override fun onChanged(any: Any) {
        val apiResult = any as ApiResult<*>
        if (apiResult is ApiResult.Success<*>) {
            val gson = Gson()
            // Gson serializes the untyped payload so it can be decoded again as InitApiResponse.
            val apidata = gson.toJson(apiResult.data)
            try {
                if (apidata != null) {
                    val data = gson.fromJson(apidata, InitApiResponse::class.java)

                    // The shared SettingsStore is created on first use, before cached settings are
                    // read with the host's context.
                    if (SettingsStore.instance == null) {
                        SettingsStore.instance = SettingsStore()
                    }

                    // The comparison needs both ids and both timestamps; without a cached config,
                    // as on a first launch, settings are always fetched.
                    val cachedConfig: SettingsResponse? = SettingsStore.instance!!.loadSettings(host.requireContext())

                    //Check for config updates
                    if (cachedConfig?._id != null && cachedConfig.init_updated_at != null &&
                        data?._id != null && data.init_updated_at != null) {
                        if (cachedConfig._id == data._id && cachedConfig.init_updated_at == data.init_updated_at){
                            SplashFragment.checkAppUpdate(host)
                        }else{
                            (host.getViewModel() as SplashViewModel).getSettings(Tokens.master)
                        }
                    } else {
                        (host.getViewModel() as SplashViewModel).getSettings(Tokens.master)
                    }
                } else {
                    SplashFragment.getSplashViewModel(host).getSettings(Tokens.master)
                }

            }catch (e: Exception) {
                SplashFragment.getSplashViewModel(host).getSettings(Tokens.master)
            }
        } else if (apiResult is ApiResult.Error) {
            if (apiResult.code!=null && apiResult.code == 419 && apiResult.error?.message
                    .toString()
                    .equals("Unauthenticated. Invalid Master token.", true)
            ) {
                SplashFragment.getSplashViewModel(host).getToken()
            } else {
                // Other errors still request settings, and also show a Snackbar while the fragment
                // has a view.
                SplashFragment.getSplashViewModel(host).getSettings(Tokens.master)
                host.requireActivity()
                if(host.view!=null){
                    Snackbar.make(host.view!!, "Please try again later!", Snackbar.LENGTH_SHORT).show()
                }
            }
        } else {
            SplashFragment.getSplashViewModel(host).getSettings(Tokens.master)
            host.requireActivity()
            if(host.view!=null){
                Snackbar.make(host.view!!, "Please try again later!", Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
