// Stand-in for the view-binding library's binding type, which no registry here serves.
package v4

import android.view.View

interface LayoutBinding {
    val root: View
}
