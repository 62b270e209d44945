package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends the close click to RalraLixGraphicDialogFragment.closeOnClick. It is debounced through
 * DebouncingOnClickListener.
 */
class RalraLixGraphicClickListener extends DebouncingOnClickListener {
	final RalraLixGraphicDialogFragment_ViewBinding binding;
	final RalraLixGraphicDialogFragment fragment;

	RalraLixGraphicClickListener(RalraLixGraphicDialogFragment_ViewBinding viewBinding, RalraLixGraphicDialogFragment dialogFragment)
	{
		binding = viewBinding;
		fragment = dialogFragment;
	}

	@Override
	public void doClick(View view)
	{
		fragment.closeOnClick();
		// the handler is not expected to return normally
		throw null;
	}
}
