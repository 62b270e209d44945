/*
 * Joins two strings with a space into a SpannableString whose first part is bold.
 */
package fr.tallano.ralralix.helper

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

class BoldTextHelper {
    companion object {
        @JvmStatic
        fun createBoldText(boldTranslation: String, normalTranslation: String): SpannableString {
            val content = SpannableString("$boldTranslation $normalTranslation")
            // The span ends at boldTranslation.length, so for "Hi" and "there" only "Hi" is bold
            // and the space stays plain.
            content.setSpan(StyleSpan(Typeface.BOLD), 0, boldTranslation.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return content
        }
    }
}
