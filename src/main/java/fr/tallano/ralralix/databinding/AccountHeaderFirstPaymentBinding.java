/*
 * Base binding for the fragment_account_header_first_payment layout. It holds final references to
 * the balance view, the description text and two guidelines, which a subclass constructor passes
 * in once it has located them. The static inflate methods hand the layout id to DataBindingUtil,
 * which builds the concrete binding for that layout.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.user.UserBalanceView;

public abstract class AccountHeaderFirstPaymentBinding extends ViewDataBinding {
    protected AccountHeaderFirstPaymentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, UserBalanceView balanceView, TextView descriptionView, Guideline leftGuideline, Guideline rightGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceView = balanceView;
        this.descriptionView = descriptionView;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
    }

    /**
     * Delegates to the four-argument form, using DataBindingUtil's default component.
     */
    public static AccountHeaderFirstPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The returned binding's views are already located, whether or not the inflated root is
     * attached to the given parent.
     */
    public static AccountHeaderFirstPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_account_header_first_payment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public final UserBalanceView balanceView;
    @NonNull
    public final TextView descriptionView;
    /**
     * Unlike the balance and description views, the two guidelines are marked nullable, so callers
     * check them before use.
     */
    @Nullable
    public final Guideline leftGuideline;
    @Nullable
    public final Guideline rightGuideline;
}
