/*
 * Debounced click handler that toggles the favorite state of an IGFeaturedObjectView; the
 * butterknife base class filters rapid repeat clicks before calling doClick.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeaturedObjectClickListener extends DebouncingOnClickListener {
  final IGFeaturedObjectView_ViewBinding binding;

  final IGFeaturedObjectView view;

  FeaturedObjectClickListener(IGFeaturedObjectView_ViewBinding binding,
      IGFeaturedObjectView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.toggleFavorite();
  }
}
