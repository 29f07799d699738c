package databinding

import android.widget.FrameLayout
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import v4.LayoutBinding

class FragmentEmptyBinding(override val root: FrameLayout, val titleBarNointernet: AMSTitleBar) : LayoutBinding
