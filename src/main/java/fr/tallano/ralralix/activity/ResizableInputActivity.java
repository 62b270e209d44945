package fr.tallano.ralralix.activity;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * Extension of {@link BaseActivity} that sets the soft input mode to adjustResize when the activity starts.
 * <p>This class is abstract that's why it is not possible to instantiate it directly.</p>
 */

public abstract class ResizableInputActivity extends BaseActivity
{
    /**
     * Only markSoftInputAdjusted sets this flag.
     */
    private boolean softInputAdjusted;

    /**
     * Get the state of soft input adjustment.
     *
     * @return true once {@link #markSoftInputAdjusted()} has been called
     */
    public boolean isSoftInputAdjusted()
    {
        return softInputAdjusted;
    }

    /**
     * Mark the activity as soft input adjusted
     */
    public void markSoftInputAdjusted()
    {
        softInputAdjusted = true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after BaseActivity's back handling, including when that handling only closed the
        // connection dialog.
        onBackPressedExtra();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after BaseActivity.onCreate, which may already have called finish() and started
        // SingleActivity.
        onCreateExtra();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Reapplied on every start, overriding any soft input mode set for this window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Perform some optional custom code when the back button is pressed.
     */
    protected void onBackPressedExtra()
    {
    }

    /**
     * Perform some optional custom code on creation.
     */
    protected void onCreateExtra()
    {
    }
}
