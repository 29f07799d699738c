package databinding

import android.widget.FrameLayout
import v4.LayoutBinding

class FragmentSplashBinding(override val root: FrameLayout) : LayoutBinding
