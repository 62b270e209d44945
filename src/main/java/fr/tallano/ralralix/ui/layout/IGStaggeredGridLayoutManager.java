/*
 * Staggered grid layout manager that passes both constructors straight to
 * StaggeredGridLayoutManager and changes one behavior.
 */
package fr.tallano.ralralix.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class IGStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public IGStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IGStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * Returning false turns off predictive item animations, so RecyclerView runs no pre-layout
     * pass to animate items entering or leaving.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
