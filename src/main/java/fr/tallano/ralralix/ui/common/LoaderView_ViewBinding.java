/*
 * Finds the loader image by id in source, failing if it is missing or not an ImageView. unbind may
 * run once; it nulls the field and the binder's own reference.
 */
package fr.tallano.ralralix.ui.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class LoaderView_ViewBinding implements Unbinder {
    private LoaderView target;

    public LoaderView_ViewBinding(LoaderView target, View source) {
        this.target = target;

        target.ivLoader = Utils.findRequiredViewAsType(source, R.id.loader_image, "field 'ivLoader'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoader = null;
    }
}
