/*
 * Renders a user's status tier in one of two modes, chosen again on each setUser call. The mobile
 * path sets a title, a status label, a condition text and one icon tinted with the status colour.
 * The tablet path sets a title containing the status, resets all four tiers to their base look,
 * recolours every tier up to the user's order and highlights the user's own tier. Colours are
 * looked up by resource name, from the status string or the tier title, so those names must match
 * colour resources.
 */
package fr.tallano.ralralix.ui.badges;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.user.dao.User;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.entity.enumeration.IGUserStatus;
import fr.tallano.ralralix.helper.ColorUtils;
import fr.tallano.ralralix.helper.StringUtils;

import java.util.HashMap;

public class UserCurrentStatusView extends LinearLayout
{
    /**
     * Picks the rendering path in updateTabletTitle, and is set together with user on each setUser
     * call.
     */
    private boolean tablet;

    /**
     * Last user passed to setUser; the update methods read its status and run only when it is
     * non-null.
     */
    private User user;

    @BindView(R.id.user_current_status_title)
    public TextView tvTitle;

    @BindView(R.id.user_current_status_icon)
    public ImageView ivIcon;

    @BindView(R.id.user_current_status)
    public TextView tvStatus;

    @BindView(R.id.user_current_status_condition)
    public TextView tvCondition;

    /**
     * The tier icons, dots, lines and texts below are used only on the tablet path; ivIcon,
     * tvStatus and tvCondition are used only on the mobile path.
     */
    @BindView(R.id.user_current_status_bronze)
    public ImageView ivBronze;
    @BindView(R.id.user_current_status_silver)
    public ImageView ivSilver;
    @BindView(R.id.user_current_status_gold)
    public ImageView ivGold;
    @BindView(R.id.user_current_status_platinum)
    public ImageView ivPlatinum;

    @BindView(R.id.user_current_status_bronze_dot)
    public ImageView ivBronzeDot;
    @BindView(R.id.user_current_status_silver_dot)
    public ImageView ivSilverDot;
    @BindView(R.id.user_current_status_gold_dot)
    public ImageView ivGoldDot;
    @BindView(R.id.user_current_status_platinum_dot)
    public ImageView ivPlatinumDot;

    @BindView(R.id.user_current_status_silver_line)
    public View vSilverLine;
    @BindView(R.id.user_current_status_gold_line)
    public View vGoldLine;
    @BindView(R.id.user_current_status_platinum_line)
    public View vPlatinumLine;

    @BindView(R.id.user_current_status_bronze_text)
    public TextView tvBronze;
    @BindView(R.id.user_current_status_silver_text)
    public TextView tvSilver;
    @BindView(R.id.user_current_status_gold_text)
    public TextView tvGold;
    @BindView(R.id.user_current_status_platinum_text)
    public TextView tvPlatinum;

    public UserCurrentStatusView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's children are added to this view, and the returned
        // root is this view itself.
        View view = li.inflate(R.layout.view_user_current_status, this, true);

