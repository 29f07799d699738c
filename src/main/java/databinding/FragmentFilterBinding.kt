package databinding

import android.widget.RelativeLayout
import com.appmysite.baselibrary.posts.AMSFilterComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import androidx.viewbinding.ViewBinding

class FragmentFilterBinding(
    override val root: RelativeLayout,
    val categoryItems: AMSFilterComposeView,
    val titleBarFilter: AMSTitleBar
) : ViewBinding
