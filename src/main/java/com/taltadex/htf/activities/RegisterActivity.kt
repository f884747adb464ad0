/*
 * Runs the sign-up screen: it highlights the current language, loads the country list and
 * preselects a dial code, checks the form, and posts the registration. The country list comes from
 * AppPreferences when a copy is stored there, and otherwise from a network call whose reply goes
 * to RegisterCountryListCallback. The form fields, dialCode and token are shared state: dialCode
 * is set only by setCountry, token only through the companion's setToken, and the text fields are
 * read only when Sign Up is tapped. The Java callbacks in app.callbacks reach this private state
 * through the companion accessors at the end of the class.
 */
package com.taltadex.htf.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.adapters.CountryAdapter
import app.callbacks.RegisterFcmTokenListener
import app.callbacks.LocalizedActivity
import app.callbacks.RegisterCountryListCallback
import app.callbacks.RegisterDismissClickListener
import app.callbacks.RegisterResponseHandler
import app.callbacks.RegisterCountrySearchWatcher
import app.config.ApiConfig
import app.config.ApiService
import app.config.HeaderInterceptor
import app.config.RequestParams
import app.util.AppUtils
import app.chat.model.Country
import app.prefs.AppPreferences
import app.prefs.AppSession
import app.prefs.InputValidator

import com.google.firebase.iid.FirebaseInstanceId
import com.taltadex.htf.R
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_register.*
import kotlinx.android.synthetic.main.dialog_select_country.view.*

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

import java.util.concurrent.TimeUnit

class RegisterActivity : LocalizedActivity(), View.OnClickListener {
    /**
     * Assigned at construction, so it is usable before onCreate, unlike context.
     */
    private var activity: Activity = this
    /**
     * Set only in onCreate, so getContext called before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * These form values are refreshed, trimmed, on every Sign Up tap and are empty until the first
     * one.
     */
    private var name = ""
    private var email = ""
    private var mobile = ""
    private var password = ""
    private var rePassword = ""
    /**
     * Stays empty until setToken is called, so a sign-up sent before that sends an empty token.
     */
    private var token = ""
    /**
     * Digits only, without the plus sign, for example "966"; it stays empty until setCountry runs.
     */
    private var dialCode = ""

    /**
     * Null until the country row is first tapped, and replaced by a new dialog on each tap.
     */
    private var countryDialog: AlertDialog? = null
    /**
     * getCountries in the companion hands out this same list reference rather than a copy.
     */
    private var countries = arrayListOf<Country>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is set before setContentView, the point at which window features are
        // usually applied.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_register)

        context = this

        if (AppSession.isEnglish) {
            tvEng.setBackgroundResource(R.drawable.circle_fill_bg)
            tvEng.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            tvAR.setBackgroundResource(R.drawable.circle_border_bg)
            tvAR.setTextColor(ContextCompat.getColor(context, R.color.colorTextViolet))
        }
        else {
            tvAR.setBackgroundResource(R.drawable.circle_fill_bg)
            tvAR.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            tvEng.setBackgroundResource(R.drawable.circle_border_bg)
            tvEng.setTextColor(ContextCompat.getColor(context, R.color.colorTextViolet))
        }

        // A stored country list means no network call; the network path leaves dialCode empty
        // until a country is picked.
        if (AppPreferences.getInstance(activity).getCountries() != null) {
            countries = AppPreferences.getInstance(activity).getCountries()!!
            // preselect the country with dial code 966
            for (country in countries.filter { it.phoneCode == 966 }) {
                setCountry(country)
            }
        } else {
            val logging = HttpLoggingInterceptor()
            // Headers only, like the sign-up request below.
            logging.level = HttpLoggingInterceptor.Level.HEADERS

            // Every request waits up to 60 seconds each to connect, read and write, and
            // HeaderInterceptor runs after logging on every call.
            val httpClient = OkHttpClient().newBuilder()
                .addInterceptor(logging)

            httpClient.addInterceptor(HeaderInterceptor.instance)
            httpClient.connectTimeout(60, TimeUnit.SECONDS)
            httpClient.readTimeout(60, TimeUnit.SECONDS)
            httpClient.writeTimeout(60, TimeUnit.SECONDS)

            // The scalars converter hands back the raw response body as a String, which is why the
            // call type is Call<String>.
            val retrofit = Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(httpClient.build())
                .build()

            val apiService = retrofit.create(ApiService::class.java)

            val call: Call<String> = apiService.getCountries()

            AppUtils.request(call, activity, RegisterCountryListCallback(this), false)
        }

