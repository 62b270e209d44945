/*
 * Walks a view's chain of context wrappers down to the base context and returns the deepest
 * SingleActivity met on the way, so the view must sit inside one.
 */
package fr.tallano.ralralix.extension

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import fr.tallano.ralralix.SingleActivity

val View.activity: SingleActivity
  get() {
    var context: Context = context
    lateinit var activity: SingleActivity

    while (context is ContextWrapper) {
      if (context is SingleActivity) {
        activity = context
      }

      context = context.baseContext
    }

    return activity
  }
