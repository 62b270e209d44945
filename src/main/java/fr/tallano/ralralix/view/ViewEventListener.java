/*
 * Callbacks for a view being shown, hidden or touched; the touch callback returns a
 * ViewDescriptor.
 */
package fr.tallano.ralralix.view;

import android.view.View;

public interface ViewEventListener {

    void onViewShown(View view, int displayTime);
    void onViewHidden(View view, int displayTime);
    ViewDescriptor onViewTouch(View view, float x, float y);
}
