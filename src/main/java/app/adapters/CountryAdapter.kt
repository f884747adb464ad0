/*
 * Shows a searchable list of countries in a RecyclerView. The full list passed in is never
 * changed; arrLanguage holds the rows currently shown, and filter rebuilds it from the full list.
 * Binding and item count both read arrLanguage, so every adapter position refers to the filtered
 * list. Each view holder attaches a CountryClickListener, which reads arrLanguage at the holder's
 * position to find the tapped country.
 */
package app.adapters

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ids.ViewIds
import app.config.ApiConfig
import app.chat.model.Country
import app.prefs.AppSession
import com.taltadex.htf.R
import com.squareup.picasso.Picasso
import java.util.Locale

class CountryAdapter(
    val curr_activity: Activity,
    val fragment: Fragment?,
    private val arrAllList: ArrayList<Country>
) :
    RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {
    /**
     * Starts as a copy of the full list, so every country shows before filter is first called.
     */
    val arrLanguage = ArrayList<Country>()

    init {
        arrLanguage.addAll(arrAllList)
    }

    /**
     * Matching is a case-insensitive substring test against name, enName or the decimal dial code.
     * For example, "97" matches a country with dial code 971. An empty query restores the full
     * list. The whole list is then redrawn, because any row may have changed.
     */
    fun filter(charText: String) {
        var charText = charText
        charText = charText.toLowerCase(Locale.getDefault())

        arrLanguage.clear()
        if (charText.isEmpty()) {
            arrLanguage.addAll(arrAllList)
        } else {
            val filteredList = ArrayList<Country>()
            for (country in arrAllList) {
                if (country.name.toLowerCase(Locale.getDefault()).contains(charText) || country.dialCode.toString().contains(
                        charText
                    )
                    || country.enName.toLowerCase(Locale.getDefault()).contains(charText)
                )
                    filteredList.add(country)
            }

            arrLanguage.addAll(filteredList)
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_country, parent, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = arrLanguage[position]

        // Both branches are needed because holders are recycled. A row with dial code 0 hides the
        // flag and the code, and a later row bound to the same holder must show them again.
        if (country.dialCode == 0) {
            holder.itemView.findViewById<ImageView>(ViewIds.ivFlag).visibility = View.GONE
            holder.itemView.findViewById<TextView>(ViewIds.tvDialCode).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(ViewIds.ivFlag).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(ViewIds.tvDialCode).visibility = View.VISIBLE
        }

        // The flag is loaded even when the view is hidden. The placeholder shows until the image
        // arrives.
        Picasso.get()
            .load(ApiConfig.imageBaseUrl + country.flag)
            .resize(40, 30)
            .placeholder(R.drawable.flag)
            .into(holder.itemView.findViewById<ImageView>(ViewIds.ivFlag))

        // For example, dial code 966 gives "+966 - ".
        holder.itemView.findViewById<TextView>(ViewIds.tvDialCode).text =
            "+" + country.dialCode.toString() + " - "
        // Only the session language "en" shows enName; any other language shows name.
        if (AppSession.getLanguage() == "en")
            holder.itemView.findViewById<TextView>(ViewIds.tvCountry).text = country.enName
        else {
            holder.itemView.findViewById<TextView>(ViewIds.tvCountry).text = country.name
        }
    }

    override fun getItemCount(): Int {
        return arrLanguage.size
    }

    /**
     * An inner class, so the adapter getter can return the enclosing adapter to the click
     * listener.
     */
    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: CountryAdapter
            get() = this@CountryAdapter

        init {
            itemView.setOnClickListener(CountryClickListener(this))
        }
    }
}
