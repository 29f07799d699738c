// Stand-in for the base library's filter view listener.
package q7

interface FilterViewListener {
    fun onFiltersSelected(attributeList: List<FilterItem>)
    fun onRefresh()
}
