package databinding

import android.widget.LinearLayout
import android.widget.ProgressBar
import com.appmysite.baselibrary.category.AMSCategoryView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import androidx.viewbinding.ViewBinding

class FragmentCategoriesBinding(
    override val root: LinearLayout,
    val titleBarCategories: AMSTitleBar,
    val categoryView: AMSCategoryView,
    val loadMoreProgressBar: ProgressBar
) : ViewBinding
