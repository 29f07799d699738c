// Stand-in for the base library's category entry.
package j7

class CategoryItem(val id: String?, val name: String?, val sortKey: Int?) {
    val children = ArrayList<CategoryItem>()
}
