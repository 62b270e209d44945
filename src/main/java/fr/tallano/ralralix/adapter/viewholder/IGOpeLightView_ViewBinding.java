/*
 * Connects the five views of IGOpeLightView by id when built, and sets them back to null on
 * unbind, which may run only once.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class IGOpeLightView_ViewBinding implements Unbinder {
    private IGOpeLightView target;

    public IGOpeLightView_ViewBinding(IGOpeLightView target, View source) {
        this.target = target;

        target.ivOpeLightImage = Utils.findRequiredViewAsType(source, R.id.opelight_category_image, "field 'ivOpeLightImage'", ImageView.class);
        target.tvImageDate = Utils.findRequiredViewAsType(source, R.id.opelight_image_date, "field 'tvImageDate'", TextView.class);
        // Uses findRequiredView without a type check because the field is a plain View; the view
        // must still be present.
        target.vBackgroundView = Utils.findRequiredView(source, R.id.opelight_background_view, "field 'vBackgroundView'");
        target.tvOpelightName = Utils.findRequiredViewAsType(source, R.id.opelight_image_name, "field 'tvOpelightName'", TextView.class);
        target.ivIncomingOperation = Utils.findRequiredViewAsType(source, R.id.incoming_operation_time, "field 'ivIncomingOperation'", ImageView.class);
    }

    @Override
    public void unbind() {
        IGOpeLightView target = this.target;
        // Throws on a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOpeLightImage = null;
        target.tvImageDate = null;
        target.vBackgroundView = null;
        target.tvOpelightName =  null;
        target.ivIncomingOperation =  null;
    }
}
