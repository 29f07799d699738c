/*
 * Shows the CMS category tree. setupViewList sets a MENU title bar, observes categoriesResult
 * through CategoriesObserver and launches the categories fetch with the master token.
 * collectChildren walks each category depth-first, adding items to categoryList and categoryLevels
 * and children to categoriesById. buildTree then hangs each item under its parent's item, so
 * collectChildren must already have run on every root. showCategories hands a finished list to the
 * category view.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import api.ApiClient
import api.Tokens
import app.mygstv.android.R
import app.mygstv.android.network.response.Categories
import com.appmysite.baselibrary.category.AMSCategoryView
import com.appmysite.baselibrary.category.CategoryItem
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.TitleBarListener
import databinding.FragmentCategoriesBinding
import kotlinx.coroutines.launch
import viewmodel.GetAllCategoriesCoroutine
import viewmodel.SplashViewModel
import viewmodel.ViewModelFactory

class CategoriesFragment : BaseFragment(), TitleBarListener {
    /**
     * Only children are stored here, so roots have no entry and buildTree leaves them at the top
     * level.
     */
    var categoriesById = HashMap<String, Categories>()
    var categoryList = ArrayList<CategoryItem>()
    var sortedCategories = ArrayList<CategoryItem>()
    /**
     * Keyed by the level given to collectChildren, then by id; a repeated id at one level replaces
     * the earlier item.
     */
    var categoryLevels = HashMap<Int, HashMap<String?, CategoryItem>>()

    /**
     * Each call builds a new Retrofit service; ViewModelProvider calls the factory only when no
     * view model exists yet.
     */
    override fun getViewModelFactory() = ViewModelFactory(ApiClient.create())

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)
        return FragmentCategoriesBinding(
            view as LinearLayout,
            ViewBindings.findChildViewById(view, R.id.title_bar_categories) as AMSTitleBar,
            ViewBindings.findChildViewById(view, R.id.category_view) as AMSCategoryView,
            ViewBindings.findChildViewById(view, R.id.load_more_progress_bar) as ProgressBar
        )
    }

    override fun setupViewList(view: View) {
        val titleBar = (binding as FragmentCategoriesBinding).titleBarCategories
        titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
        titleBar.setTitleBarHeading("Categories")
        titleBar.setTitleBarListener(this)
        val viewModel = getViewModel() as SplashViewModel
        viewModel.categoriesResult.observe(viewLifecycleOwner, CategoriesObserver(this))
        // Runs in the view model's scope, so the fetch outlives a recreated view.
        viewModel.viewModelScope.launch { GetAllCategoriesCoroutine(viewModel, Tokens.master)() }
    }

    override fun listenerInits() {

    }

    // Records an item for the category at its level, then goes into its sub-categories one level down.
    fun collectChildren(category: Categories, level: Int) {
        val item = CategoryItem(category.id, category.name, category.sort_order)
        categoryList.add(item)
        categoryLevels.getOrPut(level) { HashMap() }[category.id] = item
        for (child in category.children.orEmpty()) {
            // Each child needs a non-null id.
            categoriesById[child.id!!] = child
            // e.g. root A at level 0 with child B and grandchild C adds A, B, C at levels 0, 1, 2.
            collectChildren(child, level + 1)
        }
    }

    // Hangs each item under its parent's item.
    fun buildTree() {
        for (item in categoryList) {
            // The parent id comes from the stored Categories, not from the item; roots are
            // skipped.
            val parentId = categoriesById[item.id]?.parent ?: continue
            // The first item with that id takes the child; a missing parent item or a null
            // children list adds nothing, and running buildTree again adds each child a second
            // time.
            categoryList.find { it.id == parentId }?.children?.add(item)
        }
    }

    fun showCategories(list: List<CategoryItem>) {
        (binding as FragmentCategoriesBinding).categoryView.setCategories(list)
    }

    /**
     * Only MENU is set on this title bar, so this opens HomeActivity's menu.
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
