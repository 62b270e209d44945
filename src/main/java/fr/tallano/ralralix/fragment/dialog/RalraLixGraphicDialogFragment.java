/*
 * Holds an icon, title, description and button bound by resource id; the binding class stores them
 * in these fields and routes the button's clicks to closeOnClick.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.StateButton;

public class RalraLixGraphicDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_graphic_icon)
    protected ImageView mIcon;
    @BindView(R.id.dialog_graphic_title)
    protected TextView mTitle;
    @BindView(R.id.dialog_graphic_description)
    protected TextView mDescription;
    @BindView(R.id.dialog_graphic_button)
    protected StateButton mButton;

    @OnClick(R.id.dialog_graphic_button)
    public void closeOnClick() {
        throw null;
    }
}
