/*
 * Row showing one review criterion. The label comes from a string resource looked up by name, and
 * the value turns a ten-point score into an out-of-five text.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.helper.CurrencyFormatter;

public class MerchantCriteriaView extends RelativeLayout {
    @BindView(R.id.merchant_criteria_label) public TextView tvLabel;
    @BindView(R.id.merchant_criteria_value) public TextView tvValue;

    public MerchantCriteriaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_merchant_criteria, this, true);
        // inflate returns this view when attaching to it, so bind(v) fills this view's two fields.
        ButterKnife.bind(v);
    }

    public void setCriteria(String label, Float value) {
        // label must match the suffix of a review_criteria_ string resource. With no match,
        // getIdentifier gives 0 and getString throws Resources.NotFoundException.
        tvLabel.setText(getResources().getString(getResources().getIdentifier("review_criteria_" + label, "string", getContext().getPackageName())));
        // Halves a ten-point value: 7 becomes 3.5, is formatted by CurrencyFormatter and is
        // followed by /5. A null value fails on unboxing.
        tvValue.setText(CurrencyFormatter.formatAmount(value / 2) + "/5");
    }
}
