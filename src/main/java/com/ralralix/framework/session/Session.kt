package com.ralralix.framework.session

import com.ralralix.framework.AppState
import com.ralralix.framework.model.user.dao.User

/**
 * Makes [user] the signed-in user of the session, the one AppState holds.
 */
fun setCurrentUser(user: User) = AppState.setCurrentUser(user)
