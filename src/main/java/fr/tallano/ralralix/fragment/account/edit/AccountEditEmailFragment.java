/*
 * Form that changes the account email. It takes a new address and the current password. Each
 * field's text goes through a debounced RxTextView stream into validateEmail or validatePassword,
 * and both copy the text into the shared mailChangeRequest. Error views open or close only after
 * validate has set validationRequested. validate sends the request through UserManager.updateEmail
 * on the io scheduler. On success it clears the form and navigates back. The height of each error
 * view is measured once after layout and reused as the target of its animations.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.user.request.UserMailChangeRequest;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.NetworkUtil;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.common.PasswordView;
import fr.tallano.ralralix.ui.common.StateButton;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

public class AccountEditEmailFragment extends BaseActivityFragment{

    //
    // Attributes
    //

    private UserMailChangeRequest mailChangeRequest = new UserMailChangeRequest();
    /**
     * Quiet period before a field is validated. If a, b and c are typed less than 200 ms apart,
     * validation runs once, 200 ms after c.
     */
    private int debounceMillis = 200;
    /**
     * While false, validation only copies text into the request and shows no errors. validate sets
     * it, and it is cleared again by initValidation and after a successful update.
     */
    private boolean validationRequested = false;
    /**
     * Both subscriptions are kept so onDestroy can end them.
     */
    private Subscription emailSubscription;
    private Subscription passwordSubscription;
    /**
     * Full heights of the error views, captured in post callbacks. They stay 0 until those
     * callbacks have run.
     */
    private int emailErrorHeight;
    private int emailPlannedErrorHeight;
    private int passwordErrorHeight;

    //
    // Binders
    //

    @BindView(R.id.edit_email_confirm_message)
    protected TextView tvConfirmMessage;
    @BindView(R.id.edit_email_new_address)
    protected EditText etNewEmailAddress;
    @BindView(R.id.edit_email_email_error)
    protected TextView tvEmailError;
    @BindView(R.id.edit_email_email_planned_error)
    protected TextView tvEmailPlannedError;
    @BindView(R.id.edit_email_confirm_password)
    protected TextView tvConfirmPassword;
    @BindView(R.id.edit_email_password)
    protected PasswordView pvPassword;
    @BindView(R.id.edit_email_password_error)
    protected TextView tvPasswordError;
    @BindView(R.id.edit_email_forgotten_password)
    protected TextView tvForgottenPassword;
    @BindView(R.id.edit_email_validate)
    protected StateButton sbValidate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View view = inflater.inflate(R.layout.content_edit_email, container, false);

        // Bind views
        ButterKnife.bind(this, view);


        // Return view
        return view;
    }

    /**
     * The views were bound in onCreateView, so validation can be wired to them here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init validation
        initValidation();
    }

    /**
     * Only the two text streams are ended here. The update request is tied to the lifecycle
     * through bindToLifecycle instead.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (emailSubscription != null)
            emailSubscription.unsubscribe();

        if (passwordSubscription != null)
            passwordSubscription.unsubscribe();
    }

    //
    // View methods
    //

    private void showConfirmMessage() {
        // Show confirm mail address if not null
        String emailToValidate = AppState.Companion.getUserRealm().getEmailToValidate();
        // A pending address fills the "email" placeholder of the message. Without one, the message
        // is hidden.
        if (emailToValidate != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", emailToValidate);
            tvConfirmMessage.setText(StringUtils.replacePlaceholders(getString(R.string.user_edit_email_confirm_message), params));
            tvConfirmMessage.setVisibility(View.VISIBLE);
        } else tvConfirmMessage.setVisibility(View.GONE);
    }

    //
    // Validation
    //

    private void initValidation() {
        // Reset validation
        validationRequested = false;

        // Show confirm mail address
        showConfirmMessage();

        // Bind fields validation
        bindEmailValidation();
        bindPasswordValidation();
    }

    /**
     * post defers the measurement until layout has run, so the visible height is captured first
     * and the view is hidden only after that.
     */
    private void bindEmailValidation() {
        // Calculate error view height
        tvEmailError.post(() -> {
            emailErrorHeight = tvEmailError.getMeasuredHeight();

            // Hide error view
            tvEmailError.setVisibility(View.GONE);
        });
        // The planned-address error is measured and hidden the same way.
        tvEmailPlannedError.post(() -> {
            emailPlannedErrorHeight = tvEmailPlannedError.getMeasuredHeight();

            // Hide error view
            tvEmailPlannedError.setVisibility(View.GONE);
        });

        // Subscribe to validation subject
        emailSubscription =
                RxTextView.afterTextChangeEvents(etNewEmailAddress)
                        .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (textChangeEvent) -> validateEmail(textChangeEvent),
                                (error) -> ErrorHandler.handleError(getAppActivity(), error)
                        );
    }

    /**
     * Same wiring as the email field, observing the EditText inside PasswordView.
     */
    private void bindPasswordValidation() {
        // Calculate error view height
        tvPasswordError.post(() -> {
            passwordErrorHeight = tvPasswordError.getMeasuredHeight();

            // Hide error view
            tvPasswordError.setVisibility(View.GONE);
        });

        // Subscribe to validation subject
        passwordSubscription =
                RxTextView.afterTextChangeEvents((pvPassword.mEtPassword))
                        .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (changes) -> validatePassword(changes),
                                (error) -> ErrorHandler.handleError(getAppActivity(), error)
                        );
    }

    /**
     * validateEmail is called and stored first, and validatePassword sits on the left of &&, so
     * both validators always run and both sets of errors can appear at once.
     */
    private boolean isFormValid() {
        boolean validEmail;

        // Request error display
        validEmail = validateEmail(null);

        // Return value
        return validatePassword(null) && validEmail;
    }

    // Validation methods
    private boolean validateEmail(TextViewAfterTextChangeEvent changes) {

        // Both checks below run even after one fails, so each of them can show its own error.
        boolean success = true;

        // The request email is refreshed on every call, even before validation has been requested.
        mailChangeRequest.setEmail(etNewEmailAddress.getText().toString());

        // Example: entering the still-pending address in a valid format shows the planned error,
        // hides the format error, and returns false.
        if (validationRequested) { // Check email
            // Check if email is different from pending mail planned
            if (AppState.Companion.getUserRealm().getEmailToValidate() != null
                    && mailChangeRequest.getEmail().equals(AppState.Companion.getUserRealm().getEmailToValidate()))
            {
                // Display error
                if (tvEmailPlannedError.getVisibility() == View.GONE)
                    Animations.animateHeight(tvEmailPlannedError, 0, emailPlannedErrorHeight);

                // Invalid form
                success = false;
            } else Animations.animateHeightAndHide(tvEmailPlannedError, 0, emailPlannedErrorHeight);

            // An error is animated open only while it is GONE, so an error already shown is not
            // replayed.
            if (!StringUtils.isValidEmail(mailChangeRequest.getEmail())) {
                // Display error
                if (tvEmailError.getVisibility() == View.GONE)
                    Animations.animateHeight(tvEmailError, 0, emailErrorHeight);

                // Invalid form
                success = false;
            } else Animations.animateHeightAndHide(tvEmailError, 0, emailErrorHeight);
        }
        // Return value
        return success;
    }

    /**
     * The password is copied into the request even before validation has been requested. While
     * validationRequested is false, this method always returns true.
     */
    private boolean validatePassword(TextViewAfterTextChangeEvent changes) {
        // Store password
        mailChangeRequest.setPassword(pvPassword.getText());

        // Validate
        if (validationRequested) {
            // Emptiness is the only check: any non-empty password passes.
            if (mailChangeRequest.getPassword().equals("")) {
                // Show error
                if (tvPasswordError.getVisibility() == View.GONE)
                    Animations.animateHeight(tvPasswordError, 0, passwordErrorHeight);

                // Invalid form
                return false;
            } else {
                // Hide error
                Animations.animateHeightAndHide(tvPasswordError, 0, passwordErrorHeight);
            }
        }

        // Return validation status
        return true;
    }

    //
    // Action methods
    //

    @OnClick(R.id.edit_email_forgotten_password)
    protected void forgottenPasswordOnClick() {
        // Forward request to activity
        getAppActivity().requestPasswordReset();
    }

    /**
     * The flag is set first so isFormValid shows its errors. With no network the method returns
     * without sending.
     */
    @OnClick(R.id.edit_email_validate)
    protected void validate() {
        // Display error if any
        validationRequested = true;

        // Ensure form is valid
        if (!isFormValid()) return;

        // Ensure network is available
        if (!NetworkUtil.isNetworkAvailable(getAppActivity())) return;

        // Disable validate state button
        sbValidate.setLoading(true);

        // Send request
        UserManager.instance.updateEmail(mailChangeRequest)
                .compose(bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        user -> {
                            // The loading state is cleared in both callbacks, so the button
                            // becomes usable again whatever the outcome.
                            onValidationSuccess();
                        },
                        throwable -> {
                            // Enable validate button
                            sbValidate.setLoading(false);

                            // Handle error
                            ErrorHandler.handleError(getAppActivity(), throwable);
                        }
                );
    }

    /**
     * The flag is reset before the fields are cleared, so the change events caused by setText("")
     * validate without showing errors.
     */
    private void onValidationSuccess() {
        // Reset validation
        validationRequested = false;

        // Enable validate button
        sbValidate.setLoading(false);

        // Clean form
        etNewEmailAddress.setText("");
        pvPassword.setText("");

        // Leaves the screen once the form has been reset.
        getActivity().onBackPressed();
    }

}
