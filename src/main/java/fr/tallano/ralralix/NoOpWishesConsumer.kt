package fr.tallano.ralralix

import com.ralralix.framework.model.user.dao.User
import rx.functions.Action1

/**
 * The work is done in the filter before it; the user itself is not used.
 */
internal object NoOpWishesConsumer : Action1<User> {
    override fun call(user: User?) {
    }
}
