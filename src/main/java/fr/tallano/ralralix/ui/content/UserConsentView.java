/*
 * A consent panel with a close button and a settings button, inflated from its layout and bound by
 * id. The host passes both click handlers through setListeners().
 */
package fr.tallano.ralralix.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;

public class UserConsentView extends ConstraintLayout {

    // region Variable
    @BindView(R.id.dialog_user_consent_close_button)
    Button btnClose;
    @BindView(R.id.dialog_user_consent_parameter_button)
    Button btnParameter;
    // endregion

    // region Constructor
    public UserConsentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated before ButterKnife binds the buttons, since they are found
        // among its children.
        final LayoutInflater vLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vLayoutInflater.inflate(R.layout.content_user_consent, this, true);
        ButterKnife.bind(this);
    }

    // endregion

    // region Public Api

    public void setListeners(View.OnClickListener closeListener, View.OnClickListener parameterListener) {
        // Each button takes the handler given for it; a later call replaces both.
        btnClose.setOnClickListener(closeListener);
        btnParameter.setOnClickListener(parameterListener);
    }

    // endregion
}
