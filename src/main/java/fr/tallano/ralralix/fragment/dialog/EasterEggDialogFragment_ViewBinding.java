/*
 * Looks up the five views of the easter-egg layout by id and stores each, type-checked, in the
 * fragment's fields; no click listeners are installed here, since the fragment sets them itself in
 * setupClickListeners.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.R;

public class EasterEggDialogFragment_ViewBinding implements Unbinder {
    private EasterEggDialogFragment target;

    public EasterEggDialogFragment_ViewBinding(EasterEggDialogFragment target, View source) {
        this.target = target;


        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so a wrongly typed view is never stored.
        target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.easter_egg_dialog_main_layout, "field 'llMainLayout'", LinearLayout.class);
        target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.easter_egg_dialog_animation, "field 'lottieAnimation'", LottieAnimationView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.easter_egg_dialog_imageview, "field 'ivImage'", ImageView.class);
        target.ibClose = Utils.findRequiredViewAsType(source, R.id.easter_egg_dialog_close_button, "field 'ibClose'", ImageButton.class);
        target.tvRules = Utils.findRequiredViewAsType(source, R.id.easter_egg_dialog_rules, "field 'tvRules'", TextView.class);

    }

    @Override
    public void unbind() {
        EasterEggDialogFragment target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.llMainLayout = null;
        target.lottieAnimation = null;
        target.ivImage = null;
        target.ibClose = null;
        target.tvRules = null;



    }
}
