package fr.tallano.ralralix.fragment.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.R;

/**
 * Explains the system login autofill. "Yes" opens the autofill service settings and stops the
 * dialog from coming back; "later" only closes it, so it shows again next time.
 */
public class AutofillExplanationDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_autofill_explanation_later)
    TextView tvLater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_autofill_explanation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.dialog_autofill_explanation_yes)
    void autofillExplanationYesOnClick(View view) {
        new AppPreferences(getContext()).setDisplayAutofillDialog(false);

        // The autofill service settings exist from API 26 (O) only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE);
            intent.setData(Uri.parse("package:" + view.getContext().getPackageName()));
            if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                startActivity(intent);
            }
        }
        dismiss();
    }

    @OnClick(R.id.dialog_autofill_explanation_later)
    void autofillExplanationLaterOnClick(View view) {
        dismiss();
    }
}
