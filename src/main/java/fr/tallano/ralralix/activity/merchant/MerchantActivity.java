package fr.tallano.ralralix.activity.merchant;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.fragment.merchant.MerchantDescriptionDialogFragment;
import fr.tallano.ralralix.fragment.merchant.MerchantFragment;

/**
 * A merchant's page: hosts MerchantFragment, which loads the merchant from the "merchantId" extra,
 * or from the "urlName" extra when there is no id, and calls back here once loaded and on clicks.
 */
public class MerchantActivity extends BaseActivity
{
    private Merchant merchant;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (isFinishing())
        {
            return;
        }

        setContentView(R.layout.activity_merchant);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null)
        {
            Bundle arguments = new Bundle();
            arguments.putInt("merchantId", getIntent().getIntExtra("merchantId", 0));
            arguments.putString("urlName", getIntent().getStringExtra("urlName"));

            MerchantFragment fragment = new MerchantFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }

    @Override
    protected void initViews()
    {
        if (merchant != null)
        {
            setTitle(merchant.getName());
        }
    }

    /**
     * Null until the merchant is loaded, so the screen is tracked only then.
     */
    @Override
    protected String getScreenName()
    {
        return merchant != null ? String.format("merchant - %s", merchant.getName()) : null;
    }

    /**
     * Called by MerchantFragment each time it binds the merchant.
     */
    public void onMerchantLoaded(Merchant merchant)
    {
        boolean firstLoad = this.merchant == null;
        this.merchant = merchant;
        initViews();
        if (firstLoad)
        {
            trackScreenAndCheckTerms();
        }
    }

    /**
     * Shows the merchant's description in a dialog.
     */
    public void showMerchantDetails(Merchant merchant)
    {
        MerchantDescriptionDialogFragment descriptionDialog = new MerchantDescriptionDialogFragment();
        descriptionDialog.setDescription(merchant.getDescription());
        descriptionDialog.show(getSupportFragmentManager(), "fragment_dialog_merchant_description");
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
