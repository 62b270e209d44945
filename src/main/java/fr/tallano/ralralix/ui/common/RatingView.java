/*
 * Five-star rating whose score runs from 0 to 10, two points per star. Three stacked rows are
 * sized alike: background stars, a primary-colour row whose width is clipped to show the score,
 * and clickable cells. When the view is editable, a click on star n sets the score to 2n and
 * notifies the click listener and the binding listener. setScore recomputes the clipped width on a
 * later UI pass. The static helpers take the view as their first argument and forward to instance
 * methods.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.InverseBindingListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.Styleables;

public class RatingView extends LinearLayout {
    /**
     * Star size and gap in pixels, read from attributes before any layout work uses them.
     */
    private float starSize;
    private float starSpacing;

    @BindView(R.id.background_star_layout) protected LinearLayout mBackgroundStarLayout;
    @BindView(R.id.primary_color_stars) protected LinearLayout mPrimaryColorStars;
    @BindView(R.id.clickable_stars) protected LinearLayout mClickableStars;

    //states
    private boolean editable = false;
    /**
     * Star clicks give only even values from 2 to 10, but setScore accepts any float.
     */
    private float score = 0;

    //listeners

    private View.OnClickListener clickListener = null;
    /**
     * Called after each editable star click so two-way binding can read the new score.
     */
    private InverseBindingListener scoreChangeListener = null;

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_rating, this, true);
        // inflate returns this view when attaching to it, so bind(v) fills this view's fields and
        // wires the star clicks.
        ButterKnife.bind(v);

        // Must run before layoutStars and setScore, which both read starSize and starSpacing.
        readAttributes(attrs, 0 /*no defStyle*/);
        layoutStars();
        setScore(0); //initial score
    }

    private void layoutStars() {
        // Every child of the three rows becomes a starSize square with starSpacing after it,
        // except the last child, so all rows line up. Children of the first two rows must be
        // ImageViews for these casts to work.
        for (int i = 0; i < mBackgroundStarLayout.getChildCount(); i++) {
            ImageView ivStar = (ImageView) mBackgroundStarLayout.getChildAt(i);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams((int) starSize, (int) starSize);

            if (i != mBackgroundStarLayout.getChildCount() - 1) {
                layoutParams.setMargins(0, 0, (int) starSpacing, 0);
            }

            ivStar.setLayoutParams(layoutParams);
            ivStar.setScaleType(ImageView.ScaleType.FIT_XY);
            ivStar.requestLayout();
        }

        for (int i = 0; i < mPrimaryColorStars.getChildCount(); i++) {
            ImageView ivStar = (ImageView) mPrimaryColorStars.getChildAt(i);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams((int) starSize, (int) starSize);

            if (i != mPrimaryColorStars.getChildCount() - 1) {
                layoutParams.setMargins(0, 0, (int) starSpacing, 0);
            }

            ivStar.setLayoutParams(layoutParams);
            ivStar.setScaleType(ImageView.ScaleType.FIT_XY);
            ivStar.requestLayout();
        }

        // The clickable cells are plain views, so only their size and gap are set.
        for (int i = 0; i < mClickableStars.getChildCount(); i++) {
            View v = mClickableStars.getChildAt(i);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams((int) starSize, (int) starSize);

            if (i != mClickableStars.getChildCount() - 1) {
                layoutParams.setMargins(0, 0, (int) starSpacing, 0);
            }

            v.setLayoutParams(layoutParams);
            v.requestLayout();
        }

    }

    @OnClick(R.id.fifth_star_clickable)
    public void fifthStarClick() {
        if (editable) {
            // The fifth star gives the top score of 10. The click listener receives null as its
            // view.
            this.setScore(10f);
            if (clickListener != null) {
                clickListener.onClick(null);
            }

            if (scoreChangeListener != null) {
                scoreChangeListener.onChange();
            }
        }
    }

    @OnClick(R.id.first_star_clickable)
    public void firstStarClick() {
        if (editable) {
            this.setScore(2f);
            if (clickListener != null) {
                clickListener.onClick(null);
            }

            if (scoreChangeListener != null) {
                scoreChangeListener.onChange();
            }
        }
    }

    @OnClick(R.id.fourth_star_clickable)
    public void fourthStarClick() {
        if (editable) {
            this.setScore(8f);
            if (clickListener != null) {
                clickListener.onClick(null);
            }

            if (scoreChangeListener != null) {
                scoreChangeListener.onChange();
            }
        }
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        //update ui
        this.score = score;

        // Number of stars filled: score 7 gives 3.5.
        final float fullRatingIntegerOnly = this.score / 2f;
        // Fraction of all five stars: 3.5 gives 0.7.
        final float leftOver = fullRatingIntegerOnly / 5f;
        final float finalScore = score;
        final RatingView view = this;

        // Runs later on the UI thread through the view's message queue. getScore already returns
        // the new value before the width changes.
        this.post(() -> {
            int maxWidth = (int) (starSize * 5f);
            int ratingRule = 0;
            // A whole count n covers n - 1 gaps, and a fractional count covers one gap per full
            // star. With starSize 20 and starSpacing 4, score 6 gives 100 * 0.6 + 8 = 68, three
            // stars and two gaps. Score 7 gives 100 * 0.7 + 12 = 82, which includes half of the
            // fourth star.
            if (fullRatingIntegerOnly == (int) (fullRatingIntegerOnly)) {
                ratingRule = (int) ((fullRatingIntegerOnly - 1f) * starSpacing);
            } else {
                ratingRule = (int) (starSpacing * Math.floor(fullRatingIntegerOnly));
            }

            // Zero needs its own case because the whole-number branch would give (0 - 1) *
            // starSpacing, a negative width.
            if (finalScore == 0) {
                view.mPrimaryColorStars.getLayoutParams().width = 0;
            } else {
                view.mPrimaryColorStars.getLayoutParams().width =
                        (int) (maxWidth * leftOver + ratingRule);
            }
            view.mPrimaryColorStars.getLayoutParams().height =
                    LinearLayout.LayoutParams.WRAP_CONTENT;
            view.mPrimaryColorStars.requestLayout();
        });
    }

    @OnClick(R.id.second_star_clickable)
    public void secondStarClick() {
        if (editable) {
            this.setScore(4f);
            if (clickListener != null) {
                clickListener.onClick(null);
            }

            if (scoreChangeListener != null) {
                scoreChangeListener.onChange();
            }
        }
    }

    public void setScoreChangeListener(InverseBindingListener listener) {
        this.scoreChangeListener = listener;
    }

    @OnClick(R.id.third_star_clickable)
    public void thirdStarClick() {
        if (editable) {
            this.setScore(6f);
            if (clickListener != null) {
                clickListener.onClick(null);
            }

            if (scoreChangeListener != null) {
                scoreChangeListener.onChange();
            }
        }
    }

    //properties

    public static void applyEditable(RatingView view, boolean editable) {
        view.setEditable(editable);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public static int getScoreAsInt(RatingView view) {
        // Truncates toward zero, so 7.5 becomes 7.
        return (int) view.getScore();
    }

    public static void setStarScore(RatingView view, int score) {
        // Skips setScore when the value already matches, so no new width update is posted.
        if(view.getScore() != score) {
            view.setScore(score);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is only stored, not passed to the base view. Taps elsewhere on the view do
        // nothing, and the listener fires only from editable star clicks, with a null view.
        this.clickListener = listener;
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, Styleables.RatingView, defStyle, 0);
        // Index 1 is the star size, defaulting to rating_icon_size; index 0 is the spacing,
        // defaulting to 0.
        this.starSize =
                a.getDimension(1, getContext().getResources().getDimension(R.dimen.rating_icon_size));
        this.starSpacing =
                a.getDimension(0, 0);

        a.recycle();
    }
}
