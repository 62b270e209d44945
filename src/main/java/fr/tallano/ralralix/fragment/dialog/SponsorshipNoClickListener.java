/*
 * Forwards a debounced click to SponsorshipSpecialOperationDialog.actionNo, without passing the
 * clicked view along.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SponsorshipNoClickListener extends DebouncingOnClickListener {
	final SponsorshipSpecialOperationDialog_ViewBinding binding;
	final SponsorshipSpecialOperationDialog dialog;

	SponsorshipNoClickListener(SponsorshipSpecialOperationDialog_ViewBinding viewBinding, SponsorshipSpecialOperationDialog sponsorshipDialog)
	{
		binding = viewBinding;
		dialog = sponsorshipDialog;
	}

	@Override
	public void doClick(View view)
	{
		dialog.actionNo();
	}
}
