package fr.tallano.ralralix.ui.common;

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
     * Passes a null context to the superclass. The three fields are filled only through
     * IconButtonView_ViewBinding.
     */
    protected IconButtonView() {
        super(null);
    }

    public void setText(String text) {
        // Requires mTvText to be bound, else NullPointerException.
        this.mTvText.setText(text);
    }
}
