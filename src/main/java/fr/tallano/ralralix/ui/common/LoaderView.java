/*
 * Loading indicator that inflates a single image and runs a view animation on it. show makes the
 * image visible and starts the animation, and hide stops it and removes the image from layout. The
 * default animation resource is loaded on the first show, unless setLoadingAnimation supplied one
 * first.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;

public class LoaderView extends LinearLayout {
    @BindView(R.id.loader_image) protected ImageView ivLoader;
    private Animation loadingAnimation;

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_loader, this, true);
        // inflate with attachToRoot true returns this view, so binding against v fills this view's
        // ivLoader.
        ButterKnife.bind(this, v);
    }

    public void show() {
        ivLoader.setVisibility(View.VISIBLE);

        // The animation is loaded once and reused. A custom animation set earlier is kept, because
        // the field is no longer null.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        }

        ivLoader.startAnimation(loadingAnimation);
    }

    public void hide() {
        if (loadingAnimation != null) {
            // Cancel plus reset rewinds the animation, so the next show starts it from the
            // beginning.
            loadingAnimation.cancel();
            loadingAnimation.reset();
        }

        ivLoader.setVisibility(View.GONE);
        ivLoader.clearAnimation();
    }

    public void setLoadingAnimation(Animation anim) {
        // Hides first so the old animation is stopped before it is replaced. The loader stays
        // hidden until show is called again.
        hide();
        this.loadingAnimation = anim;
    }

    public void setLoadingIcon(Drawable icon) {
        hide();
        ivLoader.setImageDrawable(icon);
    }
}
