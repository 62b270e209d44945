/*
 * Moves focus between the single-digit boxes of CertificationCodeEditText on key presses, while
 * CodeTextWatcher records the typed text. A non-delete key on a filled box that has a next box
 * overwrites that box with the pressed digit and moves focus on. Delete in an empty box clears the
 * previous box and focuses it. It returns false every time, so the EditText still receives each
 * key.
 */
package fr.tallano.ralralix.ui.certification

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

internal class CodeKeyListener(
        private val codeView: CertificationCodeEditText,
        private val currentEditText: EditText,
        private val nextEditText: EditText?,
        private val index: Int,
        private val previousEditText: EditText?
) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down is handled, so each press acts once.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }

        // The cursor goes to the end so new input lands after the existing digit.
        currentEditText.setSelection(currentEditText.text.length)

        if (keyCode != KeyEvent.KEYCODE_DEL) {
            if (nextEditText != null) {
                if (currentEditText.text.isNotEmpty()) {
                    if (index < codeView.code.length) {
                        // The old character at index is dropped before setText, so the watcher's
                        // insert at index replaces it rather than adding one.
                        codeView.code = codeView.code.replaceRange(index, index + 1, "")
                    }
                    currentEditText.setText(event.number.toString())
                    nextEditText.requestFocus()
                    nextEditText.setSelection(nextEditText.text.length)
                }
            } else {
                // The last box keeps focus and the cursor moves to its end.
                currentEditText.requestFocus()
                currentEditText.setSelection(currentEditText.text.length)
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (previousEditText != null) {
                    if (currentEditText.text.isEmpty()) {
                        previousEditText.setText("")
                        previousEditText.requestFocus()
                        previousEditText.setSelection(previousEditText.text.length)
                    }
                }
            }
        }

        return false
    }
}
