/*
 * Relative-layout button exposing a bound icon, text and root layout. Its constructor neither
 * inflates children nor binds fields, so whoever creates it must supply both.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import fr.tallano.ralralix.R;

public class IconButtonView extends RelativeLayout {
    @BindView(R.id.icon_button_view_layout) protected RelativeLayout mRootLayout;
    @BindView(R.id.icon_button_view_icon) protected ImageView mIvIcon;
    @BindView(R.id.icon_button_view_text) protected TextView mTvText;

    /**
     * The layout-inflation constructor, also the one subclasses call. The three fields are filled
     * only through IconButtonView_ViewBinding.
     */
    public IconButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        // mTvText stays null until IconButtonView_ViewBinding has run, so calling this earlier
        // throws NullPointerException.
        this.mTvText.setText(text);
    }
}
