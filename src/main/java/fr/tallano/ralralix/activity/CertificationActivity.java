/*
 * Account screen for certification. It places a CertificationFragment inside BaseActivity's
 * wrapper layout under a toolbar with a white back arrow. onCreate sets the layout, binds the
 * toolbar with ButterKnife and adds or recovers the fragment before configuring the toolbar. Both
 * the home button and system back leave through BaseActivity.onBackPressed.
 */
package fr.tallano.ralralix.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.certification.CertificationFragment;

public class CertificationActivity extends BaseActivity
{

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    /**
     * Kept so the instance points at the fragment whether it was added now or restored.
     */
    private CertificationFragment certificationFragment;

    private void addCertificationFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        certificationFragment = new CertificationFragment();

        // Added under a fixed tag, which onCreate uses to find the fragment after recreation.
        fragmentTransaction.add(R.id.certification_framelayout, certificationFragment, "certification_fragment");
        fragmentTransaction.commit();
    }

    private void setupToolbar()
    {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // mutate gives this drawable its own state, so the white filter does not tint other users
        // of the same icon.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        upArrow.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initViews()
    {
        // Also called from onStart, so the title is reapplied on every start.
        setTitle(getString(R.string.certification_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_certification);
        // Binding must follow setContentView because mToolbar lives in the inflated layout.
        ButterKnife.bind(this);

        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if(savedInstanceState != null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            certificationFragment = (CertificationFragment) fragmentManager.findFragmentByTag("certification_fragment");
        }
        else
        {
            addCertificationFragment();
        }

        setupToolbar();
    }

    @Override
    protected String getScreenName()
    {
        // BaseActivity passes this name to analytics and uses it for the easter egg lookup.
        return "my account - certify";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            // The toolbar's up button takes the same path as system back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onStart()
    {
        super.onStart();

        initViews();
    }
}
