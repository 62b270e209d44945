package fr.tallano.ralralix.fragment

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.ralralix.framework.AppConfig
import com.ralralix.framework.model.common.enumeration.LocaleValue
import com.ralralix.framework.preferences.AppPrefs
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J4: on a device in another language the splash asks for the app's language, and keeps it. */
@Config(qualifiers = "en-rUS")
class LocaleChoiceTest : AppTest() {

    @Test
    fun languageChosenAtTheSplashIsKept() {
        val activity = launch()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("locale_dialog") as DialogFragment?
        assertNotNull(dialog)
        // each choice shows its language, where a user can tap it
        assertEquals(listOf("Français", "Deutsch"), visibleTexts(dialog!!.requireDialog().window!!.decorView))
        tap(dialog.requireDialog().findViewById<View>(R.id.layout_fr_choice))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LocaleValue.FR, AppPrefs.locale(app))
        assertEquals(LocaleValue.FR, AppConfig.appLocale)
    }
}
