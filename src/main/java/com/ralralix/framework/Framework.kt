package com.ralralix.framework

/** The framework's view of the state, the same object as [AppState.Framework]. */
typealias Framework = AppState.Framework
