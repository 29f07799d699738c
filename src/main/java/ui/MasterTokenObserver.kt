/*
 * Handles the result of the master token request during the splash screen. On success, it stores
 * the access token in shared preferences and in Tokens.master, then asks the SplashViewModel for
 * settings using that token. Any other result shows an error dialog whose OK button uses
 * ErrorDialogListener.
 */
package ui

import android.content.Context

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import api.Tokens

import app.mygstv.android.network.response.MasterTokenResponse

import api.ApiResult
import listener.ErrorDialogListener
import viewmodel.SplashViewModel

class MasterTokenObserver(
    val host: SplashFragment
) : Observer<Any> {
    override fun onChanged(any: Any) {
        // This cast throws ClassCastException when the value is not an ApiResult.
        val apiResult = any as ApiResult<*>
        // Success data must be a MasterTokenResponse, or the cast below throws.
        if (apiResult is ApiResult.Success<*>) {
            (apiResult.data as MasterTokenResponse).access_token.also { resp ->
                host.requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .edit()
                    .apply {
                        // The token is saved as masterToken in CMS_SHARED_PREFERENCES; apply()
                        // writes asynchronously, so the settings request below does not wait for
                        // disk.
                        putString("masterToken", resp)
                        apply()
                    }
                // Assigning Tokens.master first means getSettings receives the newly issued token.
                Tokens.master = resp
                (host.getViewModel() as SplashViewModel).getSettings(Tokens.master)
            }
        } else if (apiResult is ApiResult.Error) {
            // requireActivity() throws IllegalStateException when the fragment is detached, so no
            // dialog appears then.
            val activity = host.requireActivity()
            AlertDialog.Builder(activity)
                .setMessage("Please try again later!")
                .setPositiveButton("OK", ErrorDialogListener(activity)).create().show()
        } else {
            // A result that is neither Success nor Error gets the same dialog as an error.
            val activity = host.requireActivity()
            AlertDialog.Builder(activity)
                .setMessage("Please try again later!")
                .setPositiveButton("OK", ErrorDialogListener(activity)).create().show()
        }
    }
}
