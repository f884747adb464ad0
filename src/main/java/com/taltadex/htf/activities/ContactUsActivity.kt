/*
 * Contact form screen that prefills name, email and mobile from the saved user profile, lets the
 * user choose a country dial code from a searchable dialog, and checks the fields before posting
 * them with Retrofit. The country list comes from AppPreferences when it is cached; otherwise it
 * is fetched, and ContactUsListResponseHandler gets this activity. Picking a country, whether at
 * startup or from the dialog, goes through setCountry, which stores the code sent with the form.
 * The companion accessors let outside callbacks read the dialog and list and trigger a selection.
 */
package com.taltadex.htf.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import app.ids.ViewIds
import app.adapters.CountryAdapter
import app.callbacks.ContactUsDismissClickListener
import app.callbacks.ContactUsListResponseHandler
import app.callbacks.ContactUsResponseHandler
import app.callbacks.LocalizedActivity
import app.callbacks.ContactUsCountrySearchWatcher
import app.chat.model.Country
import app.chat.model.UserProfile
import app.config.ApiConfig
import app.config.HeaderInterceptor
import app.config.ApiService
import app.config.RequestParams
import app.prefs.AppPreferences
import app.prefs.AppSession
import app.prefs.InputValidator
import app.util.AppUtils
import com.taltadex.htf.R
import com.squareup.picasso.Picasso
import app.prefs.UiHelper
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_contact_us.*
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class ContactUsActivity : LocalizedActivity(), View.OnClickListener {
    private var activity: Activity = this@ContactUsActivity
    private var context: Context = this@ContactUsActivity
    /**
     * Filled in onCreate from AppPreferences; when it is null the form fields stay empty and the
     * default dial code is kept.
     */
    internal var userProfile: UserProfile? = null
    private var name = ""
    private var email = ""
    private var mobile = ""
    private var message = ""

    private var dialog: AlertDialog? = null
    /**
     * Dial code sent with the form, without the plus sign. It stays empty until setCountry runs,
     * so a submit before any country is chosen sends an empty code.
     */
    private var dialCode: String = ""
    /**
     * Starts empty and is replaced with the cached list in onCreate. The picker dialog takes
     * whatever list is held here when it opens.
     */
    private var countries: ArrayList<Country> = ArrayList()


    /**
     * Collects every country whose dial code matches and applies each one in list order, so the
     * last match wins. With no match nothing changes, and the dial code label and dialCode keep
     * their earlier values.
     */
    private fun selectCountryByDialCode(dialCode: Int) {
        val selectedCountry=ArrayList<Country>()
        for (item in countries) {
            if (item.dialCode==dialCode) {
                selectedCountry.add(item)
            }
        }
        for (item in selectedCountry) {
            setCountry(item)
        }

    }
    /**
     * Used only when the countries are cached at startup. A profile's dial code replaces it before
     * the lookup, so for a profile with "20" it becomes 20, else 966 is looked up.
     */
    private var initialDialCode = 966
    override fun onClick(v: View?) {
        // Only the back arrow, the submit button and the dial code row register this listener, in
        // onCreate.
        when (v!!.id) {
            R.id.ivBack -> onBackPressed()

            R.id.llDialCode -> {
                // A mutable holder starting as an empty string, passed to ContactUsCountrySearchWatcher so
                // the search text can carry over between text changes.
                val searchParam = Ref.ObjectRef<String>()
                searchParam.element=""
                // A new dialog and adapter are built on each tap. The dialog is kept in the dialog
                // field so setCountry and the companion accessor can reach and dismiss it.
                val builder = AlertDialog.Builder(activity)
                val countrySelection = layoutInflater.inflate(R.layout.dialog_select_country, null, false)
                builder.setView(countrySelection)
                dialog = builder.create()
                dialog?.show()

                countrySelection.findViewById<RecyclerView>(ViewIds.rvDialog).setLayoutManager(LinearLayoutManager(activity))
                val countryAdapter = CountryAdapter(activity, null, countries)
                countrySelection.findViewById<RecyclerView>(ViewIds.rvDialog).setAdapter(countryAdapter)

                val etSearch = countrySelection.findViewById<EditText>(ViewIds.etSearch)

                val btnDismiss: RelativeLayout = countrySelection.findViewById(ViewIds.llMain)
                // The full-screen root layout of the dialog is given a listener built with this
                // activity, so taps outside the list area are routed back to the screen.
                btnDismiss.setOnClickListener(ContactUsDismissClickListener(this))

                etSearch.addTextChangedListener(ContactUsCountrySearchWatcher(searchParam,countryAdapter))
                // The window is sized after show(), because an AlertDialog's window layout set
                // before showing does not take effect. The transparent background lets the
                // inflated layout fill the screen.
                val window = dialog?.getWindow()
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window!!.setGravity(Gravity.CENTER)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            }


            R.id.btnSubmit -> {
                // Fields are trimmed first, so input made only of spaces counts as blank in the
                // checks below.
                email = etEmail!!.text.toString().trim()
                mobile = etMobile!!.text.toString().trim()
                name = etName!!.text.toString().trim()
                message = etMessage!!.text.toString().trim()
                // isValid ends false if any of the three checks fails. Email is read and sent but
                // is not checked here.
                var isValid = true
                if (InputValidator.isBlank(name)) {
                    isValid = false
                    tvNameError!!.setVisibility(View.VISIBLE)
                    tvNameError!!.text = getString(R.string.fullNameError)
                } else {
                    isValid = true
                    tvNameError!!.setVisibility(View.GONE)
                }
                if (InputValidator.isBlank(message)) {
                    isValid = false
                    tvMessageError!!.setVisibility(View.VISIBLE)
                    tvMessageError!!.text = getString(R.string.msgError)
                } else {
                    tvMessageError!!.setVisibility(View.GONE)
                }
                when {
                    // A blank mobile shows the required message. A non-blank one that fails
                    // isValidMobile shows the invalid-format message instead.
                    InputValidator.isBlank(mobile) -> {
                        isValid = false
                        tvMobileError!!.setVisibility(View.VISIBLE)
                        tvMobileError!!.text = getString(R.string.mobileError)
                    }
                    InputValidator.isValidMobile(mobile) -> {
                        tvMobileError!!.setVisibility(View.GONE)
                    }
                    else -> {
                        isValid = false
                        tvMobileError!!.setVisibility(View.VISIBLE)
                        tvMobileError!!.text = getString(R.string.mobile_invalid)
                    }
                }
                if (isValid) {
                    // The OkHttp client logs headers only, adds the shared HeaderInterceptor and
                    // allows 60 seconds each for connecting, reading and writing. The scalars
                    // converter lets the service return plain values rather than parsed objects.
                    val interceptor = HttpLoggingInterceptor()
                    interceptor.level = HttpLoggingInterceptor.Level.HEADERS
                    val client: OkHttpClient.Builder = OkHttpClient().newBuilder().addInterceptor(interceptor)
                    client.addInterceptor(HeaderInterceptor.instance)
                    client.connectTimeout(60, TimeUnit.SECONDS)
                    client.readTimeout(60, TimeUnit.SECONDS)
                    val httpClient = client.writeTimeout(60, TimeUnit.SECONDS).build()
                    val retrofit: Retrofit = Retrofit.Builder()
                            .baseUrl(ApiConfig.getBaseUrl())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .client(httpClient)
                            .build()

                    val api = retrofit.create(ApiService::class.java)
                    // The request carries the form values, the chosen dialCode and the session's
                    // platform and device id.
                    val call = api.submitContactUs(RequestParams.contactUsParams(name, dialCode, mobile, email, message, AppSession.platform, AppSession.deviceId))
                    if (UiHelper.instance.checkConnection(activity, null, 4993)) {
                        // The request is queued only when the connection check passes. It runs
                        // with a progress dialog from UiHelper, and the reply is handled by
                        // ContactUsResponseHandler, which gets this activity.
                        AppUtils.enqueue(true, UiHelper.instance.createDialog(activity), ContactUsResponseHandler(this), activity, call)
                    }
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        tvTitle!!.text = getString(R.string.contactUs)
        userProfile = AppPreferences.getInstance(context).getUser()
        if (userProfile!=null){
            // The profile's dial code is a string and is parsed to an Int so that it can be
            // matched against Country.dialCode.
            initialDialCode=userProfile!!.dialCode.toInt()
            etName!!.setText(userProfile!!.name)
            etEmail!!.setText(userProfile!!.email)
            etMobile!!.setText(userProfile!!.mobile)
        }
        // A cached list is used as-is and selected from straight away. Without one, the list is
        // requested and nothing is selected in this method.
        if (AppPreferences.getInstance(activity).getCountries() != null) {
            countries = AppPreferences.getInstance(activity).getCountries()!!
            selectCountryByDialCode(initialDialCode)
        } else {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.HEADERS
            val client: OkHttpClient.Builder = OkHttpClient().newBuilder().addInterceptor(interceptor)
            client.addInterceptor(HeaderInterceptor.instance)
            client.connectTimeout(60, TimeUnit.SECONDS)
            client.readTimeout(60, TimeUnit.SECONDS)
            val httpClient = client.writeTimeout(60, TimeUnit.SECONDS).build()
            val retrofit: Retrofit = Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseUrl())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(httpClient)
                    .build()
            val api = retrofit.create(ApiService::class.java)
            val call = api.getCountries()
            if (UiHelper.instance.checkConnection(activity, null, 4993)) {
                // Passing false and no dialog starts this fetch without a progress dialog.
                // ContactUsListResponseHandler gets this activity, which can reach the list and
                // the selection through the companion accessors.
                AppUtils.enqueue(false, null, ContactUsListResponseHandler(this), activity, call)
            }
        }
        // Click listeners are set up last, after the fields and the country state are prepared.
        ivBack!!.setOnClickListener(this)
        btnSubmit!!.setOnClickListener(this)
        llDialCode!!.setOnClickListener(this)

    }

    companion object {
        @JvmStatic
        fun start(currActivity: Activity) {
            val starter = Intent(currActivity, ContactUsActivity::class.java)
            currActivity.startActivity(starter)
        }

        // Accessors for the Java callbacks of this screen.
        @JvmStatic
        fun getDialog(contactUsActivity: ContactUsActivity): AlertDialog? = contactUsActivity.dialog

        @JvmStatic
        fun getCountries(contactUsActivity: ContactUsActivity): ArrayList<Country> = contactUsActivity.countries

        @JvmStatic
        fun getActivity(contactUsActivity: ContactUsActivity): Activity = contactUsActivity.activity

        @JvmStatic
        fun selectCountryByDialCodeFor(contactUsActivity: ContactUsActivity, dialCode: Int) = contactUsActivity.selectCountryByDialCode(dialCode)
    }

    /**
     * Public so that adapters and handlers can call it. It closes an open picker and then updates
     * the label, the stored code and the flag. For a country with dial code 966 the label reads
     * "+966" and dialCode becomes "966". The flag URL is the image base URL followed by the
     * country's flag path, and R.drawable.flag is shown until the image loads.
     */
    fun setCountry(country: Country) {
        if (dialog !=null && dialog!!.isShowing()) {
            dialog?.dismiss()
        }
        tvDialCode!!.setText("+" + country.dialCode)
        dialCode = country.dialCode.toString()
        Picasso.get().load(ApiConfig.getImageBaseUrl() + country.flag).placeholder(R.drawable.flag).into(ivFlag, null)
    }
}
