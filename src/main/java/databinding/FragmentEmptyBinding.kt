/*
 * Holds a frame root and its title bar, the only other view.
 */
package databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class FragmentEmptyBinding(override val root: FrameLayout, val titleBarNointernet: AMSTitleBar) : ViewBinding
