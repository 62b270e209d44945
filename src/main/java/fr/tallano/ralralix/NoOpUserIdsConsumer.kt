package fr.tallano.ralralix

import com.ralralix.framework.model.user.dao.User
import rx.functions.Action1

/**
 * The ids are handed over in the filter before it; the user itself is not used.
 */
internal object NoOpUserIdsConsumer : Action1<User> {
    override fun call(user: User?) {
    }
}
