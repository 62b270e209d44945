/*
 * Links PreferenceView's switch, title, body text and separator to views found by id in a source
 * view. The constructor requires each view, and unbind() nulls all four fields and the target.
 */
package fr.tallano.ralralix.ui.content;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class PreferenceView_ViewBinding implements Unbinder {
  private PreferenceView target;

  public PreferenceView_ViewBinding(PreferenceView target, View source) {
    this.target = target;

    target.sdkSwitch = Utils.findRequiredViewAsType(source, R.id.data_collect_switch, "field 'sdkSwitch'", Switch.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.content_data_collect_title, "field 'tvTitle'", TextView.class);
    target.tvTextContent = Utils.findRequiredViewAsType(source, R.id.content_data_collect_text_content, "field 'tvTextContent'", TextView.class);
    // The separator is a plain View field, so it is fetched without a type check.
    target.vSeparator = Utils.findRequiredView(source, R.id.content_data_collect_title_separator, "field 'vSeparator'");
  }

  @Override
  public void unbind() {
    PreferenceView target = this.target;
    // Throws on a second unbind(), because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdkSwitch = null;
    target.tvTitle = null;
    target.tvTextContent = null;
    target.vSeparator = null;
  }
}
