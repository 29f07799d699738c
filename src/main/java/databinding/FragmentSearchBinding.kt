/*
 * Search screen views; SearchFragment reads the query field and refills searchResults with one
 * TextView per matching page.
 */
package databinding

import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class FragmentSearchBinding(
    override val root: LinearLayout,
    val titleBarSearch: AMSTitleBar,
    val searchQuery: EditText,
    val searchResults: LinearLayout
) : ViewBinding
