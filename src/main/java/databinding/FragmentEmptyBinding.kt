package databinding

import android.widget.FrameLayout
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import androidx.viewbinding.ViewBinding

class FragmentEmptyBinding(override val root: FrameLayout, val titleBarNointernet: AMSTitleBar) : ViewBinding
