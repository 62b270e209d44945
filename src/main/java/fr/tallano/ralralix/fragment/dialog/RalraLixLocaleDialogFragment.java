/*
 * Shows a non-cancelable dialog offering two locale choices, each a layout that calls the same
 * listener, so the listener must tell the choices apart by the clicked view.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;

public class RalraLixLocaleDialogFragment extends BaseDialogFragment {

    @BindView(R.id.layout_fr_choice)
    RelativeLayout mRlFrChoice;
    @BindView(R.id.layout_de_choice)
    RelativeLayout mRlDeChoice;

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_locale_chooser, container);

        // Not cancelable, so back presses and outside touches do not close it.
        setCancelable(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // set listener
        mRlDeChoice.setOnClickListener(clickListener);
        // setClickListener must run before this point; a later call is not applied to the views.
        mRlFrChoice.setOnClickListener(clickListener);

    }
}
