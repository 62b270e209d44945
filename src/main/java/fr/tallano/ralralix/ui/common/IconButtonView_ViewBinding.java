/*
 * Looks up the three child views of an IconButtonView by id inside source and writes them into its
 * fields. unbind clears them again and may run only once per binder.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class IconButtonView_ViewBinding implements Unbinder {
    private IconButtonView target;

    public IconButtonView_ViewBinding(IconButtonView target, View source) {
        this.target = target;

        // Each lookup fails at once with the quoted field name if the id is absent or the view has
        // another type. A layout missing any of the three ids therefore cannot be bound.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon_button_view_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.icon_button_view_text, "field 'mTvText'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.icon_button_view_layout, "field 'mRootLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IconButtonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvText = null;
        target.mRootLayout = null;
    }
}
