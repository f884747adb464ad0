/*
 * Runs the sign-in screen. onCreate highlights the saved language, loads the country list from
 * preferences or from the server, requests a Firebase token and sends clicks on seven views to
 * onClick. The sign-in branch checks the password and mobile fields, then sends a login call built
 * from whatever dialCode, mobile, password and fcmToken hold at that moment. dialCode is set by
 * selectCountry, and fcmToken is set through the companion by the token listener. The country
 * picker dialog shows the shared countries list, and selectCountry closes that dialog and updates
 * the dial code and flag.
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
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ids.ViewIds
import app.adapters.CountryAdapter
import app.callbacks.LoginFcmTokenListener
import app.callbacks.LocalizedActivity
import app.callbacks.LoginCountryListCallback
import app.callbacks.LoginDialogDismissListener
import app.callbacks.LoginResponseCallback
import app.callbacks.LoginCountrySearchWatcher
import app.core.base.config.ApiCallback
import app.config.ApiConfig
import app.config.HeaderInterceptor
import app.config.ApiService
import app.config.RequestParams
import app.chat.model.Country
import app.prefs.AppPreferences
import app.prefs.AppSession
import app.prefs.InputValidator
import app.prefs.UiHelper
import com.google.firebase.iid.FirebaseInstanceId
import com.taltadex.htf.R
import com.squareup.picasso.Picasso
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class LoginActivity : LocalizedActivity(), View.OnClickListener {
    /**
     * Holds the latest country picker dialog and stays null until the country row is first tapped.
     * selectCountry dismisses the picker through this field, and the companion exposes it to the
     * Java callbacks.
     */
    var dialog: AlertDialog? = null
    /**
     * Both aliases point at this instance, so the companion accessors can hand out an Activity or
     * a Context.
     */
    private val activity: Activity = this
    private val context: Context = this
    private var password: String = ""
    private var mobile: String = ""
    /**
     * Stays empty until setFcmToken runs. A sign-in tapped before then sends the login params with
     * this initial value.
     */
    private var fcmToken: String = ""
    /**
     * Holds digits only, such as "966", and is set by selectCountry. The plus sign is added only
     * to the on-screen label.
     */
    private var dialCode = ""
    /**
     * onCreate replaces this whole list when a cached one exists. The companion returns this same
     * list object, and the picker adapter is given it as well.
     */
    var countries: ArrayList<Country> = ArrayList()

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, LoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the new
            // login screen becomes its only activity and onCreate runs again from scratch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }

        // Accessors for the Java callbacks that work on this screen.
        @JvmStatic
        fun getCountries(activity: LoginActivity): ArrayList<Country> = activity.countries

        @JvmStatic
        fun getActivity(activity: LoginActivity): Activity = activity.activity

        @JvmStatic
        fun getContext(activity: LoginActivity): Context = activity.context

        @JvmStatic
        fun getDialog(activity: LoginActivity): AlertDialog? = activity.dialog

        @JvmStatic
        fun setFcmToken(activity: LoginActivity, token: String) {
            activity.fcmToken = token
        }

        @JvmStatic
        fun invokeSelectDefaultCountry(activity: LoginActivity) = activity.selectDefaultCountry()
    }
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnForgetPassword ->
            {
                ForgotPasswordActivity.start(this.activity)
            }
            R.id.btnSignIn -> {
                // Both fields are trimmed before they are checked and sent, so surrounding spaces
                // never reach InputValidator or the request.
                password = this.findViewById<EditText>(ViewIds.etPassword).text.toString().trim()
                mobile = this.findViewById<EditText>(ViewIds.etMobile).text.toString().trim()

                // Every check runs even after an earlier one fails, so one tap can show the
                // password and mobile errors together. isValid only ever changes from true to
                // false.
                var isValid = true
                if (InputValidator.isEmpty(password)) {

                    isValid = false
                    this.findViewById<TextView>(ViewIds.tvPasswordError).visibility = View.VISIBLE
                    this.findViewById<TextView>(ViewIds.tvPasswordError).text = getString(R.string.passwordError)

                } else if (InputValidator.isValidPassword(password)) {
                    this.findViewById<TextView>(ViewIds.tvPasswordError).visibility = View.GONE
                } else {
                    isValid = false
                    this.findViewById<TextView>(ViewIds.tvPasswordError).visibility = View.VISIBLE
                    this.findViewById<TextView>(ViewIds.tvPasswordError).text = getString(R.string.password_invalid)
                }
                if (InputValidator.isEmpty(mobile)) {
                    isValid = false
                    this.findViewById<TextView>(ViewIds.tvMobileError).visibility = View.VISIBLE
                } else if (InputValidator.isValidMobile(mobile)) {
                    this.findViewById<TextView>(ViewIds.tvMobileError).visibility = View.GONE
                } else {
                    isValid = false
                    this.findViewById<TextView>(ViewIds.tvMobileError).visibility = View.VISIBLE
                    this.findViewById<TextView>(ViewIds.tvMobileError).text = getString(R.string.mobile_invalid)
                }
                if (isValid) {
                    // The login request carries the password, so its traffic is not logged
                    val logging = HttpLoggingInterceptor()
                    logging.setLevel(HttpLoggingInterceptor.Level.NONE)
                    // A new OkHttpClient and Retrofit instance are built on every valid tap, with
                    // 60-second connect, read and write timeouts.
                    val httpClient = OkHttpClient().newBuilder();
                    httpClient.addInterceptor(logging)
                    httpClient.addInterceptor(HeaderInterceptor.instance)
                    httpClient.connectTimeout(60, TimeUnit.SECONDS)
                    httpClient.readTimeout(60, TimeUnit.SECONDS)
                    httpClient.writeTimeout(60, TimeUnit.SECONDS)

                    val client = httpClient.build()
                    val builder = Retrofit.Builder()
                    builder.baseUrl(ApiConfig.getBaseUrl())
                    // Only the scalars converter is registered, and it handles strings, primitives
                    // and their boxed types, not parsed objects.
                    val factory = ScalarsConverterFactory.create()
                    builder.addConverterFactory(factory)
                    builder.client(client)
                    val apiClient = builder.build()
                    val service = apiClient.create(ApiService::class.java)

                    // Creating the Call sends nothing. The request goes out only at enqueue below.
                    val call = service.loginUser(RequestParams.loginParams(dialCode, mobile, password, fcmToken, AppSession.getPlatform(), AppSession.deviceId))
                    val callback = LoginResponseCallback(this@LoginActivity)
                    // With no connection the tap ends here, and the prepared call is dropped
                    // without being sent.
                    if (!UiHelper.instance.checkConnection(activity, null, 4993)) {

                        return
                    }
                    // The loader comes from createDialog only after the check passes, so it is never
                    // shown for a request that is not sent.
                    call.enqueue(ApiCallback(true, UiHelper.instance.createDialog(activity), callback, activity))


                }
            }
            R.id.btnSignUp -> {
                RegisterActivity.launch(this.activity)
            }
            R.id.llCountry -> {
                // The search text is held in a shared ref that LoginCountrySearchWatcher receives. It is
                // reset to empty each time the picker opens.
                val search = Ref.ObjectRef<String>()
                search.element = ""
                val builder = AlertDialog.Builder(this.activity)
                val dialogView = this.layoutInflater.inflate(R.layout.dialog_select_country, null, false)
                builder.setView(dialogView)
                // Each tap creates a new dialog that replaces the earlier one in the field, so
                // selectCountry always dismisses the latest picker.
                dialog = builder.create()
                dialog?.show()

                val rvCountry = dialogView.findViewById<RecyclerView>(ViewIds.rvDialog)
                rvCountry.layoutManager = LinearLayoutManager(this.activity)
                // The adapter is handed the screen's countries list itself, so the picker reflects
                // what the screen currently holds.
                val adapter = CountryAdapter(this.activity, null, countries)

                dialogView.findViewById<RecyclerView>(ViewIds.rvDialog).adapter = adapter
                dialogView.findViewById<EditText>(ViewIds.etSearch).addTextChangedListener(LoginCountrySearchWatcher(search, adapter))

                // A tap on the dialog's root layout goes to LoginDialogDismissListener, which is
                // given this activity.
                dialogView.findViewById<RelativeLayout>(ViewIds.llMain).setOnClickListener(LoginDialogDismissListener(this@LoginActivity))
                // window is read after show(), when the dialog already has one. It is stretched to
                // fill the screen with a transparent background, so the inflated layout provides
                // the whole look.
                val window = dialog?.window!!
                window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT)
                window.setGravity(Gravity.CENTER)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            }
            R.id.llSkip -> {
                // Leaves sign-in and opens HomeActivity directly, passing 1.
                HomeActivity.start(this.activity, 1)
            }
            R.id.tvEng -> {
                // Acts only when the current language is "ar". Tapping English while English is
                // already active returns before the relaunch.
                if (AppSession.getLanguage().equals("ar")) {
                    this.findViewById<TextView>(ViewIds.tvEng).setBackgroundResource(R.drawable.circle_fill_bg)
                    this.findViewById<TextView>(ViewIds.tvEng).setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    this.findViewById<TextView>(ViewIds.tvAR).setBackgroundResource(R.drawable.circle_border_bg)
                    this.findViewById<TextView>(ViewIds.tvAR).setTextColor(ContextCompat.getColor(context, R.color.colorTextViolet))
                    AppSession.setLanguage("en")
                    // The choice is stored in the session and also in preferences under
                    // "language".
                    AppPreferences.getInstance(this.activity).saveString("language", "en")
                    // onCreate reads isEnglishSelected to decide which language button to highlight.
                    // For that reason it is set to true for "en" and false for "ar".
                    AppSession.setEnglishSelected(true)
                } else {
                    return
                }
                // Relaunching through start rebuilds the screen in a cleared task. The new
                // screen's onCreate then styles the buttons again from isEnglishSelected.
                start(this.activity)
            }
            R.id.tvAR -> {
                // Mirrors the English branch: it acts only when the current language is "en" and
                // otherwise returns without relaunching.
                if (AppSession.getLanguage().equals("en")) {

                    this.findViewById<TextView>(ViewIds.tvAR).setBackgroundResource(R.drawable.circle_fill_bg)
                    this.findViewById<TextView>(ViewIds.tvAR).setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    this.findViewById<TextView>(ViewIds.tvEng).setBackgroundResource(R.drawable.circle_border_bg)
                    this.findViewById<TextView>(ViewIds.tvEng).setTextColor(ContextCompat.getColor(context, R.color.colorTextViolet))
                    AppSession.setLanguage("ar")
                    AppPreferences.getInstance(this.activity).saveString("language", "ar")
                    AppSession.setEnglishSelected(false)

                } else {
                    return
                }
                start(this.activity)

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is set before setContentView, so the layout is first drawn without
        // the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_login)

        // The highlight follows the session flag, not getLanguage, so the two language buttons
        // must keep both values in step.
        if (AppSession.isEnglishSelected()) {
            this.findViewById<TextView>(ViewIds.tvEng).setBackgroundResource(R.drawable.circle_fill_bg)
            this.findViewById<TextView>(ViewIds.tvEng).setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            this.findViewById<TextView>(ViewIds.tvAR).setBackgroundResource(R.drawable.circle_border_bg)
            this.findViewById<TextView>(ViewIds.tvAR).setTextColor(ContextCompat.getColor(context, R.color.colorTextViolet))
        } else {
            this.findViewById<TextView>(ViewIds.tvAR).setBackgroundResource(R.drawable.circle_fill_bg)
            this.findViewById<TextView>(ViewIds.tvAR).setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            this.findViewById<TextView>(ViewIds.tvEng).setBackgroundResource(R.drawable.circle_border_bg)
            this.findViewById<TextView>(ViewIds.tvEng).setTextColor(ContextCompat.getColor(context, R.color.colorTextViolet))
        }

        // A cached list skips the network and selects the default at once. Without one, the list
        // is requested and no default is chosen here.
        if (AppPreferences.getInstance(this.activity).getCountries() != null) {
            countries = AppPreferences.getInstance(this.activity).getCountries()!!
            selectDefaultCountry()
        } else {
            val logging = HttpLoggingInterceptor()
            // Headers only: the bodies carry passwords and tokens.
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            val httpClient = OkHttpClient().newBuilder();
            httpClient.addInterceptor(logging)
            httpClient.addInterceptor(HeaderInterceptor.instance)
            httpClient.connectTimeout(60, TimeUnit.SECONDS)
            httpClient.readTimeout(60, TimeUnit.SECONDS)
            httpClient.writeTimeout(60, TimeUnit.SECONDS)

            val client = httpClient.build()
            val builder = Retrofit.Builder()
            builder.baseUrl(ApiConfig.getBaseUrl())
            val factory = ScalarsConverterFactory.create()
            builder.addConverterFactory(factory)
            builder.client(client)
            val apiClient = builder.build()
            val service = apiClient.create(ApiService::class.java)

            val call = service.getCountries()
            val callback = LoginCountryListCallback(this@LoginActivity)
            // When offline the country request is skipped, so countries and dialCode stay empty on
            // this screen.
            if (UiHelper.instance.checkConnection(activity, null, 4993)) {
                // Passes false and null where the login call passes true and a loader dialog.
                call.enqueue(ApiCallback(false, null, callback, activity))
            }


        }

        // The token is fetched asynchronously. LoginFcmTokenListener gets the result after onCreate
        // returns.
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId
                .addOnCompleteListener(LoginFcmTokenListener(this@LoginActivity))
        // Listeners are attached last, after the layout is set and the language buttons are
        // styled.
        this.findViewById<TextView>(ViewIds.btnSignIn).setOnClickListener(this)
        this.findViewById<TextView>(ViewIds.btnForgetPassword).setOnClickListener(this)
        this.findViewById<LinearLayout>(ViewIds.btnSignUp).setOnClickListener(this)
        this.findViewById<TextView>(ViewIds.tvEng).setOnClickListener(this)
        this.findViewById<TextView>(ViewIds.tvAR).setOnClickListener(this)
        this.findViewById<LinearLayout>(ViewIds.llSkip).setOnClickListener(this)
        this.findViewById<LinearLayout>(ViewIds.llCountry).setOnClickListener(this)

    }


    // Selects the country with dial code 966 as the default
    fun selectDefaultCountry() {
        // Collects every match first and then selects each in turn. With several matches the last
        // one wins, and with none the current dial code and flag stay as they were.
        val filtered: ArrayList<Country> = ArrayList()
        for (i in 0 until countries.size) {
            if (countries[i].phoneCode == 966) {
                filtered.add(countries[i])
            }
        }
        for (i in 0 until filtered.size) {
            selectCountry(filtered[i])
        }
    }

    fun selectCountry(country: Country) {
        // Dismissing first means a pick from the picker also closes it. When no picker has been
        // opened, dialog is null and nothing is dismissed.
        if (dialog != null) {
            if (dialog?.isShowing === true) {
                dialog?.dismiss()
            }
        }
        // Example: phoneCode 966 shows "+966" in the label and stores "966" in dialCode for the
        // login request.
        this.findViewById<TextView>(ViewIds.tvDialCode).text = "+" + country.phoneCode.toString()
        dialCode = country.phoneCode.toString()
        val loader = Picasso.get()
        // The flag path is appended to the image base URL. The flag placeholder is shown while the
        // image loads.
        loader.load("${ApiConfig.getImageBaseUrl()}${country.flag}").placeholder(R.drawable.flag).into(this.findViewById<ImageView>(ViewIds.ivFlag), null)

    }
}
