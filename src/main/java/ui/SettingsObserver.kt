/*
 * Stores freshly loaded settings and picks a language before the splash screen moves on to its
 * app-update check. On success the payload replaces the settingsData preference and the cached
 * settings object in SettingsStore is dropped before loadSettings runs. When the user has chosen
 * no language, the default language prefix from the settings is saved as defaultLang and applied
 * to MainActivity. On error, a 419 invalid-master-token response requests a new token; other
 * errors continue with previously stored settings when present, or otherwise show a dialog.
 */
package ui

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import app.mygstv.android.MainActivity
import app.mygstv.android.network.response.settingsResponse.SettingsResponse
import utils.PrefsHelper

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import api.ApiResult
import api.SettingsStore
import listener.ErrorDialogListener

class SettingsObserver(
    val host: SplashFragment
) : Observer<Any> {
    override fun onChanged(any: Any) {
        val apiResult = any as ApiResult<*>
        if (apiResult is ApiResult.Success<*>) {

            // Replace the settings data stored in shared prefs
            PrefsHelper.remove(host.requireContext(), "settingsData")

            if (SettingsStore.instance == null) {
                SettingsStore.instance = SettingsStore()
            }

            SettingsStore.instance!!.cachedSettings = null
            val gson = Gson()
            val apidata = gson.toJson(apiResult.data)
            PrefsHelper.save(host.requireContext(), apidata, "settingsData")

            // A language counts as chosen only when langLocal is non-empty and not "0"; only
            // otherwise is the default language from the settings used.
            val apilangLocal = PrefsHelper.getString(host.requireContext(), "langLocal")
            if (SettingsStore.instance == null) {
                SettingsStore.instance = SettingsStore()
            }
            val cachedConfig: SettingsResponse? = SettingsStore.instance!!.loadSettings(host.requireContext())

            //Set selected language , so that on load the app uses the selected language
            if ((apilangLocal.length > 0) and !apilangLocal.equals("0")) {
                Log.d("CustomApp", "Language set")
            } else {
                if (cachedConfig != null) {
                    try {
                        if (cachedConfig.general1?.default_language != null) {
                            val lang = cachedConfig.general1.default_language
                            // Only the part before the first underscore is kept, so "en_US"
                            // becomes "en".
                            val result = lang.split("_")[0]
                            val savedLang = PrefsHelper.getString(host.requireContext(), "defaultLang")
                            // The stored default and its name are rewritten only when the saved
                            // value is "0" or differs, and the name is saved only if non-empty;
                            // the language is applied either way.
                            if (savedLang == "0" || result != savedLang) {
                                Log.d("CustomApp", "Default Language set -- "+result)
                                PrefsHelper.remove(host.requireContext(), "defaultLang")
                                PrefsHelper.remove(host.requireContext(), "defLanguageName")
                                PrefsHelper.save(host.requireContext(), result, "defaultLang")
                                val languageName = host.getLanguageName()
                                if (languageName.length > 0) {
                                    PrefsHelper.save(host.requireContext(), languageName, "defLanguageName")
                                }
                            }
                            (host.requireActivity() as MainActivity).applyLanguage(result)
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }

            SplashFragment.checkAppUpdate(host)

        } else if (apiResult is ApiResult.Error) {
            if (apiResult.code!=null && apiResult.code == 419 && apiResult.error?.message
                    .toString().equals("Unauthenticated. Invalid Master token.", true)) {
                SplashFragment.getSplashViewModel(host).getToken()
            } else {
                //When load settings failed then continue with the stored settings if present
                val old_data: String =
                    host.requireContext()
                        .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        .getString("settingsData", "0").toString()
                // Reads settingsData straight from CMS_SHARED_PREFERENCES; "0", the default here,
                // or an empty string counts as nothing stored.
                if (!old_data.equals("0") &&
                    old_data.length > 0
                ) {
                    SplashFragment.checkAppUpdate(host)
                } else {
                    // Without stored settings, the update check is not reached; the dialog's OK
                    // button goes to ErrorDialogListener.
                    val activity = host.requireActivity()
                    AlertDialog.Builder(activity)
                        .setMessage("Please try again later!")
                        .setPositiveButton("OK", ErrorDialogListener(activity)).create().show()
                }
            }
        } else {
            // Results that are neither success nor error only show a Snackbar, and no further
            // request is made.
            host.requireActivity()
            if(host.view!=null){
                Snackbar.make(host.view!!, "Please try again later!", Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
