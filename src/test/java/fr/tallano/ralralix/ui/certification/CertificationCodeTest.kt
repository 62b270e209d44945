package fr.tallano.ralralix.ui.certification

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.ralralix.framework.BackendTest
import fr.tallano.ralralix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import rx.android.schedulers.AndroidSchedulers

/**
 * The six-digit SMS code: each digit moves the focus to the next box.
 */
class CertificationCodeTest : BackendTest() {
    private val boxIds = intArrayOf(
        R.id.certification_code_first_number,
        R.id.certification_code_second_number,
        R.id.certification_code_third_number,
        R.id.certification_code_fourth_number,
        R.id.certification_code_fifth_number,
        R.id.certification_code_sixth_number
    )

    @Test
    fun eachDigitAdvancesTheFocusUntilTheCodeIsComplete() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val codeView = CertificationCodeEditText(activity)
        activity.setContentView(codeView)

        type(codeView, "123456")

        assertEquals("123456", codeView.code)
        assertTrue(codeView.findViewById<EditText>(boxIds[5]).isFocused)
    }

    @After
    fun forgetMainThreadScheduler() {
        AndroidSchedulers.reset()
    }

    private fun type(codeView: CertificationCodeEditText, digits: String) {
        codeView.findViewById<EditText>(boxIds[0]).requestFocus()
        digits.forEachIndexed { i, digit ->
            val box = codeView.findViewById<EditText>(boxIds[i])
            assertTrue("box ${i + 1} has the focus", box.isFocused)
            box.setText(digit.toString())
        }
    }
}
