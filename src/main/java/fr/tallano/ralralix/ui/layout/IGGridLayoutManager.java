/*
 * Grid layout manager that passes both constructors straight to GridLayoutManager and changes one
 * behavior.
 */
package fr.tallano.ralralix.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class IGGridLayoutManager extends GridLayoutManager {
    public IGGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IGGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning false turns off predictive item animations, so RecyclerView runs no pre-layout
     * pass to animate items.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
