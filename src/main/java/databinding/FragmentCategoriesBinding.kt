/*
 * Holds the categories screen's views; CategoriesFragment fills it by finding each id in the
 * inflated layout and casting the result.
 */
package databinding

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.category.AMSCategoryView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class FragmentCategoriesBinding(
    override val root: LinearLayout,
    val titleBarCategories: AMSTitleBar,
    val categoryView: AMSCategoryView,
    val loadMoreProgressBar: ProgressBar
) : ViewBinding
