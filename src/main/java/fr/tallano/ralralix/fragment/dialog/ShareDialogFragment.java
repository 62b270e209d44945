/*
 * Shows a share dialog with one row per channel: two social apps, email, SMS and a catch-all
 * "other" row. A caller sets a shared click listener first, and every visible row uses it. On each
 * resume the rows are recomputed from what ShareAppHelper reports as installed. A layout listener
 * then widens or narrows the window when the content gets close to the screen height. Touching
 * outside the dialog cancels it.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.ShareAppHelper;

import java.util.List;

public class ShareDialogFragment extends BaseDialogFragment {

  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.merchant_dialog_layout)
  LinearLayout llMerchantDialog;
  @BindView(R.id.facebook_layout)
  public LinearLayout llFacebook;
  @BindView(R.id.facebook_text)
  public TextView tvFacebook;
  @BindView(R.id.twitter_layout)
  public LinearLayout llTwitter;
  @BindView(R.id.twitter_text)
  public TextView tvTwitter;
  @BindView(R.id.mail_layout)
  public LinearLayout llEmail;
  @BindView(R.id.mail_text)
  public TextView tvMail;
  @BindView(R.id.message_layout)
  public LinearLayout llSms;
  @BindView(R.id.message_text)
  public TextView tvMessage;
  @BindView(R.id.other_layout)
  public LinearLayout llOther;

  /**
   * Must be set through setClickListener before onResume runs. Otherwise every row is given a null
   * listener and tapping it does nothing.
   */
  private View.OnClickListener clickListener;
  /**
   * The layout listener is kept so the next onResume can unregister it before adding a fresh one.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_share, container);
    return view;
  }

  private void showEmailOption() {
    // Hides the email row when no mail app is found. Otherwise it shows the row with that app's
    // icon on the left of the text.
    if (!ShareAppHelper.hasMailApp(getMainActivity())) {
      llEmail.setVisibility(View.GONE);
      return;
    }

    tvMail.setCompoundDrawablesWithIntrinsicBounds(ShareAppHelper.getMailAppIcon(getContext()), null, null, null);
    llEmail.setVisibility(View.VISIBLE);
    llEmail.setOnClickListener(clickListener);
  }

  private void showSmsOption() {
    // Same pattern as the email row, using the SMS app's presence and icon.
    if (!ShareAppHelper.hasSmsApp(getMainActivity())) {
      llSms.setVisibility(View.GONE);
      return;
    }

    tvMessage.setCompoundDrawablesWithIntrinsicBounds(ShareAppHelper.getSmsAppIcon(getContext()), null, null, null);
    llSms.setVisibility(View.VISIBLE);
    llSms.setOnClickListener(clickListener);
  }

  private void showOtherOption() {
    llOther.setOnClickListener(clickListener);
  }

  private void showSocialOptions() {
    // Only ids 1 and 2 turn a row on, and other values are ignored. Rows for apps that are not
    // returned keep whatever visibility the layout gives them.
    List<Integer> apps = ShareAppHelper.getInstalledSocialApps(getContext());
    for (int app : apps) {
      switch (app) {
        // 2: Twitter
        case 2:
          llTwitter.setVisibility(View.VISIBLE);
          tvTwitter.setCompoundDrawablesWithIntrinsicBounds(ShareAppHelper.getAppIcon(getContext(), "com.twitter.android"), null, null, null);
          llTwitter.setOnClickListener(clickListener);
          break;
        // 1: Facebook
        case 1:
          llFacebook.setVisibility(View.VISIBLE);
          tvFacebook.setCompoundDrawablesWithIntrinsicBounds(ShareAppHelper.getAppIcon(getContext(), "com.facebook.katana"), null, null, null);
          llFacebook.setOnClickListener(clickListener);
          break;
        default:
          break;
      }
    }
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onResume() {
    super.onResume();
    // lets the dialogfragment resize
    showSocialOptions();
    showEmailOption();
    showSmsOption();
    showOtherOption();

    // The display size is read in pixels from the window's default display and captured in size
    // for the listener below.
    final Window window = getDialog().getWindow();
    final Point size = new Point();
    Display display = window.getWindowManager().getDefaultDisplay();
    display.getSize(size);

    // Without this removal, every resume would add another listener, and each one would resize the
    // window again.
    if (layoutListener != null) {
      llMerchantDialog.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }
    layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        // Example: on a display 1080 by 1920, a content height above 1720 sets the window to 980
        // wide and 1920 tall. A shorter layout leaves the window size unchanged.
        if (llMerchantDialog.getHeight() > size.y - 200) {
          window.setLayout(size.x - 100, size.y);
        }
      }
    };
    llMerchantDialog.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding happens here, before onResume, which relies on the bound rows.
    ButterKnife.bind(this, view);
    getDialog().setCanceledOnTouchOutside(true);
  }
}
