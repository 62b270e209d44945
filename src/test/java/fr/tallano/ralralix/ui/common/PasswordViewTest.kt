/*
 * Robolectric runs one test that places a PasswordView in a bare AppCompatActivity and reads its
 * inner EditText's transformation method before and after two clicks on the icon.
 */
package fr.tallano.ralralix.ui.common

import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The password view starts hidden and its icon toggles the password's visibility. */
@RunWith(RobolectricTestRunner::class)
class PasswordViewTest {

    @Test
    fun theIconTogglesThePasswordVisibility() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val password = PasswordView(activity, null)
        activity.setContentView(password)
        password.setText("secret-1")
        val field = password.findViewById<EditText>(R.id.password_text)
        val icon = password.findViewById<View>(R.id.visibility_icon)
        // A PasswordTransformationMethod masks the characters, so its presence stands for the
        // hidden state.
        assertTrue(field.transformationMethod is PasswordTransformationMethod)

        icon.performClick()
        // Idling the main looper runs whatever the click queued there before the assertions read
        // the field.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(field.transformationMethod is PasswordTransformationMethod)
        // Showing the password changes only its display: the text read through the view is still
        // the one set.
        assertEquals("secret-1", password.text)

        icon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
    }
}
