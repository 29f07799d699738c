/*
 * One tag from api/tags; SearchFragment turns each into a filter value.
 */
package app.mygstv.android.network.response

data class Tags(val id: String?, val name: String?)
