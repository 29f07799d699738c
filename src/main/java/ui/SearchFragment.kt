/*
 * Search screen that filters the CMS pages on the device. It fetches pages, categories and tags
 * with the master token, keeps the pages, and turns the categories (flattened with their
 * sub-categories) and the tags into the values of the two filter attributes. Submitting a query
 * from the keyboard goes to SearchQueryHandler, and applying a filter from FilterFragment comes
 * back through onAttributesChanged. refreshResults shows a page when its title contains the query,
 * ignoring case, and it passes every attribute that has selected values. The same filter object
 * serves as both the applied and the draft filter.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import api.ApiClient
import api.ApiResult
import api.Tokens
import app.mygstv.android.R
import app.mygstv.android.network.models.AttributeValues
import app.mygstv.android.network.models.ValueListFilter
import app.mygstv.android.network.response.Categories
import app.mygstv.android.network.response.GetAllPagesResponseList
import app.mygstv.android.network.response.Values
import app.mygstv.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.TitleBarListener
import databinding.FragmentSearchBinding
import kotlinx.coroutines.launch
import listener.FilterCallback
import viewmodel.GetAllCategoriesCoroutine
import viewmodel.GetAllPagesCoroutine
import viewmodel.GetAllTagsCoroutine
import viewmodel.SplashViewModel
import viewmodel.ViewModelFactory

class SearchFragment : BaseFragment(), TitleBarListener, FilterCallback {
    /**
     * Any title contains the empty string, so every page shows until a query is set.
     */
    var searchQuery = ""
    /**
     * Replaced whole by each successful pages result; while it is empty, refreshResults shows
     * nothing.
     */
    var pages: List<GetAllPagesResponseList> = emptyList()
    /**
     * The ids must match matchesFilter and setValues: "category" reads page.categories, and every
     * other id reads page.tags.
     */
    private val filter = ValueListFilter().apply {
        setAttributeList(arrayListOf(attribute("category", "Categories"), attribute("post_tag", "Tags")))
    }

    override fun getViewModelFactory() = ViewModelFactory(ApiClient.create())

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        return FragmentSearchBinding(
            view as LinearLayout,
            ViewBindings.findChildViewById(view, R.id.title_bar_search) as AMSTitleBar,
            ViewBindings.findChildViewById(view, R.id.search_query) as EditText,
            ViewBindings.findChildViewById(view, R.id.search_results) as LinearLayout
        )
    }

    override fun setupViewList(view: View) {
        val titleBar = (binding as FragmentSearchBinding).titleBarSearch
        titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
        titleBar.setRightButton(AMSTitleBar.RightButton.FILTER)
        titleBar.setTitleBarHeading("Search")
        titleBar.setTitleBarListener(this)
        val viewModel = getViewModel() as SplashViewModel
        // Error results are ignored, so the previous pages stay in place.
        viewModel.allPagesListResult.observe(viewLifecycleOwner, Observer {
            if (it is ApiResult.Success) {
                pages = it.data
                refreshResults()
            }
        })
        // Flattened so a page filed under a category at any depth can be selected, e.g. root 1
        // with child 2 gives values 1 then 2.
        viewModel.categoriesResult.observe(viewLifecycleOwner, Observer {
            if (it is ApiResult.Success) setValues("category", flatten(it.data).map { c -> value(c.id, c.name) })
        })
        viewModel.tagsResult.observe(viewLifecycleOwner, Observer {
            if (it is ApiResult.Success) setValues("post_tag", it.data.map { t -> value(t.id, t.name) })
        })
        // The three fetches share one coroutine in the view model's scope; each result reaches its
        // observer above.
        viewModel.viewModelScope.launch {
            GetAllPagesCoroutine(viewModel, Tokens.master)()
            GetAllCategoriesCoroutine(viewModel, Tokens.master)()
            GetAllTagsCoroutine(viewModel, Tokens.master)()
        }
    }

    override fun listenerInits() {
        (binding as FragmentSearchBinding).searchQuery.setOnEditorActionListener { textView, _, _ ->
            SearchQueryHandler(this)(textView.text.toString())
            // Returning true marks every editor action as handled, so the keyboard's default
            // action does not also run.
            true
        }
    }

    // Shows the pages whose title holds the query and that match the filter.
    fun refreshResults() {
        val results = (binding as FragmentSearchBinding).searchResults
        // The list is rebuilt from scratch each time, so old results are removed first.
        results.removeAllViews()
        for (page in pages) {
            // e.g. query "news" matches the title "Latest News"; a null title counts as empty and
            // matches only an empty query.
            if (page.title.orEmpty().contains(searchQuery, true) && matchesFilter(page)) {
                results.addView(TextView(requireContext()).apply { text = page.title })
            }
        }
    }

    // For each attribute with selected values, the page must be filed under one of them.
    private fun matchesFilter(page: GetAllPagesResponseList) = filter.getAttributeList().orEmpty().all { attribute ->
        val ids = (if (attribute.getAId() == "category") page.categories else page.tags).orEmpty()
        // For "category" the ids come from page.categories, and for any other attribute from
        // page.tags.
        val selected = attribute.getSelectedAttributeList()
        // e.g. selected categories 3 and 5 let a page with categories [5, 9] through; with no tags
        // selected the tag attribute passes every page, and all over an empty attribute list is
        // true.
        selected.isEmpty() || selected.any { it.id in ids }
    }

    private fun setValues(attributeId: String, values: List<Values>) {
        // Only the value list changes and the selection is kept; an unknown id or a null attribute
        // list changes nothing.
        filter.getAttributeList()?.find { it.getAId() == attributeId }?.setAttributeList(ArrayList(values))
    }

    /**
     * Depth-first, with each category before its children, e.g. A with children B and C, where B
     * has D, gives A, B, D, C.
     */
    private fun flatten(list: List<Categories>): List<Categories> = list.flatMap { listOf(it) + flatten(it.children.orEmpty()) }

    private fun attribute(id: String, label: String) = AttributeValues().apply {
        setAId(id)
        setALabel(label)
    }

    private fun value(id: String?, name: String?) = Values().apply {
        this.id = id
        this.name = name
    }

    /**
     * Takes the list FilterFragment hands back as the new attribute list, then redraws with it.
     */
    override fun onAttributesChanged(newAttributes: ArrayList<AttributeValues>) {
        filter.setAttributeList(newAttributes)
        refreshResults()
    }

    /**
     * Applied and draft are the same object, so changes made to the draft reach the live filter at
     * once.
     */
    override fun getAppliedFilter() = filter

    override fun getDraftFilter() = filter

    override fun onLeftButtonClicked(btnType: AMSTitleBar.LeftButton) {
        handleTitleBarButton(btnType, this)
    }

    /**
     * FILTER is the only right button set. The filter screen is added over this one, which keeps
     * this fragment alive as its callback.
     */
    override fun onRightButtonClicked(btnType: AMSTitleBar.RightButton) {
        (requireActivity() as HomeActivity).openFragment(FilterFragment().also { it.parentListener = this }, true)
    }

    override fun onSearchOpened() {

    }

    override fun onSearchClosed() {

    }

    override fun onSearchTextChanged(newText: String) {

    }
}
