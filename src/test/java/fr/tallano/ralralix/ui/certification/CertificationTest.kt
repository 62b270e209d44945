/*
 * Runs phone certification from the home screen. Navigator.openCertification starts
 * CertificationActivity, which the test builds from the started intent. The test then fills the
 * pager's phone page, moves to the code page and checks that the backend marks the user certified.
 * The pager's current item shows progress: 0 for the phone page, 1 for the code and 2 once
 * certified.
 */
package fr.tallano.ralralix.ui.certification

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.activity.CertificationActivity
import fr.tallano.ralralix.helper.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J50: phone number, then the six-digit SMS code typed box after box, certifies the user. */
class CertificationTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @Test
    fun sixDigitsTypedIntoTheCodeBoxesCertifyThePhone() {
        // Signs in first, so there is a user to certify.
        UserManager.logUser("bob", "b0b2c4d6e8f00a1b2c3d4e5f60718293", false).toBlocking().single()
        val home = launch()
        runFor(Duration.ofSeconds(15)) { home.getHomeFragment().isResumed }
        Navigator.openCertification(home)
        // Builds the activity from the intent openCertification started, as the system would.
        val activity = Robolectric.buildActivity(CertificationActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val steps = activity.supportFragmentManager.findFragmentByTag("certification_fragment") as CertificationFragment
        val pager = steps.binding.viewPager

        val phonePage = steps.adapter.firstTab.requireView()
        phonePage.findViewById<PhoneEditTextView>(R.id.edittext).etPhone.setText("0611223344")
        // the number typed, "+33" and the page's other words read on the page
        val unreadable = views(phonePage).filterIsInstance<TextView>().filter { it.isShown && !readable(it) }
        // Lists every shown TextView that fails readable(); the list must be empty.
        assertEquals(emptyList<TextView>(), unreadable)
        phonePage.findViewById<Button>(R.id.button).performClick()
        // Submitting a valid number must move the pager to the code page.
        runFor(Duration.ofSeconds(10)) { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)

        // the user taps the first box, then the keyboard types into whichever box has the focus
        val codePage = steps.adapter.secondTab.requireView()
        // The next line types each digit into whichever box has focus, so it passes only if focus
        // moves to the next box after each digit; the cast fails if focus leaves an EditText.
        assertTrue(codePage.findViewById<EditText>(R.id.certification_code_first_number).requestFocus())
        "482913".forEach { (activity.window.decorView.findFocus() as EditText).setText(it.toString()) }
        // Submits the six digits typed across the boxes.
        codePage.findViewById<Button>(R.id.validate).performClick()
        runFor(Duration.ofSeconds(10)) { pager.currentItem == 2 }

        // The backend must now mark the user as certified.
        assertEquals(true, backend.user("bob")["isCertified"])
        assertEquals(2, pager.currentItem)
    }
}
