/*
 * Base binding for the fragment_favorites_unlogged layout. It exposes the header, message,
 * register button and image as final fields and offers static inflate helpers. It declares no
 * binding variables, so it serves only to reach the views.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.R;

public abstract class FragmentFavoritesUnloggedBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView header;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final ImageView image;

    protected FragmentFavoritesUnloggedBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.TextView header,
            @NonNull android.widget.TextView message,
            @NonNull android.widget.Button registerButton,
            @NonNull android.widget.ImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.message = message;
        this.registerButton = registerButton;
        this.image = image;
    }

    /**
     * Takes DataBindingUtil's default DataBindingComponent, then defers to the four-argument
     * overload.
     */
    @NonNull
    public static FragmentFavoritesUnloggedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates R.layout.fragment_favorites_unlogged and returns the binding class
     * registered for that layout, typed as this class. When attachToRoot is true, the new view is
     * added to root.
     */
    @NonNull
    public static FragmentFavoritesUnloggedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil
            .<FragmentFavoritesUnloggedBinding>inflate(inflater, R.layout.fragment_favorites_unlogged, root, attachToRoot, bindingComponent);
    }
}
