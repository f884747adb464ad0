/*
 * Runs the login screen as a support-library Fragment that inflates the login layout and wires its
 * sign-in, sign-up and country buttons to onClick. The country list comes from the preferences
 * cache, or from a server request that then fills the cache, and the code-966 entry is then
 * selected. The picker dialog lets the user filter countries through CountryAdapter, which calls
 * showSelectedCountry back to set dialCode. Sign-in validates password and mobile, then sends them
 * with dialCode, the push token, platform and device id.
 */
package app.dashboard

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapters.CountryAdapter
import app.util.AppUtils
import app.chat.model.Country
import app.config.ApiConfig
import app.config.RequestParams
import app.config.ResultListener
import app.prefs.AppPreferences
import app.prefs.AppSession
import app.prefs.InputValidator
import app.prefs.UiHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltadex.htf.R
import com.taltadex.htf.activities.RegisterActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.dialog_login.view.*
import java.util.ArrayList
import retrofit2.Call

class LoginFragment : Fragment(), View.OnClickListener {
    lateinit var rootView: View
    lateinit var currActivity: Activity
    lateinit var currContext: Context
    /**
     * The picker dialog is kept in a field so showSelectedCountry can close it once the adapter
     * reports a choice; it stays null until the picker is first opened.
     */
    var dialog: AlertDialog? = null
    /**
     * This one list is shared by the picker adapter and the default selection, and is filled
     * either from the cache or from the server response.
     */
    var countries: ArrayList<Country> = ArrayList()
    /**
     * Holds the selected dial code as digits without "+", so a code of 966 is stored as "966" and
     * goes into the login parameters as is.
     */
    var dialCode = ""
    var password = ""
    var mobile = ""
    var fcmToken = ""

