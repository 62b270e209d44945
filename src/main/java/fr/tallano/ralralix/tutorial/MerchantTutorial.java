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

public class MerchantTutorial {
    public static void showTutorial(BaseActivity activity) {
        if (AppState.companion.getUserRealm() != null && new AppPreferences(activity).shouldDisplayWebviewTutorial(AppState.companion.getUserRealm().getLogin())) {
            new AppPreferences(activity).disableWebviewTutorial(AppState.companion.getUserRealm().getLogin());
            Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(activity.bindToLifecycle()).subscribe(aLong -> {
                showFooterTutorial(activity);
            }, throwable -> {
                Logs.error(throwable, throwable.getMessage());
            });
        }
    }

    private static void showFooterTutorial(BaseActivity activity) {
        View targetFooterBack = activity.findViewById(R.id.merchant_webview_footer_right_layout);
        if (targetFooterBack != null) {
            c.c.b.a.b_2.Builder builder = new c.c.b.a.b_2.Builder(targetFooterBack.getContext());
            builder.a(activity.getString(R.string.tutorial_merchant_webview_footer_cashback) +
                    "\n" + activity.getString(R.string.tutorial_merchant_webview_footer_code_promo));
            builder.b(R.style.title);
            builder.a(R.style.content);
            builder.a(R.dimen.activity_vertical_margin, R.dimen.activity_horizontal_margin, R.dimen.activity_vertical_margin, R.dimen.activity_horizontal_margin);

            c.c.b.a.b_2 tutorial = builder.a();
            c.c.a.c_2 presenter = new c.c.a.c_2(targetFooterBack.getRootView());
            presenter.a(targetFooterBack, new c.c.b.c.a_2(), true);
            presenter.a(new c.c.b.b.b_2(), new c.c.b.b.d_2());
            presenter.a(tutorial);
            presenter.a();
        }
    }
}
