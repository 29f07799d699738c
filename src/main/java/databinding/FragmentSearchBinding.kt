package databinding

import android.widget.EditText
import android.widget.LinearLayout
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import androidx.viewbinding.ViewBinding

class FragmentSearchBinding(
    override val root: LinearLayout,
    val titleBarSearch: AMSTitleBar,
    val searchQuery: EditText,
    val searchResults: LinearLayout
) : ViewBinding
