/*
 * Adapter for a phone number country spinner over an array of country strings. The closed field
 * uses the drop-down layout and a CountryDropdownViewHolder bound with the item style. Each row of
 * the open list uses the spinner item layout and a CountryItemViewHolder. Both methods recycle
 * views through a holder stored in the view tag.
 */
package fr.tallano.ralralix.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.viewholder.CountryDropdownViewHolder;
import fr.tallano.ralralix.adapter.viewholder.CountryItemViewHolder;

public class PhoneNumberSpinnerAdapter extends ArrayAdapter
{
    /**
     * The same array handed to the parent, indexed by position in both view methods, so every
     * position must fall within it.
     */
    private String[] items;
    /**
     * Passed only to the holder of the closed field.
     */
    private int itemStyle;

    public PhoneNumberSpinnerAdapter(Context context, int dropDownItemResourceId, int itemResourceId, String[] objects, int itemStyle)
    {
        super(context, itemResourceId, objects);
        setDropDownViewResource(dropDownItemResourceId);
        this.items = objects;
        this.itemStyle = itemStyle;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        CountryItemViewHolder holder;
        View v;

        // A fresh view stores its holder as the tag, so a recycled view can reuse the holder
        // without another lookup.
        if(convertView == null)
        {
            v = LayoutInflater.from(parent.getContext())
                              .inflate(R.layout.view_phone_number_spinner_item, parent, false);
            holder = new CountryItemViewHolder(v);
            holder.bindCountry(items[position], this.getContext());
            v.setTag(holder);
        }
        else
        {
            holder = (CountryItemViewHolder) convertView.getTag();
            // Rebinding is needed because a recycled row may have shown another country.
            holder.bindCountry(items[position], this.getContext());
            v = convertView;
        }

        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CountryDropdownViewHolder holder;
        View v;
        if(convertView == null)
        {
            v = LayoutInflater.from(parent.getContext())
                              .inflate(R.layout.view_phone_number_drop_down_spinner_item, parent, false);
            holder = new CountryDropdownViewHolder(v);
            holder.bindCountry(items[position], this.itemStyle, this.getContext());
            v.setTag(holder);
        }
        else
        {
            holder = (CountryDropdownViewHolder) convertView.getTag();
            // The closed field is rebound with the style each time, for the same reason the
            // open-list rows are rebound.
            holder.bindCountry(items[position], this.itemStyle, this.getContext());
            v = convertView;
        }

        return v;
    }
}
