/*
 * Sends a debounced click to RateAppDialog.rateAppYes; the clicked view and the binding are not
 * used.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateAppYesClickListener extends DebouncingOnClickListener {
	final RateAppDialog_ViewBinding binding;
	final RateAppDialog dialog;

	RateAppYesClickListener(RateAppDialog_ViewBinding viewBinding, RateAppDialog rateAppDialog)
	{
		binding = viewBinding;
		dialog = rateAppDialog;
	}

	@Override
	public void doClick(View view)
	{
		dialog.rateAppYes();
	}
}
