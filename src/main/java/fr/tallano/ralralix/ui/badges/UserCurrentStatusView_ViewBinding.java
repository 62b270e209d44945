/*
 * Fills a UserCurrentStatusView's fields from a source view and clears them on unbind. Only
 * tvTitle is required; every other field is optional and stays null when its id is absent, so a
 * layout that leaves out the mobile views or the tier views still binds.
 */
package fr.tallano.ralralix.ui.badges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class UserCurrentStatusView_ViewBinding implements Unbinder {
    private UserCurrentStatusView target;

    public UserCurrentStatusView_ViewBinding(UserCurrentStatusView target, View source) {
        this.target = target;

        // The required lookup throws if the title is missing or is not a TextView; the optional
        // lookups below return null when their id is absent.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.user_current_status_title, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findOptionalViewAsType(source, R.id.user_current_status_icon, "field 'ivIcon'", ImageView.class);
        target.tvStatus = Utils.findOptionalViewAsType(source, R.id.user_current_status, "field 'tvStatus'", TextView.class);
        target.tvCondition = Utils.findOptionalViewAsType(source, R.id.user_current_status_condition, "field 'tvCondition'", TextView.class);
        target.ivBronze = Utils.findOptionalViewAsType(source, R.id.user_current_status_bronze, "field 'ivBronze'", ImageView.class);
        target.ivSilver = Utils.findOptionalViewAsType(source, R.id.user_current_status_silver, "field 'ivSilver'", ImageView.class);
        target.ivGold = Utils.findOptionalViewAsType(source, R.id.user_current_status_gold, "field 'ivGold'", ImageView.class);
        target.ivPlatinum = Utils.findOptionalViewAsType(source, R.id.user_current_status_platinum, "field 'ivPlatinum'", ImageView.class);
        target.ivBronzeDot = Utils.findOptionalViewAsType(source, R.id.user_current_status_bronze_dot, "field 'ivBronzeDot'", ImageView.class);
        target.ivSilverDot = Utils.findOptionalViewAsType(source, R.id.user_current_status_silver_dot, "field 'ivSilverDot'", ImageView.class);
        target.ivGoldDot = Utils.findOptionalViewAsType(source, R.id.user_current_status_gold_dot, "field 'ivGoldDot'", ImageView.class);
        target.ivPlatinumDot = Utils.findOptionalViewAsType(source, R.id.user_current_status_platinum_dot, "field 'ivPlatinumDot'", ImageView.class);
        // The three lines are plain Views, so findViewById is used with no type check; each is
        // null when absent, and the tablet path needs all three present.
        target.vSilverLine = source.findViewById(R.id.user_current_status_silver_line);
        target.vGoldLine = source.findViewById(R.id.user_current_status_gold_line);
        target.vPlatinumLine = source.findViewById(R.id.user_current_status_platinum_line);
        target.tvBronze = Utils.findOptionalViewAsType(source, R.id.user_current_status_bronze_text, "field 'tvBronze'", TextView.class);
        target.tvSilver = Utils.findOptionalViewAsType(source, R.id.user_current_status_silver_text, "field 'tvSilver'", TextView.class);
        target.tvGold = Utils.findOptionalViewAsType(source, R.id.user_current_status_gold_text, "field 'tvGold'", TextView.class);
        target.tvPlatinum = Utils.findOptionalViewAsType(source, R.id.user_current_status_platinum_text, "field 'tvPlatinum'", TextView.class);
    }

    @Override
    public void unbind() {
        UserCurrentStatusView target = this.target;
        // Unbinding works only once: target is nulled before the fields are cleared, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every field is null, so setUser must not be called on the view once it is
        // unbound.
        target.tvTitle = null;
        target.ivIcon = null;
        target.tvStatus = null;
        target.tvCondition = null;
        target.ivBronze = null;
        target.ivSilver = null;
        target.ivGold = null;
        target.ivPlatinum = null;
        target.ivBronzeDot = null;
        target.ivSilverDot = null;
        target.ivGoldDot = null;
        target.ivPlatinumDot = null;
        target.vSilverLine = null;
        target.vGoldLine = null;
        target.vPlatinumLine = null;
        target.tvBronze = null;
        target.tvSilver = null;
        target.tvGold = null;
        target.tvPlatinum = null;
    }
}
