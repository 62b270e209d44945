/*
 * Holds the four text views of the layout bound by SkipCertificationBinding as public final
 * fields, set once from the subclass constructor's mapped views; there is no variable or view
 * model.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TextViewsDataBinding extends ViewDataBinding {
  public final TextView skipCertificationNo;
  public final TextView skipCertificationYes;
  public final TextView textView1;
  public final TextView textView4;

  protected TextViewsDataBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView skipCertificationNo, TextView skipCertificationYes,
      TextView textView1, TextView textView4) {
    // _localFieldCount is the number of observed objects; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.skipCertificationNo = skipCertificationNo;
    this.skipCertificationYes = skipCertificationYes;
    this.textView1 = textView1;
    this.textView4 = textView4;
  }
}
