/*
 * Runnable that starts a Glide bitmap load of the umc image for an IGUserUmcView and stores the
 * resulting UserUmcImageTarget on the view as headerTarget.
 */
package fr.tallano.ralralix.adapter.viewholder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.UrlBuilder;

class UserUmcImageLoader implements Runnable {
  final IGUserUmcView view;

  UserUmcImageLoader(IGUserUmcView view) {
    this.view = view;
  }

  @Override
  public void run() {
    // The image path is prefixed with the base URL before it is handed to the view's request
    // manager.
    com.bumptech.glide.BitmapTypeRequest<String> request = BitmapUtils.createRequest(view.requestManager,
        UrlBuilder.prefixWithBaseUrl(this.view.umc.getImage())).asBitmap();
    // RESULT caches the decoded and transformed bitmap on disk, instead of the source data.
    request.diskCacheStrategy(DiskCacheStrategy.RESULT);
    UserUmcImageTarget t = new UserUmcImageTarget(this);
    request.into(t);
    // Kept on the view so the pending load can be referenced later
    this.view.headerTarget = t;
  }
}
