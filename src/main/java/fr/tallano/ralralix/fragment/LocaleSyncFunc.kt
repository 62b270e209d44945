/*
 * Compares the system notification setting with the app's stored push preference. When they
 * differ, it waits on the tracking manager's push-consent observable and then re-emits the same
 * user through UserMapper; otherwise it emits the user at once.
 */
package fr.tallano.ralralix.fragment

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.ralralix.framework.model.user.dao.User
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.manager.ThirdPartyTrackingManager
import rx.Observable
import rx.functions.Func1

internal class LocaleSyncFunc (private val owner: SplashFragment) : Func1<User, Observable<User>> {
  override fun call(user: User?): Observable<User> {
    val context: Context? = owner.context
    
    if (context != null && NotificationManagerCompat.from(context).areNotificationsEnabled() != AppPreferences(owner.context).isPushNotification()) {
      return ThirdPartyTrackingManager(context).pushNotificationConsents.flatMap(UserMapper(this, user))
    }
    
    // Without a context, or with matching settings, the user (null for a visitor) passes straight
    // through.
    return Observable.just<User>(user)
  }
  
}
