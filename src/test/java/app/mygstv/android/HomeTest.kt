/*
 * Drives HomeActivity under Robolectric against the local CMS server and compares the texts shown
 * under views with expected lists. Each test builds a fresh activity through start after setUp has
 * set the master token; helpers click views by their visible text, choose menu entries from the
 * latest AlertDialog and run searches through the editor action.
 */
package app.mygstv.android

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiClient
import api.Tokens
import app.mygstv.android.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.FilterFragment
import ui.SearchFragment

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        Cms.start()
        Tokens.master = Cms.masterToken()
    }

    private fun start() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun screen() = texts(home.window.decorView)
    private fun view(id: Int) = home.findViewById<View>(id)!!
    private fun shown(id: Int) = texts(view(id))

    /**
     * Depth-first search in child index order, so with duplicate texts the first match in the tree
     * wins; null means no TextView shows exactly that text.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(text: String) {
        find(home.window.decorView, text)!!.performClick()
        // The condition is already true, so this idles the main looper exactly once, running work
        // the click posted before the test reads the screen.
        Cms.idleUntil { true }
    }

    private fun openFromMenu(item: Int) {
        click("Menu")
        // Menu opens an AlertDialog list; the position doubles as the item id passed to the click.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(null, item, item.toLong())
        Cms.idleUntil { true }
    }

    private fun search(query: String): List<String> {
        (view(R.id.search_query) as EditText).apply { setText(query) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return shown(R.id.search_results)
    }

    private fun openSearch(): SearchFragment {
        openFromMenu(1)
        val fragment = home.supportFragmentManager.fragments.single() as SearchFragment
        // Waits for all four pages and for every filter attribute to have its values, since the
        // filter test ticks one of them.
        Cms.idleUntil { shown(R.id.search_results).size == 4 && fragment.getAppliedFilter().getAttributeList()!!.all { it.getAttributeList().isNotEmpty() } }
        return fragment
    }

    @Test
    fun categoriesShowInSortOrderWithSubCategoriesUnderThem() {
        start()
        Cms.idleUntil { "Featured" in screen() }
        assertEquals(listOf("Featured", "Sports", "Cricket", "News", "Local news", "World news"), shown(R.id.category_view))
        assertEquals(View.GONE, view(R.id.load_more_progress_bar).visibility)
    }

    @Test
    fun categoriesNetworkErrorStopsLoading() {
        // Port 1 refuses connections, so the category request fails and the test checks that the
        // loading state still ends.
        ApiClient.baseUrl = "http://localhost:1/"
        start()
        Cms.idleUntil { "Loading…" !in screen() }
        assertEquals(View.GONE, view(R.id.load_more_progress_bar).visibility)
        ApiClient.baseUrl = "http://localhost:8089/"
    }

    @Test
    fun searchShowsPagesWhoseTitleHoldsTheQuery() {
        start()
        openSearch()
        assertEquals(listOf("Live cricket", "World live"), search("live"))
        assertEquals(listOf("Weekly news"), search("news"))
        assertEquals(4, search("").size)
    }

    @Test
    fun filterTicksAppliedValuesAndRefiltersOnlyOnApply() {
        start()
        val search = openSearch()
        click("Filter")
        assertTrue(screen().containsAll(listOf("Categories", "Sports", "Cricket", "Tags", "Live")))
        click("Sports")
        click("Apply")
        // Apply closes the filter, leaving only the search fragment, whose list now holds just the
        // page under Sports.
        assertEquals(listOf(search), home.supportFragmentManager.fragments)
        assertEquals(listOf("Live cricket"), shown(R.id.search_results))

        click("Filter")
        val sports = find(home.window.decorView, "Sports") as CheckBox
        assertTrue(sports.isChecked)
        // Unticking Sports and leaving with Back keeps the applied filter, so a search for live
        // still finds only the Sports page.
        sports.performClick()
        click("Back")
        assertEquals(listOf(search), home.supportFragmentManager.fragments)
        assertEquals(listOf("Live cricket"), search("live"))
    }

    @Test
    fun noNetworkShowsNoInternetWhoseMenuOpensSearch() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        // A null active network makes the app see no connection, and the timeout image is shown.
        shadowOf(connectivity as ConnectivityManager).setActiveNetworkInfo(null)
        start()
        assertNotNull((view(R.id.img_timeout) as ImageView).drawable)
        openFromMenu(1)
        assertTrue(home.supportFragmentManager.fragments.single() is SearchFragment)
    }
}
