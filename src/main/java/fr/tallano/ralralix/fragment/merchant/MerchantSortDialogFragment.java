/*
 * Dialog with three radio buttons for choosing how merchants are sorted: top, alphabetical or
 * cashback. The caller passes the current sort through setSort and a click listener through
 * setClickListener, both before the view is created, because onViewCreated wires the listener and
 * calls updateSelection to check the matching button. The dialog itself never changes the stored
 * sort.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.model.FieldNamesKt;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.dialog.BaseDialogFragment;

import io.realm.Sort;

public class MerchantSortDialogFragment extends BaseDialogFragment {

    // UI
    @BindView(R.id.dialog_sort_merchant_title)
    protected TextView tvTitle;
    @BindView(R.id.dialog_sort_merchant_radio_top)
    protected AppCompatRadioButton rbTop;
    @BindView(R.id.dialog_sort_merchant_radio_alphabet)
    protected AppCompatRadioButton rbAlphabet;
    @BindView(R.id.dialog_sort_merchant_radio_cashback)
    protected AppCompatRadioButton rbCashback;

    // Listeners
    private View.OnClickListener clickListener;

    // Datas
    private String sortField;
    private Sort sortOrder;

    /**
     * Interactions
     */
    public void setClickListener(View.OnClickListener clickListener) {
        // Only read in onViewCreated, so setting it after the view exists does not reach the
        // buttons; a null listener leaves them without click handling.
        this.clickListener = clickListener;
    }

    /**
     * Fragment lifecycle
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // views
        View v = inflater.inflate(R.layout.dialog_merchants_sort, container);

        // Init dialog
        getDialog().setCanceledOnTouchOutside(true);

        // butterknife
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners
        rbAlphabet.setOnClickListener(clickListener);
        rbCashback.setOnClickListener(clickListener);
        rbTop.setOnClickListener(clickListener);

        // Update selected value on views
        updateSelection();
    }

    /**
     * Utils
     */
    public void updateSelection() {
        // A missing field or order falls back to the top button. A pair matching none of the three
        // cases, such as name with DESCENDING, leaves every button as it was.
        if (sortField == null || sortOrder == null) {
            rbTop.setChecked(true);
        } else if (sortField.equals(FieldNamesKt.getFIELD_NAME_NAME()) && sortOrder.equals(Sort.ASCENDING)) {
            rbAlphabet.setChecked(true);
        } else if (sortField.equals(FieldNamesKt.getFIELD_NAME_CASHBACK_RATE_FOR_SORT()) && sortOrder.equals(Sort.DESCENDING)) {
            rbAlphabet.setChecked(false);
            rbCashback.setChecked(true);
        } else if (sortField.equals(FieldNamesKt.getFIELD_NAME_POPULARITY()) && sortOrder.equals(Sort.DESCENDING)) {
            rbTop.setChecked(true);
        }
    }

    /**
     * Only stores the values. Call updateSelection afterwards if the view already exists;
     * otherwise onViewCreated applies them.
     */
    public void setSort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
    }
}
