/*
 * Builds view models over one ApiService: AdminViewModel gets the service directly, and any other
 * requested class gets a SplashViewModel over a SplashRepository.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import repository.SplashRepository

class ViewModelFactory(private val api: ApiService) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == AdminViewModel::class.java) AdminViewModel(api) as T
        else SplashViewModel(SplashRepository(api)) as T
}