    /**
     * Closes the picker if it is showing, then shows the code as "+966" and stores its digits. The
     * flag image is loaded from imageBaseUrl plus the country's flag path, with the flag drawable
     * shown until it arrives.
     */
    fun showSelectedCountry(country: Country) {
        if (dialog != null) if ((dialog as AlertDialog).isShowing) (dialog as AlertDialog).dismiss()
        rootView.findViewById<TextView>(R.id.tvDialCode).text = "+" + country.dialCode
        dialCode = country.dialCode.toString()
        Picasso.get().load(ApiConfig.imageBaseUrl + country.flag).placeholder(R.drawable.flag).into(rootView.findViewById<ImageView>(R.id.ivFlag), null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.dialog_login, container, false)
        currActivity = activity!!
        currContext = context!!
        // Cached countries avoid the network call; otherwise the default is picked only inside
        // onSuccess, after the list has arrived.
        if (AppPreferences.getInstance(currActivity).getCountries() != null) {
            countries = AppPreferences.getInstance(currActivity).getCountries()!!
            pickDefaultCountry()
        } else {
            //region Request Server For List of Countries
            ApiConfig.apiService().getCountries().enqueue(currActivity, false, object : LoginCountriesCallback() {
                override fun onSuccess(result: Any?, statusCode: Int) {
                    // The TypeToken carries the full ArrayList<Country> type to Gson, which a
                    // plain class literal would lose at runtime.
                    val listType = object : TypeToken<ArrayList<Country>>() {}.type
                    countries.addAll(Gson().fromJson<ArrayList<Country>>(result.toString(), listType))
                    // The fetched list is saved so later views of this fragment take the cached
                    // branch above.
                    AppPreferences.getInstance(currActivity).saveCountries(countries)
                    pickDefaultCountry()
                }

                override fun onError(result: String) {
                    UiHelper.instance.showErrorToast(currContext, currActivity, result)
                }
            })
            //endregion
        }
        rootView.findViewById<TextView>(R.id.btnSignIn).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.btnSignUp).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.llCountry).setOnClickListener(this)
        // The token arrives asynchronously and is stored only when the task succeeds with a
        // non-empty token; otherwise fcmToken keeps its current value.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful && !task.result?.token.isNullOrEmpty()) fcmToken = task.result?.token!!
        })
        return rootView
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnSignIn -> {
                // Inputs are trimmed first, so "  abc " is validated and sent as "abc".
                password = rootView.etPassword.text.trim().toString()
                mobile = rootView.etMobile.text.trim().toString()
                // Both when blocks always run, so one tap updates both error labels; valid stays
                // true only if neither block clears it.
                var valid = true
                when {
                    InputValidator.isEmpty(password) -> {
                        valid = false
                        rootView.tvPasswordError.run { visibility = View.VISIBLE; text = getString(R.string.passwordError) }
                    }
                    // Emptiness is tested before format, so empty input shows passwordError rather
                    // than password_invalid.
                    InputValidator.isValidPassword(password) -> rootView.tvPasswordError.run { visibility = View.GONE }

                    else -> {
                        valid = false
                        rootView.tvPasswordError.run { visibility = View.VISIBLE; text = getString(R.string.password_invalid) }
                    }
                }
                when {
                    InputValidator.isEmpty(mobile) -> {
                        valid = false
                        rootView.tvMobileError.run { visibility = View.VISIBLE }
                    }
                    InputValidator.isValidMobile(mobile) -> rootView.tvMobileError.run { visibility = View.GONE }

                    else -> {
                        valid = false
                        rootView.tvMobileError.run { visibility = View.VISIBLE; text = getString(R.string.mobile_invalid) }
                    }
                }
                // Unlike the country fetch, this request passes true to show progress, and it
                // hands this fragment to AuthCallback.
                if (valid) ApiConfig.apiService().loginUser(RequestParams.loginParams(dialCode, mobile, password, fcmToken, AppSession.platform, AppSession.deviceId)).enqueue(currActivity, true, AuthCallback(this))
            }
            R.id.btnSignUp -> RegisterActivity.launch(currActivity)
            R.id.llCountry -> {
                // Holds the latest search text and is overwritten on every change.
                var searchedText: String? = ""
                // Each tap builds a new dialog from a fresh layout and replaces the field, with a
                // new adapter over the same countries list.
                dialog = AlertDialog.Builder(currActivity).run { setView(layoutInflater.inflate(R.layout.dialog_select_country, null, false).apply {
                    findViewById<RecyclerView>(R.id.rvDialog).layoutManager = LinearLayoutManager(currActivity, LinearLayoutManager.VERTICAL, false)
                    val countryAdapter = CountryAdapter(
                            currActivity, this@LoginFragment, countries)
                    findViewById<RecyclerView>(R.id.rvDialog).adapter = countryAdapter
                    findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {}

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // Each keystroke filters the adapter again with the whole current
                            // text, not just the change.
                            countryAdapter.filter(s.toString().run { searchedText = this; searchedText!! })
                        }
                    })
                    findViewById<RelativeLayout>(R.id.llMain).setOnClickListener { dialog?.dismiss() }
                }); create() }; dialog?.show()
                // Sizes the window to fill the screen, centered, with a transparent background, so
                // only the inflated layout is visible.
                dialog?.window!!.run { setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); setGravity(Gravity.CENTER); setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
            }
        }
    }

    // Saudi Arabia (+966) is selected by default
    private fun pickDefaultCountry() {
        // If no entry has code 966, nothing is shown and dialCode keeps its value; if several
        // match, each is shown in turn and the last one stays.
        countries.filter { it.dialCode == 966 }.forEach { showSelectedCountry(it) }
    }

    /** The standard enqueue (AppUtils.request: connection check, progress dialog, errors shown) in this fragment's call shape. */
    private fun Call<String>.enqueue(activity: Activity, showProgress: Boolean, handler: ResultListener) =
            AppUtils.request(this, activity, handler, showProgress)

    /**
     * These static wrappers let Java code read the fragment's fields, replace its token and run
     * the default selection again.
     */
    companion object {
        // Accessors for the Java callbacks that work on this fragment.
        @JvmStatic
        fun getCountries(fragment: LoginFragment): ArrayList<Country> = fragment.countries

        @JvmStatic
        fun getCurrActivity(fragment: LoginFragment): Activity = fragment.currActivity

        @JvmStatic
        fun getCurrContext(fragment: LoginFragment): Context = fragment.currContext

        @JvmStatic
        fun getDialog(fragment: LoginFragment): AlertDialog? = fragment.dialog

        @JvmStatic
        fun setFcmToken(fragment: LoginFragment, token: String) {
            fragment.fcmToken = token
        }

        @JvmStatic
        fun pickDefaultCountry(fragment: LoginFragment) = fragment.pickDefaultCountry()
    }
}
