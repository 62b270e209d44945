/*
 * Binds one country row: the flag image from the flag URL template, the country's name in the
 * default locale, and its "+"-prefixed dialing code.
 */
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
import java.util.Locale

class CountryItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bind the country to the view holder
     * @param country a country ISO 3166 alpha-2 code (fr, be, it, ...)
     * @param context the context from which the view displays the country
     */
    fun bindCountry(country: String, context: Context) {
        val requestManager = Glide.with(context)
        val flagView = itemView.findViewById<ImageView>(ViewIds.phone_number_spinner_item_flag)
        // The code goes into the template as given, so a lower-case code such as "fr" stays lower
        // case.
        BitmapUtils.loadInto(requestManager, flagView, String.format(AppConfig.imageServerUrlIpnFlag, country))

        // getISOCountries yields upper-case codes, so the input is upper-cased with Locale.ROOT
        // before comparing, and "fr" matches "FR". With no match, the name text is not set.
        for (isoCountry in Locale.getISOCountries()) {
            if (isoCountry == country.uppercase(Locale.ROOT)) {
                // This locale holds only the region, with no language, so displayCountry names it
                // in the default locale, for example "France" for FR in English.
                val locale = Locale("", isoCountry)
                (itemView.findViewById<TextView>(ViewIds.phone_number_spinner_item_country_name)!!).apply {
                    text = locale.displayCountry
                }
                break
            }
        }

        (itemView.findViewById<TextView>(ViewIds.phone_number_spinner_item_country_code)!!).apply {
            text = "+${PhoneNumberHelper.getCountryCode(country)}"
        }
    }
}
