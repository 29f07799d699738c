package app.mygstv.android.network.response

// A page or post; categories and tags hold the ids it is filed under.
data class GetAllPagesResponseList(
    val id: String?,
    val title: String?,
    val categories: List<String>?,
    val tags: List<String>?
)
