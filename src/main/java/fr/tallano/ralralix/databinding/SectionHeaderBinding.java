/*
 * Base binding for a section header layout, holding only the TextHolder item that subclasses bind.
 * The view itself is kept by the subclass.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.g.action.TextHolder;

public abstract class SectionHeaderBinding extends ViewDataBinding {
  protected TextHolder mItem;

  protected SectionHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
