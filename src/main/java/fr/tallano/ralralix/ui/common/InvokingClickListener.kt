/*
 * Adapts a no-argument lambda to a click listener, ignoring the view.
 */
package fr.tallano.ralralix.ui.common

import android.view.View

class InvokingClickListener(private val action: () -> Unit) : View.OnClickListener {
	override fun onClick(v: View?) {
		action.invoke()
	}
}
