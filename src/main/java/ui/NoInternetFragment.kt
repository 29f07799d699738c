/*
 * Simple screen built from the fragment_empty layout, holding a timeout image and a title bar.
 * getViewBinding first checks that both views exist, and setupViewList then turns the title bar's
 * left button into a menu button. That button is the screen's only behaviour: it is passed to the
 * shared handleTitleBarButton, and the other title-bar callbacks do nothing.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import app.mygstv.android.R

import com.appmysite.baselibrary.titlebar.AMSTitleBar

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import api.ApiClient
import com.appmysite.baselibrary.titlebar.TitleBarListener
import databinding.FragmentEmptyBinding
import viewmodel.ViewModelFactory

class NoInternetFragment : BaseFragment(), TitleBarListener {
    override fun getViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(ApiClient.create())
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflate the layout and bind its required views
        val view = inflater.inflate(R.layout.fragment_empty, container, false)
        // The image is only checked for presence; the binding keeps just the root and the title
        // bar, and the exception names whichever required view is missing first.
        var missingId = R.id.img_timeout
        if (ViewBindings.findChildViewById(view, R.id.img_timeout) as ImageView? != null) {
            missingId = R.id.title_bar_nointernet
            val titleBar = ViewBindings.findChildViewById(view, R.id.title_bar_nointernet) as AMSTitleBar?
            if (titleBar != null) {
                return FragmentEmptyBinding(view as FrameLayout, titleBar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The casts rely on getViewBinding having returned a FragmentEmptyBinding.
     */
    override fun setupViewList(view: View) {
        (binding as FragmentEmptyBinding).titleBarNointernet.setLeftButton(AMSTitleBar.LeftButton.MENU)
        (binding as FragmentEmptyBinding).titleBarNointernet.setTitleBarListener(this@NoInternetFragment)
    }

    override fun listenerInits() {

    }

    /**
     * Hands the button type and this fragment to the shared title-bar handling.
     */
    override fun onLeftButtonClicked(btnType: AMSTitleBar.LeftButton) {
        handleTitleBarButton(btnType, this)
    }

    override fun onRightButtonClicked(btnType: AMSTitleBar.RightButton) {

    }

    override fun onSearchOpened() {

    }

    override fun onSearchClosed() {

    }

    override fun onSearchTextChanged(newText: String) {

    }

}
