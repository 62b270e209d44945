/*
 * Declares the badges layout's three views as fields and gives static inflate entry points for
 * R.layout.fragment_badges. BadgesFragmentBindingImpl passes the views in through the protected
 * constructor.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.badges.UserCurrentStatusView;
import fr.tallano.ralralix.ui.badges.UserProfileBadgeView;

/**
 * Binding of fragment_badges: the user's current status, the profile badge and the badge grid. It
 * has no variables; the fragment fills the views.
 */
public abstract class FragmentBadgesBinding extends ViewDataBinding {

    @NonNull
    public final UserCurrentStatusView currentStatus;
    @NonNull
    public final UserProfileBadgeView profileBadge;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount is the number of objects the subclass observes; the badges binding passes 0.
     */
    protected FragmentBadgesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int localFieldCount, UserCurrentStatusView currentStatus, UserProfileBadgeView profileBadge,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.currentStatus = currentStatus;
        this.profileBadge = profileBadge;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentBadgesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses whatever DataBindingComponent was set as the default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBadgesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The result is cast to this type, so fragment_badges must be a data binding layout whose
        // binding extends FragmentBadgesBinding.
        return DataBindingUtil.<FragmentBadgesBinding>inflate(inflater, R.layout.fragment_badges, root, attachToRoot, component);
    }
}
