/*
 * Supplies the stacked rows of the featured-offers widget, one per featured object that carries a
 * voucher. onDataSetChanged loads the session and, unless refreshPending is set, fetches the home
 * featured objects asynchronously. The completion callback stores the filtered list, sets
 * refreshPending and notifies AppWidgetManager, and the onDataSetChanged that follows only clears
 * the flag. getViewAt then builds each row synchronously: a deep-link click intent, the merchant
 * logo and a header image loaded through Glide futures, and the offer texts. Failures are reported
 * to the widget by broadcasting an action string through WidgetHelper.
 */
package fr.tallano.ralralix.widget.factory;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.request.target.Target;
import com.ralralix.framework.manager.FeaturedObjectManager;
import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.voucher.dao.Voucher;
import com.ralralix.framework.model.voucher.enumeration.VoucherAdvantageType;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.bundle.BundleTypes;
import fr.tallano.ralralix.bundle.WidgetBundleTypes;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.helper.VoucherTextFormatter;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.widget.util.WidgetHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeaturedWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Package-private so that the Glide listeners and BlurTransformation in this package can reach
     * the context through their owner reference.
     */
    Context context;
    private List<FeaturedObject> featuredObjects;
    private int appWidgetId;
    /**
     * Set after this instance's successful load, so the onDataSetChanged caused by our own
     * notify does not fetch again.
     */
    public boolean refreshPending = false;

    public FeaturedWidgetFactory(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Starts empty instead of null, so getCount returns 0 before any load and populateView can
        // test the size directly.
        this.featuredObjects = new ArrayList<>();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        return featuredObjects.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_selection_block);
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
        // The session is loaded on every data change, including the one that skips the fetch.
        WidgetHelper.loadSession(context);
        if (!refreshPending) {
            loadFeatured();
        } else {
            refreshPending = false;
        }
    }

    private void loadFeatured() {
        // Resubscription after an error is decided by RetryWithDelay(3, 300000). An error that
        // passes through it reaches the error callback, which only logs and leaves the current
        // list and refreshPending as they were.
        FeaturedObjectManager.Companion.getHomeFeatured().retryWhen(new RetryWithDelay(3, 300000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((List<FeaturedObject> featuredObjects) -> {
                    // Every row reads its offer, and the home spaces mix merchants in: only offers
                    // are stacked.
                    this.featuredObjects = new ArrayList<>();
                    for (FeaturedObject featuredObject : featuredObjects) {
                        if (featuredObject.getVoucher() != null) this.featuredObjects.add(featuredObject);
                    }
                }, (Throwable e) -> {
                    Logs.error(e, e.getMessage());
                }, () -> {
                    // If no featured object had a voucher, the list is empty, and the widget is
                    // told there is no connection instead of being refreshed.
                    if (this.featuredObjects != null && this.featuredObjects.size() > 0) {
                        refreshPending = true;
                        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.selection_widget_stackview);
                    } else {
                        WidgetHelper.sendSelectionWidgetBroadcast(context, ".widget.helper.WidgetHeleper.NO_CONNECTION");
                        refreshPending = false;
                    }
                });
    }

    private RemoteViews populateView(RemoteViews view, int position) {
        // An empty list or a position beyond the list sends the ERROR action and returns the bare
        // layout.
        if (this.featuredObjects.size() != 0 && position < featuredObjects.size()) {

            WidgetHelper.updateLocale(context);

            Voucher voucher = this.featuredObjects.get(position).getVoucher();

            // Create a launching intent
            Intent intent = new Intent(context, SingleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putString(WidgetBundleTypes.DEEPLINK.getValue(), "ralralix://featured/id/" + this.featuredObjects.get(position).getId());
            bundle.putString(WidgetBundleTypes.ANALYTICS.getValue(), "selection");
            intent.putExtra(BundleTypes.WIDGET.getValue(), bundle);
            view.setOnClickFillInIntent(R.id.selection_widget_block_layout, intent);

            // Select, convert and apply the merchant logo image
            BitmapTypeRequest<String> glideRequest = BitmapUtils.createRequest(Glide.with(context), UrlBuilder.getImageUrlById(voucher.getMerchantId())).asBitmap();
            glideRequest.encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 0));
            glideRequest.format(DecodeFormat.PREFER_ARGB_8888);
            // RESULT caches the processed bitmap on disk instead of the downloaded bytes.
            glideRequest.diskCacheStrategy(DiskCacheStrategy.RESULT);
            // On a failed logo load, the listener broadcasts NO_CONNECTION. It returns false, so
            // the failure still reaches the future and get below throws.
            glideRequest.listener(new LogoLoadListener(this));

            Future<Bitmap> futureBitmap = glideRequest.into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Bitmap logo = null;
            try {
                // get blocks until Glide delivers the bitmap or fails. On failure, the stack trace
                // is printed and the logo view keeps whatever the layout shows.
                logo = futureBitmap.get();
                view.setImageViewBitmap(R.id.widget_featured_object_logo, logo);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

            // Select, convert and apply the header image
            BitmapTypeRequest<String> mGlideRequest = Glide.with(context).load(UrlBuilder.prefixWithBaseUrl(this.featuredObjects.get(position).getImage())).asBitmap();
            // The header result is cached on disk as JPEG at quality 50, after BlurTransformation
            // has rescaled it.
            mGlideRequest.encoder(new BitmapEncoder(Bitmap.CompressFormat.JPEG, 50));
            mGlideRequest.transform(new BlurTransformation(this, context));
            mGlideRequest.dontAnimate();
            mGlideRequest.diskCacheStrategy(DiskCacheStrategy.RESULT);
            mGlideRequest.listener(new HeaderLoadListener(this));

            Future<Bitmap> futureBlurBitmap = mGlideRequest.into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Bitmap header = null;
            try {
                header = futureBlurBitmap.get();
                // Drops the bottom 40 pixel rows and keeps the top-left origin; for example, a 600
                // by 300 header becomes 600 by 260.
                header = Bitmap.createBitmap(header, 0, 0, header.getWidth(), header.getHeight() - 40);
                view.setImageViewBitmap(R.id.widget_featured_object_header, header);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

            // Modify texts
            if (voucher.getMainAdvantageType().equals(VoucherAdvantageType.CAHSBACK_UP.getType())) {
                view.setTextViewText(R.id.widget_featured_object_cashback_description, VoucherTextFormatter.getDisplayTitle(voucher, context));
                view.setTextViewText(R.id.widget_featured_object_cashbackup_instead, MerchantTextHelper.getPreviousCashbackText(voucher.getMerchant(), context));
                view.setTextColor(R.id.widget_featured_object_cashback_description, context.getResources().getColor(R.color.green));
                view.setTextColor(R.id.widget_featured_object_cashbackup_instead, context.getResources().getColor(R.color.menuGreyText));
            } else {
                view.setTextViewText(R.id.widget_featured_object_cashback_description, voucher.getTitle());
                view.setTextViewText(R.id.widget_featured_object_cashbackup_instead, "+" + MerchantTextHelper.getCashbackText(voucher.getMerchant(), context, false));
                view.setTextColor(R.id.widget_featured_object_cashback_description, context.getResources().getColor(R.color.menuGreyText));
                view.setTextColor(R.id.widget_featured_object_cashbackup_instead, context.getResources().getColor(R.color.green));
            }
        } else {
            WidgetHelper.sendSelectionWidgetBroadcast(context, ".widget.helper.WidgetHelper.ERROR");
        }
        return view;
    }
}
