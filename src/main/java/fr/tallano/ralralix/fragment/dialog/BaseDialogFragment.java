/*
 * Base dialog fragment built on RxDialogFragment. It returns the host activity cast to
 * BaseAuthActivity. On every resume it also sizes the dialog window to a share of the display
 * width that depends on the device type, wraps its height to the content and centers it.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.trello.rxlifecycle.components.support.RxDialogFragment;

import fr.tallano.ralralix.BaseAuthActivity;
import fr.tallano.ralralix.helper.DeviceTypeUtils;

public class BaseDialogFragment extends RxDialogFragment {

    /**
     * Permet de connaitre facilement l'activité parente si l'on a besoin d'appeler certaines méthodes.
     */
    public BaseAuthActivity getMainActivity() {
        // Throws ClassCastException if the host is not a BaseAuthActivity, and yields null while
        // the fragment is detached.
        return (BaseAuthActivity)getActivity();
    }

    /**
     * Permet de redimensionner le dialog si besoin.
     * Appelé après le onCreateView().
     */
    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // The first matching case wins. For a 2000 px wide display, tablet landscape gives 800 px,
        // tablet gives 1000 px and any other device gives 1600 px.
        if (DeviceTypeUtils.isTabletLandscape(getContext())) {
            window.setLayout((int) (size.x * 0.4), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        else if (DeviceTypeUtils.isTablet(getContext())) {
            window.setLayout((int) (size.x * 0.5), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        else {
            window.setLayout((int) (size.x * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }

        window.setGravity(Gravity.CENTER);
    }
}
