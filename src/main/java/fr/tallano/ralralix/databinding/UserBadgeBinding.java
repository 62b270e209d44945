/*
 * Base binding for a badge card. It holds final references to a background image, label, value,
 * amount and subtitle texts, an icon and a progress bar, all supplied by a subclass constructor.
 * The Badge field holds the data a subclass renders into them.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.item.Badge;

public abstract class UserBadgeBinding extends ViewDataBinding {
    protected UserBadgeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView badgeBackground, TextView labelView, TextView valueView, ImageView iconView, TextView amountView, ProgressBar progressBar, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeBackground = badgeBackground;
        this.labelView = labelView;
        this.valueView = valueView;
        this.iconView = iconView;
        this.amountView = amountView;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
    }
    /**
     * Set through the implementation's setBadge and read on every bind.
     */
    protected Badge badge;

    @NonNull
    public final ImageView badgeBackground;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView subtitleView;
}
