/*
 * Collects a four-digit one-time code from four single-character fields, sends it for checking,
 * and lets the user ask for a new code while a two-minute countdown runs. On submit, the code goes
 * to one of two endpoints: verifyOtp with the push token and device id when the screen was opened
 * from registration, or verifyForgotOtp, which also sends the user id. Each request builds its own
 * Retrofit client with the same interceptors and timeouts. The call, this activity and a callback
 * object go to requestWithProgress, and that callback decides what happens next. The companion's
 * accessors let those callbacks reach this screen's context and restart the countdown, which
 * onDestroy cancels.
 */
package com.taltadex.htf.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.taltadex.htf.R
import app.callbacks.LocalizedActivity
import app.callbacks.OtpCountdownTimer
import app.callbacks.OtpFirstDigitWatcher
import app.callbacks.OtpFourthDigitWatcher
import app.callbacks.OtpResponseHandler
import app.callbacks.OtpSecondDigitWatcher
import app.callbacks.OtpSuccessHandler
import app.callbacks.OtpThirdDigitWatcher
import app.callbacks.ResetTokenHandler
import app.config.ApiConfig
import app.config.HeaderInterceptor
import app.config.ApiService
import app.config.RequestParams.otpParams
import app.config.RequestParams.userIdParams
import app.config.RequestParams.verifyOtpParams
import app.prefs.AppSession
import app.util.AppUtils.requestWithProgress
import kotlinx.android.synthetic.main.activity_otp.*
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class OTPActivity : LocalizedActivity(), View.OnClickListener {

    /**
     * Filled from the intent and shown as "+<dialCode> <mobile>", so dialCode "44" and mobile
     * "7000" display as "+44 7000".
     */
    var dialCode = ""
    var mobile = ""
    var otp = ""
    /**
     * Sent by resend and by the forgot-password check; the registration check does not send it.
     */
    var userId = ""
    /**
     * Chooses which verify endpoint and callback submit uses; a missing extra leaves it false and
     * takes the forgot-password path.
     */
    var isCallFromRegister = false
    /**
     * Both hold this activity; the companion's getContext and getActivity return them, and
     * activity is the host passed to requestWithProgress.
     */
    private var context: Context = this
    private var activity: Activity = this
    val otpBuffer = StringBuilder()
    // The running countdown: a resend replaces it, and leaving the screen cancels it.
    private var countdown: OtpCountdownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)

        if (intent != null) {
            // These keys match the extras that start always sets; opening this screen any other
            // way must supply the same keys.
            dialCode = intent.getStringExtra("dialCode")
            mobile = intent.getStringExtra("mobile")
            userId = intent.getStringExtra("userID")
            isCallFromRegister = intent.getBooleanExtra("callFromRegister", false)

            tvMobileNo.text = "+$dialCode $mobile"
        }

        tvTitle.setText(R.string.securityCode)
        ivBack.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
        btnResend.setOnClickListener(this)
        etOtp1.addTextChangedListener(OtpFirstDigitWatcher(this))
        etOtp2.addTextChangedListener(OtpSecondDigitWatcher(this))
        etOtp3.addTextChangedListener(OtpThirdDigitWatcher(this))
        etOtp4.addTextChangedListener(OtpFourthDigitWatcher(this))

        // start timer function
        startCountdown()
    }

    override fun onClick(view: View?) {
        // A null view throws here; clicks from any view other than the three handled ids do
        // nothing.
        when (view!!.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.btnSubmit -> {
                val oneText = etOtp1.text.toString().trim()
                val twoText = etOtp2.text.toString().trim()
                val threeText = etOtp3.text.toString().trim()
                val fourText = etOtp4.text.toString().trim()

                // All four fields must be non-blank after trimming, or only a toast is shown and
                // nothing is sent; for example "1", "", "3", "4" gives the toast.
                if (oneText.isNotEmpty() && twoText.isNotEmpty() && threeText.isNotEmpty() && fourText.isNotEmpty()) {
                    if (isCallFromRegister) {
                        // Joins the fields in order, so "1", "2", "3", "4" becomes "1234".
                        otp = etOtp1.text.toString() + etOtp2.text.toString() + etOtp3.text.toString() + etOtp4.text.toString()

                        val loggingInterceptor = HttpLoggingInterceptor()
                        // Headers only, so the one-time code does not reach the log.
                        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS

                        // Connect, read and write each time out after 60 seconds.
                        val httpClient: OkHttpClient.Builder = OkHttpClient().newBuilder()
                                .addInterceptor(loggingInterceptor)
                                .addInterceptor(HeaderInterceptor.instance)
                                .connectTimeout(60, TimeUnit.SECONDS)
                                .readTimeout(60, TimeUnit.SECONDS)
                                .writeTimeout(60, TimeUnit.SECONDS)

                        val retrofit = Retrofit.Builder()
                                .baseUrl(ApiConfig.getApiUrl())
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .client(httpClient.build())
                                .build()

                        val apiService = retrofit.create(ApiService::class.java)
                        // The registration check sends the code with the push token and device id
                        // from AppSession, without the user id.
                        val verify = apiService.verifyOtp(otpParams(otp, AppSession.fcmToken, AppSession.deviceId))
                        // Whatever follows a successful check is decided by OtpSuccessHandler.
                        requestWithProgress(verify, activity, OtpSuccessHandler(this@OTPActivity))
                    } else {
                        otp = etOtp1.text.toString() + etOtp2.text.toString() + etOtp3.text.toString() + etOtp4.text.toString()

                        val loggingInterceptor = HttpLoggingInterceptor()
                        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS

                        val httpClient: OkHttpClient.Builder = OkHttpClient().newBuilder()
                                .addInterceptor(loggingInterceptor)
                                .addInterceptor(HeaderInterceptor.instance)
                                .connectTimeout(60, TimeUnit.SECONDS)
                                .readTimeout(60, TimeUnit.SECONDS)
                                .writeTimeout(60, TimeUnit.SECONDS)

                        val retrofit = Retrofit.Builder()
                                .baseUrl(ApiConfig.getApiUrl())
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .client(httpClient.build())
                                .build()

                        val apiService = retrofit.create(ApiService::class.java)
                        // The forgot-password check adds the user id to the same code, token and
                        // device id.
                        val verify = apiService.verifyForgotOtp(verifyOtpParams(userId, otp, AppSession.fcmToken, AppSession.deviceId))
                        // ResetTokenHandler receives the outcome of this check.
                        requestWithProgress(verify, activity, ResetTokenHandler(this@OTPActivity))
                    }
                } else {
                    Toast.makeText(context, getString(R.string.incorrect_otp), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.btnResend -> {
                resendOtp()
            }
        }
    }

    /**
     * Asks for a new code with only the user id; this method does not restart the countdown, and
     * OtpResponseHandler, which gets the result, can do so through startCountdownFor.
     */
    private fun resendOtp() {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS

        val httpClient: OkHttpClient.Builder = OkHttpClient().newBuilder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(HeaderInterceptor.instance)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
            .baseUrl(ApiConfig.getApiUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(httpClient.build())
            .build()

        val apiService = retrofit.create(ApiService::class.java)
        val resend = apiService.resendOtp(userIdParams(userId))
        requestWithProgress(resend, activity, OtpResponseHandler(this@OTPActivity))
    }

    private fun startCountdown() {
        // 120 × 1000 = 120000 ms, that is two minutes, with a tick every 1000 ms.
        val totalTimeInMillis = 120 * 1000L
        val timer = OtpCountdownTimer(this@OTPActivity, totalTimeInMillis, 1000L)
        // The old timer is cancelled before it is replaced, so a restart never leaves two
        // countdowns running.
        countdown?.cancel()
        countdown = timer
        timer.start()
    }

    override fun onDestroy() {
        // Cancelled before super so no further ticks reach this screen after it is destroyed.
        countdown?.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(currActivity: Activity, userId: String, dialCode: String, mobile: String, isCallFromRegister: Boolean) {
            val intent = Intent(currActivity, OTPActivity::class.java).apply {
                putExtra("dialCode", dialCode)
                putExtra("mobile", mobile)
                putExtra("callFromRegister", isCallFromRegister)
                putExtra("userID", userId)
            }
            currActivity.startActivity(intent)
        }

        // Accessors for the Java callbacks that work on this screen.
        @JvmStatic
        fun getActivity(activity: OTPActivity): Activity = activity.activity

        @JvmStatic
        fun getContext(activity: OTPActivity): Context = activity.context

        @JvmStatic
        fun startCountdownFor(activity: OTPActivity) = activity.startCountdown()
    }
}
