/*
 * Dialog shown after an authentication step. onViewCreated binds the views, reads the authAction
 * argument and then fills the UI: the current user's avatar is loaded through Glide into a custom
 * target, and a confirmation message is chosen from the action. Placeholders such as display-name
 * and social-network are then replaced in the localized string. The ok button and a touch outside
 * both close the dialog.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralralix.framework.AppState;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.IGAuthAction;
import fr.tallano.ralralix.helper.StringUtils;

import java.util.HashMap;

/**
 * Dialog displayed after a successful authentication
 * => display profile picture + confirmation message
 */
public class UserAuthenticatedDialogFragment extends BaseDialogFragment {

    /**
     * Set in onViewCreated before refreshUi, because showConfirmationText switches on it; a null
     * value would make that switch throw NullPointerException.
     */
    private IGAuthAction authAction;

    @BindView(R.id.dialog_user_auth_avatar) protected ImageView mIvAvatar;
    @BindView(R.id.dialog_user_auth_confirmation_text) protected TextView mTvConfirmation;

    protected void loadAvatar() {
        // Needs a non-null current user in AppState. asBitmap makes Glide deliver a Bitmap, which
        // is what UserAuthenticatedAvatarTarget expects.
        com.bumptech.glide.GenericRequestBuilder builder = com.bumptech.glide.Glide.with(getContext()).load(AppState.getCurrentUser().getImage()).asBitmap();
        // The one profile picture dimension is used for both the width and the height that the
        // target requests.
        final int size = (int) getResources().getDimension(R.dimen.user_infos_profile_picture_size);
        builder.into(new UserAuthenticatedAvatarTarget(this, size, size));
    }

    private void refreshUi() {
        loadAvatar();
        showConfirmationText();
    }

    private void showConfirmationText() {

        String messageKey;
        HashMap<String, String> dico = new HashMap<>();
        dico.put("display-name", AppState.getCurrentUser().getDisplayName());

        // Both social link actions share one message key and differ only in the social-network
        // value; any other action falls back to common_ok.
        switch (authAction) {
            case REGISTER:
                messageKey = "common_register_success";
                break;
            case SOCIAL_LINK_FB:
                messageKey = "dialog_link_account_success";
                dico.put("social-network", "Facebook");
                break;
            case SOCIAL_LINK_GOOGLE:
                messageKey = "dialog_link_account_success";
                dico.put("social-network", "Google");
                break;
            case REGISTER_DE:
                messageKey = "account_de_user_unvalid_message";
                break;
            default:
                messageKey = "common_ok";
                break;
        }
        // For SOCIAL_LINK_GOOGLE the map holds display-name and social-network=Google, and both
        // are substituted into the dialog_link_account_success string.
        String dialogText = StringUtils.replacePlaceholders(StringUtils.getStringResource(getContext(), messageKey), dico);

        mTvConfirmation.setText(dialogText);
    }


    /** ON CLICK */
    @OnClick(R.id.dialog_user_auth_ok_btn)
    public void closeDialog() {
        dismiss();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View v = inflater.inflate(R.layout.dialog_user_authenticated, container);
        return v;
    }

    /** LIFECYCLE */
    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // Must come before refreshUi, which writes to mIvAvatar and mTvConfirmation.
        ButterKnife.bind(this, view);

        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        authAction = IGAuthAction.fromString(getArguments().getString("authAction"));

        refreshUi();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
