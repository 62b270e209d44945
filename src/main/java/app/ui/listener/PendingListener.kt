package app.ui.listener

/**
 * A callback SingleActivity holds for an action left pending until the activity is ready.
 */
interface PendingListener
