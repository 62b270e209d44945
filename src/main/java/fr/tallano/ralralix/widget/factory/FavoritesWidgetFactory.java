/*
 * Supplies the rows of the favourites list widget. Each row shows one favourite merchant's
 * cashback, voucher count and logo, and opens that merchant through a deep link when tapped.
 * onDataSetChanged starts an asynchronous fetch of the favourite merchants. The result callback
 * converts them to IGMerchantSmall, stores them in merchants and asks AppWidgetManager to refresh
 * the list, which calls onDataSetChanged again. The loaded flag makes that second call skip the
 * fetch. getViewAt then builds each row from the stored list and loads the logo synchronously
 * through Glide.
 */
package fr.tallano.ralralix.widget.factory;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.request.target.Target;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.model.merchant.dao.Merchant;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.bundle.BundleTypes;
import fr.tallano.ralralix.bundle.WidgetBundleTypes;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.widget.util.WidgetHelper;
import fr.tallano.ralralix.widget.model.IGMerchantSmall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoritesWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Toggles between fetches. A successful fetch sets it, and the next onDataSetChanged clears
     * it; that call is the one caused by our own notify, so the change after it fetches again. A
     * failed fetch leaves it false.
     */
    private boolean loaded = false;

    private ArrayList<IGMerchantSmall> merchants;
    private Context context;
    private int appWidgetId;

    public FavoritesWidgetFactory(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        // Before the first successful load, one row is reported so the list shows a single
        // unfilled block. After a load that returned no merchants, the count is 0.
        if (merchants == null) {
            return 1;
        } else {
            return merchants.size();
        }
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_user_favorites_block);
        view = populateView(view, position);
        return view;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onDataSetChanged() {
        loadFavorites();
    }


    private void loadFavorites() {
        if (!loaded) {
            UserManager.Companion.getFavoriteMerchants(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((List<Merchant> merchants) -> {
                        loaded = true;
                        // A new list replaces the old one instead of being appended to, so a
                        // repeated result never duplicates rows.
                        this.merchants = new ArrayList<>();
                        for (Merchant merchant : merchants) {
                            this.merchants.add(new IGMerchantSmall(merchant, context));
                        }
                        // Triggers onDataSetChanged for this widget's list. Because loaded is now
                        // true, that call only clears the flag, and the list then redraws from the
                        // new merchants.
                        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.user_favorites_widget_list);
                    }, (Throwable e) -> {
                        Logs.error(e, e.getMessage());
                    });
        } else {
            loaded = false;
        }
    }

    private RemoteViews populateView(RemoteViews view, int position) {
        // Update locale before
        WidgetHelper.updateLocale(context);
        // When merchants is null (the placeholder row), when it is empty, or when the position is
        // out of range, the bare layout is returned unchanged.
        if (this.merchants != null && this.merchants.size() > 0) {
            if (position < merchants.size()) {
                IGMerchantSmall merchant = this.merchants.get(position);

                // Create launching intent
                Intent intent = new Intent(context, SingleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putString(WidgetBundleTypes.DEEPLINK.getValue(), "ralralix://merchant/id/" + merchant.getId());
                bundle.putString(WidgetBundleTypes.ANALYTICS.getValue(), "favorites");
                intent.putExtra(BundleTypes.WIDGET.getValue(), bundle);
                view.setOnClickFillInIntent(R.id.user_favorites_widget_view, intent);

                // Set favorite informations
                view.setTextViewText(R.id.user_favorites_widget_cashback, merchant.getCashback());
                // The voucher icon is shown only when the merchant has at least one voucher; with
                // 0 vouchers it is removed from the layout with GONE.
                if (merchant.getVoucherCount() > 0) {
                    view.setViewVisibility(R.id.user_favorites_widget_vouchers_image, View.VISIBLE);
                    view.setTextViewText(R.id.user_favorites_widget_vouchers, Integer.toString(merchant.getVoucherCount()));
                } else {
                    view.setViewVisibility(R.id.user_favorites_widget_vouchers_image, View.GONE);
                }

                // Set the favorite logo image
                BitmapTypeRequest<String> glideRequest = Glide.with(context).load(UrlBuilder.getImageUrlById(merchant.getId())).asBitmap();
                // PNG is lossless, so the quality argument 0 has no effect on the encoded image.
                glideRequest.encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 0));
                glideRequest.format(DecodeFormat.PREFER_ARGB_8888);
                // SOURCE keeps the downloaded bytes on disk, so later row rebuilds decode the logo
                // without downloading it again.
                glideRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                Future<Bitmap> futureBlurBitmap = glideRequest.into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                Bitmap header;
                try {
                    // get blocks the calling thread until Glide finishes. On interruption or a
                    // failed load, the stack trace is printed and the row gets no logo.
                    header = futureBlurBitmap.get();
                    view.setImageViewBitmap(R.id.user_favorites_widget_image, header);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
        return view;
    }
}
