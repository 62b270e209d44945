/*
 * Shows a 3x3 or 3x4 grid of merchant cards in a RecyclerView and fades them in or out one
 * diagonal at a time. setup fills the grid with adapter positions and can register
 * PostInscriptionLayoutListener to fade the cards in after layout. showStep flips the grid end to
 * end, fades every card out and flips it back. Each card's PostInscriptionAnimationListener hides
 * it, and the listener for position 0, which finishes last, ends the fragment's transition and
 * moves the activity to the stored page. Tapping a card toggles its favorite state through the
 * activity.
 */
package fr.tallano.ralralix.ui.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.PostInscriptionMerchantAdapter;
import fr.tallano.ralralix.activity.PostInscriptionActivity;
import fr.tallano.ralralix.adapter.viewholder.PostInscriptionMerchantView;
import fr.tallano.ralralix.fragment.inscription.PostInscriptionSecondStepFragment;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.ui.listener.ItemActionListener;
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;

import java.util.ArrayList;

public class PostInscriptionMerchantBlock extends RelativeLayout implements ItemActionListener {

    @BindView(R.id.post_inscription_second_step_block_recycler_view)
    RecyclerView mRecyclerView;


    /**
     * Reference vers la classe de l'activité parent.
     */
    PostInscriptionActivity activity;

    /**
     * Page the activity moves to once the fade-out ends; showStep sets it and
     * PostInscriptionAnimationListener reads it.
     */
    int position = 0;

    private ArrayList<Merchant> merchants;
    private PostInscriptionMerchantAdapter adapter;
    private boolean needsLayoutAnimation;
    /**
     * Maps each grid cell to an adapter position in row-major order; in a 3x4 grid, cell [1][2]
     * holds 6.
     */
    private int[][] grid;
    /**
     * rows and columns are package-private so PostInscriptionLayoutListener can animate the same
     * grid size.
     */
    int rows;
    int columns;
    /**
     * Set by showStep; it must be in place before a fade-out ends, because the animation listener
     * calls setTransitioning on it.
     */
    PostInscriptionSecondStepFragment fragment;

    /*
        Constructeurs
     */