        // Binding that root fills this view's @BindView fields, which are null until this runs.
        ButterKnife.bind(view);
    }

    /**
     * Paints all three lines grey; showSilverTier, showGoldTier and showPlatinumTier later repaint
     * the reached ones darkGrey.
     */
    private void hideLines()
    {
        setLineVisible(vSilverLine, false);
        setLineVisible(vGoldLine, false);
        setLineVisible(vPlatinumLine, false);
    }

    /**
     * Base look before a tablet render: bronze at full colour, while silver, gold and platinum go
     * through setTierIcon's faded branch.
     */
    private void updateTierIcons()
    {
        setTierIcon(ivBronze, IGUserStatus.Bronze.title, true);
        setTierIcon(ivSilver, IGUserStatus.Silver.title, false);
        setTierIcon(ivGold, IGUserStatus.Gold.title, false);
        setTierIcon(ivPlatinum, IGUserStatus.Platinum.title, false);
    }

    /**
     * Set the text for each tier
     */
    private void setConditionTexts()
    {
        // All four texts use the tablet condition strings; the mobile path instead builds one
        // resource name from the status.
        tvBronze.setText(getContext().getString(R.string.user_status_bronze_conditions_tablet));
        tvSilver.setText(getContext().getString(R.string.user_status_silver_conditions_tablet));
        tvGold.setText(getContext().getString(R.string.user_status_gold_conditions_tablet));
        tvPlatinum.setText(getContext().getString(R.string.user_status_platinum_conditions_tablet));
    }

    /**
     * Update what is needed according to the tablet or mobile context
     */
    private void updateTabletTitle()
    {
        // Without the tablet flag, rendering goes wholly to updateMobileViews and the tier views
        // are left untouched.
        if (!tablet)
        {
            updateMobileViews();
            return;
        }

        HashMap<String, String> replacements = new HashMap<>();

        // The raw status string is supplied under the key status for the title template.
        replacements.put("status", user.getStatus());
        tvTitle.setText(StringUtils.replacePlaceholders(getContext().getString(R.string.user_status_title_tablet), replacements));
        updateStatus();
    }

    /**
     * Update texts and icon for mobile
     */
    private void updateMobileViews()
    {
        tvTitle.setText(getContext().getString(R.string.user_status_title_mobile));

        HashMap<String, String> replacements = new HashMap<>();

        replacements.put("status", user.getStatus());
        tvStatus.setText(StringUtils.replacePlaceholders(getContext().getString(R.string.user_status_label), replacements));
        // The resource name is built from the status: a status string s reads
        // user_status_s_conditions_mobile, so each status needs such a string.
        tvCondition.setText(StringUtils.getStringResource(getContext(), "user_status_" + user.getStatus() + "_conditions_mobile"));
        // Looks up a colour resource named exactly like the status; getIdentifier returns 0 when
        // none exists, so each status needs a colour resource of the same name.
        int colorId = getResources().getIdentifier(user.getStatus(), "color", getContext().getPackageName());
        Drawable icon = getResources().getDrawable(R.drawable.ic_status);

        icon.setColorFilter(getResources().getColor(colorId), PorterDuff.Mode.SRC_IN);
        ivIcon.setImageDrawable(icon);
    }

    /**
     * Order matters: icons, dots and lines are reset first, then tiers up to the user's order are
     * recoloured, then one tier is highlighted. For order 3, silver and gold are shown, platinum
     * stays faded and grey, and gold is highlighted.
     */
    private void updateStatus()
    {
        updateTierIcons();
        updateDots();
        hideLines();

        setConditionTexts();
        // Get user status
        IGUserStatus userStatus = IGUserStatus.fromString(user.getStatus());

        // Iterate on user status implying more colors
        if (userStatus.order > 1)
        {
            showSilverTier();
        }
        if (userStatus.order > 2)
        {
            showGoldTier();
        }
        if (userStatus.order > 3)
        {
            showPlatinumTier();
        }
        // Highlight user current status
        switch (userStatus.order)
        {
            // Orders 1 to 4 each highlight one tier and any other order highlights none; an order
            // of 1 or below leaves only bronze coloured.
            case 1:
                highlightTier(ivBronze, tvBronze);
                break;
            case 2:
                highlightTier(ivSilver, tvSilver);
                break;
            case 3:
                highlightTier(ivGold, tvGold);
                break;
            case 4:
                highlightTier(ivPlatinum, tvPlatinum);
                break;
        }
    }

    private void showGoldTier()
    {
        setTierIcon(ivGold, IGUserStatus.Gold.title, true);
        setDotIcon(ivGoldDot, true);
        setLineVisible(vGoldLine, true);
    }

    private void showPlatinumTier()
    {
        setTierIcon(ivPlatinum, IGUserStatus.Platinum.title, true);
        setDotIcon(ivPlatinumDot, true);
        setLineVisible(vPlatinumLine, true);
    }

    private void showSilverTier()
    {
        setTierIcon(ivSilver, IGUserStatus.Silver.title, true);
        setDotIcon(ivSilverDot, true);
        setLineVisible(vSilverLine, true);
    }

    /**
     * Each call re-renders from scratch on the chosen path; a null user is stored, but the views
     * keep their previous content.
     */
    public void setUser(User user, boolean tablet)
    {
        this.user = user;

        this.tablet = tablet;

        if (user != null)
        {
            updateTabletTitle();
        }
    }

    /**
     * Base dot state: bronze is filled and the other three are grey circles.
     */
    private void updateDots()
    {
        setDotIcon(ivBronzeDot, true);
        setDotIcon(ivSilverDot, false);
        setDotIcon(ivGoldDot, false);
        setDotIcon(ivPlatinumDot, false);
    }

    /**
     * The colour resource is named by tierName; when colored is false, that colour goes through
     * ColorUtils.applyAlpha with 0.4f for the faded look.
     */
    private void setTierIcon(ImageView view, String tierName, boolean colored)
    {
        Drawable icon = getResources().getDrawable(R.drawable.ic_status);
        int colorId = getResources().getIdentifier(tierName, "color", getContext().getPackageName());

        if (colored)
        {
            icon.setColorFilter(getResources().getColor(colorId), PorterDuff.Mode.SRC_IN);
        }
        else
        {
            icon.setColorFilter(ColorUtils.applyAlpha(getResources().getColor(colorId), .4f), PorterDuff.Mode.SRC_IN);
        }

        view.setImageDrawable(icon);
    }

    /**
     * true selects the dot drawable tinted darkGrey and false the circle drawable tinted grey;
     * colorId holds a resolved colour, not a resource id.
     */
    private void setDotIcon(ImageView view, boolean purple)
    {
        Drawable icon;
        int colorId;

        if (purple)
        {
            icon = getResources().getDrawable(R.drawable.dot);
            colorId = getResources().getColor(R.color.darkGrey);
        }
        else
        {
            icon = getResources().getDrawable(R.drawable.circle);
            colorId = getResources().getColor(R.color.grey);
        }

        icon.setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        view.setImageDrawable(icon);
    }

    /**
     * Visibility is not changed; only the background colour switches, darkGrey for true and grey
     * for false.
     */
    private void setLineVisible(View view, boolean visible)
    {
        int color;

        if (visible)
        {
            color = getResources().getColor(R.color.darkGrey);
        }
        else
        {
            color = getResources().getColor(R.color.grey);
        }

        view.setBackgroundColor(color);
    }

    /**
     * Highlight the tier logotype and text
     */
    private void highlightTier( ImageView ivLogo, TextView tvText )
    {
        // Increase logotype size
        ViewGroup.LayoutParams logoParams = ivLogo.getLayoutParams();
        // The compound assignment truncates back to int: a 50 px height becomes 70, while
        // WRAP_CONTENT (-2) and MATCH_PARENT (-1) truncate back to themselves, so only a fixed
        // height grows.
        logoParams.height *= 1.4f;
        tvText.setTextColor(getResources().getColor(R.color.darkGrey));
        tvText.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
