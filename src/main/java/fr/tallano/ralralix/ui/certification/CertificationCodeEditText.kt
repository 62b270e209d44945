/*
 * Six-box entry field for a certification code, where each box is a separate EditText inflated
 * from content_certification_code_edit_text. Construction wires each box to its neighbours through
 * three listeners: a key listener, a text watcher and a focus listener. The first box has no
 * previous neighbour and the sixth has no next one. A code received by SMS is written into the
 * boxes through setCodeFromSms, which clears enteredByUser while it writes. Listeners that hold
 * this view can then tell a programmatic fill from typing through isEnteredByUser.
 */
package fr.tallano.ralralix.ui.certification

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.tallano.ralralix.R
import fr.tallano.ralralix.ViewIds

class CertificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * False only while setCodeFromSms is filling the boxes; setText notifies text watchers
     * synchronously, so their callbacks see false during that fill and true for every other
     * change.
     */
    private var enteredByUser: Boolean = true
    /**
     * Public and starts empty; inside this class only setCodeFromSms writes it.
     */
    var code: String = ""

    init {
        // Inflation with attachToRoot true has to come first, because every findViewById below
        // finds the six boxes among this layout's children.
        LayoutInflater.from(context)
            .inflate(R.layout.content_certification_code_edit_text, this, true)
        // Key listeners get the box, its next and previous neighbours and a zero-based index, from
        // 0 for the first box to 5 for the sixth; the first box has no previous and the sixth no
        // next, so those slots are null.
        findViewById<EditText>(ViewIds.certification_code_first_number).setOnKeyListener(
            createKeyListener(
                findViewById(ViewIds.certification_code_first_number),
                findViewById(ViewIds.certification_code_second_number),
                null,
                0
            )
        )
        findViewById<EditText>(ViewIds.certification_code_second_number).setOnKeyListener(
            createKeyListener(
                findViewById(ViewIds.certification_code_second_number),
                findViewById(ViewIds.certification_code_third_number),
                findViewById(ViewIds.certification_code_first_number),
                1
            )
        )
        findViewById<EditText>(ViewIds.certification_code_third_number).setOnKeyListener(
            createKeyListener(
                findViewById(ViewIds.certification_code_third_number),
                findViewById(ViewIds.certification_code_fourth_number),
                findViewById(ViewIds.certification_code_second_number),
                2
            )
        )
        findViewById<EditText>(ViewIds.certification_code_fourth_number).setOnKeyListener(
            createKeyListener(
                findViewById(ViewIds.certification_code_fourth_number),
                findViewById(ViewIds.certification_code_fifth_number),
                findViewById(ViewIds.certification_code_third_number),
                3
            )
        )
        findViewById<EditText>(ViewIds.certification_code_fifth_number).setOnKeyListener(
            createKeyListener(
                findViewById(ViewIds.certification_code_fifth_number),
                findViewById(ViewIds.certification_code_sixth_number),
                findViewById(ViewIds.certification_code_fourth_number),
                4
            )
        )
        findViewById<EditText>(ViewIds.certification_code_sixth_number).setOnKeyListener(
            createKeyListener(
                findViewById(ViewIds.certification_code_sixth_number),
                null,
                findViewById(ViewIds.certification_code_fifth_number),
                5
            )
        )
        // Each text watcher gets the box, its index and the following box; the sixth gets null
        // because no box follows it.
        findViewById<EditText>(ViewIds.certification_code_first_number).addTextChangedListener(
            createTextWatcher(
                findViewById(ViewIds.certification_code_first_number),
                findViewById(ViewIds.certification_code_second_number),
                null,
                0
            )
        )
        findViewById<EditText>(ViewIds.certification_code_second_number).addTextChangedListener(
            createTextWatcher(
                findViewById(ViewIds.certification_code_second_number),
                findViewById(ViewIds.certification_code_third_number),
                findViewById(ViewIds.certification_code_first_number),
                1
            )
        )
        findViewById<EditText>(ViewIds.certification_code_third_number).addTextChangedListener(
            createTextWatcher(
                findViewById(ViewIds.certification_code_third_number),
                findViewById(ViewIds.certification_code_fourth_number),
                findViewById(ViewIds.certification_code_second_number),
                2
            )
        )
        findViewById<EditText>(ViewIds.certification_code_fourth_number).addTextChangedListener(
            createTextWatcher(
                findViewById(ViewIds.certification_code_fourth_number),
                findViewById(ViewIds.certification_code_fifth_number),
                findViewById(ViewIds.certification_code_third_number),
                3
            )
        )
        findViewById<EditText>(ViewIds.certification_code_fifth_number).addTextChangedListener(
            createTextWatcher(
                findViewById(ViewIds.certification_code_fifth_number),
                findViewById(ViewIds.certification_code_sixth_number),
                findViewById(ViewIds.certification_code_fourth_number),
                4
            )
        )
        findViewById<EditText>(ViewIds.certification_code_sixth_number).addTextChangedListener(
            createTextWatcher(
                findViewById(ViewIds.certification_code_sixth_number),
                null,
                findViewById(ViewIds.certification_code_fifth_number),
                5
            )
        )

        // Focus listeners are built from the box and the one before it; the first box gets null as
        // its previous, so FocusAdvanceListener never moves focus away from it.
        findViewById<EditText>(ViewIds.certification_code_first_number).onFocusChangeListener =
            createFocusListener(
                findViewById(ViewIds.certification_code_first_number),
                findViewById(ViewIds.certification_code_second_number),
                null
            )
        findViewById<EditText>(ViewIds.certification_code_second_number).onFocusChangeListener =
            createFocusListener(
                findViewById(ViewIds.certification_code_second_number),
                findViewById(ViewIds.certification_code_third_number),
                findViewById(ViewIds.certification_code_first_number)
            )
        findViewById<EditText>(ViewIds.certification_code_third_number).onFocusChangeListener =
            createFocusListener(
                findViewById(ViewIds.certification_code_third_number),
                findViewById(ViewIds.certification_code_fourth_number),
                findViewById(ViewIds.certification_code_second_number)
            )
        findViewById<EditText>(ViewIds.certification_code_fourth_number).onFocusChangeListener =
            createFocusListener(
                findViewById(ViewIds.certification_code_fourth_number),
                findViewById(ViewIds.certification_code_fifth_number),
                findViewById(ViewIds.certification_code_third_number)
            )
        findViewById<EditText>(ViewIds.certification_code_fifth_number).onFocusChangeListener =
            createFocusListener(
                findViewById(ViewIds.certification_code_fifth_number),
                findViewById(ViewIds.certification_code_sixth_number),
                findViewById(ViewIds.certification_code_fourth_number)
            )
        findViewById<EditText>(ViewIds.certification_code_sixth_number).onFocusChangeListener =
            createFocusListener(
                findViewById(ViewIds.certification_code_sixth_number),
                null,
                findViewById(ViewIds.certification_code_fifth_number)
            )

        // One GradientDrawable instance is tinted once and set as the background of all six boxes,
        // so they share a single drawable object and any later change to it shows on every box.
        val shape =
            (resources.getDrawable(R.drawable.shape_edit_text_no_border_no_padding) as GradientDrawable)
        shape.setColor(resources.getColor(R.color.white_very_transparent))
        findViewById<EditText>(ViewIds.certification_code_first_number).background = shape
        findViewById<EditText>(ViewIds.certification_code_second_number).background = shape
        findViewById<EditText>(ViewIds.certification_code_third_number).background = shape
        findViewById<EditText>(ViewIds.certification_code_fourth_number).background = shape
        findViewById<EditText>(ViewIds.certification_code_fifth_number).background = shape
        findViewById<EditText>(ViewIds.certification_code_sixth_number).background = shape
    }

    /**
     * The string needs at least six characters. With "123456" the boxes get 1 through 6 in order.
     * A shorter string throws at the first missing index, after the earlier boxes have been
     * filled. Characters past the sixth are kept in code but not shown.
     */
    fun setCodeFromSms(code: String) {
        this.code = code
        // Cleared before the first setText, so every text watcher triggered by the six writes
        // below treats the fill as coming from SMS.
        this.enteredByUser = false
        findViewById<EditText>(ViewIds.certification_code_first_number).setText(
            code[0].toString(),
            TextView.BufferType.EDITABLE
        )
        findViewById<EditText>(ViewIds.certification_code_second_number).setText(
            code[1].toString(),
            TextView.BufferType.EDITABLE
        )
        findViewById<EditText>(ViewIds.certification_code_third_number).setText(
            code[2].toString(),
            TextView.BufferType.EDITABLE
        )
        findViewById<EditText>(ViewIds.certification_code_fourth_number).setText(
            code[3].toString(),
            TextView.BufferType.EDITABLE
        )
        findViewById<EditText>(ViewIds.certification_code_fifth_number).setText(
            code[4].toString(),
            TextView.BufferType.EDITABLE
        )
        findViewById<EditText>(ViewIds.certification_code_sixth_number).setText(
            code[5].toString(),
            TextView.BufferType.EDITABLE
        )
        // Restored after the last box, so later keystrokes count as user input again.
        this.enteredByUser = true
    }

    private fun createKeyListener(
        current: EditText,
        next: EditText?,
        previous: EditText?,
        boxNumber: Int
    ): OnKeyListener {
        // The arguments are reordered here: CodeKeyListener takes the index before the previous
        // box.
        return CodeKeyListener(this, current, next, boxNumber, previous)
    }

    private fun createTextWatcher(
        current: EditText,
        next: EditText?,
        previous: EditText?,
        boxNumber: Int
    ): TextWatcher {
        // The watcher receives this view, so it can call isEnteredByUser on it during a change.
        return CodeTextWatcher(this, current, boxNumber, next)
    }

    private fun createFocusListener(
        current: EditText,
        next: EditText?,
        previous: EditText?
    ): OnFocusChangeListener {
        return FocusAdvanceListener(current, previous)
    }

    companion object {
        /**
         * JvmStatic exposes the check to Java callers as a static method; it reads the private
         * flag of the instance passed in.
         */
        @JvmStatic
        fun isEnteredByUser(editText: CertificationCodeEditText) = editText.enteredByUser
    }
}
