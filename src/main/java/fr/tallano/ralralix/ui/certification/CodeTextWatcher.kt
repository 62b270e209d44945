/*
 * Keeps codeView.code in step with the digit box at position index. It reacts only when
 * isEnteredByUser is true, inserting the box's text at index and moving focus to the next box. An
 * emptied box removes its character from the code.
 */
package fr.tallano.ralralix.ui.certification

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class CodeTextWatcher(
        private val codeView: CertificationCodeEditText,
        private val currentEditText: EditText,
        private val index: Int,
        private val nextEditText: EditText?
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // Text set by code rather than by the user is ignored here.
        if (CertificationCodeEditText.isEnteredByUser(codeView) and (editable != null)) {
            if (editable!!.isNotEmpty()) {
                if (currentEditText.text.isNotEmpty())
                    // Example: code "1234", index 2, box text "9" gives "12934".
                    codeView.code = codeView.code.replaceRange(index, index, "" + editable.toString())
                else
                    codeView.code = "" + codeView.code + editable.toString()

                // The last box has no next box, so focus stays put.
                nextEditText?.requestFocus()
            } else {
                // An emptied box removes its character at index; nothing is removed when the code
                // has no character at index.
                if (index < codeView.code.length) {
                    codeView.code = codeView.code.removeRange(index, index + 1)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
