/*
 * Shows categories in a spinner: getCount reports the size of the held Realm list, and getView
 * writes the name of the category at that position into the title of a child-item row.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralralix.framework.model.category.dao.Category;

import fr.tallano.ralralix.R;

import io.realm.RealmList;

public class CategorySpinnerAdapter extends ArrayAdapter<Category> {

	private RealmList<Category> categories;
	private Context context;

	public CategorySpinnerAdapter(Context context, int textViewResourceId, RealmList<Category> objects) {
		super(context, textViewResourceId, objects);
		// A null list becomes an empty one, so getCount returns 0 and neither method dereferences
		// null.
		this.categories = objects == null?new RealmList<Category>():objects;
		this.context = context;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is; only its title text is reset below.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_category_child_item, parent, false);
		}

		TextView categoryTitle = convertView.findViewById(R.id.category_child_item_title);
		categoryTitle.setText(categories.get(position).getName());
		return convertView;
	}
}
