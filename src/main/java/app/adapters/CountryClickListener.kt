/*
 * Passes the tapped country to the screen that hosts the list. It first checks the adapter's
 * activity against four activity types, then checks the adapter's fragment, if there is one,
 * against two fragment types. Each match receives the country from arrLanguage at the holder's
 * adapter position. A host that matches none of these types gets nothing.
 */
package app.adapters

import android.view.View
import app.dashboard.LoginFragment
import app.dashboard.ProfileFragment
import com.taltadex.htf.activities.ContactUsActivity
import com.taltadex.htf.activities.ForgotPasswordActivity
import com.taltadex.htf.activities.LoginActivity
import com.taltadex.htf.activities.RegisterActivity

class CountryClickListener(val holder: CountryAdapter.CountryViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // return@let only leaves this block, so the fragment check below still runs after an
        // activity match.
        holder.adapter.curr_activity.let {
            if (it is ContactUsActivity) {
                // The adapter position indexes the filtered list, so the country passed on is the
                // row the user saw.
                val displayedCountry = holder.adapter.arrLanguage[holder.adapterPosition]
                it.setCountry(displayedCountry)
                return@let
            }

            if (it is RegisterActivity) {
                val displayedCountry = holder.adapter.arrLanguage[holder.adapterPosition]
                it.setCountry(displayedCountry)
                return@let
            }

            if (it is LoginActivity) {
                val displayedCountry = holder.adapter.arrLanguage[holder.adapterPosition]
                it.selectCountry(displayedCountry)
                return@let
            }

            if (it is ForgotPasswordActivity) {
                val displayedCountry = holder.adapter.arrLanguage[holder.adapterPosition]
                it.selectCountry(displayedCountry)
                return@let
            }
        }

        // A null fragment skips this block entirely.
        holder.adapter.fragment?.let {
            if (it is ProfileFragment) {
                val displayedCountry = holder.adapter.arrLanguage[holder.adapterPosition]
                it.selectCountry(displayedCountry)
                return@let
            }

            if (it is LoginFragment) {
                val displayedCountry = holder.adapter.arrLanguage[holder.adapterPosition]
                it.showSelectedCountry(displayedCountry)
                return@let
            }
        }
    }
}
