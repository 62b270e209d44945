/*
 * Renders an AccountActionItem into a card, with the card and its button both forwarding clicks to
 * item.click. On each bind it reads the item, then picks text colors, button shape, button tint
 * and button visibility based on whether the card color equals @color/white. setItem registers the
 * item as observed field 0, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2,
 * which also attaches the click listeners. executeBindings swaps the flags out under a lock, so
 * changes that arrive during a bind stay pending for the next pass.
 */
package fr.tallano.ralralix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.item.AccountActionItem;
import fr.tallano.ralralix.listener.ViewIndexClickListener;

public class ActionCardBindingImpl extends ActionCardBinding implements ViewIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is used: the card and all four views are found through the layout's binding
        // tags, which is why each tag is cleared below.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Listener for the action button, created with index 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener for the whole card, created with index 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 means the item or its properties changed, and bit 0x2 means a full rebind. All bits
     * are set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActionCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the card root and the four bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, with slot 0 holding the item. Array slots
        // follow the layout tags rather than parameter order, so the button is slot 4 and the
        // subtitle is slot 1.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Each view's binding tag has been consumed by mapBindings, so it is cleared.
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        // Indexes 2 and 1 match the cases handled in onViewClick.
        mCallback2 = new ViewIndexClickListener(this, 2);
        mCallback1 = new ViewIndexClickListener(this, 1);
        // invalidate target to trigger rebinding.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, so the next executeBindings rebinds every view and
                // reattaches the listeners, which are bound under 0x2 alone.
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
        // Only local field 0 is observed: the item registered by setItem.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((AccountActionItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(AccountActionItem Item, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            // Only a whole-object change (field id 0) marks the item dirty. Any specific property
            // id returns false and triggers no rebind.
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
        // Variable id 1 is the item. Any other id is refused with false.
        if (1 == variableId) {
            setItem((AccountActionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable AccountActionItem Item) {
        // Moves observation from the previously set item to this one before storing it, so the old
        // item's changes stop reaching this card.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 1 changed, then schedules a bind
        // instead of applying it immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. Anything setItem marks during this bind
            // starts a fresh pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        int itemBackgroundColor = 0;
        int itemTitleColor = 0;
        int itemButtonTextColor = 0;
        int itemSubtitleColor = 0;
        java.lang.String itemSubtitle = null;
        java.lang.String itemButtonText = null;
        boolean itemBackgroundColorIsWhite = false;
        boolean itemTitleColorIsWhite = false;
        Drawable itemButtonTextColorIsWhiteActionButtonAndroidDrawableShapeButtonBorderGreyActionButtonAndroidDrawableShapeButtonWhite = null;
        int itemButtonTextIsNullViewVisibilityGone = 0;
        Drawable itemIcon = null;
        boolean itemButtonTextIsNull = false;
        boolean itemButtonTextColorIsWhite = false;
        int itemButtonTextColorIsWhiteActionButtonAndroidColorGreyActionButtonAndroidColorWhite = 0;

        AccountActionItem item = this.item;

        // Recomputes when bit 0x1 or 0x2 is set. With a null item every read keeps its default:
        // the card color is 0, which is then compared to white like any other value; title and
        // subtitle are null; and the null button text hides the button.
        if ((dirtyFlags & 0x3L) != 0) {



                // getCount supplies the card background color that drives every white check below.
                // getDescription fills the subtitle, getImage the icon, getTitle the title and
                // getButtonText the button.
                if (item != null) {
                    // read item.backgroundColor
                    itemBackgroundColor = item.getCount();
                    // read item.subtitle
                    itemSubtitle = item.getDescription();
                    // read item.icon
                    itemIcon = item.getImage();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.buttonText
                    itemButtonText = item.getButtonText();
                }


                // read item.backgroundColor == @color/white, resolved for the subtitle
                itemBackgroundColorIsWhite = (itemBackgroundColor) == (getColorFromResource(subtitleView, R.color.white));
                // read item.backgroundColor == @color/white, resolved for the button
                itemButtonTextColorIsWhite = (itemBackgroundColor) == (getColorFromResource(actionButton, R.color.white));
                // read item.backgroundColor == @color/white, resolved for the title
                itemTitleColorIsWhite = (itemBackgroundColor) == (getColorFromResource(titleView, R.color.white));
                // read item.buttonText == null
                itemButtonTextIsNull = (itemButtonText) == (null);
            // The three checks above compare the same card color with @color/white, each resolved
            // through a different view. These bits record which branch each check took; they live
            // only in the local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemBackgroundColorIsWhite) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemButtonTextColorIsWhite) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTitleColorIsWhite) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // A null button text sets 0x20 and 0x8000; a present one sets 0x10 and 0x4000.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemButtonTextIsNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // subtitle text color: black on a white card, white otherwise
                itemSubtitleColor = ((itemBackgroundColorIsWhite) ? (ViewDataBinding.getColorFromResource(subtitleView, R.color.black)) : (ViewDataBinding.getColorFromResource(subtitleView, R.color.white)));
                // button background: @drawable/shape_button_border_grey on a white card, @drawable/shape_button_white otherwise
                itemButtonTextColorIsWhiteActionButtonAndroidDrawableShapeButtonBorderGreyActionButtonAndroidDrawableShapeButtonWhite = ((itemButtonTextColorIsWhite) ? (getDrawableFromResource(actionButton, R.drawable.shape_button_border_grey)) : (getDrawableFromResource(actionButton, R.drawable.shape_button_white)));
                // button tint: @color/grey on a white card, @color/white otherwise
                itemButtonTextColorIsWhiteActionButtonAndroidColorGreyActionButtonAndroidColorWhite = ((itemButtonTextColorIsWhite) ? (ViewDataBinding.getColorFromResource(actionButton, R.color.grey)) : (ViewDataBinding.getColorFromResource(actionButton, R.color.white)));
                // title text color: @color/darkGrey on a white card, @color/white otherwise
                itemTitleColor = ((itemTitleColorIsWhite) ? (ViewDataBinding.getColorFromResource(titleView, R.color.darkGrey)) : (ViewDataBinding.getColorFromResource(titleView, R.color.white)));
                // read item.buttonText == null ? View.GONE : View.VISIBLE
                itemButtonTextIsNullViewVisibilityGone = ((itemButtonTextIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners are attached only on a full invalidate, not on each item change, because
        // onViewClick reads this.item at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }

        // Worked case: on a white card the button text takes @color/brownishGrey, while on a card
        // of color C it takes C itself. A null button text becomes an empty string, so setText
        // receives no null from this field.
        if ((dirtyFlags & 0x3L) != 0) {



                // button text color: @color/brownishGrey on a white card, the card color otherwise
                itemButtonTextColor = ((itemButtonTextColorIsWhite) ? (ViewDataBinding.getColorFromResource(actionButton, R.color.brownishGrey)) : (itemBackgroundColor));
                // read item.buttonText, empty when missing
                itemButtonText = ((itemButtonTextIsNull) ? ("") : (itemButtonText));
        }
        // Writes every value computed above in one pass, including the raw card color as the card
        // background.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.actionButton, itemButtonTextColorIsWhiteActionButtonAndroidDrawableShapeButtonBorderGreyActionButtonAndroidDrawableShapeButtonWhite);
            TextViewBindingAdapter.setText(this.actionButton, itemButtonText);
            this.actionButton.setTextColor(itemButtonTextColor);
            this.actionButton.setVisibility(itemButtonTextIsNullViewVisibilityGone);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.titleView.setTextColor(itemTitleColor);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, itemIcon);
            this.mboundView0.setCardBackgroundColor(itemBackgroundColor);
            TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            this.subtitleView.setTextColor(itemSubtitleColor);
            // setBackgroundTintList exists from API 21, so older devices keep the button shape's
            // own colors.
            if (getBuildSdkInt() >= 21) {
                this.actionButton.setBackgroundTintList(Converters.convertColorToColorStateList(itemButtonTextColorIsWhiteActionButtonAndroidColorGreyActionButtonAndroidColorWhite));
            }
        }
    }

    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // Case 2 is the button listener and case 1 the card listener, by the indexes given at
        // construction. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // Reads the field once into a local. A click with no item bound does nothing, and
                // both sources call the same item.click.
                AccountActionItem item = this.item;
                if (item != null) {
                    item.click();
                }
                break;
            }
            case 1: {
                AccountActionItem item = this.item;
                if (item != null) {
                    item.click();
                }
                break;
            }
        }
    }
}
