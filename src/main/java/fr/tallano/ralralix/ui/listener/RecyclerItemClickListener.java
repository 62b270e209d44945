/*
 * Feeds touches on list rows to a GestureDetector whose TapListener marks taps, and reports each
 * tapped row with its adapter position; it never takes over the touch stream.
 */
package fr.tallano.ralralix.ui.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item touch listener that reports single taps on an item to an {@link OnItemClickListener}.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener
{
    private OnItemClickListener listener;

    GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final OnItemClickListener listener)
    {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TapListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e)
    {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector returns true for a tap's up event because TapListener.onSingleTapUp returns
        // true; the child check runs first, so touches over empty space never reach the detector.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e))
        {
            listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
        // Returning false means the stream is never intercepted, so rows and scrolling still get
        // every event and onTouchEvent is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {

    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
