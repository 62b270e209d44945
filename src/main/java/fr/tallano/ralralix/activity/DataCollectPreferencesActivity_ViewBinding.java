/*
 * Connects the activity's annotated fields to the views in its layout. The constructor looks up
 * each id in source, checks its type and writes it into the target field, throwing if a required
 * view is absent. unbind nulls the same eight fields and may run only once.
 */
package fr.tallano.ralralix.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.content.PreferenceView;

public class DataCollectPreferencesActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here is how a second unbind is detected.
     */
    private DataCollectPreferencesActivity target;

    public DataCollectPreferencesActivity_ViewBinding(DataCollectPreferencesActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.facebookView = Utils.findRequiredViewAsType(source, R.id.data_collect_facebook, "field 'facebookView'", PreferenceView.class);
        target.googleView = Utils.findRequiredViewAsType(source, R.id.data_collect_google, "field 'googleView'", PreferenceView.class);
        target.analyticsView = Utils.findRequiredViewAsType(source, R.id.data_collect_google_analytics, "field 'analyticsView'", PreferenceView.class);
        target.fabricView = Utils.findRequiredViewAsType(source, R.id.data_collect_fabric, "field 'fabricView'", PreferenceView.class);
        target.appsFlyerView = Utils.findRequiredViewAsType(source, R.id.data_collect_flyer, "field 'appsFlyerView'", PreferenceView.class);
        target.batchView = Utils.findRequiredViewAsType(source, R.id.data_collect_batch, "field 'batchView'", PreferenceView.class);
        target.installId = Utils.findRequiredViewAsType(source, R.id.data_collect_uid_text, "field 'installId'", TextView.class);
    }

    @Override
    public void unbind() {
        DataCollectPreferencesActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.facebookView = null;
        target.googleView = null;
        target.analyticsView = null;
        target.fabricView = null;
        target.appsFlyerView = null;
        target.batchView = null;
        target.installId = null;
    }
}
