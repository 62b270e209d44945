/*
 * Shows a non-cancelable rating prompt with three answers. Each answer sends an analytics event
 * and closes the dialog. "No" stores a preference and opens a chooser for a prefilled feedback
 * email. "Yes" opens the app's store page. "Later" stores a preference keyed by the current user.
 * Views and click handlers are wired by ButterKnife.bind in onViewCreated, so the buttons do
 * nothing until the view has been created. The store preference and the analytics calls both go
 * through the hosting activity.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralralix.framework.AppConfig;
import com.ralralix.framework.AppState;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.AnalyticsTracker;

import java.util.HashMap;

public class RateAppDialog extends BaseDialogFragment {

    // METHODS /////////////////////////////////////////////////////////////////////////////////////////////////////////


    private void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container without an attach flag is the usual DialogFragment pattern. The
        // dialog window owns the resulting view.
        View view = inflater.inflate(R.layout.dialog_rate_app, container);
        // prevent popup from being closed
        setCancelable(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // to prevent popup border/corner from rendering
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        initViews();
    }

    // EVENTS //////////////////////////////////////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.dialog_rate_no_btn)
    protected void rateAppNo() {
        AppPreferences appPrefs = new AppPreferences(getMainActivity());
        // Stores "rate later" as false when AppState has a user. The preference is keyed by the
        // user id turned into a string.
        if (AppState.getUser() != null) {
            appPrefs.setRateAppLater(false, "" + AppState.getUser().getId());
        }

        String email = getString(R.string.common_email_contact);
        String subject = getString(R.string.inapp_message_review_app_contact_subject);

        // Each key names a placeholder in the contact body string, which
        // StringUtils.replacePlaceholders fills in. For example, "device" becomes the manufacturer
        // and model joined by one space, and "os" becomes text like "Android <release> API <sdk
        // level>".
        HashMap bodyReplacements = new HashMap<>();
        bodyReplacements.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        bodyReplacements.put("os", "Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT);
        bodyReplacements.put("version", AppInfo.versionName);
        bodyReplacements.put("installId", AppConfig.installId);
        String body = StringUtils.replacePlaceholders(getString(R.string.common_email_contact_body), bodyReplacements);

        // This builds a send intent for mail clients. It carries the contact address as a
        // one-element array, plus the subject and the filled body as extras.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);


        // The chooser title reuses the email subject. The user picks which app sends the message.
        startActivity(Intent.createChooser(intent, subject));


        // The event is tracked after the chooser has been launched, and the dialog is then
        // dismissed, so this fragment does not wait on the email app.
        AnalyticsTracker.getInstance(getActivity()).trackEvent(AnalyticsTracker.answerNoRateAppMessage);
        dismiss();
    }

    @OnClick(R.id.dialog_rate_yes_btn)
    protected void rateAppYes() {
        // The event is tracked before navigating, so it is recorded even if opening the store page
        // fails to show anything.
        AnalyticsTracker.getInstance(getActivity()).trackEvent(AnalyticsTracker.answerYesRateAppMessage);
        Navigator.openOwnPlayStorePage(getContext());

        dismiss();
    }

    @OnClick(R.id.dialog_rate_later_btn)
    protected void showRateAppMessageLater() {
        // Without a current user, nothing is stored or tracked. The dialog is only dismissed.
        if (AppState.getUser() != null) {
            final AppPreferences appPrefs = new AppPreferences(getMainActivity());
            appPrefs.setRateAppLater(true, "" + AppState.getUser().getId());
            AnalyticsTracker.getInstance(getActivity()).trackEvent(AnalyticsTracker.answerLaterRateAppMessage);
            dismiss();
        }
        dismiss();
    }
}