    public PostInscriptionMerchantBlock(Context context) {
        // Inflates the block layout into this view and binds mRecyclerView, which setup needs.
        super(context);
        LayoutInflater layoutInflater;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.view_post_inscription_merchants_blocks, this, true));
    }

    /**
     * Turns the grid 180 degrees: cell [i][j] moves to [rows-1-i][columns-1-j], so in a 3x3 grid
     * the value at [0][0] ends up at [2][2]. Applying it twice restores the original order, which
     * showStep relies on.
     */
    private void rotateGrid() {
        int[][] invertedGrid = new int[this.rows][this.columns];

        for (int i = rows - 1; i >= 0; i--) {
            for (int j = columns - 1; j >= 0; j--) {
                invertedGrid[rows - 1 - i][columns - 1 - j] = grid[i][j];
            }
        }

        grid = invertedGrid;
    }

    public void setup(PostInscriptionActivity activity, boolean twoGrid, boolean needsAnimation, ArrayList<Merchant> merchants) {

        // Registering callback.
        this.activity = activity;
        this.merchants = merchants;

        // A layout-triggered fade-in is registered only when the caller passes needsAnimation as
        // false; the adapter receives needsAnimation unchanged.
        this.needsLayoutAnimation = !needsAnimation;

        // Creating and populating the grid.
        if (!twoGrid) {
            rows = 3;
            columns = 3;
        }
        else {
            rows = 3;
            columns = 4;
        }

        // The grid must be sized and filled before the adapter and any animation read it.
        grid = new int[rows][columns];
        this.fillGrid(rows, columns);

        // activity must already be set at this point, because its isLandscape value is passed to
        // the adapter.
        adapter = new PostInscriptionMerchantAdapter(this, com.bumptech.glide.Glide.with(getContext()), getContext(), merchants, needsAnimation, this.activity.isLandscape());
        mRecyclerView.setHasFixedSize(false);

        mRecyclerView.setLayoutManager(new IGStaggeredGridLayoutManager(columns, 1));
        mRecyclerView.setAdapter(adapter);

        this.registerLayoutListener();
    }

    /**
     * Flipping the grid first makes the diagonal sweep start at the bottom-right card and end at
     * position 0. That card's fade-out finishes last and triggers the page change. The second flip
     * restores the grid for the next fade-in.
     */
    public void showStep(int position, PostInscriptionSecondStepFragment fragment) {
        this.position = position;
        this.fragment = fragment;
        this.rotateGrid();
        animateGrid(rows, columns, false);
        this.rotateGrid();
    }

    /**
     * Does nothing when no layout animation is needed; the listener removes itself after one run,
     * so each call arms one fade-in.
     */
    public void registerLayoutListener() {
        if (this.needsLayoutAnimation) {
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new PostInscriptionLayoutListener(this));
        }
    }

    /*
        Listener : ItemActionListener
     */

    @Override
    public void onAction(int position, View view) {
        // Favorite state is read from the card's holder, and the merchant id is narrowed to int
        // for the activity; only adding a favorite is sent to analytics.
        PostInscriptionMerchantView holder = (PostInscriptionMerchantView) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (!holder.isFavorite()) {
            // Add the merchant to the user's favorites.
            holder.markFavorite();
            AnalyticsTracker.getInstance(getContext()).trackMerchantFavoriteNamed(this.merchants.get(position));
            this.activity.addFavorite(this.merchants.get(position).getId().intValue());
        }
        else {
            // Remove the merchant from the user's favorites.
            holder.unmarkFavorite();
            this.activity.removeFavorite(this.merchants.get(position).getId().intValue());
        }
    }

    /*
        Animation
     */

    private void fillGrid(int rows, int columns) {

        // Writes positions 0, 1, 2 and onward row by row. A null merchant stops the current row,
        // and because index then stops advancing, it stops every later row too, leaving those
        // cells at 0. Without a null, merchants must hold at least rows*columns entries.
        int index = 0;
        Merchant fakeItem = null;

        for(int i = 0; i < rows; i++) {
            for (int j = 0; j < columns && this.merchants.get(index) != fakeItem; j++, index++) {
                this.grid[i][j] = index;
            }
        }
    }

    /**
     * Makes a staggered In or Out animation for the cards in the grid.
     *
     * @param rows      Num of rows in grid.
     * @param columns   Num of columns in grid.
     * @param in        True if animation is for the cards' In animation (false
     *                  means Out animation).
     */
    final void animateGrid(int rows, int columns, boolean in) {
        // Each diagonal starts 200 ms after the previous one, which equals the fade duration, so
        // the diagonals run one after another. A 3x4 grid has 6 diagonals starting at 100, 300,
        // 500, 700, 900 and 1100 ms, and the last ends at 1300 ms. A holder must exist for every
        // grid position, which is why the fade-in waits for a global layout.
        int startDelay = 100;
        AlphaAnimation animation;

        // Animate the cards one diagonal at a time, starting from the top-left corner.
        for (int j = 0; j < columns; j++) {
            // Walks down and to the left from row 0, column j; for j = 2 it visits [0][2], [1][1]
            // and [2][0], stopping at the last row or at column 0.
            for (int i = 0, jj = j; i < rows && jj >= 0; i++, jj--) {

                PostInscriptionMerchantView holder = (PostInscriptionMerchantView) this.mRecyclerView.findViewHolderForAdapterPosition(this.grid[i][jj]);
                animation = this.createAnimation(startDelay, in, holder, grid[i][jj]);

                holder.rlMerchantView.startAnimation(animation);
            }
            startDelay += 200;
        }

        // Then animate the remaining diagonals, ending at the bottom-right corner.
        for (int i = 1; i < rows; i++) {
            // Walks down and to the left from the last column, starting at row i; in a 3x4 grid
            // with i = 1 it visits [1][3] and [2][2].
            for (int j = columns - 1, ii = i; ii < rows && j >= 0; ii++, j--) {

                PostInscriptionMerchantView holder = (PostInscriptionMerchantView) this.mRecyclerView.findViewHolderForAdapterPosition(this.grid[ii][j]);
                animation = this.createAnimation(startDelay, in, holder, grid[ii][j]);

                holder.rlMerchantView.startAnimation(animation);
            }
            startDelay += 200;
        }
    }

    /**
     * Builds a 200 ms alpha fade, from 0 to 1 for in and from 1 to 0 for out, delayed by
     * startDelay. index is the adapter position, which lets the listener recognise position 0.
     */
    private AlphaAnimation createAnimation(int startDelay, boolean in, PostInscriptionMerchantView holder, int index) {
        AlphaAnimation animation;
        if (in) {
            animation = new AlphaAnimation(0.0f, 1.0f);
        }
        else {
            animation = new AlphaAnimation(1.0f, 0.0f);
        }
        animation.setDuration(200);
        animation.setStartOffset(startDelay);
        animation.setAnimationListener(new PostInscriptionAnimationListener(this, in, holder, index));

        return animation;
    }
}
