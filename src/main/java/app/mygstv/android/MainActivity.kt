/*
 * Entry activity: it copies the saved master token into Tokens and then shows SplashFragment over
 * the whole content area.
 */
package app.mygstv.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import api.Tokens
import java.util.Locale
import ui.SplashFragment
import utils.PrefsHelper

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tokens.master = PrefsHelper.getString(this, "masterToken")
        // After recreation the fragment manager restores the splash itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SplashFragment()).commit()
        }
    }

    /**
     * Changes the default locale and this activity's resource configuration; strings loaded
     * afterwards use the new language.
     */
    fun applyLanguage(lang: String) {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
