/*
 * Dialog that shows a merchant's logo and a cashback appearance delay, then records per merchant
 * when it may be shown again. The caller sets the merchant id and delay text through
 * setMerchantAndTime; onSaveInstanceState and onViewStateRestored carry them across recreation,
 * and onStart fills the views. Either button stores a time one or thirty days ahead in a JSON map
 * of merchant id to epoch milliseconds kept in AppPreferences, then dismisses the dialog.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.dialog.BaseDialogFragment;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.manager.ErrorHandler;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MerchantWebviewCashbackDialogFragment extends BaseDialogFragment {

    // Datas
    private int merchantId = 0;
    /**
     * Null means no delay text was supplied, and updateViews then shows the default string.
     * merchantId stays 0 until setMerchantAndTime is called.
     */
    private String apparitionTime = null;

    @BindView(R.id.dialog_merchant_webview_cashback_image)
    public ImageView ivLogo;
    @BindView(R.id.dialog_merchant_webview_cashback_apparition_time)
    public TextView tvApparitionTime;
    @BindView(R.id.dialog_merchant_webview_cashback_link_later)
    public TextView tvLinkLater;

    /**
     * Needs the bound views, so it runs from onStart, after onViewCreated has bound them and
     * onViewStateRestored has restored the data.
     */
    private void updateViews() {
        // Load image
        BitmapUtils.loadInto(com.bumptech.glide.Glide.with(this), ivLogo, UrlBuilder.getImageUrlById(merchantId));

        // Load apparition time
        if (apparitionTime == null) {
            tvApparitionTime.setText(getString(R.string.cashback_apparition_default_delay));
        } else {
            tvApparitionTime.setText(apparitionTime);
        }

        // Underline link
        SpannableString content = new SpannableString(tvLinkLater.getText());
        // The span covers the whole text, from index 0 to its length; each onStart wraps the
        // current text again.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvLinkLater.setText(content);
    }

    public void setMerchantAndTime(int merchantId, String apparitionTime) {
        this.merchantId = merchantId;
        this.apparitionTime = apparitionTime;
    }

    /**
     * Listeners
     */
    @OnClick({R.id.dialog_merchant_webview_cashback_link_later, R.id.dialog_merchant_webview_cashback_button_ok})
    public void onClick(View view) {

        // The stored time is counted from the moment of the click. Any other view id saves nothing
        // and leaves the dialog open.
        Date now = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        switch(view.getId()) {
            case R.id.dialog_merchant_webview_cashback_link_later:
                // Calendar rolls the month over, so day 15 of a 31-day month plus 30 days gives
                // day 14 of the next month.
                c.add(Calendar.DAY_OF_MONTH, 30);
                saveApparitionTime(c.getTime());

                this.dismiss();
                break;

            case R.id.dialog_merchant_webview_cashback_button_ok:
                // The OK button postpones the next display by one day only.
                c.add(Calendar.DAY_OF_MONTH, 1);
                saveApparitionTime(c.getTime());

                this.dismiss();
                break;
        }

    }

    /**
     * Fragment lifecycle
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_merchant_webview_cashback, container);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onViewStateRestored.
        outState.putInt("merchantId", merchantId);
        outState.putString("apparitionTime", apparitionTime);
    }

    @Override
    public void onStart() {
        super.onStart();

        updateViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ButterKnife.bind finds MerchantWebviewCashbackDialogFragment_ViewBinding, which fills
        // the fields and attaches both click listeners.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The bundle is null on a first creation, and the values set through setMerchantAndTime
        // are kept.
        if (savedInstanceState != null) {
            merchantId = savedInstanceState.getInt("merchantId");
            apparitionTime = savedInstanceState.getString("apparitionTime");
        }
    }

    /**
     * Utils
     */
    private void saveApparitionTime(Date date) {
        final String json = new AppPreferences(getMainActivity()).getMerchantWebviewCashbackDialogDisplay();

        // When nothing is stored (null or empty), a fresh one-entry map is written, for example
        // merchant 12 mapped to its time in milliseconds.
        if (json == null || json.equals("")) {
            Map<Integer, Long> map = new HashMap<>();
            map.put(merchantId, date.getTime());

            ParameterizedType type = Types.newParameterizedType(Map.class, Integer.class, Long.class);
            JsonAdapter<Map<Integer, Long>> jsonAdapter = new Moshi.Builder().build().adapter(type);

            String newJson = jsonAdapter.toJson(map);

            new AppPreferences(getMainActivity()).setMerchantWebviewCashbackDialogDisplay(newJson);
        } else {
            ParameterizedType type = Types.newParameterizedType(Map.class, Integer.class, Long.class);
            JsonAdapter<Map<Integer, Long>> jsonAdapter = new Moshi.Builder().build().adapter(type);

            try {
                Map<Integer, Long> map = jsonAdapter.fromJson(json);
                // put replaces any earlier time for the same merchant, so each merchant keeps only
                // its latest entry, and the other entries are kept as parsed.
                map.put(merchantId, date.getTime());

                new AppPreferences(getMainActivity()).setMerchantWebviewCashbackDialogDisplay(jsonAdapter.toJson(map));
            } catch(IOException e) {
                // If fromJson fails, the error is reported and the preference keeps its old value,
                // so this click records nothing.
                ErrorHandler.handleError(getMainActivity(), e);
            }
        }
    }
}
