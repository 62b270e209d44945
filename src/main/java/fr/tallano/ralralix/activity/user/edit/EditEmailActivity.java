/*
 * Screen for changing the account email. onCreate inflates its layout, binds the toolbar field
 * with ButterKnife and sets the title. It then installs the toolbar as the action bar with a white
 * up arrow, and tapping that arrow leaves the screen like the back key.
 */
package fr.tallano.ralralix.activity.user.edit;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;

public class EditEmailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @Override
    protected String getScreenName() {
        // Label handed to BaseActivity as this screen's name.
        return "my account - email change";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_email);

        // Must come after setContentView, because the toolbar is looked up in the inflated layout
        // and isLandscape relies on mToolbar being set.
        ButterKnife.bind(this);

        initViews();

        isLandscape();
    }

    /**
     * Sets the toolbar as action bar with a white back arrow.
     */
    private void isLandscape() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        // mutate() gives this drawable its own state, so tinting it white does not tint other uses
        // of the same resource.
        upArrow.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The toolbar up arrow reports this id, and it is treated exactly like the back key.
        case android.R.id.home:
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.edit_email_title));
    }
}
