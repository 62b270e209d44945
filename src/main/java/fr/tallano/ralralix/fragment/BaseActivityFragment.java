/*
 * Base fragment built on RxFragment that hands back the host activity cast to one of three
 * activity types, and keeps a one-way flag that records that a result has been delivered.
 */
package fr.tallano.ralralix.fragment;

import com.trello.rxlifecycle.components.support.RxFragment;

import fr.tallano.ralralix.BaseAuthActivity;
import fr.tallano.ralralix.SingleActivity;
import fr.tallano.ralralix.activity.BaseActivity;

@Deprecated
public class BaseActivityFragment extends RxFragment {

    /**
     * Starts false. markResultDelivered only ever sets it to true, and nothing in this class
     * clears it again.
     */
    private boolean resultDelivered = false;

    //
    // Getters
    //

    public BaseAuthActivity getAppActivity() {
        // Each getter casts getActivity() directly, so it throws ClassCastException if the host is
        // not that type.
        return (BaseAuthActivity) getActivity();
    }

    public BaseActivity getCoreActivity() {
        return (BaseActivity) getActivity();
    }

    public SingleActivity getSingleActivity() {
        return (SingleActivity) getActivity();
    }

    public boolean isResultDelivered() {
        return resultDelivered;
    }

    public void markResultDelivered() {
        resultDelivered = true;
    }

}
