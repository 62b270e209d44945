/*
 * Binds the fragment's WebView field to the view with id dialog_authentication_webview after the
 * parent bindings, failing if that view is missing or is not a WebView. unbind clears the field
 * once, throws IllegalStateException on a second call, then delegates to the parent.
 */
package fr.tallano.ralralix.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class AuthenticationWebviewFragment_ViewBinding extends IGAuthFragment_ViewBinding {
  private AuthenticationWebviewFragment target;

  public AuthenticationWebviewFragment_ViewBinding(AuthenticationWebviewFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mAuthenticationWebView = Utils.findRequiredViewAsType(source, R.id.dialog_authentication_webview, "field 'mAuthenticationWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AuthenticationWebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthenticationWebView = null;

    super.unbind();
  }
}
