/*
 * Displays an icon and one line of text, with the icon recoloured grey; its two view fields are
 * filled by CategoryInfoView_ViewBinding.
 */
package fr.tallano.ralralix.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import fr.tallano.ralralix.R;

public class CategoryInfoView extends LinearLayout
{
    @BindView(R.id.category_merchant_info_icon)
    ImageView ivIcon;

    @BindView(R.id.category_info_text)
    TextView tvInfos;

    public void setIcon(Drawable icon)
    {
        // SRC_IN keeps the icon's shape but paints every visible pixel grey, and the filter is set
        // on the passed drawable itself.
        icon.setColorFilter(getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
        ivIcon.setImageDrawable(icon);
    }

    public void setInfo(String info)
    {
        tvInfos.setText(info);
    }

    protected CategoryInfoView()
    {
        super(null);
    }
}
