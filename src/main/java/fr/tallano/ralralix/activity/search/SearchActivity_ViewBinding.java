/*
 * Fills SearchActivity's toolbar and results list from the root view and clears them on unbind. A
 * missing or wrongly typed view throws during construction, and a second unbind throws
 * IllegalStateException.
 */
package fr.tallano.ralralix.activity.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class SearchActivity_ViewBinding implements Unbinder {

    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.rvSearchResults = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'rvSearchResults'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.rvSearchResults = null;
    }
}
