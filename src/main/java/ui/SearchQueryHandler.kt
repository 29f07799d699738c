/*
 * Search-click callback that stores the query text on the host and refreshes its results.
 */
package ui

import android.util.Log

class SearchQueryHandler(
    val host: SearchFragment
) : (String) -> Unit {
    override fun invoke(arg: String) {
        Log.i("Base Library", "Inside on search click")

        // Save and show the query:
        host.searchQuery = arg
        host.refreshResults()
    }
}
