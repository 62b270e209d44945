/*
 * Keeps a review form's views in step with a `ReviewFormState` model and routes user input back to
 * a `ReviewFormHandler`. `setForm` registers the state object for change notices.
 * `onChangeFormViewModel` turns each reported field id into bits in `dirtyFlags`.
 * `executeBindings` later reads and clears those bits under the lock, pulls only the affected
 * values from the state, and pushes them to the views. The handler is not observed: setting it
 * marks one bit that rebinds the focus and radio listeners. Button clicks come back through
 * `onViewClick`, and text edits go to the inverse binding listeners that are attached once after
 * `invalidateAll`.
 */
package fr.tallano.ralralix.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.review.form.ReviewFormBindingsKt;
import fr.tallano.ralralix.fragment.review.form.ReviewFormHandler;
import fr.tallano.ralralix.fragment.review.form.ReviewFormState;
import fr.tallano.ralralix.listener.ViewIndexClickListener;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.g.review.ReviewCriteriaItem;
import fr.tallano.ralralix.ui.common.MerchantImageViewKtKt;
import fr.tallano.ralralix.ui.common.StatusViewKtKt;
import fr.tallano.ralralix.ui.review.CriteriaRecyclerViewKtKt;

import java.util.HashMap;
import java.util.List;

/**
 * Binds one review form layout: it holds the view references mapped from the layout, a long bit
 * mask of pending updates, and the listener objects it hands to the views. It also serves as the
 * click callback target for its three `ViewIndexClickListener` instances.
 */
public class ReviewFormBinding extends ReviewFormBinding2 implements ViewIndexClickListener.Listener {

    /**
     * Stays null because the layout has no included sub-layouts, so `mapBindings` has none to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to binding slots 25 to 34 for the views that `mapBindings` finds by id; the
     * remaining slots below 25 are filled from the views' binding tags.
     */
    private static final android.util.SparseIntArray viewIdToIndex;

