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
    com.bumptech.glide.c_2<String> request = BitmapUtils.createRequest(view.requestManager,
        UrlBuilder.prefixWithBaseUrl(this.view.umc.getImage())).f();
    // RESULT stores the final transformed image on disk rather than the source download.
    request.a_10(DiskCacheStrategy.RESULT);
    UserUmcImageTarget t = new UserUmcImageTarget(this);
    request.a(t);
    // Kept on the view so the pending load can be referenced later
    this.view.headerTarget = t;
  }
}
