/*
 * Asks for a password in a dialog whose title and validate action come from show, which only
 * stores them and so must run before the view is created. The title has its placeholders replaced
 * once, it is written into the view after binding, and a validate click calls the stored listener,
 * which can read the entry through getPassword.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.ui.common.PasswordView;
import fr.tallano.ralralix.ui.common.StateButton;

import java.util.HashMap;

public class RalraLixAskPasswordDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_ask_password_title)
    public TextView tvTitle;
    @BindView(R.id.dialog_ask_password_field)
    public PasswordView pvField;
    @BindView(R.id.dialog_ask_password_validate)
    public StateButton sbValidate;

    private String title;
    private View.OnClickListener validateListener;

    private void updateTitle() {
        tvTitle.setText(title);
    }

    public void show(String title, View.OnClickListener validateListener, HashMap<String, String> replacements) {
        this.title = StringUtils.replacePlaceholders(title, replacements);
        this.validateListener = validateListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ask_password, container);
        setCancelable(true);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing on pause closes the dialog whenever the screen goes to the background, so a
        // typed password is dropped rather than kept across a pause.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        updateTitle();
    }

    /**
     * Reads the field of the bound view, so it gives a result only while the dialog's view exists.
     */
    public String getPassword() {
        return pvField.getText();
    }

    @OnClick(R.id.dialog_ask_password_validate)
    public void validateOnClick(View view) {
        validateListener.onClick(view);
    }
}
