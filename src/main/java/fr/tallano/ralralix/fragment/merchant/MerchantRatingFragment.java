/*
 * Shows a merchant's reviews below a header and a rating card. onStart fetches the merchant by id,
 * or else by url name, and then calls showContent. showContent builds a fresh adapter and click
 * listener and requests the first page of reviews. Later pages of 10 come through onLoadMore and
 * appendReviews, and reviewsOffset moves forward by 10 each time. The loading flag stops requests
 * from overlapping. The instance is retained, so after a configuration change the stored merchant
 * is shown again without a new fetch.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.ralralix.framework.manager.MerchantManager;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.merchant.dao.MerchantReview;
import com.ralralix.framework.model.merchant.extension.MerchantExtensionKt;
import com.ralralix.framework.signing.ColorAnimator;

import app.log.Logs;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.MerchantReviewsAdapter;
import fr.tallano.ralralix.adapter.OnLoadMoreListener;
import fr.tallano.ralralix.adapter.viewholder.IGMerchantReviewView;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;
import fr.tallano.ralralix.ui.listener.RecyclerItemClickListener;
import fr.tallano.ralralix.ui.merchant.MerchantRatingView;

import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Fragment abritant les avis du marchand
 */
public class MerchantRatingFragment extends BaseActivityFragment implements OnLoadMoreListener
{
    @BindView(R.id.header_image)
    protected ImageView mHeaderImageView;
    @BindView(R.id.merchant_rating_card)
    protected MerchantRatingView mRatingView;
    @BindView(R.id.header_layer)
    protected View mLogoLayout;

