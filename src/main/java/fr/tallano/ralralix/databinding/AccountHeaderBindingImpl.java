/*
 * Binds an AccountHeaderViewModel and an AccountHeaderActions to the account header views.
 * setState registers for the model's property changes. Each setter, each change callback and
 * invalidateAll ORs bits into mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. Six
 * ViewIndexClickListener instances, each carrying an index, send clicks back to onViewClick, which
 * reads the current actions at click time and calls the matching method. Bits: 0x1 state replaced,
 * 0x2 actions replaced, 0x4 to 0x40 single model properties, 0x80 full rebind.
 */
package fr.tallano.ralralix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.listener.ViewIndexClickListener;
import fr.tallano.ralralix.fragment.account.header.AccountHeaderActions;
import fr.tallano.ralralix.fragment.account.header.AccountHeaderViewModel;

public class AccountHeaderBindingImpl extends AccountHeaderBinding implements ViewIndexClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without bound expressions are looked up by id into slots 10 to 14. Slots 0 to 9
        // hold the root and the nine views that receive values or listeners.
        sViewsWithIds.put(R.id.background, 10);
        sViewsWithIds.put(R.id.guidelineCenter, 11);
        sViewsWithIds.put(R.id.headerCardView, 12);
        sViewsWithIds.put(R.id.separator, 13);
        sViewsWithIds.put(R.id.paymentFragmentContainer, 14);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Click listeners are created once in the constructor. The number in each name is the index
     * its ViewIndexClickListener passes to onViewClick.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback6;

    public AccountHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot count 15: the root, the nine bound views and the five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AccountHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing the state model; setState registers
        // that slot and onFieldChange dispatches on it.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (fr.tallano.ralralix.ui.common.SeparatorView) bindings[13]
            , (fr.tallano.ralralix.ui.user.UserAvatar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.accountContainer.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editButton.setTag(null);
        this.changePasswordText.setTag(null);
        this.avatar.setTag(null);
        this.phoneText.setTag(null);
        this.statusText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        // Each listener carries the index that onViewClick switches on: 1 accountContainer, 2
        // avatar, 3 editButton, 4 emailText, 5 changePasswordText, 6 nameText, as wired in
        // executeBindings.
        mCallback4 = new ViewIndexClickListener(this, 4);
        mCallback5 = new ViewIndexClickListener(this, 5);
        mCallback2 = new ViewIndexClickListener(this, 2);
        mCallback3 = new ViewIndexClickListener(this, 3);
        mCallback1 = new ViewIndexClickListener(this, 1);
        mCallback6 = new ViewIndexClickListener(this, 6);
        // Replaces the initial all-ones flags with only 0x80. Every mask below includes 0x80, so
        // the first pass binds every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass uses one consistent state and
        // actions even if a setter runs meanwhile.
        fr.tallano.ralralix.fragment.account.header.AccountHeaderActions actions = this.actions;
        fr.tallano.ralralix.fragment.account.header.AccountHeaderViewModel state = this.state;
        java.lang.String balance = null;
        java.lang.String statusLabel = null;
        java.lang.String avatarBorderColor = null;
        java.lang.String phone = null;
        java.lang.String avatarUrl = null;

        // 0xfd is every bit except 0x2. Replacing actions changes no view, because clicks read
        // actions when they happen.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Each mask is 0x80 plus 0x1 plus one property bit. A full rebind or a new state
            // therefore refreshes every value, while a single property change refreshes one.
            // Example: onChangeState with fieldId 16 sets 0x40; 0x40 & 0xc1 is nonzero, so only
            // the balance is read and balanceText set.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // With a null state every value stays null and is still pushed to its view, so
                    // setting state to null blanks the texts.
                    balance = (state != null) ? state.getBalanceTotal() : null;
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    // The status string also serves as the avatar's border color input, passed to
                    // applyBorderColor below.
                    avatarBorderColor = (state != null) ? state.getStatus() : null;
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    java.util.HashMap statusParams = (state != null) ? state.getParams() : null;
                    // The label is built from the user_status_label string, with its placeholders
                    // filled from the model's params map; the map is null when state is null.
                    statusLabel = fr.tallano.ralralix.helper.StringUtils.replacePlaceholders(statusText.getResources().getString(R.string.user_status_label), statusParams);
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    // phoneText receives getDisplayName(), refreshed under property bit 0x10.
                    phone = (state != null) ? state.getDisplayName() : null;
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    avatarUrl = (state != null) ? state.getImage() : null;
            }
        }
        // Listeners are attached only on a full rebind; they stay the same objects for the
        // binding's life, so they never need rebinding.
        if ((dirtyFlags & 0x80L) != 0) {

            this.accountContainer.setOnClickListener(mCallback1);
            this.nameText.setOnClickListener(mCallback6);
            this.emailText.setOnClickListener(mCallback4);
            this.editButton.setOnClickListener(mCallback3);
            this.changePasswordText.setOnClickListener(mCallback5);
            this.avatar.setOnClickListener(mCallback2);
        }
        // Image and border are applied only when their own bit, 0x1 or 0x80 is set, so a balance
        // update does not reload the avatar.
        if ((dirtyFlags & 0x85L) != 0) {

            fr.tallano.ralralix.ui.user.UserAvatarKtKt.loadImage(this.avatar, avatarUrl);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            fr.tallano.ralralix.ui.user.UserAvatarKtKt.applyBorderColor(this.avatar, avatarBorderColor);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, phone);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusLabel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balance);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x80 alone already selects every view, so any pending
            // partial bits are covered.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 and 39 are the ids that setActions and setState pass to notifyPropertyChanged; any
        // other id is reported back as not set.
        if (41 == variableId) {
            setActions((fr.tallano.ralralix.fragment.account.header.AccountHeaderActions) variable);
        }
        else if (39 == variableId) {
            setState((fr.tallano.ralralix.fragment.account.header.AccountHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActions(AccountHeaderActions actions) {
        this.actions = actions;
        synchronized(this) {
            // Only bit 0x2 is marked, and executeBindings ignores it; the new actions take effect
            // at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setState(AccountHeaderViewModel state) {
        // Moves the change registration from the old model to the new one before storing it, so
        // property changes of a replaced model no longer arrive; null just drops the registration.
        updateRegistration(0, state);
        this.state = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the state model registered in setState.
        switch (localFieldId) {
            case 0 :
                return onChangeState((fr.tallano.ralralix.fragment.account.header.AccountHeaderViewModel) object, fieldId);
            default :
                return false;
        }
    }
    // fieldId is the id of the changed property of the observed view model
    private boolean onChangeState(fr.tallano.ralralix.fragment.account.header.AccountHeaderViewModel Object, int fieldId) {
        // Each property id maps to one dirty bit. Field id 0, the whole object, maps to 0x1, the
        // same as a new state. Returning true asks the binding to schedule a rebind; unknown ids
        // return false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // 59 marks the image (0x4), 45 the status (0x8), 38 the display name (0x10), 44 the
            // params (0x20) and 16 the balance (0x40), matching the masks in executeBindings.
            case 59: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 38: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 44: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public final void onViewClick(int flag, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        // actions
        fr.tallano.ralralix.fragment.account.header.AccountHeaderActions actions = this.actions;



        // With null actions every click is a no-op. Indices 1, 2 and 3 (the container, the avatar
        // and the edit button) all open the menu.
        switch(flag)
        {
            case 1:
            {

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.showMenu();
                }
                break;
            }

            case 2:
            {

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.showMenu();
                }
                break;
            }

            case 3:
            {

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.showMenu();
                }
                break;
            }

            case 4:
            {

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.openGodson();
                }
                break;
            }

            case 5:
            {

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.openReview();
                }
                break;
            }

            case 6:
            {

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.openAccount();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
