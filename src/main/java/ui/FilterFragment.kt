/*
 * Screen that lists filter attributes with their values, marks the values already selected, and
 * reports the user's choices back to a parent FilterCallback. On setup it takes the parent's draft
 * filter as appliedFilter, keeps a deepCopy of it as draftFilter, and turns the applied filter's
 * attributes into FilterItem rows for the compose list. The compose list calls back through
 * FilterViewListener: a refresh reloads from the parent's applied filter, and a selection is
 * turned back into AttributeValues, passed to the parent's onAttributesChanged, after which the
 * fragment removes itself through HomeActivity. parentListener must be set before setup, or the
 * freshly constructed ValueListFilter is shown instead.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import app.mygstv.android.R
import app.mygstv.android.network.models.AttributeValues
import app.mygstv.android.network.models.ValueListFilter
import app.mygstv.android.network.response.Values
import app.mygstv.android.ui.activities.HomeActivity

import com.appmysite.baselibrary.posts.AMSFilterComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import api.ApiClient
import com.appmysite.baselibrary.posts.FilterItem
import com.appmysite.baselibrary.posts.FilterViewListener
import com.appmysite.baselibrary.titlebar.TitleBarListener
import databinding.FragmentFilterBinding
import listener.FilterCallback
import viewmodel.ViewModelFactory

class FilterFragment : BaseFragment(), TitleBarListener, FilterCallback, FilterViewListener {

    /**
     * Set by whoever opens this fragment; while null, setup and refresh keep this fragment's own
     * filters and selections reach no parent.
     */
    var parentListener: FilterCallback? = null
    /**
     * Rebuilt from the user's choices on each selection.
     */
    var resultFilter: ValueListFilter? = ValueListFilter()
    /**
     * Source of the rows shown; the parent's version replaces it on setup and refresh, and its
     * form flags decide whether the tag or category attribute is hidden.
     */
    @JvmField
    var appliedFilter: ValueListFilter? = ValueListFilter()
    /**
     * Copy made with deepCopy from appliedFilter after each load; handed to callers through
     * getDraftFilter.
     */
    @JvmField
    var draftFilter: ValueListFilter? = ValueListFilter()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflate the layout and bind its required views
        val view = inflater.inflate(R.layout.fragment_filter, container, false)
        // missingId tracks the view currently being looked up, so the exception names the first
        // required view absent from the layout.
        var missingId = R.id.category_items
        val filterView = ViewBindings.findChildViewById(view, R.id.category_items) as AMSFilterComposeView?
        if (filterView != null) {
            missingId = R.id.title_bar_filter
            val titleBar = ViewBindings.findChildViewById(view, R.id.title_bar_filter) as AMSTitleBar?
            if (titleBar != null) {
                return FragmentFilterBinding(view as RelativeLayout, filterView, titleBar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViewList(view: View) {
        (binding as FragmentFilterBinding).titleBarFilter.setTitleBarListener(this@FilterFragment)
        (binding as FragmentFilterBinding).titleBarFilter.setTitleBarHeading("Filter")
        (binding as FragmentFilterBinding).titleBarFilter.setRightButton(
            AMSTitleBar.RightButton.NONE)

        try {
            if (parentListener != null) {
                // Setup takes the parent's draft filter as appliedFilter, while refreshFilters
                // takes the parent's applied filter.
                appliedFilter = parentListener!!.getDraftFilter()
                draftFilter = appliedFilter!!.deepCopy()
            }
            if (appliedFilter != null) {
                (binding as FragmentFilterBinding).categoryItems.setFilterListener(this@FilterFragment)
                // A null attribute list throws here; the catch prints it and the list stays
                // unbound.
                bindAttributes(appliedFilter?.getAttributeList()!!)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun getViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(ApiClient.create())
    }

    override fun listenerInits() {

    }

    override fun onLeftButtonClicked(btnType: AMSTitleBar.LeftButton) {
        handleTitleBarButton(btnType, this)
    }

    /**
     * The right title-bar button and onRefresh both reload from the parent.
     */
    override fun onRightButtonClicked(btnType: AMSTitleBar.RightButton) {
        refreshFilters()
    }

    override fun onSearchOpened() {

    }

    override fun onSearchClosed() {

    }

    override fun onSearchTextChanged(newText: String) {

    }

    override fun onAttributesChanged(newAttributes: ArrayList<AttributeValues>) {

    }

    override fun getAppliedFilter(): ValueListFilter {
        return appliedFilter!!
    }

    override fun getDraftFilter(): ValueListFilter {
        return draftFilter!!
    }

    override fun onRefresh() {
        refreshFilters()
    }

    /**
     * Refreshes all filters
     */
    fun refreshFilters() {
        if (parentListener != null) {
            appliedFilter = parentListener!!.getAppliedFilter()
        }
        bindAttributes(appliedFilter?.getAttributeList()!!)
        // The draft is reset to a fresh copy of the applied filter, discarding earlier draft
        // changes; a null appliedFilter throws at the line above first.
        draftFilter = appliedFilter!!.deepCopy()
    }

    /**
     * Turns each attribute into a parent FilterItem whose children are its values; a child is
     * marked selected when the selected list holds a value with the same id. Example: values with
     * ids 3, 5 and 7 and selected id 5 give children flagged false, true, false.
     */
    fun bindAttributes(attributes: ArrayList<AttributeValues>) {
        try {
            val filterList = ArrayList<FilterItem>()
            for (attribute in attributes) {
                val filterItem = FilterItem()
                filterItem.id = attribute.getAId()
                filterItem.label = attribute.getALabel()
                val filterChildList = ArrayList<FilterItem>()
                for (item in attribute.getAttributeList()) {
                    //Attribute list highlight with selected list
                    val filterChild = FilterItem()
                    filterChild.id = item.id
                    filterChild.label = item.name
                    // A child is selected when any selected value shares its id.
                    val res = attribute.getSelectedAttributeList().filter { it.id == item.id }

                    filterChild.selected = res.isNotEmpty()

                    filterChildList.add(filterChild)
                }
                filterItem.children = filterChildList
                // Rows are built first and then dropped: the post_tag attribute when the filter
                // came from tags, the category attribute when it came from a category.
                if (appliedFilter != null && appliedFilter!!.isFormTags() && attribute.getAId() != null &&
                    attribute.getAId().equals("post_tag")
                ) {
                    continue
                }
                if (appliedFilter != null && appliedFilter!!.isFormCategory() && attribute.getAId() != null &&
                    attribute.getAId().equals("category")
                ) {
                    continue
                }
                filterList.add(filterItem)
            }
            // With no rows left, the list keeps whatever it showed before instead of being
            // cleared.
            if (filterList.size > 0) {
                val categoryItems = (binding as FragmentFilterBinding).categoryItems
                categoryItems.categoryList = filterList.toMutableList()
                categoryItems.refreshList()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attributes were selected from the filter list.
     * Builds the selected and available values from the returned list.
     */
    override fun onFiltersSelected(attributeList: List<FilterItem>) {
        resultFilter = ValueListFilter()
        val attributes = ArrayList<AttributeValues>()
        for (item in attributeList) {
            val attribute = AttributeValues()
            attribute.setAId(item.id)
            attribute.setALabel(item.label)
            val selectedValues = ArrayList<Values>()
            val attributeValues = ArrayList<Values>()
            val children = item.children ?: ArrayList()
            // Every child goes into the available list and selected ones also into the selected
            // list, sharing one Values object. Example: children A selected and B not give
            // selected [A] and available [A, B].
            for (value in children) {
                val values = Values()
                if (value.selected) {
                    values.id = value.id
                    values.name = value.label
                    selectedValues.add(values)
                }
                values.id = value.id
                values.name = value.label
                attributeValues.add(values)
            }
            attribute.setSelectedAttributeList(selectedValues)
            attribute.setAttributeList(attributeValues)
            attributes.add(attribute)
        }
        resultFilter?.setAttributeList(attributes)

        //Send value to parent listener
        if (parentListener != null) {
            // Only the parent is told; resultFilter stays on this fragment.
            parentListener!!.onAttributesChanged(attributes)
        }
        // Removal goes through HomeActivity; under another activity the cast throws, is only
        // printed, and the fragment stays open.
        try {
            (requireActivity() as HomeActivity).removeFragment(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
