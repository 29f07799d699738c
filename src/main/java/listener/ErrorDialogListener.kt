package listener

import android.app.Activity
import android.content.DialogInterface

// The error dialog's OK: closes the activity.
class ErrorDialogListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
