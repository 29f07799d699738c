package app.mygstv.android.network.response

// A category with its sub-categories; parent is the id of the category it sits under.
data class Categories(
    val id: String?,
    val name: String?,
    val parent: String?,
    val sort_order: Int?,
    val children: List<Categories>?
)
