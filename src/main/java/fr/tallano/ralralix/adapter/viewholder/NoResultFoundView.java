/*
 * Shows an empty-result row with an icon and a message that the caller chooses on each bind.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

public class NoResultFoundView extends BaseViewHolder {


    @BindView(R.id.no_result_icon)
    public ImageView ivIcon;

    @BindView(R.id.no_result_text)
    public TextView tvNothingFound;


    public NoResultFoundView(View itemView, ItemActionListener itemActionListener) {
        super(itemView, itemActionListener);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both values are applied directly, so a null icon clears the image.
     */
    public void bind(Drawable icon, String resultText) {
        ivIcon.setImageDrawable(icon);
        tvNothingFound.setText(resultText);
    }
}
