// Stand-in for the base library's filter entry: an attribute with its values, or one value.
package com.appmysite.baselibrary.posts

class FilterItem {
    var id: String? = null
    var label: String? = null
    var selected = false
    var children: List<FilterItem>? = null
}
