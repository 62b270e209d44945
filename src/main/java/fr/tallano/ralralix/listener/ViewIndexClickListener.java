/*
 * Click listener that forwards each click to a Listener together with the int id fixed at
 * construction, so one Listener can tell several views apart.
 */
package fr.tallano.ralralix.listener;

import android.view.View;

public final class ViewIndexClickListener implements View.OnClickListener {

    final Listener listener;
    final int viewId;

    public ViewIndexClickListener(final Listener listener, final int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(final View v) {
        // The same viewId is passed on every click, alongside the clicked view. listener must be
        // non-null.
        listener.onViewClick(viewId, v);
    }

    public interface Listener {

        void onViewClick(int id, View view);

    }

}
