package fr.tallano.ralralix.activity.merchant;

import android.os.Bundle;
import android.view.MenuItem;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.fragment.merchant.MerchantRatingFragment;

/**
 * A merchant's reviews: hosts MerchantRatingFragment, which loads the merchant from the
 * "merchantId" extra, or from the "urlName" extra when there is no id.
 */
public class MerchantRatingActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (isFinishing())
        {
            return;
        }

        setContentView(R.layout.activity_merchant);

        if (savedInstanceState == null)
        {
            Bundle arguments = new Bundle();
            arguments.putInt("merchantId", getIntent().getIntExtra("merchantId", 0));
            arguments.putString("urlName", getIntent().getStringExtra("urlName"));

            MerchantRatingFragment fragment = new MerchantRatingFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }

    @Override
    protected void initViews()
    {
        // MerchantRatingFragment sets up its own toolbar once the merchant is loaded.
    }

    @Override
    protected String getScreenName()
    {
        return "merchant - reviews";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
