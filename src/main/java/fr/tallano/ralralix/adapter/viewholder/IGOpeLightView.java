/*
 * View holder for an OpeLight row; it binds the category image, the date and name texts, a
 * background view and an incoming-operation icon, and passes the item view and listener to
 * BaseViewHolder.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class IGOpeLightView extends BaseViewHolder {
    @BindView(R.id.opelight_category_image) public ImageView ivOpeLightImage;
    @BindView(R.id.opelight_image_date) public TextView tvImageDate;
    /**
     * Bound as a plain View, so any view type with this id fits.
     */
    @BindView(R.id.opelight_background_view) public View vBackgroundView;
    @BindView(R.id.opelight_image_name) public TextView tvOpelightName;
    @BindView(R.id.incoming_operation_time) public ImageView ivIncomingOperation;

    public IGOpeLightView(View itemView, ItemActionListener listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
    }
}
