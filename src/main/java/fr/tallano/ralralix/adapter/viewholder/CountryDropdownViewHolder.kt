package fr.tallano.ralralix.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralralix.framework.AppConfig
import fr.tallano.ralralix.ViewIds
import fr.tallano.ralralix.helper.BitmapUtils
import fr.tallano.ralralix.helper.PhoneNumberHelper

/**
 * Elements to hold the country flag and code in the combobox
 */
class CountryDropdownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bind the country to the view holder
     * @param country a country ISO 3166 alpha-2 code (fr, be, it, ...)
     * @param primaryColor the color of the country code text
     * @param context the context from which the view displays the country
     */
    fun bindCountry(country: String, primaryColor: Int, context: Context) {
        val requestManager = Glide.with(context)
        val flagView = itemView.findViewById<ImageView>(ViewIds.phone_number_spinner_dropdown_item_flag)
        // The code goes into the flag URL pattern as given, so "fr" stays lowercase.
        BitmapUtils.loadInto(requestManager, flagView, String.format(AppConfig.imageServerUrlIpnFlag, country))
        (itemView.findViewById<TextView>(ViewIds.phone_number_spinner_dropdown_item_country_code)!!).apply {
            // The dialling code gets a plus sign, so a code of 33 is shown as "+33".
            text = "+${PhoneNumberHelper.getCountryCode(country)}"
        }
        // Same view as the code text above, looked up again only to apply the colour.
        itemView.findViewById<TextView>(ViewIds.phone_number_spinner_dropdown_item_country_code)!!.setTextColor(primaryColor)
    }
}
