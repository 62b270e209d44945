package fr.tallano.ralralix.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.ralralix.framework.AppConfig
import com.ralralix.framework.BackendTest
import com.ralralix.framework.model.common.enumeration.LocaleValue
import com.ralralix.framework.preferences.AppPrefs
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J4: on a device in another language the splash asks for the app's language, and keeps it. */
@Config(qualifiers = "en-rUS")
class LocaleChoiceTest : BackendTest() {

    @Test
    fun languageChosenAtTheSplashIsKept() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SingleActivity::class.java)
        val activity = Robolectric.buildActivity(SingleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("locale_dialog") as DialogFragment?
        assertNotNull(dialog)
        dialog!!.requireDialog().findViewById<View>(R.id.layout_fr_choice).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LocaleValue.FR, AppPrefs.locale(app))
        assertEquals(LocaleValue.FR, AppConfig.appLocale)
    }
}
