/*
 * Shows each review criterion of a Realm list as a read-only MerchantCriteriaView row, with its
 * type and value, in an adapter-backed list.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralralix.framework.model.user.dao.UserReviewCriteria;

import fr.tallano.ralralix.ui.common.MerchantCriteriaView;

import io.realm.RealmList;

public class CriteriaAdapter extends ArrayAdapter<UserReviewCriteria> {

    private RealmList<UserReviewCriteria> criteriaList;
    private Context context;

    public CriteriaAdapter(Context context, int layoutResourceId, RealmList<UserReviewCriteria> criteriaList) {
        super(context, layoutResourceId, criteriaList);
        this.criteriaList = criteriaList;
        this.context = context;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes no row selectable or clickable in the list.
        return false;
    }

    @Override
    public int getCount() {
        return this.criteriaList.size();
    }

    @Override
    public MerchantCriteriaView getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is built on each call and convertView is not reused, so rows are never
        // recycled.
        UserReviewCriteria criteria = criteriaList.get(position);

        MerchantCriteriaView criteriaView = new MerchantCriteriaView(context, null);
        criteriaView.setCriteria(criteria.getType(), criteria.getValue());
        criteriaView.setClickable(false);

        return criteriaView;
    }
}
