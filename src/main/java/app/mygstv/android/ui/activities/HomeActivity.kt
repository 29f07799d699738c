/*
 * Hosts the main screens as fragments in the content view. On first creation it shows the
 * categories screen when a network is connected and the no-internet screen otherwise. Fragments
 * call back into it to swap screens, layer one on top, remove one, or open the menu.
 */
package app.mygstv.android.ui.activities

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ui.CategoriesFragment
import ui.NoInternetFragment
import ui.SearchFragment

class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // With no network, activeNetworkInfo is null, and the comparison with true then picks
            // NoInternetFragment.
            val network = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            openFragment(if (network?.isConnected == true) CategoriesFragment() else NoInternetFragment())
        }
    }

    // Shows the fragment in place of the current screen, or over it.
    fun openFragment(fragment: Fragment, over: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
        // add keeps the screen below alive, so removing the top one shows it again; replace takes
        // out whatever the container holds.
        if (over) transaction.add(android.R.id.content, fragment) else transaction.replace(android.R.id.content, fragment)
        transaction.commit()
    }

    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    // The menu: a list of the screens, opening the one chosen.
    fun showMenu() {
        AlertDialog.Builder(this)
            .setItems(arrayOf("Categories", "Search")) { _, which ->
                openFragment(if (which == 0) CategoriesFragment() else SearchFragment())
            }
            .show()
    }
}
