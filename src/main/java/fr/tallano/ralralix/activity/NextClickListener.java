/*
 * Debounced click handler for PostInscriptionActivity that forwards a click to its nextClick
 * method. The ButterKnife base class drops rapid repeated clicks.
 */
package fr.tallano.ralralix.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener
{
    final PostInscriptionActivity_ViewBinding binding;

    final PostInscriptionActivity activity;

    NextClickListener(PostInscriptionActivity_ViewBinding binding, PostInscriptionActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.nextClick();
    }
}
