/*
 * Shows a non-cancelable sponsorship offer. It has a top part with rounded top corners, a round
 * white dot, a bottom part with rounded bottom corners, the special bonus amount and a
 * description. The values come from AppState's configuration, and the description is built by a
 * static helper that other screens can call with any Context. Creating the view also records the
 * offer's date for the current user in AppPreferences. "Yes" routes to the sponsorship deep link
 * and "No" only closes. Both answers are tracked.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralralix.framework.AppState;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.CurrencyFormatter;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.DeepLinkRouter;

import java.util.HashMap;

public class SponsorshipSpecialOperationDialog extends BaseDialogFragment {

    // VIEWS ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.dialog_sponsorship_special_operation_orange_view)
    public View vOrange;
    @BindView(R.id.dialog_sponsorship_special_operation_dot_view)
    public RelativeLayout rlDot;
    @BindView(R.id.dialog_sponsorship_special_operation_white_view)
    public View vWhite;
    @BindView(R.id.dialog_sponsorship_special_operation_value)
    public TextView tvValue;
    @BindView(R.id.dialog_sponsorship_special_operation_description)
    public TextView tvDescription;
    // METHODS /////////////////////////////////////////////////////////////////////////////////////////////////////////


    public static String buildDescription(Context context) {
        String message = context.getResources().getString(R.string.sponsorship_in_app_message_description);
        HashMap<String, String> messageReplacements = new HashMap<>();
        messageReplacements.put("date", DateUtils.formatDate(DateUtils.parseDate(AppState.getConfiguration().getSponsoDateSpecial(), "yyyy-MM-dd'T'HH:mm:ssZ"), "dd/MM/yyyy"));
        messageReplacements.put("new-value", CurrencyFormatter.formatAmountWithCurrency(AppState.getConfiguration().getSponsoBonusSpecial().intValue()));
        messageReplacements.put("old-value", CurrencyFormatter.formatAmountWithCurrency(AppState.getConfiguration().getSponsoBonus().intValue()));

        message = StringUtils.replacePlaceholders(message, messageReplacements);

        return message;

    }



    private void setupViews() {
        // A transparent window background, so only the rounded shapes below show as the dialog's
        // edges.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.colorPrimary));
        // setCornerRadii takes x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners in that order. Here only the two top corners get a radius of 10.
        float radiusS = 10;
        float[] radii = new float[]{
                radiusS, radiusS, radiusS, radiusS, 0, 0, 0, 0
        };
        drawable.setCornerRadii(radii);
        vOrange.setBackground(drawable);

        // mutate gives this view its own copy of the dot drawable's state, so recoloring it white
        // does not change the dot elsewhere in the app.
        GradientDrawable backgroundShape = (GradientDrawable) getResources().getDrawable(R.drawable.dot).mutate();
        backgroundShape.setColor(getResources().getColor(R.color.white));
        rlDot.setBackground(backgroundShape);

        drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.white));
        float radiusB = 10;
        // The mirror of the top part: zeros on top and a radius of 10 on the two bottom corners,
        // so the two views meet with square edges.
        radii = new float[]{
                0, 0, 0, 0, radiusB, radiusB, radiusB, radiusB
        };
        drawable.setCornerRadii(radii);
        vWhite.setBackground(drawable);

        AppPreferences appPrefs = new AppPreferences(getMainActivity());
        // Runs each time the view is created, including after recreation. It expects AppState to
        // have a current user, because the entry is keyed by the user's login.
        appPrefs.addSponsorshipForUser(AppState.getUser().getLogin(), DateUtils.parseDate(AppState.getConfiguration().getSponsoDateSpecial(), "yyyy-MM-dd'T'HH:mm:ssZ"));

        tvValue.setText(CurrencyFormatter.formatAmountWithCurrency(
                AppState.getConfiguration().getSponsoBonusSpecial().intValue()));

        tvDescription.setText(buildDescription(getMainActivity()));
    }



    // EVENTS //////////////////////////////////////////////////////////////////////////////////////////////////////////
    @OnClick(R.id.dialog_sponsorship_special_operation_yes)
    protected void actionYes() {
        // The dialog is dismissed first. Tracking and the deep-link launch then use the hosting
        // activity.
        dismiss();
        AnalyticsTracker.getInstance(getMainActivity()).trackEvent(AnalyticsTracker.answerYesSponsorshipMessage);
        DeepLinkRouter.Companion.startWithLink("ralralix://sponsorship", getMainActivity());
    }

    @OnClick(R.id.dialog_sponsorship_special_operation_no)
    protected void actionNo() {
        dismiss();
        AnalyticsTracker.getInstance(getMainActivity()).trackEvent(AnalyticsTracker.answerNoSponsorshipMessage);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sponsorship_special_operation, container);
        // prevent popup from being closed
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        setupViews();
    }

}
