/*
 * A row that shows a title, a body text and a switch for one data collection type. The title and
 * body come from XML attributes when the view is inflated. setup() stores the type, reports switch
 * taps to a DataCollectListener and sets the first state through updateState(), which can also
 * show or hide the title and attach a checked-change listener.
 */
package fr.tallano.ralralix.ui.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.Styleables;
import fr.tallano.ralralix.entity.enumeration.DataCollectType;
import fr.tallano.ralralix.ui.listener.DataCollectListener;

public class PreferenceView extends ConstraintLayout {

    // region Variables
    @BindView(R.id.data_collect_switch)
    Switch sdkSwitch;
    @BindView(R.id.content_data_collect_title)
    TextView tvTitle;
    @BindView(R.id.content_data_collect_text_content)
    TextView tvTextContent;
    @BindView(R.id.content_data_collect_title_separator)
    View vSeparator;
    private DataCollectType dataCollectType;

    // endregion

    // region Constructor

    public PreferenceView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        final LayoutInflater vLayoutInflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vLayoutInflater.inflate(R.layout.content_data_collect_preference, this, true);
        ButterKnife.bind(this);

        // Without attributes the title and body keep whatever the layout gives them.
        if (pAttrs != null) {
            final TypedArray vArray = pContext.obtainStyledAttributes(pAttrs, Styleables.PreferenceView);
            // Index 1 fills the title and index 0 the body text.
            final String vTitle = vArray.getString(1);
            final String vTextContent = vArray.getString(0);
            tvTitle.setText(vTitle);
            tvTextContent.setText(vTextContent);
            // The TypedArray is recycled once both strings have been read.
            vArray.recycle();
        }


    }

    // endregion


    // region Public Api
    public void setup(DataCollectType dataCollectType, DataCollectListener listener, boolean checked, boolean displayTitle) {
        this.dataCollectType = dataCollectType;

        sdkSwitch.setOnClickListener(pView -> {
            // The click arrives after the switch has toggled, so isChecked() already gives the new
            // value to report.
            boolean shouldBeActive = sdkSwitch.isChecked();
            listener.onDataCollectChanged(dataCollectType, shouldBeActive);
        });

        // A null listener here clears any checked-change listener, so only the click listener
        // reports changes.
        updateState(checked, displayTitle, null);

    }

    public DataCollectType getType() {
        // Null until setup() has run.
        return dataCollectType;
    }

    public void setChecked(boolean isChecked) {
        // Fires whichever checked-change listener updateState() attached last.
        sdkSwitch.setChecked(isChecked);
    }

    public void updateState(boolean checked, boolean displayTitle, CompoundButton.OnCheckedChangeListener listener) {
        // The new checked state is applied before the listener is attached, so setting it does not
        // call the new listener.
        sdkSwitch.setChecked(checked);
        sdkSwitch.setOnCheckedChangeListener(listener);

        // The separator is shown or hidden together with the title.
        if (displayTitle) {
            tvTitle.setVisibility(VISIBLE);
            vSeparator.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
            vSeparator.setVisibility(GONE);
        }
    }

    public boolean isChecked() {
        return sdkSwitch.isChecked();
    }

    // endregion
}
