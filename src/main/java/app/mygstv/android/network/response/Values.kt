/*
 * One selectable filter value; SearchFragment compares its id with page ids.
 */
package app.mygstv.android.network.response

class Values {
    var id: String? = null
    var name: String? = null
}
