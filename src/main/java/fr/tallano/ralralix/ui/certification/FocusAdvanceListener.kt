/*
 * Focus listener for one code box. When the box gains focus while empty, it sends focus back to
 * the previous box if that one is also empty; when the box already holds text, it puts the cursor
 * after that text.
 */
package fr.tallano.ralralix.ui.certification

import android.view.View
import android.widget.EditText

class FocusAdvanceListener(
    private val currentEditText: EditText,
    private val previousEditText: EditText?
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        if (hasFocus) {
            if (currentEditText.text!!.isEmpty()) {
                // An empty box hands the focus back while the previous box is still empty
                if (previousEditText != null && previousEditText.text != null
                    && previousEditText.text!!.isEmpty()
                ) {
                    previousEditText.requestFocus()
                }
            } else {
                // For example, a box holding "7" gets selection index 1, so new input goes after
                // the digit.
                currentEditText.setSelection(currentEditText.text!!.length)
            }
        }
    }
}
