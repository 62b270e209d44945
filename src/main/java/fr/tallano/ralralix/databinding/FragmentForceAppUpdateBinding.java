/*
 * Base binding for the fragment_force_app_update layout. It exposes a message TextView and a
 * button, and holds two variables: a message string and a boxed Boolean forced flag. Their setters
 * are left to the subclass, and the static inflate helpers create the binding through
 * DataBindingUtil.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;

public abstract class FragmentForceAppUpdateBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView messageView;
    @NonNull
    public final Button button;
    // variables
    @Nullable
    protected String mMessage;
    /**
     * mForced is a boxed Boolean, so it can be null, and implementations must decide how to treat
     * that case.
     */
    @Nullable
    protected Boolean mForced;

    protected FragmentForceAppUpdateBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.TextView messageView,
            @NonNull android.widget.Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.messageView = messageView;
        this.button = button;

    }
    public abstract void setMessage(@Nullable String message);

    public String getMessage() {
        return mMessage;
    }
    /**
     * Implementations keep the value in mForced, the field that getForced returns.
     */
    public abstract void setForced(@Nullable Boolean forced);

    public Boolean getForced() {
        return mForced;
    }

    /**
     * Defers to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentForceAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_force_app_update through DataBindingUtil, which returns the
     * binding registered for that layout typed as this class.
     */
    @NonNull
    public static FragmentForceAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil
            .<FragmentForceAppUpdateBinding>inflate(inflater, R.layout.fragment_force_app_update, root, attachToRoot, bindingComponent);
    }
}
