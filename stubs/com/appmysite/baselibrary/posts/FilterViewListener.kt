// Stand-in for the base library's filter view listener.
package com.appmysite.baselibrary.posts

interface FilterViewListener {
    fun onFiltersSelected(attributeList: List<FilterItem>)
    fun onRefresh()
}
