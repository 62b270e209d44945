/*
 * Shows a one-time showcase tutorial that circles the merchant web view footer. It runs only when
 * a user realm exists and the preferences still allow the tutorial for that login. The flag is
 * switched off first, and then a short timer on the main thread builds the tutorial text, styles
 * and margins and hands them to a ShowcasePresenter that targets the footer view.
 */
package fr.tallano.ralralix.tutorial;

import android.view.View;

import app.log.Logs;

import com.ralralix.framework.AppState;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;
import rx.Observable;

import tutorial.showcase.CircleShape;
import tutorial.showcase.FadeIn;
import tutorial.showcase.FadeOut;
import tutorial.showcase.ShowcasePresenter;
import tutorial.showcase.Tutorial;

public class MerchantTutorial {
    public static void showTutorial(BaseActivity activity) {
        // There is no tutorial without a logged-in realm, and each login has its own display flag.
        if (AppState.companion.getUserRealm() != null && new AppPreferences(activity).shouldDisplayWebviewTutorial(AppState.companion.getUserRealm().getLogin())) {
            // The flag is cleared before the delayed display runs, so the tutorial is never
            // offered twice for a login, even if the footer view is missing later.
            new AppPreferences(activity).disableWebviewTutorial(AppState.companion.getUserRealm().getLogin());
            // The 100 ms delay lets the footer be laid out first. The result is observed on the
            // main thread because views are touched, and bindToLifecycle drops the emission if the
            // activity ends first.
            Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(activity.bindToLifecycle()).subscribe(aLong -> {
                showFooterTutorial(activity);
            }, throwable -> {
                Logs.error(throwable, throwable.getMessage());
            });
        }
    }

    private static void showFooterTutorial(BaseActivity activity) {
        View targetFooterBack = activity.findViewById(R.id.merchant_webview_footer_right_layout);
        // When the footer is not in the current layout nothing is shown, and the flag stays
        // disabled.
        if (targetFooterBack != null) {
            Tutorial.Builder builder = new Tutorial.Builder(targetFooterBack.getContext());
            builder.text(activity.getString(R.string.tutorial_merchant_webview_footer_cashback) +
                    "\n" + activity.getString(R.string.tutorial_merchant_webview_footer_code_promo));
            builder.titleStyle(R.style.title);
            builder.contentStyle(R.style.content);
            builder.margins(R.dimen.activity_vertical_margin, R.dimen.activity_horizontal_margin, R.dimen.activity_vertical_margin, R.dimen.activity_horizontal_margin);

            Tutorial tutorial = builder.build();
            ShowcasePresenter presenter = new ShowcasePresenter(targetFooterBack.getRootView());
            presenter.target(targetFooterBack, new CircleShape(), true);
            presenter.animations(new FadeIn(), new FadeOut());
            presenter.tutorial(tutorial);
            presenter.show();
        }
    }
}
