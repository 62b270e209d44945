/*
 * Lets the user change their password using three fields: the current password, a new one and its
 * confirmation. Each field's text changes feed a debounced RxBinding stream. Its subscriber stores
 * the text and, once the form has been submitted, checks it and shows or hides that field's error
 * label with a height animation, sized from a measurement taken after layout. Pressing validate
 * sets the submitted flag and runs all three checks through isFormValid. If they pass and the
 * network is available, it sends the update through UserManager and clears the form on success.
 * The three subscriptions are created in onViewCreated and unsubscribed in onDestroy.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.user.dao.User;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.NetworkUtil;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.common.PasswordView;
import fr.tallano.ralralix.ui.common.StateButton;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

public class AccountEditPasswordFragment extends BaseActivityFragment {

    //==========================
    // Instance variables
    //==========================

    /**
     * Variables
     */
    private int debounceMillis = 200;
    /**
     * Heights of the three error labels, captured in the posted runnables of setupPasswordWatchers
     * and used as the target height of the show and hide animations; they stay 0 until those
     * runnables have run.
     */
    private int oldPasswordErrorHeight, newPasswordErrorHeight, confirmNewPasswordErrorHeight;
    /**
     * Latest text of each field, stored by the validators; the empty defaults let the comparisons
     * run before any text event has arrived.
     */
    private String oldPassword = "", newPassword = "", confirmNewPassword = "";
    /**
     * False until the first press on validate; while false the validators only store the text and
     * always report valid, so no error appears while the user is first typing.
     */
    private boolean submitted;
    /**
     * Kept so onDestroy can unsubscribe the three text streams.
     */
    private Subscription oldPasswordSubscription;
    private Subscription newPasswordSubscription;
    private Subscription confirmPasswordSubscription;

    /**
     * Views
     */
    @BindView(R.id.edit_password_old_password)
    protected PasswordView pvOldPassword;
    @BindView(R.id.edit_password_old_password_error)
    protected TextView tvOldPasswordError;
    @BindView(R.id.edit_password_forgotten_password)
    protected TextView tvForgottenPassword;
    @BindView(R.id.edit_password_new_password)
    protected PasswordView pvNewPassword;
    @BindView(R.id.edit_password_new_password_error)
    protected TextView tvNewPasswordError;
    @BindView(R.id.edit_password_confirm_new_password)
    protected PasswordView pvConfirmNewPassword;
    @BindView(R.id.edit_password_confirm_new_password_error)
    protected TextView tvConfirmNewPasswordError;
    @BindView(R.id.edit_password_validate)
    protected StateButton sbValidate;


    //==========================
    // Overridden methods
    //==========================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view itself;
        // binding here fills the annotated view fields before onViewCreated uses them.
        View rootView = inflater.inflate(R.layout.content_edit_password, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watchers need the bound views, so they are set up here, after onCreateView.
        setupPasswordWatchers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A subscription is still null if setupPasswordWatchers never ran, hence each check.
        if (oldPasswordSubscription != null)
            oldPasswordSubscription.unsubscribe();
        if (newPasswordSubscription != null)
            newPasswordSubscription.unsubscribe();
        if (confirmPasswordSubscription != null)
            confirmPasswordSubscription.unsubscribe();
    }


    //==========================
    // Public methods
    //==========================


    @OnClick(R.id.edit_password_validate)
    public void validateOnClick() {

        // Set before validating so the checks in isFormValid show error labels, and so later text
        // events keep validating live from then on.
        submitted = true;

        // isFormValid runs first, so the error labels update even when the network check then
        // fails and nothing is sent.
        if (isFormValid() && NetworkUtil.isNetworkAvailable(getAppActivity())) {

                // The button stays in its loading state until the request ends; the success and
                // error paths both turn it off.
                sbValidate.setLoading(true);

                // Argument order is new password, then old. The request runs on the io scheduler
                // and its result comes back on the main thread, where views are touched; it is
                // also composed with bindToLifecycle from the base class.
                UserManager.instance.updatePassword(newPassword, oldPassword)
                        .compose(bindToLifecycle())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPasswordUpdated, error -> {
                            // On error the button is restored and the error goes to ErrorHandler;
                            // the typed values are kept, so the user can retry.
                            sbValidate.setLoading(false);
                            ErrorHandler.handleError(getAppActivity(), error);
                        });
        }
    }

    @OnClick(R.id.edit_password_forgotten_password)
    public void forgottenPasswordOnClick() {
        // Password reset is handed to the hosting activity.
        getAppActivity().requestPasswordReset();
    }

    //==========================
    // Private methods
    //==========================


    private void setupPasswordWatchers() {

        // Reset so a newly created view starts with no error display.
        submitted = false;

        // Each error label is measured once laid out, then hidden until validation fails.
        tvOldPasswordError.post(() -> {
            // A measured height is only known after layout, so it is read in a posted runnable;
            // the label is then hidden until a check fails.
            oldPasswordErrorHeight = tvOldPasswordError.getMeasuredHeight();
            tvOldPasswordError.setVisibility(View.GONE);
        });

        // Debounce waits until 200 ms pass with no change, so typing a word gives one check rather
        // than one per key; results are moved back to the main thread because RxJava's debounce
        // emits on a background scheduler.
        oldPasswordSubscription = RxTextView.afterTextChangeEvents(pvOldPassword.mEtPassword)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> isOldPasswordValid(event), error -> {
                    ErrorHandler.handleError(getAppActivity(), error);
                });

        tvNewPasswordError.post(() -> {
            newPasswordErrorHeight = tvNewPasswordError.getMeasuredHeight();
            tvNewPasswordError.setVisibility(View.GONE);
        });

        // Same pipeline as the old password; the newPassword it stores is also what the
        // confirmation check compares against.
        newPasswordSubscription = RxTextView.afterTextChangeEvents(pvNewPassword.mEtPassword)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> isNewPasswordValid(event), error -> {
                    ErrorHandler.handleError(getAppActivity(), error);
                });

        tvConfirmNewPasswordError.post(() -> {
            confirmNewPasswordErrorHeight = tvConfirmNewPasswordError.getMeasuredHeight();
            tvConfirmNewPasswordError.setVisibility(View.GONE);
        });

        confirmPasswordSubscription = RxTextView.afterTextChangeEvents(pvConfirmNewPassword.mEtPassword)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> isConfirmPasswordValid(event), error -> {
                    ErrorHandler.handleError(getAppActivity(), error);
                });
    }

    /**
     * The event argument is not read, and isFormValid passes null. The old password only has to be
     * non-empty, so this returns false only after submission with an empty field.
     */
    private boolean isOldPasswordValid(TextViewAfterTextChangeEvent event) {
        oldPassword = pvOldPassword.getText();
        if (submitted) {
            if (!oldPassword.equals("")) {
                Animations.animateHeightAndHide(tvOldPasswordError, 0, oldPasswordErrorHeight);
            } else {
                // The label is animated open only while it is hidden, so repeated failing checks
                // do not replay the opening animation.
                if (tvOldPasswordError.getVisibility() == View.GONE)
                    Animations.animateHeight(tvOldPasswordError, 0, oldPasswordErrorHeight);
                return false;
            }
        }
        return true;
    }

    private boolean isNewPasswordValid(TextViewAfterTextChangeEvent event) {
        newPassword = pvNewPassword.getText();
        if (submitted) {
            // Whether the new password is acceptable is decided entirely by
            // StringUtils.isValidPassword.
            if (StringUtils.isValidPassword(newPassword)) {
                Animations.animateHeightAndHide(tvNewPasswordError, 0, newPasswordErrorHeight);
            } else {
                if (tvNewPasswordError.getVisibility() == View.GONE)
                    Animations.animateHeight(tvNewPasswordError, 0, newPasswordErrorHeight);
                return false;
            }
        }
        return true;
    }

    private boolean isConfirmPasswordValid(TextViewAfterTextChangeEvent event) {

        // The comparison below uses the stored newPassword rather than reading the new-password
        // field again.
        confirmNewPassword = pvConfirmNewPassword.getText();
        if (submitted) {
            if (confirmNewPassword.equals(newPassword)) {
                Animations.animateHeightAndHide(tvConfirmNewPasswordError, 0, confirmNewPasswordErrorHeight);
            } else {
                if (tvConfirmNewPasswordError.getVisibility() == View.GONE)
                    Animations.animateHeight(tvConfirmNewPasswordError, 0, confirmNewPasswordErrorHeight);
                return false;
            }
        }
        return true;
    }

    private boolean isFormValid() {

        // All three checks are called without short-circuiting, so every field's label updates in
        // one press. New is checked before confirm, which refreshes newPassword before the
        // comparison uses it.
        boolean isFormValid = true;

        if (!isOldPasswordValid(null)) {
            isFormValid = false;
        }
        if (!isNewPasswordValid(null)) {
            isFormValid = false;
        }
        if (!isConfirmPasswordValid(null)) {
            isFormValid = false;
        }

        return isFormValid;
    }

    private void onPasswordUpdated(com.ralralix.framework.model.user.dao.User user) {

        // Cleared before the fields are emptied: the text events from the three setText calls
        // reach the validators after the debounce with submitted false, so the now-empty fields
        // show no errors.
        submitted = false;

        sbValidate.setLoading(false);

        pvOldPassword.setText("");
        pvNewPassword.setText("");
        pvConfirmNewPassword.setText("");

        Toast.makeText(getAppActivity(), getString(R.string.user_edit_password_edited_password_message), Toast.LENGTH_LONG).show();
    }
}
