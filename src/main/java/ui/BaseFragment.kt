/*
 * Template for the app's screens. onCreateView asks the subclass for its binding and returns its
 * root; onViewCreated then runs setupViewList before listenerInits, so listeners can rely on the
 * views and observers set up first. Subclasses supply a ViewModelFactory, and getViewModel always
 * asks it for a SplashViewModel.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.mygstv.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import viewmodel.SplashViewModel
import viewmodel.ViewModelFactory

abstract class BaseFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: ViewBinding

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun getViewModelFactory(): ViewModelFactory

    abstract fun setupViewList(view: View)

    abstract fun listenerInits()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewList(view)
        listenerInits()
    }

    /**
     * Scoped to this fragment, so each screen gets its own SplashViewModel, which outlives
     * configuration changes.
     */
    fun getViewModel(): ViewModel = ViewModelProvider(this, getViewModelFactory())[SplashViewModel::class.java]

    // MENU opens the home screen's menu, BACK closes the fragment.
    fun handleTitleBarButton(btnType: AMSTitleBar.LeftButton, fragment: Fragment) {
        val home = requireActivity() as HomeActivity
        when (btnType) {
            AMSTitleBar.LeftButton.MENU -> home.showMenu()
            AMSTitleBar.LeftButton.BACK -> home.removeFragment(fragment)
        }
    }
}
