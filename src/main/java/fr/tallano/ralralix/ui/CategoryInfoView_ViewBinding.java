/*
 * Attaches a CategoryInfoView's icon and text fields to views found under a source view, and
 * detaches them again on unbind.
 */
package fr.tallano.ralralix.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class CategoryInfoView_ViewBinding implements Unbinder {
    private CategoryInfoView target;

    public CategoryInfoView_ViewBinding(CategoryInfoView target, View source) {
        this.target = target;

        // Both lookups are required: a missing id or a view of the wrong type makes the
        // constructor throw.
        target.tvInfos = Utils.findRequiredViewAsType(source, R.id.category_info_text, "field 'tvInfos'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.category_merchant_info_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoryInfoView target = this.target;
        // Unbinding works only once; target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfos = null;
        target.ivIcon = null;
    }
}
