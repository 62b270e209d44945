/*
 * Sends a debounced click to RateAppDialog.rateAppNo; the clicked view and the binding are not
 * used.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateAppNoClickListener extends DebouncingOnClickListener {
	final RateAppDialog_ViewBinding binding;
	final RateAppDialog dialog;

	RateAppNoClickListener(RateAppDialog_ViewBinding viewBinding, RateAppDialog rateAppDialog)
	{
		binding = viewBinding;
		dialog = rateAppDialog;
	}

	@Override
	public void doClick(View view)
	{
		dialog.rateAppNo();
	}
}