    /**
     * The scroll view in slot 0 is kept here rather than in the superclass, which receives the
     * other slots through its constructor.
     */
    private final fr.tallano.ralralix.ui.common.NestedScrollView scrollView;
    /**
     * The three click listeners carry the indices 3, 2 and 1, which are the case labels
     * `onViewClick` switches on.
     */
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Created lazily on the first handler rebind, then reused; `withHandler` swaps the handler it
     * forwards to.
     */
    private OnCheckedChangeListenerImpl onCheckedChangeListener;
    /**
     * Each text watcher is an inverse binding listener that the text adapters call back when the
     * user edits the matching input.
     */
    private InverseBindingListener firstTextWatcher = new ReviewFieldSetter1(this);
    private InverseBindingListener secondTextWatcher = new ReviewFieldSetter2(this);
    /**
     * Given to the criteria list so that edits to its items are reported back through this
     * listener.
     */
    private InverseBindingListener itemModelsChangeListener = new ReviewListSetter(this);
    private InverseBindingListener thirdTextWatcher = new ReviewFieldSetter3(this);
    private InverseBindingListener fourthTextWatcher = new ReviewFieldSetter4(this);
    /**
     * Starts with every bit set so that `hasPendingBindings` reports true at once; the
     * constructor's `invalidateAll` then narrows it to `0x20000`.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // The ten entries cover layout views that have an id but no binding tag, such as
        // guidelines and fixed labels.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.guidelineMiddle, 25);
        viewIdToIndex.put(R.id.guidelineCenter, 26);
        viewIdToIndex.put(R.id.civilityText, 27);
        viewIdToIndex.put(R.id.civilityLastName, 28);
        viewIdToIndex.put(R.id.civilityFirstName, 29);
        viewIdToIndex.put(R.id.title, 30);
        viewIdToIndex.put(R.id.review, 31);
        viewIdToIndex.put(R.id.recommendText, 32);
        viewIdToIndex.put(R.id.guidelineButtonLeft, 33);
        viewIdToIndex.put(R.id.guidelineButtonRight, 34);
    }

    /**
     * Resolves all 35 view slots from the inflated hierarchy before the private constructor casts
     * them.
     */
    public ReviewFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, includedLayouts, viewIdToIndex));
    }

    /**
     * The 1 passed to the superclass is the count of observable local fields; slot 0 of that array
     * is what `setForm` registers the state under.
     */
    private ReviewFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[29]
                , (android.widget.EditText) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[28]
                , (android.widget.EditText) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.RadioGroup) bindings[6]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[17]
                , (fr.tallano.ralralix.ui.review.CriteriaRecyclerView) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[33]
                , (androidx.constraintlayout.widget.Guideline) bindings[34]
                , (android.view.View) bindings[26]
                , (androidx.constraintlayout.widget.Guideline) bindings[25]
                , (fr.tallano.ralralix.ui.common.MerchantImageView) bindings[2]
                , (android.widget.TextView) bindings[23]
                , (android.widget.Button) bindings[22]
                , (android.widget.TextView) bindings[32]
                , (android.widget.Button) bindings[21]
                , (android.widget.TextView) bindings[31]
                , (android.widget.EditText) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
                , (fr.tallano.ralralix.ui.common.StatusView) bindings[3]
                , (android.widget.TextView) bindings[30]
                , (android.widget.EditText) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.Button) bindings[24]
        );
        // Clearing the binding tags that `mapBindings` used to find each view leaves the tag free
        // for other code once mapping is done.
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        this.commentInput.setTag(null);
        this.ratingErrorText.setTag(null);
        this.titleInput.setTag(null);
        this.counterText.setTag(null);
        this.formLayout.setTag(null);
        this.choiceGroup.setTag(null);
        this.yesButton.setTag(null);
        this.noButton.setTag(null);
        this.noLabel.setTag(null);
        this.criteriaList.setTag(null);
        // Slot 0 holds the root scroll view, which has to be cast and stored here because it is
        // not passed to the superclass.
        this.scrollView = (fr.tallano.ralralix.ui.common.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.merchantImage.setTag(null);
        this.merchantName.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.messageInput.setTag(null);
        this.messageLabel.setTag(null);
        this.dateText.setTag(null);
        this.statusLabel.setTag(null);
        this.statusView.setTag(null);
        this.footerInput.setTag(null);
        this.footerLabel.setTag(null);
        this.footerButton.setTag(null);
        // Ties this binding to the root view, so that the library can later look up the binding
        // from that view.
        setRootTag(root);
        // Created after every view is in place so that `executeBindings` can attach them; their
        // index selects the `onViewClick` case.
        thirdClickListener = new ViewIndexClickListener(this, 3);
        secondClickListener = new ViewIndexClickListener(this, 2);
        firstClickListener = new ViewIndexClickListener(this, 1);
        // Schedules the first full bind; it sets bit `0x20000`, which every update mask in
        // `executeBindings` includes.
        invalidateAll();
    }

    /**
     * `updateRegistration` comes first so that the old state object stops reporting and the new
     * one reports into local slot 0. Its property changes then reach `onFieldChange` with
     * `localFieldId` 0. Bit `0x1` is part of every form mask in `executeBindings`, so a new form
     * refreshes every form-driven view.
     */
    @Override
    public void setForm(fr.tallano.ralralix.fragment.review.form.ReviewFormState form) {
        updateRegistration(0, form);
        this.form = form;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * The handler is stored without registration, so only this setter can trigger its rebind. Bit
     * `0x2` feeds only the handler mask `0x20002`: the outer mask `0x3fffd` leaves it out, so no
     * getters on the form are called for it.
     */
    @Override
    public void setFormInfo(fr.tallano.ralralix.fragment.review.form.ReviewFormHandler formInfo) {
        this.formInfo = formInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Dispatches the generic variable id to the typed setter; 39 goes to `setForm` and 41 to
     * `setFormInfo`. Any other id returns false so that callers can tell that the variable is not
     * part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (39 == variableId) {
            setForm((fr.tallano.ralralix.fragment.review.form.ReviewFormState) variableValue);
        } else if (41 == variableId) {
            setFormInfo((fr.tallano.ralralix.fragment.review.form.ReviewFormHandler) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only local field 0, the registered form, is observed; a change from any other slot is
     * reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeFormViewModel((fr.tallano.ralralix.fragment.review.form.ReviewFormState) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Translates a property id from the form into the dirty bit of the view group it drives, and
     * returns true so that the library schedules a rebind. Id 0 marks the whole form with `0x1`.
     * Some ids set two bits. For example, 69 yields `0x10020`, which re-runs both the title text
     * visibility block (mask `0x20021`) and the footer button block (mask `0x30001`). Unknown ids
     * return false and change nothing.
     */
    private boolean onChangeFormViewModel(fr.tallano.ralralix.fragment.review.form.ReviewFormState formViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                dirtyFlags |= 0x10020L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                dirtyFlags |= 0x10040L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                dirtyFlags |= 0x10080L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x10100L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                dirtyFlags |= 0x11000L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                dirtyFlags |= 0x18000L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Receives the index of the `ViewIndexClickListener` that fired. Index 1 is attached to
     * `cancelButton` and calls `onRecommendYesClicked`. Index 2 is on `submitButton` and calls
     * `onRecommendNoClicked`. Index 3 is on `footerButton` and calls `onValidateClicked`.
     */
    @Override
    public final void onViewClick(int flag, android.view.View callbackView) {
        switch (flag) {
            case 1: {
                // localize variables for thread safety
                // formInfo
                fr.tallano.ralralix.fragment.review.form.ReviewFormHandler formInfo = this.formInfo;
                // formInfo != null
                boolean formInfoJavaLangObjectNull = false;

                // The handler is read once into a local, so a concurrent `setFormInfo` cannot
                // change it between the null check and the call; with no handler the click is
                // dropped.
                formInfoJavaLangObjectNull = (formInfo) != (null);
                if (formInfoJavaLangObjectNull) {

                    formInfo.onRecommendYesClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // formInfo
                fr.tallano.ralralix.fragment.review.form.ReviewFormHandler formInfo = this.formInfo;
                // formInfo != null
                boolean formInfoJavaLangObjectNull = false;

                // Same single read and null check as case 1, here routing the click to
                // `onRecommendNoClicked`.
                formInfoJavaLangObjectNull = (formInfo) != (null);
                if (formInfoJavaLangObjectNull) {

                    formInfo.onRecommendNoClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // formInfo
                fr.tallano.ralralix.fragment.review.form.ReviewFormHandler formInfo = this.formInfo;
                // formInfo != null
                boolean formInfoJavaLangObjectNull = false;

                // Same single read and null check again, here routing the footer button's click to
                // `onValidateClicked`.
                formInfoJavaLangObjectNull = (formInfo) != (null);
                if (formInfoJavaLangObjectNull) {

                    formInfo.onValidateClicked();
                }
                break;
            }
        }
    }

    /**
     * Applies pending changes in three passes. The first computes the form-derived values, each
     * group only when its mask intersects the pending bits. The second picks the handler's
     * listeners. The third writes each view only when its mask matches. Every mask contains
     * `0x20000`, so after `invalidateAll` every view is written. Form masks also contain `0x1`, so
     * a new form refreshes them all. If `form` is null, booleans fall back to false, so views
     * become `GONE`, buttons are not clickable and texts are cleared.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the same lock that the setters use means a change
        // reported during this pass sets fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // localize variables for thread safety
        ReviewFormState form = this.form;
        ReviewFormHandler formInfo = this.formInfo;
        boolean footerButtonEnabled = false;
        Drawable messageInputBackground;
        String characterCountText;
        List<ReviewCriteriaItem> criteria;
        boolean noChecked;
        Drawable footerInputBackground;
        int statusVisibility;
        int merchantNameVisibility;
        int counterTextVisibility;
        int messageLabelVisibility;
        String footerInputText;
        int footerButtonVisibility;
        int footerLabelVisibility;
        String titleInputText;
        Integer merchantImageValue;
        String status;
        String commentInputText;
        String messageInputText;
        int noLabelVisibility;
        int titleTextVisibility;
        int ratingErrorVisibility;
        boolean yesChecked;
        int submitButtonTint;
        int cancelButtonTint;
        int footerButtonTint;
        Integer backgroundColor;
        String messageLabelText;
        int formLayoutVisibility;
        boolean editable;
        int dateTextVisibility;
        String dateTextValue;
        // Mask `0x3fffd` covers bits 0 through 17 except `0x2`, so a handler-only change skips
        // every form getter and takes the else branch, whose defaults are never written to views.
        if ((0x3fffdL & dirtyFlags) != 0L) {
            // Checked before the shared form block because the no button's checked state has its
            // own bit, `0x8`.
            if ((dirtyFlags & 0x20009L) != 0L && form != null) {
                noChecked = form.isNoChecked();
            } else {
                noChecked = false;
            }
            // The core texts, drawables and visibilities are recomputed only for a new form
            // (`0x1`) or a full rebind (`0x20000`); none of the form's individual field ids set
            // these bits.
            long formFlags = dirtyFlags & 0x20001L;
            if (formFlags != 0L) {
                boolean formLayoutVisible;
                boolean dateTextVisible;
                boolean statusVisible;
                HashMap<String, String> reviewErrorArguments;
                // All of these values are read together in one block, since they share the trigger
                // mask.
                if (form != null) {
                    footerInputText = form.getFooterInputText();
                    titleInputText = form.getTitleInputText();
                    formLayoutVisible = form.isFormLayoutVisible();
                    editable = form.isEditable();
                    dateTextVisible = form.isDateTextVisible();
                    merchantImageValue = form.getMerchantImage();
                    status = form.getStatus();
                    commentInputText = form.getCommentInputText();
                    reviewErrorArguments = form.getReviewErrorArguments();
                    statusVisible = form.isStatusVisible();
                    messageInputText = form.getMessageInputText();
                    dateTextValue = form.getDateText();
                } else {
                    reviewErrorArguments = null;
                    footerInputText = null;
                    titleInputText = null;
                    merchantImageValue = null;
                    status = null;
                    commentInputText = null;
                    messageInputText = null;
                    dateTextValue = null;
                    formLayoutVisible = false;
                    editable = false;
                    dateTextVisible = false;
                    statusVisible = false;
                }
                if (formFlags != 0L) {
                    if (formLayoutVisible) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0x20001L) != 0L) {
                    if (editable) {
                        dirtyFlags = dirtyFlags | 0x8000000L | 0x80000000000L | 0x200000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000000L | 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0x20001L) != 0L) {
                    if (dateTextVisible) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0x20001L) != 0L) {
                    if (statusVisible) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                // A false flag gives `GONE` rather than `INVISIBLE`, so hidden views give up their
                // layout space.
                formLayoutVisibility = formLayoutVisible ? View.VISIBLE : View.GONE;
                footerButtonVisibility = editable ? View.VISIBLE : View.GONE;
                // The message and footer inputs get the normal edit-text shape when editable and
                // the locked shape otherwise, resolved against each view's own resources.
                messageInputBackground = ViewDataBinding.getDrawableFromResource(messageInput,
                        editable ? R.drawable.shape_edit_text : R.drawable.shape_edit_text_locked);
                footerInputBackground = ViewDataBinding.getDrawableFromResource(footerInput,
                        editable ? R.drawable.shape_edit_text : R.drawable.shape_edit_text_locked);
                dateTextVisibility = dateTextVisible ? View.VISIBLE : View.GONE;
                // The message label text comes from the missing-review string resource, passed
                // with the form's error arguments map to `StringUtils.replacePlaceholders`.
                messageLabelText = StringUtils.replacePlaceholders(messageLabel.getResources()
                        .getString(R.string.review_form_review_error_missing), reviewErrorArguments);
                statusVisibility = statusVisible ? View.VISIBLE : View.GONE;
            } else {
                messageLabelText = null;
                footerInputBackground = null;
                messageInputBackground = null;
                footerInputText = null;
                titleInputText = null;
                merchantImageValue = null;
                status = null;
                commentInputText = null;
                messageInputText = null;
                dateTextValue = null;
                dateTextVisibility = 0;
                statusVisibility = 0;
                formLayoutVisibility = 0;
                footerButtonVisibility = 0;
                editable = false;
            }
            // Mask `0x22001` adds bit `0x2000`, so the cancel button tint is refreshed on its own
            // property change as well as on a full or form rebind.
            long cancelButtonFlags = dirtyFlags & 0x22001L;
            if (cancelButtonFlags != 0L) {
                boolean cancelButtonSelected;
                if (form != null) {
                    cancelButtonSelected = form.isCancelButtonSelected();
                } else {
                    cancelButtonSelected = false;
                }
                if (cancelButtonFlags != 0L) {
                    if (cancelButtonSelected) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Selected gives green and unselected greyish; the colour is applied as a
                // background tint in the view pass.
                cancelButtonTint = ViewDataBinding.getColorFromResource(cancelButton,
                        cancelButtonSelected ? R.color.green : R.color.greyish);
            } else {
                cancelButtonTint = 0;
            }
            // Merchant name visibility has its own bit, `0x8000`, within mask `0x28001`.
            long merchantNameFlags = dirtyFlags & 0x28001L;
            if (merchantNameFlags != 0L) {
                boolean merchantNameVisible;
                if (form != null) {
                    merchantNameVisible = form.isMerchantNameVisible();
                } else {
                    merchantNameVisible = false;
                }
                if (merchantNameFlags != 0L) {
                    if (merchantNameVisible) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                merchantNameVisibility = merchantNameVisible ? View.VISIBLE : View.GONE;
            } else {
                merchantNameVisibility = 0;
            }
            // The character count text is built from the `common_nb_characters` resource and the
            // form's argument map. It is written to `statusLabel`, and a null form passes a null
            // map.
            if ((dirtyFlags & 0x20801L) != 0L) {
                HashMap<String, String> characterCountArguments = form != null ? form.getCharacterCountArguments() : null;
                characterCountText = StringUtils.replacePlaceholders(statusLabel.getResources()
                        .getString(R.string.common_nb_characters), characterCountArguments);
            } else {
                characterCountText = null;
            }
            // Bit `0x200` alone re-reads the criteria list; a null form yields a null list for the
            // recycler.
            if ((dirtyFlags & 0x20201L) != 0L && form != null) {
                criteria = form.getCriteria();
            } else {
                criteria = null;
            }
            // The submit tint uses red when selected and greyish otherwise, driven by bit
            // `0x4000`.
            long submitButtonFlags = dirtyFlags & 0x24001L;
            if (submitButtonFlags != 0L) {
                boolean submitButtonSelected;
                if (form != null) {
                    submitButtonSelected = form.isSubmitButtonSelected();
                } else {
                    submitButtonSelected = false;
                }
                if (submitButtonFlags != 0L) {
                    if (submitButtonSelected) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                submitButtonTint = ViewDataBinding.getColorFromResource(submitButton,
                        submitButtonSelected ? R.color.red : R.color.greyish);
            } else {
                submitButtonTint = 0;
            }
            // Bits `0x40`, `0x100`, `0x400`, `0x80` and `0x1000` each drive one visibility below,
            // through the same read, check and map pattern.
            long counterTextFlags = dirtyFlags & 0x20041L;
            if (counterTextFlags != 0L) {
                boolean counterTextVisible;
                if (form != null) {
                    counterTextVisible = form.isCounterTextVisible();
                } else {
                    counterTextVisible = false;
                }
                if (counterTextFlags != 0L) {
                    if (counterTextVisible) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                counterTextVisibility = counterTextVisible ? View.VISIBLE : View.GONE;
            } else {
                counterTextVisibility = 0;
            }
            long footerLabelFlags = dirtyFlags & 0x20101L;
            if (footerLabelFlags != 0L) {
                boolean footerLabelVisible;
                if (form != null) {
                    footerLabelVisible = form.isFooterLabelVisible();
                } else {
                    footerLabelVisible = false;
                }
                if (footerLabelFlags != 0L) {
                    if (footerLabelVisible) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                footerLabelVisibility = footerLabelVisible ? View.VISIBLE : View.GONE;
            } else {
                footerLabelVisibility = 0;
            }
            // A null colour is still passed on, so the background animation is given null for a
            // null form.
            if ((dirtyFlags & 0x20005L) != 0L && form != null) {
                backgroundColor = form.getBackgroundColor();
            } else {
                backgroundColor = null;
            }
            long noLabelFlags = dirtyFlags & 0x20401L;
            if (noLabelFlags != 0L) {
                boolean noLabelVisible;
                if (form != null) {
                    noLabelVisible = form.isNoLabelVisible();
                } else {
                    noLabelVisible = false;
                }
                if (noLabelFlags != 0L) {
                    if (noLabelVisible) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                noLabelVisibility = noLabelVisible ? View.VISIBLE : View.GONE;
            } else {
                noLabelVisibility = 0;
            }
            long titleTextFlags = dirtyFlags & 0x20021L;
            if (titleTextFlags != 0L) {
                boolean titleTextVisible;
                if (form != null) {
                    titleTextVisible = form.isTitleTextVisible();
                } else {
                    titleTextVisible = false;
                }
                if (titleTextFlags != 0L) {
                    if (titleTextVisible) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                titleTextVisibility = titleTextVisible ? View.VISIBLE : View.GONE;
            } else {
                titleTextVisibility = 0;
            }
            long ratingErrorFlags = dirtyFlags & 0x20081L;
            if (ratingErrorFlags != 0L) {
                boolean ratingErrorVisible;
                if (form != null) {
                    ratingErrorVisible = form.isRatingErrorVisible();
                } else {
                    ratingErrorVisible = false;
                }
                if (ratingErrorFlags != 0L) {
                    if (ratingErrorVisible) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                ratingErrorVisibility = ratingErrorVisible ? View.VISIBLE : View.GONE;
            } else {
                ratingErrorVisibility = 0;
            }
            long messageLabelFlags = dirtyFlags & 0x21001L;
            if (messageLabelFlags != 0L) {
                boolean messageLabelVisible;
                if (form != null) {
                    messageLabelVisible = form.isMessageLabelVisible();
                } else {
                    messageLabelVisible = false;
                }
                if (messageLabelFlags != 0L) {
                    if (messageLabelVisible) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                messageLabelVisibility = messageLabelVisible ? View.VISIBLE : View.GONE;
            } else {
                messageLabelVisibility = 0;
            }
            // `yesChecked` has its own bit, `0x10`, separate from `noChecked`, so each radio
            // button can be updated alone.
            if ((dirtyFlags & 0x20011L) != 0L && form != null) {
                yesChecked = form.isYesChecked();
            } else {
                yesChecked = false;
            }
            // `footerButtonEnabled` keeps its initial false when the form is null; it is used for
            // the tint, focusability and clickability alike.
            long footerButtonFlags = dirtyFlags & 0x30001L;
            if (footerButtonFlags != 0L) {
                if (form != null) {
                    footerButtonEnabled = form.isFooterButtonEnabled();
                }
                if (footerButtonFlags != 0L) {
                    if (footerButtonEnabled) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                // Enabled gives green and disabled grey.
                footerButtonTint = ViewDataBinding.getColorFromResource(this.footerButton,
                        footerButtonEnabled ? R.color.green : R.color.grey);
            } else {
                footerButtonTint = 0;
            }
        } else {
            backgroundColor = null;
            commentInputText = null;
            titleInputText = null;
            merchantImageValue = null;
            messageInputBackground = null;
            messageInputText = null;
            messageLabelText = null;
            dateTextValue = null;
            status = null;
            footerInputBackground = null;
            footerInputText = null;
            criteria = null;
            characterCountText = null;
            titleTextVisibility = 0;
            formLayoutVisibility = 0;
            editable = false;
            dateTextVisibility = 0;
            cancelButtonTint = 0;
            footerButtonTint = 0;
            statusVisibility = 0;
            footerButtonVisibility = 0;
            ratingErrorVisibility = 0;
            counterTextVisibility = 0;
            yesChecked = false;
            noChecked = false;
            noLabelVisibility = 0;
            merchantNameVisibility = 0;
            messageLabelVisibility = 0;
            footerLabelVisibility = 0;
            submitButtonTint = 0;
        }
        // Bit `0x2` from `setFormInfo` or `0x20000` from `invalidateAll` selects this block; with
        // a null handler both listeners become null and are still written, which detaches them.
        long handlerFlags = dirtyFlags & 0x20002L;
        OnCheckedChangeListenerImpl checkedChangeListener;
        View.OnFocusChangeListener focusListener;
        if (handlerFlags != 0L && formInfo != null) {
            focusListener = formInfo.getFocusListener();
            // Reuses one listener instance across rebinds, so that only its handler reference
            // changes.
            OnCheckedChangeListenerImpl listenerImpl = this.onCheckedChangeListener;
            if (listenerImpl == null) {
                listenerImpl = new OnCheckedChangeListenerImpl();
                this.onCheckedChangeListener = listenerImpl;
            }
            // `withHandler` returns the instance itself here because the handler was checked
            // non-null above.
            checkedChangeListener = listenerImpl.withHandler(formInfo);
        } else {
            focusListener = null;
            checkedChangeListener = null;
        }
        // The root view's background colour is handed to `animateBackgroundColor` whenever bit
        // `0x4` or a full or form rebind is pending.
        if ((dirtyFlags & 0x20005L) != 0L) {
            ReviewFormBindingsKt.animateBackgroundColor(this.rootView, backgroundColor);
        }
        if ((dirtyFlags & 0x20021L) != 0L) {
            titleText.setVisibility(titleTextVisibility);
        }
        // The same focus listener goes to all four inputs; the radio group gets the checked
        // listener with no inverse listener, so its selection is not written back to the form.
        if (handlerFlags != 0L) {
            ReviewFormBindingsKt.bindFocusListener(commentInput, focusListener);
            ReviewFormBindingsKt.bindFocusListener(titleInput, focusListener);
            RadioGroupBindingAdapter.setListeners(choiceGroup, checkedChangeListener, (InverseBindingListener) null);
            ReviewFormBindingsKt.bindFocusListener(messageInput, focusListener);
            ReviewFormBindingsKt.bindFocusListener(footerInput, focusListener);
        }
        // Everything below depends only on the bits `0x1` and `0x20000` through the shared form
        // block, so it is written as one group.
        if ((dirtyFlags & 0x20001L) != 0L) {
            TextViewBindingAdapter.setText(commentInput, commentInputText);
            TextViewBindingAdapter.setText(titleInput, titleInputText);
            formLayout.setVisibility(formLayoutVisibility);
            MerchantImageViewKtKt.bindMerchantId(merchantImage, merchantImageValue);
            // With `editable` false, the buttons lose focusability, and `setOnClick` also makes
            // them not clickable, so locked forms ignore presses.
            submitButton.setFocusable(editable);
            ViewBindingAdapter.setOnClick(submitButton, secondClickListener, editable);
            cancelButton.setFocusable(editable);
            ViewBindingAdapter.setOnClick(cancelButton, firstClickListener, editable);
            // The background is set before the text, so locked and editable inputs show the right
            // shape once their text appears.
            ViewBindingAdapter.setBackground(messageInput, messageInputBackground);
            messageInput.setFocusable(editable);
            TextViewBindingAdapter.setText(messageInput, messageInputText);
            TextViewBindingAdapter.setText(messageLabel, messageLabelText);
            TextViewBindingAdapter.setText(dateText, dateTextValue);
            dateText.setVisibility(dateTextVisibility);
            StatusViewKtKt.setStatus(statusView, status);
            statusView.setVisibility(statusVisibility);
            ViewBindingAdapter.setBackground(footerInput, footerInputBackground);
            footerInput.setFocusable(editable);
            TextViewBindingAdapter.setText(footerInput, footerInputText);
            this.footerButton.setVisibility(footerButtonVisibility);
        }
        // the 0x20000 bit is only set by invalidateAll, so the watchers are attached once
        if ((0x20000L & dirtyFlags) != 0L) {
            // All three text callbacks are null, so the adapters call only the inverse listeners,
            // which report the user's edits.
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = (TextViewBindingAdapter.OnTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            TextViewBindingAdapter.setTextWatcher(commentInput, beforeTextChanged, onTextChanged, afterTextChanged, firstTextWatcher);
            TextViewBindingAdapter.setTextWatcher(titleInput, beforeTextChanged, onTextChanged, afterTextChanged, secondTextWatcher);
            // The criteria list is given its change listener in this same one-time block.
            criteriaList.setItemModelsChangeListener(itemModelsChangeListener);
            TextViewBindingAdapter.setTextWatcher(messageInput, beforeTextChanged, onTextChanged, afterTextChanged, thirdTextWatcher);
            TextViewBindingAdapter.setTextWatcher(footerInput, beforeTextChanged, onTextChanged, afterTextChanged, fourthTextWatcher);
        }
        if ((0x20081L & dirtyFlags) != 0L) {
            ratingErrorText.setVisibility(ratingErrorVisibility);
        }
        if ((0x20041L & dirtyFlags) != 0L) {
            counterText.setVisibility(counterTextVisibility);
        }
        if ((0x20011L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(yesButton, yesChecked);
        }
        if ((dirtyFlags & 0x20009L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(noButton, noChecked);
        }
        if ((0x20401L & dirtyFlags) != 0L) {
            noLabel.setVisibility(noLabelVisibility);
        }
        if ((0x20201L & dirtyFlags) != 0L) {
            CriteriaRecyclerViewKtKt.setItems(criteriaList, criteria);
        }
        if ((dirtyFlags & 0x28001L) != 0L) {
            merchantName.setVisibility(merchantNameVisibility);
        }
        // `setBackgroundTintList` exists only from API 21; on older builds the tint is skipped
        // while the other updates still run.
        if ((0x24001L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            submitButton.setBackgroundTintList(Converters.convertColorToColorStateList(submitButtonTint));
        }
        if ((dirtyFlags & 0x22001L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            cancelButton.setBackgroundTintList(Converters.convertColorToColorStateList(cancelButtonTint));
        }
        if ((0x21001L & dirtyFlags) != 0L) {
            messageLabel.setVisibility(messageLabelVisibility);
        }
        if ((0x20801L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(statusLabel, characterCountText);
        }
        if ((0x20101L & dirtyFlags) != 0L) {
            footerLabel.setVisibility(footerLabelVisibility);
        }
        // Tint, focusability and clickability of the footer button all follow
        // `footerButtonEnabled`, so a disabled button neither reacts nor looks active.
        if ((dirtyFlags & 0x30001L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.footerButton.setBackgroundTintList(Converters.convertColorToColorStateList(footerButtonTint));
            }
            this.footerButton.setFocusable(footerButtonEnabled);
            ViewBindingAdapter.setOnClick(this.footerButton, thirdClickListener, footerButtonEnabled);
        }
    }

    /**
     * Any pending bit, including the handler bit `0x2`, counts as a pending update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags instead of OR-ing them, so older pending bits are dropped. This is safe
     * because `0x20000` alone makes every block in `executeBindings` run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20000;
        }
        requestRebind();
    }

    /**
     * Forwards radio group selection changes to the current handler's `onCivilityChanged`, passing
     * the group and the checked id.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener {
        private fr.tallano.ralralix.fragment.review.form.ReviewFormHandler handler;

        /**
         * Returning null for a null handler lets callers detach the listener instead of installing
         * one with nothing to forward to.
         */
        public OnCheckedChangeListenerImpl withHandler(fr.tallano.ralralix.fragment.review.form.ReviewFormHandler handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }

        /**
         * `executeBindings` installs this listener only after `withHandler` with a non-null
         * handler, and detaches it when the handler becomes null, so `handler` is set whenever the
         * group can call in.
         */
        @Override
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
            this.handler.onCivilityChanged(group, checkedId);
        }
    }

}
