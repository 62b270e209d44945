/*
 * Binds the title, subtitle, pager and dot indicator of the second post-inscription step into the
 * fragment's fields with Butter Knife, and nulls them on unbind.
 */
package fr.tallano.ralralix.fragment.inscription;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.PagerDotIndicator;
import fr.tallano.ralralix.ui.common.WrapContentViewPager;

public class PostInscriptionSecondStepFragment_ViewBinding implements Unbinder {
   private PostInscriptionSecondStepFragment target;

   public PostInscriptionSecondStepFragment_ViewBinding(PostInscriptionSecondStepFragment target,
                                                        View source) {
      this.target = target;

      // Each lookup throws with the quoted field name if the id is missing from the layout or the
      // view's type differs.
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.post_inscription_second_step_title, "field 'tvTitle'", TextView.class);
      target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.post_inscription_second_step_subtitle, "field 'tvSubtitle'", TextView.class);
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.post_inscription_second_step_viewpager, "field 'viewPager'", WrapContentViewPager.class);
      target.dotIndicator = Utils.findRequiredViewAsType(source, R.id.post_inscription_second_step_page_dot, "field 'dotIndicator'", PagerDotIndicator.class);
   }

   @Override
   public void unbind() {
      PostInscriptionSecondStepFragment target = this.target;
      // Only the first unbind passes this check, because the next line clears the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvTitle = null;
      target.tvSubtitle = null;
      target.viewPager = null;
      target.dotIndicator = null;
   }
}
