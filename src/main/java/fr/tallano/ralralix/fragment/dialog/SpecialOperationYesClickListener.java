/*
 * Forwards a debounced click to SpecialOperationAppDialog.clickOnYes, without passing the clicked
 * view.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialOperationYesClickListener extends DebouncingOnClickListener {
	final SpecialOperationAppDialog_ViewBinding binding;
	final SpecialOperationAppDialog dialog;

	SpecialOperationYesClickListener(SpecialOperationAppDialog_ViewBinding viewBinding, SpecialOperationAppDialog operationDialog)
	{
		binding = viewBinding;
		dialog = operationDialog;
	}

	@Override
	public void doClick(View view)
	{
		dialog.clickOnYes();
	}
}
