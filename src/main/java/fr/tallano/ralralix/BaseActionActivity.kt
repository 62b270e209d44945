package fr.tallano.ralralix

/**
 * The activity type fragments are hosted by (BaseFragment.baseActivity): every host is a
 * BaseAuthActivity, either SingleActivity or a BaseActivity.
 */
typealias BaseActionActivity = BaseAuthActivity
