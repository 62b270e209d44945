/*
 * Renders a Badge into a card. A single flag from getUnlocked switches several things at once: the
 * label, value, amount and subtitle colors; progress bar visibility; whether the label shows a
 * fixed string or the level name; and whether the inner background gets a drawable. setBadge
 * observes the badge as field 0, marks bit 0x1 and schedules a bind; invalidateAll marks 0x2.
 * executeBindings records the flag's branch as extra bits in a local copy of the flags, and two of
 * those bits gate the reads of getCurrentLevel and getDrawable, so only the value the chosen
 * branch uses is fetched.
 */
package fr.tallano.ralralix.databinding;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.item.Badge;
import fr.tallano.ralralix.item.ProgressTintAdapterKt;

public class UserBadgeBindingImpl extends UserBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the background image is found by id, in slot 8. Slots 0 to 7 come from the layout's
        // binding tags, and slot 1 is the inner ConstraintLayout whose background is bound.
        sViewsWithIds.put(R.id.badge_background, 8);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Bit 0x1 means the badge or its properties changed, and 0x2 means a full rebind. All bits are
     * set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public UserBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: tagged views 0 to 7 plus the id-mapped background image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the badge, in slot 0. Array order differs from parameter
        // order: for example, the label is slot 7 and the subtitle is slot 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.iconView.setTag(null);
        this.amountView.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        // invalidate target to trigger rebinding.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces every view to rebind on the next executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadge((Badge) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBadge(Badge Badge, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            // Only whole-object change notices (field id 0) mark the badge dirty. Other property
            // ids return false and cause no rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the badge. Other ids are refused with false.
        if (1 == variableId) {
            setBadge((Badge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBadge(@Nullable Badge Badge) {
        // Moves observation to the new badge, which may be null, before storing it.
        updateRegistration(0, Badge);
        this.badge = Badge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so a setBadge arriving during the bind
            // stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringUserBadgeMaxLevelLabelBadgeLevelName = null;
        Badge badge = this.badge;
        boolean valueMaxLevel = false;
        int iconRes = 0;
        GradientDrawable backgroundCornerRadius = null;
        java.lang.String value = null;
        int valueColor = 0;
        java.lang.String subtitle = null;
        SpannableString amount = null;
        int progress = 0;
        int subtitleColorBadge9Color = 0;
        java.lang.String labelBadgeLevelName = null;
        int amountColorBadge9Color = 0;
        int progressVisibility = 0;
        int tint = 0;
        int labelColor = 0;
        GradientDrawable valueMaxLevelBadgeBackgrounRound = null;

        // Recomputes when 0x1 or 0x2 is set. With a null badge all reads keep defaults: the flag
        // is false, so the not-unlocked branch runs with icon resource 0, progress 0, tint 0 and
        // null texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // getEndColor gives the tint, getConditions the subtitle, getMaxLevel the amount
                // text, getUnlocked the flag that selects every branch below, getLevel the icon
                // resource, getTitle the value text and getMaxLevelNumber the progress.
                if (badge != null) {
                    // read badge.color
                    tint = badge.getEndColor();
                    // read badge.subtitle
                    subtitle = badge.getConditions();
                    // read badge.amount
                    amount = badge.getMaxLevel();
                    // read badge.maxLevel
                    valueMaxLevel = badge.getUnlocked();
                    // read badge.iconRes
                    iconRes = badge.getLevel();
                    // read badge.value
                    value = badge.getTitle();
                    // read badge.progress
                    progress = badge.getMaxLevelNumber();
                }
            // Records the branch in the local flags. Of these bits, 0x200 (flag set) and 0x1000
            // (flag clear) are read below to decide which optional value to fetch.
            if((dirtyFlags & 0x3L) != 0) {
                if(valueMaxLevel) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read badge.maxLevel ? @color/white : @color/brownishGrey
                amountColorBadge9Color = ((valueMaxLevel) ? (ViewDataBinding.getColorFromResource(amountView, R.color.white)) : (ViewDataBinding.getColorFromResource(amountView, R.color.brownishGrey)));
                // read badge.maxLevel ? @color/white : @color/black
                subtitleColorBadge9Color = ((valueMaxLevel) ? (ViewDataBinding.getColorFromResource(subtitleView, R.color.white)) : (ViewDataBinding.getColorFromResource(subtitleView, R.color.black)));
                // read badge.maxLevel ? View.GONE : View.VISIBLE
                progressVisibility = ((valueMaxLevel) ? (View.GONE) : (View.VISIBLE));
                // read badge.maxLevel ? @color/white : @color/brownishGrey
                labelColor = ((valueMaxLevel) ? (ViewDataBinding.getColorFromResource(labelView, R.color.white)) : (ViewDataBinding.getColorFromResource(labelView, R.color.brownishGrey)));
                // read badge.maxLevel ? @color/white : @color/brownishGrey
                valueColor = ((valueMaxLevel) ? (ViewDataBinding.getColorFromResource(valueView, R.color.white)) : (ViewDataBinding.getColorFromResource(valueView, R.color.brownishGrey)));
        }
        // Reached only when the flag is false, the only case where the label shows
        // getCurrentLevel. Otherwise the label uses a string resource and this read is skipped.
        if ((dirtyFlags & 0x1000L) != 0) {



                if (badge != null) {
                    // read badge.levelName
                    labelBadgeLevelName = badge.getCurrentLevel();
                }
        }
        // Reached only when the flag is true, the only case that uses getDrawable. When it is
        // false the inner background is set to null.
        if ((dirtyFlags & 0x200L) != 0) {



                if (badge != null) {
                    // read badge.backgroundDrawable
                    backgroundCornerRadius = badge.getDrawable();
                }
        }

        // Example: with the flag true, the label shows user_badge_max_level_label and the inner
        // layout gets getDrawable's drawable. With it false, the label shows getCurrentLevel and
        // the background is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                // read badge.maxLevel ? badge.backgroundDrawable : null
                valueMaxLevelBadgeBackgrounRound = ((valueMaxLevel) ? (backgroundCornerRadius) : (null));
                // read badge.maxLevel ? @string/user_badge_max_level_label : badge.levelName
                androidStringUserBadgeMaxLevelLabelBadgeLevelName = ((valueMaxLevel) ? (labelView.getResources().getString(R.string.user_badge_max_level_label)) : (labelBadgeLevelName));
        }
        // Writes all values in one pass. The same tint goes to the progress bar through
        // ProgressTintAdapterKt and, on newer devices, to the icon.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView1, valueMaxLevelBadgeBackgrounRound);
            this.labelView.setTextColor(labelColor);
            TextViewBindingAdapter.setText(this.labelView, androidStringUserBadgeMaxLevelLabelBadgeLevelName);
            TextViewBindingAdapter.setText(this.valueView, value);
            this.valueView.setTextColor(valueColor);
            this.iconView.setImageResource(iconRes);
            TextViewBindingAdapter.setText(this.amountView, amount);
            this.amountView.setTextColor(amountColorBadge9Color);
            this.progressBar.setProgress(progress);
            this.progressBar.setVisibility(progressVisibility);
            ProgressTintAdapterKt.setProgressTint(this.progressBar, tint);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setTextColor(subtitleColorBadge9Color);
            // setImageTintList exists from API 21, so on older devices the icon keeps its own
            // colors.
            if (getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(Converters.convertColorToColorStateList(tint));
            }
        }
    }
}