    /**
     * Vue de la liste des avis
     */
    @BindView(R.id.merchant_rating_recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * Vue de la barre d'outil
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Recreated on every showContent call, so it only holds the reviews loaded since the last
     * rebuild.
     */
    private MerchantReviewsAdapter adapter;

    /**
     * Ecouteur de clic actuellement attaché à la liste
     */
    private RecyclerView.OnItemTouchListener itemClickListener = null;

    /**
     * Merchant
     */
    private Merchant merchant = null;

    /**
     * Identifiant du marchand à télécharger
     */
    private int merchantId = 0;

    /**
     * Texte url
     */
    private String urlName;

    /**
     * Drapeau lorsqu'un chargement de contenu est en cours
     */
    private boolean loading = false;

    /**
     * Position in reviews to fetch
     */
    private int reviewsOffset = 0;

    /**
     * Position de la tile sélectionnée pour afficher le message
     */
    private int selectedPosition = 0;

    /**
     * Récupérer un merchant par son id
     */
    private void loadMerchantById()
    {
        // Récupérer un merchant par son id
        MerchantManager.Companion.getMerchantById(merchantId)
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(merchant ->
                {
                    // The field must be set before showContent, because showContent and bindHeader
                    // read it. On a later onStart the retained value is reused.
                    this.merchant = merchant;
                    showContent();
                },
                throwable -> ErrorHandler.handleError(getCoreActivity(), throwable));
    }

    /**
     * Récupérer un merchant par son url
     */
    private void loadMerchantByUrl()
    {
        // Récupérer un merchant par son url
        MerchantManager.Companion.getMerchantByUrlName(urlName)
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(merchant ->
                {
                    this.merchant = merchant;
                    showContent();
                },
                throwable -> ErrorHandler.handleError(getCoreActivity(), throwable));
    }

    /**
     * Charger la page d'avis suivante
     *
     */
    private void loadReviews()
    {
        // Eviter de recharger en parallèle
        if (loading)
            return;

        // Cleared in the error handler or on completion, so until the page arrives onLoadMore and
        // showContent cannot start a second request.
        loading = true;

        // Requests 10 reviews starting at reviewsOffset, keyed by the merchant's url name. The
        // merchant is always set here, because the only callers run after it is loaded. Failures
        // go through RetryWithDelay(3, 500) before they reach the error handler.
        MerchantManager.Companion.getMerchantReviews(this.merchant.getUrlName(), reviewsOffset, 10)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .retryWhen(new RetryWithDelay(3, 500))
                .subscribe(merchantReviews ->
                {
                    // Adds the page to the adapter and advances the offset.
                    appendReviews(merchantReviews);
                },
                throwable ->
                {
                    // Clearing the flag on failure lets a later onLoadMore try the same offset
                    // again.
                    loading = false;
                    ErrorHandler.handleError(getCoreActivity(), throwable);
                },
                () -> {loading = false;});
    }

    /**
     * Définition de la barre d'outils
     */
    private void setupToolbar()
    {
        // The toolbar must become the action bar first, since the calls below go through
        // getSupportActionBar.
        getCoreActivity().setSupportActionBar(mToolbar);
        getCoreActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Définir la couleur de la flèche à blanc
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        // mutate gives this drawable its own state, so the white tint does not spread to other
        // uses of the same resource.
        drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getCoreActivity().getSupportActionBar().setHomeAsUpIndicator(drawable);
        getCoreActivity().getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Définir le fond de la barre d'outils
        mToolbar.setBackgroundResource(R.color.transparent);
    }

    /**
     * Afficher les données récupérées
     */
    private void showContent()
    {
        // Mettre à jour les données du marchand
        mToolbar.setTitle(merchant.getName());

        // Header colour or image, plus the gradient layer, chosen by premium status.
        bindHeader();

        mRatingView.setMerchant(merchant);

        int spanCount = 1;

        // Tablets show reviews in two columns, other devices in one.
        if (DeviceTypeUtils.isTablet(this.getContext()))
        {
            spanCount = 2;
        }

        // final so the click listener below can look up the previously expanded row through this
        // same manager.
        final IGStaggeredGridLayoutManager manager = new IGStaggeredGridLayoutManager(spanCount, 1);
        mRecyclerView.setLayoutManager(manager);

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();

        // Définir l'animation
        mRecyclerView.setItemAnimator(animator);

        // Initialiser à l'adaptateur
        this.adapter = new MerchantReviewsAdapter(getCoreActivity(), merchant, mRecyclerView, this, spanCount);
        // The new adapter starts with no reviews, so paging starts again from the first review.
        reviewsOffset = 0;

        mRecyclerView.setAdapter(adapter);
        // showContent runs on every onStart with a known merchant. Removing the old listener keeps
        // exactly one click listener on the list.
        if (itemClickListener != null)
        {
            mRecyclerView.removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener =
            new RecyclerItemClickListener(
                getContext(),
                new RecyclerItemClickListener.OnItemClickListener()
                {
                    // Only one review is expanded at a time. For example, open row 3 and
                    // selectedPosition becomes 3. Then tap row 5: row 3 is collapsed, row 5
                    // expands, and selectedPosition becomes 5. Tap row 5 again: it collapses and
                    // selectedPosition becomes -1.
                    @Override
                    public void onItemClick(View view, int position)
                    {
                        // Ignorer la première ligne
                        if (position == 0)
                            return;

                        // Assumes every row except row 0 is held by an IGMerchantReviewView.
                        IGMerchantReviewView reviewView = (IGMerchantReviewView)mRecyclerView.getChildViewHolder(view);

                        // Réinitialiser le précédent si différent de zéro et du courant
                        if (selectedPosition > 0 && position != selectedPosition)
                        {
                            // Returns null when the previous row has scrolled out of view, so that
                            // row is not collapsed here.
                            View previousView = manager.findViewByPosition(selectedPosition);

                            // Si les vues existent encore
                            if (previousView != null)
                            {
                                // Charger le container précédent
                                IGMerchantReviewView previousReview = (IGMerchantReviewView)mRecyclerView.getChildViewHolder(previousView);

                                if (previousReview != null)
                                {
                                    previousReview.collapse();
                                }
                            }
                        }

                        // Développer ou replier le message sélectionné
                        if (reviewView.expanded)
                        {
                            // -1, like the initial 0, fails the selectedPosition > 0 test, so the
                            // next tap has nothing to collapse.
                            selectedPosition = -1;
                            reviewView.collapse();
                        }
                        else
                        {
                            selectedPosition = position;
                            reviewView.expand();
                        }
                    }
                }
            );
        // Registered only after the old listener is removed.
        mRecyclerView.addOnItemTouchListener(itemClickListener);

        // Si l'on a pas encore chargé les évaluations
        if (!loading && merchant.getNbReviews() > 0 && (adapter.getReviews() == null || adapter.getReviews().size() == 0))
        {
            // Fetches the first page only when no request is running, the merchant has reviews,
            // and the adapter is still empty.
            loadReviews();
        }
    }

    /**
     * Mise à jour du header d'image
     */
    private void bindHeader()
    {
        // A null premium flag is treated as not premium. Such merchants get an animated background
        // colour instead of an image.
        if (merchant.isPremium() == null || !merchant.isPremium())
        {
            Integer merchantDarkColor = MerchantExtensionKt.getDarkColor(merchant);

            if (merchantDarkColor != null)
            {
                // Animates the header background from light grey to the merchant's dark colour.
                ColorAnimator.animateBackgroundColor(mHeaderImageView, getResources().getColor(R.color.lightGrey), merchantDarkColor);
            }
            else
            {
                // Without a dark colour the header keeps its current background, and the failure
                // is only logged.
                Exception exception = new Exception("Merchant " + merchant.getName() + " logoColor is null");
                Logs.error(exception, exception.getMessage());
            }
        }
        //Image d'en-tête des marchands premium
        else
        {
            mHeaderImageView.post(() ->
            {
                // Glide is bound to the activity. The premium header URL is decoded as a bitmap
                // and delivered to MerchantRatingHeaderTarget.
                BitmapTypeRequest<String> request = BitmapUtils.createRequest(Glide.with(getActivity()), MerchantExtensionKt.getPremiumHeaderImageUrl(merchant)).asBitmap();
                // RESULT caches the decoded and transformed image on disk rather than the original
                // download.
                request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                request.into(new MerchantRatingHeaderTarget(this));
            });
        }

        int[] colors;

        // The gradient runs from transparent at the bottom to black_transparent at the top for
        // premium merchants, or to black_mid_transparent for others.
        if (merchant.isPremium() != null && merchant.isPremium())
        {
            colors = new int[] { getContext().getResources().getColor(R.color.transparent), getContext().getResources().getColor(R.color.black_transparent) };

            mLogoLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            colors = new int[] { getContext().getResources().getColor(R.color.transparent), getContext().getResources().getColor(R.color.black_mid_transparent) };

            // INVISIBLE hides the layer but keeps its space in the layout.
            mLogoLayout.setVisibility(View.INVISIBLE);
        }

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        mLogoLayout.setBackground(gd);
    }

    /**
     * Charger la page suivante de données
     *
     */
    @Override
    public void onLoadMore()
    {
        // Called by the adapter when more rows are needed. The loading flag makes repeated calls
        // during a request harmless.
        loadReviews();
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

        // Fields such as merchant, reviewsOffset and the click listener survive configuration
        // changes while the views are rebuilt, and onStart then calls showContent with the kept
        // merchant.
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
        final View view = inflater.inflate(R.layout.content_merchant_rating, container, false);

        // getInt gives 0 when the key is missing, and getString gives null. With both missing,
        // onStart loads nothing.
        merchantId = getArguments().getInt("merchantId");
        urlName = getArguments().getString("urlName");

        return view;
    }

    /**
     * Redémarrer
     */
    @Override
    public void onStart()
    {
        super.onStart();

        if (merchant != null)
        {
            showContent();
        }
        else if (merchantId != 0)
        {
            // The id takes priority; the url name is used only when the id is 0.
            loadMerchantById();
        }
        else if (urlName != null)
        {
            loadMerchantByUrl();
        }
    }

    /**
     * Vue créée
     *
     * @param view View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before setupToolbar and before onStart reaches showContent.
        ButterKnife.bind(this, view);

        setupToolbar();
    }

    /**
     * Ajouter les données suivantes au RecyclerView
     *
     * @param reviews List de MerchantReview
     */
    private void appendReviews(List<MerchantReview> reviews)
    {
        adapter.addReviews(reviews);

        // The offset moves by a fixed 10 however many reviews came back, so after two pages it is
        // 20.
        reviewsOffset += 10;
    }
}
