/*
 * Splash binding that keeps only the inflated frame root.
 */
package databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

class FragmentSplashBinding(override val root: FrameLayout) : ViewBinding
