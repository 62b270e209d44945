/*
 * Binds CompetitorsView's title, close icon and container fields to views found by id under the
 * given source view, and nulls them on unbind. Each lookup is required, so a missing id or a view
 * of another type makes the constructor throw. unbind clears the stored target first, so calling
 * it twice throws IllegalStateException.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class CompetitorsView_ViewBinding implements Unbinder {
    private CompetitorsView target;

    public CompetitorsView_ViewBinding(CompetitorsView target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.competitor_view_title, "field 'mTvTitle'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.competitor_view_close, "field 'mIvClose'", ImageView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.competitor_view_competitors_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CompetitorsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvClose = null;
        target.mLlContainer = null;
    }
}
