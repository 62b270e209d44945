/*
 * Gesture listener for RecyclerItemClickListener: returning true from onSingleTapUp makes the
 * detector flag a tap's up event, which triggers the item click.
 */
package fr.tallano.ralralix.ui.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapListener extends GestureDetector.SimpleOnGestureListener
{
    final RecyclerItemClickListener owner;

    TapListener(RecyclerItemClickListener recyclerItemClickListener)
    {
        owner = recyclerItemClickListener;
    }

    @Override public boolean onSingleTapUp(MotionEvent e)
    {
        return true;
    }
}