        // The token is fetched asynchronously; RegisterFcmTokenListener gets this activity and can
        // store the result through setToken.
        val instanceId = FirebaseInstanceId.getInstance()

        instanceId.instanceId.addOnCompleteListener(RegisterFcmTokenListener(this))
        ivBack.setOnClickListener(this)
        btnSignIn.setOnClickListener(this)
        btnSignUp.setOnClickListener(this)
        tvEng.setOnClickListener(this)
        tvAR.setOnClickListener(this)
        llSkip.setOnClickListener(this)
        llCountry.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view would throw here rather than being ignored.
        when (view!!.id) {
            R.id.ivBack -> onBackPressed()
            R.id.llCountry -> {

                // This local String is passed to the watcher as its starting value; the watcher
                // cannot reassign this variable.
                var searchText = ""
                val dialogBuilder = AlertDialog.Builder(activity)
                val inflater = this.layoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_select_country, null, false)
                dialogBuilder.setView(dialogView)
                // Keeps the dialog in a field so setCountry and RegisterDismissClickListener can
                // close it later.
                countryDialog = dialogBuilder.create()
                countryDialog?.show()
                dialogView.rvDialog.layoutManager = LinearLayoutManager(activity)
                val countryAdapter = CountryAdapter(activity, null, countries)
                dialogView.rvDialog.adapter = countryAdapter

                dialogView.etSearch.addTextChangedListener(RegisterCountrySearchWatcher(searchText, countryAdapter))
                dialogView.llMain.setOnClickListener(RegisterDismissClickListener(this))

                // The window is read after show(), so the dialog has already been created and
                // shown at this point.
                val window = countryDialog?.window!!
                // Makes the dialog fill the screen with a transparent background, so the inflated
                // layout draws the visible panel.
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                window.setGravity(Gravity.CENTER)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            R.id.btnSignIn -> {
                LoginActivity.start(activity)
            }
            R.id.btnSignUp -> {
                name = etName.text.toString().trim()
                mobile = etMobile.text.toString().trim()
                email = etEmail.text.toString().trim()
                password = etPassword.text.toString().trim()
                rePassword = etRePassword.text.toString().trim()

                // Every check runs even after one fails, so all error labels update in one tap.
                var isValid = true

                if (InputValidator.isEmpty(name)) {
                    tvNameError.visibility = View.VISIBLE
                    isValid = false
                } else {
                    tvNameError.visibility = View.GONE
                }

                // Only the invalid-format branch sets the label text; the empty branch just shows
                // the label.
                if (InputValidator.isEmpty(mobile)) {
                    tvMobileError.visibility = View.VISIBLE
                    isValid = false
                } else if (InputValidator.isValidMobile(mobile)) {
                    tvMobileError.visibility = View.GONE
                } else {
                    tvMobileError.visibility = View.VISIBLE
                    tvMobileError.text = getString(R.string.mobile_invalid)
                    isValid = false
                }

                if (InputValidator.isEmpty(email)) {
                    tvEmailError.visibility = View.VISIBLE
                    isValid = false
                } else if (InputValidator.isValidEmail(email)) {
                    tvEmailError.visibility = View.GONE
                } else {
                    tvEmailError.visibility = View.VISIBLE
                    tvEmailError.text = getString(R.string.email_invalid)
                    isValid = false
                }

                if (InputValidator.isEmpty(password)) {
                    tvPasswordError.visibility = View.VISIBLE
                    tvPasswordError.text = getString(R.string.passwordError)
                    isValid = false
                } else if (InputValidator.isValidPassword(password)) {
                    tvPasswordError.visibility = View.GONE
                } else {
                    tvPasswordError.visibility = View.VISIBLE
                    tvPasswordError.text = getString(R.string.password_invalid)
                    isValid = false
                }

                // The match check compares the trimmed values, so "abc " and "abc" count as equal.
                if (InputValidator.isEmpty(rePassword)) {
                    tvRePasswordError.text = getString(R.string.confirm_pass_error)
                    tvRePasswordError.visibility = View.VISIBLE
                    isValid = false
                } else if (password != rePassword) {
                    tvRePasswordError.text = getString(R.string.password_match_error)
                    tvRePasswordError.visibility = View.VISIBLE
                    isValid = false
                } else {
                    tvRePasswordError.visibility = View.GONE
                }

                // The client is rebuilt here with the same settings as the country-list request.
                if (isValid) {
                    val logging = HttpLoggingInterceptor()
                    logging.level = HttpLoggingInterceptor.Level.HEADERS

                    val httpClient = OkHttpClient().newBuilder()
                        .addInterceptor(logging)

                    httpClient.addInterceptor(HeaderInterceptor.instance)
                    httpClient.connectTimeout(60, TimeUnit.SECONDS)
                    httpClient.readTimeout(60, TimeUnit.SECONDS)
                    httpClient.writeTimeout(60, TimeUnit.SECONDS)

                    val retrofit = Retrofit.Builder()
                        .baseUrl(ApiConfig.baseUrl)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .client(httpClient.build())
                        .build()

                    val apiService = retrofit.create(ApiService::class.java)

                    // rePassword is sent as the password; at this point validation has ensured it
                    // equals password. With country 966 and mobile "5xxxxxxxx", dialCode "966" and
                    // the number go as separate values.
                    val call: Call<String> = apiService.registerUser(
                        RequestParams.signUpParams(
                            name,
                            email,
                            dialCode,
                            mobile,
                            rePassword,
                            AppSession.platform,
                            AppSession.deviceId,
                            token
                        )
                    )

                    AppUtils.request(call, activity, RegisterResponseHandler(this), true)
                }
            }
            R.id.llSkip -> {
                HomeActivity.start(activity, 1)
            }
            // This acts only when switching away from Arabic; tapping the active language does
            // nothing. The choice goes into both AppSession and saved preferences, and then the
            // screen is relaunched.
            R.id.tvEng -> if (AppSession.language == "ar") {
                tvEng.setBackgroundResource(R.drawable.circle_fill_bg)
                tvEng.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                tvAR.setBackgroundResource(R.drawable.circle_border_bg)
                tvAR.setTextColor(ContextCompat.getColor(context, R.color.colorTextViolet))
                AppSession.language = "en"
                AppPreferences.getInstance(activity).saveString("language", "en")
                AppSession.isEnglish = true
                // With CLEAR_TOP this instance is replaced by a new one, whose onCreate reads
                // isEnglish again to set the highlight.
                launch(activity)
            }
            // Mirror of the English case: it acts only when the current language is "en".
            R.id.tvAR -> if (AppSession.language == "en") {
                tvAR.setBackgroundResource(R.drawable.circle_fill_bg)
                tvAR.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                tvEng.setBackgroundResource(R.drawable.circle_border_bg)
                tvEng.setTextColor(ContextCompat.getColor(context, R.color.colorTextViolet))
                AppSession.language = "ar"
                AppPreferences.getInstance(activity).saveString("language", "ar")
                AppSession.isEnglish = false
                launch(activity)
            }
        }
    }

    /**
     * Closes the picker if it is open, then shows the code and flag. For phoneCode 966 the label
     * reads "+966" and dialCode becomes "966".
     */
    fun setCountry(country: Country) {
        if (countryDialog != null) {
            if (countryDialog!!.isShowing)
                countryDialog?.dismiss()
        }
        tvDialCode.text = "+${country.phoneCode}"
        dialCode = "${country.phoneCode}"
        // The flag URL is imageBaseUrl followed by the country's flag value; the bundled flag
        // drawable shows while it loads and no callback is passed.
        Picasso.get().load(ApiConfig.imageBaseUrl.plus(country.flag)).placeholder(R.drawable.flag).into(ivFlag, null)
    }

    companion object {

        /**
         * NEW_TASK lets any Activity start this screen, and CLEAR_TOP removes activities stacked
         * above an existing instance.
         */
        fun launch(currActivity: Activity) {
            val intent = Intent(currActivity, RegisterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            currActivity.startActivity(intent)
        }

        // Accessors for the Java callbacks that work on this screen.
        @JvmStatic
        fun getCountries(activity: RegisterActivity): ArrayList<Country> = activity.countries

        /**
         * Returns the activity field, which is this same RegisterActivity.
         */
        @JvmStatic
        fun getActivity(activity: RegisterActivity): Activity = activity.activity

        /**
         * Throws if called before onCreate has assigned context.
         */
        @JvmStatic
        fun getContext(activity: RegisterActivity): Context = activity.context

        /**
         * Null until the country picker has been opened at least once.
         */
        @JvmStatic
        fun getCountryDialog(activity: RegisterActivity): AlertDialog? = activity.countryDialog

        /**
         * Stores the token that the next Sign Up request sends.
         */
        @JvmStatic
        fun setToken(activity: RegisterActivity, token: String) {
            activity.token = token
        }
    }
}
