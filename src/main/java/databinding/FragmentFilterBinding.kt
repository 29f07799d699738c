/*
 * Holds the filter screen's views: the relative-layout root, the compose filter list and the title
 * bar.
 */
package databinding

import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.posts.AMSFilterComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class FragmentFilterBinding(
    override val root: RelativeLayout,
    val categoryItems: AMSFilterComposeView,
    val titleBarFilter: AMSTitleBar
) : ViewBinding
