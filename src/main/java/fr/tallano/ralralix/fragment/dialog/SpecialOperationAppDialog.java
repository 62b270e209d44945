/*
 * Announces a special operation in a non-cancelable dialog. It shows the operation's name, a title
 * containing its end date, and an image. "Yes" opens either the light-operation category or a
 * specialOp deep link handled by SingleActivity, and "No" just closes. The operation comes from
 * setOperation on first show. On recreation it comes from six values saved in the instance state.
 * onViewCreated binds the views and fills them from that operation, so it must be non-null by
 * then.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.Navigator;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.ui.common.StateButton;

import java.util.HashMap;

public class SpecialOperationAppDialog extends BaseDialogFragment {

    // VIEWS ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.specialop_dialog_operation_name)
    TextView operationNameTv;
    @BindView(R.id.specialop_dialog_textview)
    TextView messageTitleTv;
    @BindView(R.id.specialop_dialog_imageview)
    ImageView imageView;
    @BindView(R.id.specialop_dialog_yes_button)
    StateButton yesBtn;
    @BindView(R.id.specialop_dialog_no_button)
    StateButton noBtn;
    // VARIABLES ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private ConfigurationSpecialOp operation;
    // METHODS /////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void setOperation(ConfigurationSpecialOp operation) {
        this.operation = operation;
    }

    //Yes button pressed
    @OnClick(R.id.specialop_dialog_yes_button)
    protected void clickOnYes() {
        if (operation.isLightOp()) {
            Navigator.openLightOperationCategory(getActivity());
        } else {
            Intent intent = new Intent(getMainActivity(), SingleActivity.class);
            Uri specialOpUri = Uri.parse("ralralix://specialOp/" + operation.getId());
            intent.setData(specialOpUri);
            startActivity(intent);
        }

        dismiss();
    }

    //No button pressed
    @OnClick(R.id.specialop_dialog_no_button)
    protected void clickOnNo() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_special_op, container);

        setCancelable(false);

        // The rebuilt operation carries only the six values written in onSaveInstanceState, under
        // the same keys. Any other state of the original object is not restored.
        if (savedInstanceState != null) {
            operation = new ConfigurationSpecialOp();
            operation.setLightOp(savedInstanceState.getBoolean("isLightOp"));
            operation.setEndDate(savedInstanceState.getString("endDate"));
            operation.setType(savedInstanceState.getString("type"));
            operation.setTitle(savedInstanceState.getString("title"));
            operation.setNavbarBtn(savedInstanceState.getString("navbarBtn"));
            operation.setId(savedInstanceState.getInt("id"));
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreateView. The id is stored as an int.
        outState.putBoolean("isLightOp", operation.isLightOp());
        outState.putString("endDate", operation.getEndDate());
        outState.putString("type", operation.getType());
        outState.putString("title", operation.getTitle());
        outState.putString("navbarBtn", operation.getNavbarBtn());
        outState.putInt("id", operation.getId());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        updateViews();
    }

    public void updateViews() {
        // The "date" placeholder gets the end date, parsed with an ISO-style pattern that includes
        // a numeric zone offset and reformatted as day and short month name, for example "05 Jun".
        // A different stored format would not match this pattern.
        HashMap<String, String> messageTitleReplacements = new HashMap<>();

        messageTitleReplacements.put("date", DateUtils.formatDate(DateUtils.parseDate(operation.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ"), "dd MMM"));

        // Light operations show their title. The others show their navigation-bar button label.
        if (operation.isLightOp()) {
            operationNameTv.setText(operation.getTitle());
        } else {
            operationNameTv.setText(operation.getNavbarBtn());
        }

        messageTitleTv.setText(StringUtils.replacePlaceholders(getResources().getString(R.string.in_app_special_op_title), messageTitleReplacements));
        // Glide.with(this) ties the image request to this fragment's lifecycle. The URL is derived
        // from the operation by UrlBuilder.
        BitmapUtils.loadInto(com.bumptech.glide.Glide.with(this), imageView, UrlBuilder.getSpecialOpImageUrl(operation));
    }
}
