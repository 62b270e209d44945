/*
 * Concrete TransactionDetailBinding that fills an order card from a DetailItem and sends
 * action-button clicks back to that item. setOrder registers the item in observable slot 0, stores
 * it in the inherited mModel and sets dirty bit 0x1, and a field-0 change notification from the
 * item sets the bit again. Under mask 0x3, executeBindings reads the item's id, analytics
 * parameters, two flags, label, merchant and status, then writes the texts, the status and two
 * visibilities. The click listener is attached only when the invalidate-all bit 0x2 is set.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.StatusView;
import fr.tallano.ralralix.ui.common.StatusViewKtKt;

public class OrderDetailBinding extends TransactionDetailBinding implements fr.tallano.ralralix.listener.ViewIndexClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the refused view is located by id, at slot 8. Slots 0 to 7 are found through
        // binding tags, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refused, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Built in the constructor with this binding as its Listener and index 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    // state
    private long mDirtyFlags = -1L;

    public OrderDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the observable slot that setOrder registers the order in.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (StatusView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.labelText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.amountText.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.statusView.setTag(null);
        this.referenceText.setTag(null);
        this.merchantText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new fr.tallano.ralralix.listener.ViewIndexClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only id accepted, and its value must be a DetailItem; any other id returns
        // false.
        if (1 == variableId) {
            setOrder((fr.tallano.ralralix.item.DetailItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable fr.tallano.ralralix.item.DetailItem Order) {
        // Re-registering slot 0 moves change observation from the previous order to the new one
        // before mModel is replaced.
        updateRegistration(0, Order);
        this.mModel = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrder((fr.tallano.ralralix.item.DetailItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrder(fr.tallano.ralralix.item.DetailItem Order, int fieldId) {
        // Only field id 0 re-marks the card dirty; other field ids return false without a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderNumber = null;
        java.lang.String label = null;
        java.lang.String merchant = null;
        java.lang.String status = null;
        boolean isRequested = false;
        boolean hasRefundedCashback = false;
        int RefundedInfoVisibility = 0;
        int RequestButtonVisibility = 0;
        java.util.HashMap<java.lang.String,java.lang.String> parameters = null;
        java.lang.String id = null;
        fr.tallano.ralralix.item.DetailItem order = this.mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null order, every read value keeps its default: null texts and
                // parameters, and false for both flags. Those false flags hide rootLayout and
                // amountText.
                if (order != null) {
                    id = order.getId();
                    parameters = order.getAnalyticsParams();
                    isRequested = order.isRequested();
                    label = order.getLabel();
                    merchant = order.getMerchant();
                    status = order.getStatus();
                    hasRefundedCashback = order.hasRefundedCashback();
                }


                // the order number text is the resource template filled with the order parameters
                orderNumber = fr.tallano.ralralix.helper.StringUtils.replacePlaceholders(this.amountText.getResources().getString(R.string.user_action_order_number), parameters);
            // isRequested drives RefundedInfoVisibility, which is applied to rootLayout.
            // hasRefundedCashback drives RequestButtonVisibility, which is applied to amountText.
            if((dirtyFlags & 0x3L) != 0) {
                if(isRequested) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read isRequested ? View.VISIBLE : View.GONE
                RefundedInfoVisibility = ((isRequested) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(hasRefundedCashback) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read hasRefundedCashback ? View.VISIBLE : View.GONE
                RequestButtonVisibility = ((hasRefundedCashback) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an order with isRequested true and hasRefundedCashback false shows rootLayout
        // and hides amountText, though amountText still receives the order number text. Status
        // goes through StatusViewKtKt.setStatus, and id goes into referenceText.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, orderNumber);
            this.amountText.setVisibility(RequestButtonVisibility);
            this.rootLayout.setVisibility(RefundedInfoVisibility);
            StatusViewKtKt.setStatus(this.statusView, status);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceText, id);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.merchantText, merchant);
        }
        // Bit 0x2 comes only from invalidateAll, so the final mCallback5 is attached on the first
        // pass and after full invalidations, not on each order change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback5);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void onViewClick(int callbackArg_0, android.view.View callbackArg_1) {
        // order != null
        boolean orderJavaLangObjectNull = false;
        fr.tallano.ralralix.item.DetailItem order = this.mModel;



        // The click reads mModel when it happens, so it acts on the current order; with no order
        // bound, the click does nothing.
        orderJavaLangObjectNull = (order) != (null);
        if (orderJavaLangObjectNull) {





            order.click();
        }
    }
}
