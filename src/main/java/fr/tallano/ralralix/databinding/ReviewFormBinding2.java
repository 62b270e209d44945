/*
 * Abstract binding for the review form layout. It keeps a public final reference to each view and
 * two nullable variables, form and formInfo, whose setters a concrete subclass supplies. The
 * static inflate methods create the layout through DataBindingUtil, which builds the concrete
 * binding for that layout, and that binding passes its views to the protected constructor. The
 * getters only read the protected fields.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.review.form.ReviewFormHandler;
import fr.tallano.ralralix.fragment.review.form.ReviewFormState;
import fr.tallano.ralralix.ui.common.MerchantImageView;
import fr.tallano.ralralix.ui.common.StatusView;
import fr.tallano.ralralix.ui.review.CriteriaRecyclerView;

public abstract class ReviewFormBinding2 extends ViewDataBinding {

    // Views
    public final Button cancelButton;
    /**
     * The view fields are final and assigned once, in the constructor. Their declaration order
     * differs from the constructor's parameter order.
     */
    public final TextView cancelLabel;
    public final Guideline centerGuideline;
    public final RadioGroup choiceGroup;
    public final CriteriaRecyclerView criteriaList;
    public final EditText commentInput;
    public final TextView counterText;
    public final TextView dateText;
    public final View divider;
    public final Guideline endGuideline;
    public final TextView footerLabel;
    public final TextView footerText;
    public final Button footerButton;
    public final EditText footerInput;
    public final ConstraintLayout formLayout;
    public final TextView helperText;
    public final MerchantImageView merchantImage;
    public final TextView merchantName;
    public final EditText messageInput;
    public final TextView messageLabel;
    public final RadioButton noButton;
    public final TextView noLabel;
    public final Button submitButton;
    public final TextView submitLabel;
    public final TextView ratingErrorText;
    public final TextView ratingLabel;
    public final View rootView;
    public final StatusView statusView;
    public final TextView statusLabel;
    public final Guideline startGuideline;
    public final EditText titleInput;
    public final TextView titleText;
    public final RadioButton yesButton;
    public final TextView yesLabel;

    // Variables
    @Nullable
    protected ReviewFormState form;
    /**
     * formInfo, like form above it, stays null until an implementation of its setter stores a
     * value. The getters return the field unchanged.
     */
    @Nullable
    protected ReviewFormHandler formInfo;

    /**
     * Views arrive by position, so a caller must follow this parameter order exactly.
     * localFieldCount, the number of observable objects the binding tracks, goes straight to
     * ViewDataBinding.
     */
    protected ReviewFormBinding2(
            final DataBindingComponent bindingComponent, final View root, int localFieldCount,
            final View divider, final TextView titleText, final TextView helperText, final EditText commentInput,
            final TextView ratingErrorText, final TextView ratingLabel, final EditText titleInput,
            final TextView counterText, final ConstraintLayout formLayout, final RadioGroup choiceGroup,
            final RadioButton yesButton, final RadioButton noButton, final TextView yesLabel,
            final TextView noLabel, final CriteriaRecyclerView criteriaList, final Guideline startGuideline,
            final Guideline endGuideline, final View divider2, final Guideline centerGuideline,
            final MerchantImageView merchantImage, final TextView merchantName, final Button submitButton,
            final TextView submitLabel, final Button cancelButton, final TextView cancelLabel,
            final EditText messageInput, final TextView messageLabel, final TextView dateText,
            final TextView statusLabel, final StatusView statusView, final TextView footerText,
            final EditText footerInput, final TextView footerLabel, final Button footerButton) {

        super(bindingComponent, root, localFieldCount);

        // The parameter named divider is stored in rootView, while the divider field takes
        // divider2. Positions, not parameter names, decide which view each field receives.
        this.rootView = divider;
        this.titleText = titleText;
        this.helperText = helperText;
        this.commentInput = commentInput;
        this.ratingErrorText = ratingErrorText;
        this.ratingLabel = ratingLabel;
        this.titleInput = titleInput;
        this.counterText = counterText;
        this.formLayout = formLayout;
        this.choiceGroup = choiceGroup;
        this.yesButton = yesButton;
        this.noButton = noButton;
        this.yesLabel = yesLabel;
        this.noLabel = noLabel;
        this.criteriaList = criteriaList;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.divider = divider2;
        this.centerGuideline = centerGuideline;
        this.merchantImage = merchantImage;
        this.merchantName = merchantName;
        this.submitButton = submitButton;
        this.submitLabel = submitLabel;
        this.cancelButton = cancelButton;
        this.cancelLabel = cancelLabel;
        this.messageInput = messageInput;
        this.messageLabel = messageLabel;
        this.dateText = dateText;
        this.statusLabel = statusLabel;
        this.statusView = statusView;
        this.footerText = footerText;
        this.footerInput = footerInput;
        this.footerLabel = footerLabel;
        this.footerButton = footerButton;
    }

    /**
     * Uses the default DataBindingComponent registered with DataBindingUtil. If none has been
     * registered, getDefaultComponent returns null and that null is passed on.
     */
    @NonNull
    public static ReviewFormBinding2 inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup root,
                                             final boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewFormBinding2 inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup root,
                                             final boolean attachToRoot,
                                             final DataBindingComponent component) {

        // Inflates R.layout.fragment_review_form. With attachToRoot true the view is added to
        // root, and the returned object is the binding generated for that layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_review_form, root , attachToRoot, component);
    }

    /**
     * Abstract here, so getForm, which reads only the protected field, shows a new value only once
     * an implementation stores it there.
     */
    public abstract void setForm(@Nullable ReviewFormState form);

    @Nullable
    public ReviewFormState getForm() {
        return form;
    }

    public abstract void setFormInfo(@Nullable ReviewFormHandler formInfo);

    @Nullable
    public ReviewFormHandler getFormInfo() {
        return formInfo;
    }

}
