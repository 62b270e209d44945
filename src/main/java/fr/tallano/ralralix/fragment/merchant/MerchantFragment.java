package fr.tallano.ralralix.fragment.merchant;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.ralralix.framework.AppConfig;
import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.AbstractStoreFacade;
import com.ralralix.framework.manager.MerchantManager;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.merchant.extension.MerchantExtensionKt;
import com.ralralix.framework.model.umc.dao.Umc;
import com.ralralix.framework.model.user.dao.User;
import com.ralralix.framework.model.voucher.dao.Voucher;
import com.ralralix.framework.signing.ColorAnimator;

import app.log.Logs;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.MerchantDetailAdapter;
import fr.tallano.ralralix.activity.merchant.MerchantActivity;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.merchant.MerchantCardView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Observable;

/**
 * Fragment abritant le détail du marchand
 */
public class MerchantFragment extends BaseActivityFragment implements ItemActionListener
{
    /**
     * Fields marked optional in the binding class may stay null when the layout lacks those ids.
     */
    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.header_image)
    protected ImageView mHeaderImageView;
    @BindView(R.id.merchant_card)
    protected MerchantCardView mMerchantCard;
    @BindView(R.id.header_layer)
    protected View mLogoLayout;
    @BindView(R.id.merchant_offers_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Marchand
     */
    private Merchant merchant;

    /**
     * Identifiant du marchand à télécharger
     */
    private int merchantId;

    /**
     * Url du nom du marchand à télécharger
     */
    private String urlName;

    /**
     * Competitor merchants are shown above the offers while non-empty. Closing that block empties
     * the list.
     */
    private List<Merchant> merchants;

    /**
     * This stays null until the first voucher load completes. onAction converts adapter positions
     * into indexes in this list.
     */
    private List<Voucher> vouchers;

    /**
     * This starts empty, so the size check in onAction works before the UMCs arrive.
     */
    private List<Umc> umcs = new ArrayList<>();

    /**
     * Adaptateur pour la recyclerview
     */
    private MerchantDetailAdapter adapter;

    /**
     * Layout de la recyclerview
     */
    private IGStaggeredGridLayoutManager layoutManager;

    /**
     * Drapeau lorsque le chargement des offres est en cours
     */
    private boolean offersLoaded = false;

    /**
     * Configuration de la recyclerview
     */
    private void setupRecyclerView()
    {
        // The toolbar is set up whenever the view is created, together with the list.
        setupToolbar();

        // One column by default, two on a tablet in landscape. The same count goes to the adapter
        // so that its layout matches the grid.
        int spanCount = 1;
        if (DeviceTypeUtils.isTabletLandscape(getContext()))
        {
            spanCount = 2;
        }

        layoutManager = new IGStaggeredGridLayoutManager(spanCount, 1);

        adapter = new MerchantDetailAdapter(getCoreActivity(), this, Glide.with(getContext()), 10, spanCount);

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(animator);
        mRecyclerView.getItemAnimator().setChangeDuration(AppInfo.timeoutShort);
        mRecyclerView.getItemAnimator().setRemoveDuration(AppInfo.timeoutShort);
    }

    /**
     * Charger le marchand depuis son id
     */
    private void loadMerchant()
    {
        //On recherche à récupérer le marchand par son ID ou par son url_name
        final Observable<Merchant> merchantGet = merchantId > 0 ? MerchantManager.Companion.getMerchantById(merchantId) : MerchantManager.Companion.getMerchantByUrlName(urlName);

        // Looks the merchant up by id when the id is positive, otherwise by url name, then fetches
        // the UMCs for that merchant's id. The merchant is passed along with its UMCs, so
        // bindMerchant runs only once both are known. The whole chain goes through
        // RetryWithDelay(3, 500), and a final failure goes to ErrorHandler.
        merchantGet.flatMap((Func1<Merchant, Observable<Pair<Merchant, List<Umc>>>>) loadedMerchant ->
        {
            return AbstractStoreFacade.companion.getUmcs(loadedMerchant.getId())
                    .map(umcList -> new Pair<Merchant, List<Umc>>(loadedMerchant, umcList));
        })
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .compose(bindToLifecycle())
        .retryWhen(new RetryWithDelay(3, 500))
        .subscribe(loaded ->
        {
            // UMCs are stored before bindMerchant, whose loadOffers leads to showVouchers, which
            // hands them to the adapter.
            umcs = loaded.second;

            //On met à jour les données du marchand une fois le merchant et ses umcs récupéré
            bindMerchant(loaded.first);
        },
        throwable -> ErrorHandler.handleError(getCoreActivity(), throwable),
        () -> Logs.debug("Ready to display Merchant Activity"));
    }

    /**
     * Load Merchant vouchers
     */
    private void loadOffers()
    {
        // The flag marks a voucher load in progress. It is set just below and cleared in
        // showVouchers or when the request ends or is cancelled, so overlapping binds start only
        // one request.
        if (offersLoaded)
        {
            return;
        }

        offersLoaded = true;

        // Needs a non-null merchant. It is only called from bindMerchant, after the merchant is
        // assigned.
        MerchantManager.Companion.getMerchantVouchers(merchant)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .retryWhen(new RetryWithDelay(3, 500))
                .doOnUnsubscribe(() -> offersLoaded = false)
                .subscribe(vouchers -> showVouchers(vouchers),
                throwable -> ErrorHandler.handleError(getCoreActivity(), throwable),
                () -> Logs.debug("Ready to display Offers Tab"));
    }

    /**
     * Configuration de la barre d'outils
     */
    private void setupToolbar()
    {
        getCoreActivity().setSupportActionBar(mToolbar);
        getCoreActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Définir les couleurs du bouton retour
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        // mutate() gives this drawable its own state, so the white tint does not spread to other
        // users of the same resource.
        drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getCoreActivity().getSupportActionBar().setHomeAsUpIndicator(drawable);
        getCoreActivity().getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Création du fragment
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A retained instance keeps the merchant, lists and flags across configuration changes, so
        // onStart can rebind without fetching again.
        setRetainInstance(true);
    }

    /**
     * Create fragment View
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.content_merchant, container, false);

        // A missing argument gives 0 for the id and null for the url name. onStart then loads
        // nothing.
        merchantId = getArguments().getInt("merchantId");
        urlName = getArguments().getString("urlName");

        return view;
    }

    /**
     * Start
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // A merchant already held is rebound directly. Otherwise a fetch happens only when an id
        // or a url name was supplied.
        if (merchant != null)
        {
            bindMerchant(merchant);
        }
        else if (merchantId != 0 || urlName != null)
        {
            loadMerchant();
        }
    }

    /**
     * View finalement créée
     *
     * @param view View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before setupRecyclerView touches the recycler view and the toolbar.
        ButterKnife.bind(this, view);

        setupRecyclerView();
    }

    /**
     * Détails du marchand
     */
    public void showMerchantDetails()
    {
        // The merchant is null until the first load completes.
        ((MerchantActivity) getActivity()).showMerchantDetails(merchant);
    }

    /**
     * Pliage de l'en-tête
     */
    public void collapseHeader()
    {
        appBarLayout.setExpanded(false);
        // Scrolls so that the first offer row sits at the top with no offset.
        layoutManager.scrollToPositionWithOffset(adapter.getFirstOfferIndex(), 0);
    }

    /**
     * Gestionnaire d'événements OnItemClickListener
     *
     * @param position int
     * @param view View
     */
    @Override
    public void onAction(int position, View view)
    {
        // Negative positions are ignored.
        if (position < 0)
        {
            return;
        }

        //Si c'est un bouton favori
        if (view instanceof FavoriteButtonView)
        {
            // The favourite button toggles whichever row it sits in.
            getCoreActivity().toggleFavoriteVoucher((FavoriteButtonView) view);

            return;
        }

        if (view.getId() == R.id.merchant_voucher_code_button)
        {
            // Voucher rows follow the header rows. For example, with getVouchersIndex 3, position
            // 5 maps to vouchers.get(2).
            Voucher voucher = vouchers.get(position - adapter.getVouchersIndex());

            getCoreActivity().useVoucher(voucher);
        }
        else
        {
            //Si c'est les compétiteurs
            if (adapter.hasCompetitors())
            {
                // With competitors present, the first item row is the competitor block and has no
                // action.
                if (position == adapter.getCompetitorsIndex())
                {
                    return;
                }
            }

            //Si c'est l'entete
            if (position == adapter.getCompetitorsOffset())
            {
                return;
            }

            //Si c'est la description
            if (position == adapter.getCashbackIndex() && merchant != null)
            {
                // The cashback row opens the details only once the merchant is loaded.
                ((MerchantActivity) getActivity()).showMerchantDetails(merchant);
            }
            //Si c'est le quick deal
            else if (position == adapter.getFirstOfferIndex())
            {
                return;
            }
            //Si c'est une autre ligne
            else if (vouchers != null && vouchers.size() > 0)
            {
                // Only logged-in users get UMC rows, which come before the vouchers. This matches
                // showVouchers, which gives UMCs to the adapter only when a user exists.
                User user = AppState.instance.getUser();

                //Si le user n'est pas authentifié
                if (user == null)
                {
                    Voucher voucher = vouchers.get(position - adapter.getVouchersIndex());
                    getCoreActivity().useVoucher(voucher);
                }
                else
                {
                    //Si on est sur une umc
                    if (adapter.hasUmcs() && (position - adapter.getDefaultItemCount()) < umcs.size())
                    {
                        // UMC rows start at getDefaultItemCount. For example, with 4 default rows
                        // and 2 UMCs, positions 4 and 5 are UMCs and position 6 falls through to
                        // the vouchers.
                        Umc umc = umcs.get(position - adapter.getDefaultItemCount());
                        getCoreActivity().requireLoginForUmc(umc);
                    }
                    else
                    {
                        Voucher voucher = vouchers.get(position - adapter.getVouchersIndex());
                        getCoreActivity().useVoucher(voucher);
                    }
                }
            }
        }
    }

    /**
     * Mise à jour de la vue depuis un marchand
     *
     * @param merchant Merchant
     */
    private void bindMerchant(Merchant merchant)
    {
        this.merchant = merchant;
        // Keeps the url name in step with the loaded merchant, even when it was fetched by id.
        urlName = merchant.getUrlName();

        ((MerchantActivity) getActivity()).onMerchantLoaded(merchant);

        // This returns early unless a logged-in user with a perso civility is present.
        indexMerchant(merchant);

        // Mise à jour de la carte du marchand
        mMerchantCard.updateMerchant(merchant, this);

        adapter.setMerchant(merchant);

        // Offers are requested only after the adapter has the merchant.
        loadOffers();

        mToolbar.setBackgroundResource(R.color.transparent);
        mToolbar.setTitle(merchant.getName());

        //Chargement d'un bloc compétiteurs tout en haut de la liste
        if (merchants != null && merchants.size() > 0)
        {
            // The close callback removes the block and empties the list, so a later bind does not
            // add it again.
            adapter.setCompetitors(merchants, v ->
            {
                adapter.removeCompetitors();
                merchants.clear();
            });

            mRecyclerView.smoothScrollToPosition(0);
        }

        //Mise à jour de l'en-tête en fonction du marchand
        if (merchant.isPremium() == null || !merchant.isPremium())
        {
            // A null premium flag counts as non-premium. The header fades from light grey to the
            // merchant's dark colour. With no colour the header stays as it is and an exception is
            // logged.
            Integer color = MerchantExtensionKt.getDarkColor(merchant);

            if (color != null)
            {
                ColorAnimator.animateBackgroundColor(mHeaderImageView, getResources().getColor(R.color.lightGrey), color);
            }
            else
            {
                Exception exception = new Exception("Merchant " + merchant.getName() + " logoColor is null");
                Logs.error(exception, exception.getMessage());
            }
        }
        //Image d'en-tête des marchands premium
        else
        {
            // Posted to the header view, so the image request is built after the current binding
            // pass.
            mHeaderImageView.post(() ->
            {
                BitmapTypeRequest<String> request = BitmapUtils.createRequest(Glide.with(getContext()), MerchantExtensionKt.getPremiumHeaderImageUrl(merchant)).asBitmap();
                request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                request.into(new MerchantHeaderTarget(this));
            });
        }

        int[] colors;
        if (merchant.isPremium() != null && merchant.isPremium())
        {
            colors = new int[]{getContext().getResources().getColor(R.color.transparent), getContext().getResources().getColor(R.color.black_transparent)};
            mLogoLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            colors = new int[]{getContext().getResources().getColor(R.color.transparent), getContext().getResources().getColor(R.color.black_mid_transparent)};
            mLogoLayout.setVisibility(View.INVISIBLE);
        }

        // BOTTOM_TOP puts the transparent colour at the bottom and the dark one at the top.
        // Premium merchants get the darker overlay, and the layer is visible only for them.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        mLogoLayout.setBackground(gd);
    }

    /**
     * Mise à jour des vouchers dans l'adapter
     *
     * @param vouchers List of Vouchers
     */
    private void showVouchers(List<Voucher> vouchers)
    {
        // Clearing the flag lets a later bind request vouchers again.
        offersLoaded = false;
        this.vouchers = vouchers;

        //On charge les bloc d'umc seulement si un user est authentifié
        User user = AppState.instance.getUser();
        if (user != null)
        {
            adapter.setUmcs(umcs);
        }

        adapter.setVouchers(vouchers);
    }

    private void indexMerchant(Merchant merchant)
    {
        User user = AppState.instance.getUser();
        if (user == null || user.getCivility() == null || !user.getCivility().isPerso())
        {
            return;
        }

        // The merchant page URL is the site base plus the merchant suffix, with the url name
        // appended as an encoded path segment.
        String url = Uri.parse(AppConfig.getSiteBaseUrl() + AppConfig.getSiteUrlMerchantSuffix())
                .buildUpon()
                .appendPath(merchant.getUrlName())
                .build()
                .toString();

        String cashback = MerchantTextHelper.getCashbackText(merchant, getContext(), false);

        cashback = StringUtils.capitalize(cashback);

        // The builder receives the previous cashback text when a cashback boost is active, and the
        // current text otherwise.
        String oldCashback = cashback;

        if (merchant.getHasCashbackUp())
        {
            oldCashback = MerchantTextHelper.getPreviousCashbackText(merchant, getContext());
        }

        com.google.firebase.appindexing.Indexable.Builder builder = new com.google.firebase.appindexing.Indexable.Builder();
        builder.setName(merchant.getName());
        builder.setDescription(oldCashback);
        builder.setImage(UrlBuilder.getImageUrlById(merchant.getId()));
        builder.setUrl(url);

        com.google.firebase.appindexing.Indexable merchantIndex = builder.build();

        com.google.firebase.appindexing.FirebaseAppIndex.getInstance().update(merchantIndex);
    }
}
