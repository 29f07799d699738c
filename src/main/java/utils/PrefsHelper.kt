/*
 * Reads and writes strings in one private shared-preferences file; save and remove use apply, so
 * they return before the change reaches disk.
 */
package utils

import android.content.Context

// Strings in CMS_SHARED_PREFERENCES; getString gives "0" for a missing key.
object PrefsHelper {
    private fun prefs(context: Context) = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * The value comes before the key, the reverse of putString.
     */
    fun save(context: Context, value: String, key: String) = prefs(context).edit().putString(key, value).apply()

    fun getString(context: Context, key: String) = prefs(context).getString(key, "0")!!

    fun remove(context: Context, key: String) = prefs(context).edit().remove(key).apply()
}
