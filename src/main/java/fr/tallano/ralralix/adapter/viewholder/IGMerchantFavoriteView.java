/*
 * Displays one favourite-merchant row in a list and feeds its gestures to a drag-state listener.
 * bindMerchant stores the merchant and the selectable flag. It then sets the favourite button,
 * selection colours, logo, sticker, name, voucher count and cashback text. When the row is not
 * selectable, long press, drag events and plain clicks go to the DragStateListener so the list can
 * be reordered. When it is selectable, the favourite button and suggestions area are shown
 * instead, and the selected flag drives the row colours through updateSelectionColors.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.DeviceType;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.ui.itemtouch.DragStateListener;
import fr.tallano.ralralix.ui.itemtouch.SelectableHolder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.voucher.VoucherCode;

import java.util.List;

public class IGMerchantFavoriteView extends BaseViewHolder implements SelectableHolder, View.OnDragListener, View.OnLongClickListener {

    @BindView(R.id.merchant_favorite_item_logo)
    public ImageView logo;

    @BindView(R.id.merchant_favorite_item_cashback)
    public TextView cashback;

    @BindView(R.id.merchant_favorite_item_merchant_name)
    public TextView merchantName;

    @BindView(R.id.merchant_favorite_item_nb_vouchers)
    public VoucherCode nbVouchers;

    @BindView(R.id.merchant_favorite_item_card)
    public LinearLayout cardView;

    @BindView(R.id.merchant_sticker_icon)
    public ImageView ivStickerIcon;

    @BindView(R.id.favorite_merchant_favorite_button)
    public FavoriteButtonView favoriteButtonView;

    @BindView(R.id.merchant_favorite_item_card_suggestions_margin_layout)
    public RelativeLayout rlSuggestionsLayout;

    @BindColor(R.color.transparentColorPrimary)
    public int selectedBackgroundColor;

    @BindColor(R.color.white)
    public int selectedTextColor;

    @BindColor(R.color.white)
    public int nonSelectedBackgroundColor;

    @BindColor(R.color.green)
    public int nonSelectedCashbackTextColor;

    @BindColor(R.color.darkGrey)
    public int nonSelectedMerchantNameTextColor;

    /**
     * Kept across rebinds so a recycled row can clear the logo request still pending for its
     * previous merchant.
     */
    public com.bumptech.glide.request.target.SimpleTarget<Bitmap> logoTarget;

    private Merchant merchant;
    /**
     * Chooses between selection mode (favourite button shown, drag gestures ignored) and reorder
     * mode (drag gestures forwarded).
     */
    private boolean selectable = false;
    private boolean selected;

    private final DragStateListener dragStateListener;

    /**
     * The holder handles long click, drag and click on the whole row itself, in addition to the
     * views bound by Butter Knife.
     */
    public IGMerchantFavoriteView(View itemView, ItemActionListener listener, DragStateListener dragListener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
        this.dragStateListener = dragListener;
        itemView.setOnLongClickListener(this);
        itemView.setOnDragListener(this);
        itemView.setOnClickListener(this);
    }

    /**
     * Selected rows get the primary-tint background with white name and cashback text. Others get
     * a white background, green cashback and dark grey name.
     */
    private void updateSelectionColors()
    {
        if (selected)
        {
            cardView.setBackgroundColor(selectedBackgroundColor);
            cashback.setTextColor(selectedTextColor);
            merchantName.setTextColor(selectedTextColor);
        }
        else
        {
            cardView.setBackgroundColor(nonSelectedBackgroundColor);
            cashback.setTextColor(nonSelectedCashbackTextColor);
            merchantName.setTextColor(nonSelectedMerchantNameTextColor);
        }
    }

    /**
     * merchant must be assigned first because bindLogo reads merchant.getId() rather than its
     * parameter.
     */
    public void bindMerchant(Merchant m, Context context, List<Merchant> selectedMerchants, boolean selectable) {
        merchant = m;

        this.selectable = selectable;

        if (selectable)
        {
            favoriteButtonView.setInformations(merchant);
            favoriteButtonView.updateIcon();
            favoriteButtonView.setVisibility(View.VISIBLE);
            rlSuggestionsLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            favoriteButtonView.setVisibility(View.GONE);
            rlSuggestionsLayout.setVisibility(View.GONE);
        }

        // Membership uses the list's indexOf, so it depends on Merchant equality. For example, m
        // found at index 1 gives true, and an empty list always gives false.
        setSelected(selectedMerchants.indexOf(m) > -1);

        bindLogo(context);
        bindSticker(context, m);

        merchantName.setText(m.getName());
        // The count appears only on non-mobile device types and only when positive. For example, 3
        // vouchers on a mobile device keeps the badge hidden.
        if (m.getNbAllVouchers() > 0 && DeviceTypeUtils.getDeviceType(context) != DeviceType.MOBILE.type) {
            nbVouchers.setVisibility(View.VISIBLE);
            nbVouchers.setCode("" + m.getNbAllVouchers());
        } else {
            nbVouchers.setVisibility(View.GONE);
        }

        cashback.setText(MerchantTextHelper.getCashbackText(m, context, false));
    }

    /**
     * Passes the adapter position and the button view so the listener can tell which control in
     * which row was tapped.
     */
    @OnClick(R.id.favorite_merchant_favorite_button)
    @Optional
    public void activateCashback() {
        super.listener.onAction(this.getAdapterPosition(), favoriteButtonView);
    }

    @Override
    public void onClick(View view) {
        // In selectable mode a plain click does nothing here. Otherwise it ends any drag started
        // by a long press.
        if (!selectable) {
            dragStateListener.onDragEnded(this);
        }
    }

    @Override
    public void onSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onCleared() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public boolean isSelected() {
        return selected;
    }

    public void toggleSelected() {
        selected = !selected;
        updateSelectionColors();
    }

    public void setSelected(boolean s) {
        selected = s;
        updateSelectionColors();
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        dragStateListener.onDragEvent(this, event);
        // Every event is forwarded, but returning false for ACTION_DRAG_STARTED tells Android this
        // view wants no further events for that drag.
        return event.getAction() != DragEvent.ACTION_DRAG_STARTED;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!selectable) {
            dragStateListener.onDragStarted(this);
        }
        // Not consuming the long press lets the release still deliver onClick, which then reports
        // the drag as ended.
        return false;
    }

    /**
     * Shows a grey-tinted placeholder, cancels any request left from the row's previous merchant,
     * then starts a Glide bitmap load for this merchant's image URL.
     */
    private void bindLogo(Context context) {
        // Show a grey placeholder until the logo is loaded
        Context mContext = context;
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_no_picture);
        drawable.setColorFilter(mContext.getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
        logo.setImageDrawable(drawable);

        // Without this, a slow load for an earlier merchant could finish after recycling and show
        // the wrong logo.
        if (logoTarget != null) {
            logoTarget.getRequest().clear();
        }

        com.bumptech.glide.BitmapTypeRequest<String> request = BitmapUtils.createRequest(com.bumptech.glide.Glide.with(context), UrlBuilder.getImageUrlById(merchant.getId())).asBitmap();
        // RESULT caches the decoded, transformed bitmap on disk rather than the original download.
        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
        MerchantFavoriteLogoTarget target = new MerchantFavoriteLogoTarget(this);
        request.into(target);
        logoTarget = target;
    }

    /**
     * The UMC check comes first, so a merchant that is both UMC and cashback-assured shows the
     * limited-offer sticker. A merchant that is neither hides the icon.
     */
    private void bindSticker(Context context, Merchant m) {
        if (m.isUmcMerchant()) {
            ivStickerIcon.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_limited_offer);
            int mainColor = context.getResources().getColor(R.color.lipstick);
            // SRC_IN recolours the icon's opaque pixels with the given colour while keeping its
            // shape.
            drawable.setColorFilter(new PorterDuffColorFilter(mainColor, PorterDuff.Mode.SRC_IN));

            ivStickerIcon.setBackground(drawable);
        }
        // Cashback assured
        else if (m.isCashbackAssured()) {
            ivStickerIcon.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_guaranteed_cb);
            int mainColor = context.getResources().getColor(R.color.green);
            drawable.setColorFilter(new PorterDuffColorFilter(mainColor, PorterDuff.Mode.SRC_IN));

            ivStickerIcon.setBackground(drawable);
        } else {
            ivStickerIcon.setVisibility(View.GONE);
        }
    }
}
