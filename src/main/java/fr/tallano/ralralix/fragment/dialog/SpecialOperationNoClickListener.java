/*
 * Forwards a debounced click to SpecialOperationAppDialog.clickOnNo, without passing the clicked
 * view.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialOperationNoClickListener extends DebouncingOnClickListener {
	final SpecialOperationAppDialog_ViewBinding binding;
	final SpecialOperationAppDialog dialog;

	SpecialOperationNoClickListener(SpecialOperationAppDialog_ViewBinding viewBinding, SpecialOperationAppDialog operationDialog)
	{
		binding = viewBinding;
		dialog = operationDialog;
	}

	@Override
	public void doClick(View view)
	{
		dialog.clickOnNo();
	}
}
