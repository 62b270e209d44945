/*
 * Password change screen. onCreate inflates the layout, binds the toolbar and makes it the action
 * bar with a white up arrow, and onStart sets the title. Tapping the up arrow acts like the back
 * key.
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

public class EditPasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @Override
    protected String getScreenName() {
        return "my account - password change";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_password);

        // Binding has to follow setContentView, because mToolbar is looked up in the inflated
        // layout before isLandscape uses it.
        ButterKnife.bind(this);

        isLandscape();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Called on every start rather than once in onCreate, so the title is applied again each
        // time the screen comes back.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the toolbar as action bar with a white back arrow.
     */
    private void isLandscape() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        // mutate() keeps the white tint on this drawable instance instead of on every user of the
        // shared resource.
        upArrow.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.edit_password_title));
    }
}
