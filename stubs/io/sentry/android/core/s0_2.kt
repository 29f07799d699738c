// Stand-in for the crash reporter's logcat adapter: writes the message to logcat.
package io.sentry.android.core

import android.util.Log

object s0_2 {
    fun b(tag: String, message: String) {
        Log.d(tag, message)
    }
}
