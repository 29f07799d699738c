// Stand-in for the base library's category entry.
package com.appmysite.baselibrary.category

class CategoryItem(val id: String?, val name: String?, val sortKey: Int?) {
    val children = ArrayList<CategoryItem>()
}
