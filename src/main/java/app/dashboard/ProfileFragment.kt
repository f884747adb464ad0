/*
 * Shows and edits the user's profile: name, email, mobile number with dial code, and photo.
 * onCreateView fills the locked form from the stored user, then takes the dial code from the
 * stored country list or requests that list from the server. The edit button checks its own label
 * to decide whether to unlock the form or to validate and send it with the session token and
 * device id. A photo from the camera or the gallery goes through the cropper and returns to
 * onActivityResult, which shows the cropped file and uploads it as a multipart part. Java
 * callbacks and listeners reach the fragment's state through the companion accessors.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.github.siyamed.shapeimageview.CircularImageView
import com.taltadex.htf.R
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage

import app.ids.ViewIds
import app.adapters.CountryAdapter
import app.chat.model.Country
import app.config.ApiConfig
import app.config.HeaderInterceptor
import app.config.ApiService
import app.config.RequestParams
import app.prefs.AppPreferences
import app.prefs.AppSession
import app.prefs.InputValidator
import app.prefs.UiHelper
import app.util.AppUtils

import kotlin.jvm.internal.Ref

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * One click listener serves the edit button, the dial code row and the camera button, and onClick
 * picks the action by view id.
 */
class ProfileFragment : Fragment(), View.OnClickListener {
    /**
     * Set from activity in onCreateView. Network calls, dialogs and cropper starts all use it, so
     * no handler may run before onCreateView.
     */
    lateinit var currActivity: Activity
    /**
     * Replaced on each successful crop, and read only within that same branch of onActivityResult.
     */
    var imageFile: File? = null
    lateinit var rootView: View
    /**
     * Set by openCamera before the capture intent starts, and read back when the camera result
     * arrives, so openCamera must run first in this instance.
     */
    lateinit var uri: Uri
    /**
     * The picker from the latest dial code row click. It stays null until the first one, and
     * openCountryFilter dismisses it if it is showing.
     */
    private var countryDialog: AlertDialog? = null
    /**
     * Created on first use in getCachedView and cleared in onDestroyView, so a new view hierarchy
     * never gets views from the old one.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * These codes tell camera and gallery results apart in onActivityResult. If one matched the
     * cropper's code, the earlier branch of the when would take both results.
     */
    var cameraRequestCode = 433
    var galleryRequestCode = 423
    /**
     * Holds digits only, with no plus sign. openCountryFilter writes it, and the save request
     * sends it.
     */
    var dialCode = ""
    /**
     * Together with email and fullName, holds the trimmed form values, which are read again only
     * when save is pressed.
     */
    var mobile = ""
    var email = ""
    var fullName = ""
    /**
     * Empty until onCreateView replaces it with the stored list. The picker adapter is built on
     * whatever this holds when the row is clicked, so an empty list gives an empty picker.
     */
    lateinit var countries: ArrayList<Country>

    init {
        countries = ArrayList()
    }

    /**
     * Three stages pass through here. A gallery or camera result starts the cropper with this
     * fragment as its target, so the crop result returns under the cropper's request code and
     * triggers the upload. Other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            galleryRequestCode -> {
                // A cancelled pick, or one with no data, starts nothing.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // Zero padding makes the first crop window cover the whole image.
                    CropImage.activity(data.data!!)
                            .apply { setInitialCropWindowPaddingRatio(0f) }
                            .start(currActivity, this)
                }
            }
            cameraRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The image is read from uri, the output location openCamera gave to the
                    // camera app, not from data.
                    CropImage.activity(uri)
                            .apply { setInitialCropWindowPaddingRatio(0f) }
                            .start(currActivity, this)
                }
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // Read before resultCode is checked, so the error branch can use it as well.
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    val resultUri = result.uri
                    // The path of the result URI is taken as a local file path.
                    val imageFilePath = resultUri.path
                    imageFile = File(imageFilePath)
                    if (imageFile != null) {

                        val call: Call<String>
                        // The part uses the generic image media type, the form field image and the
                        // cropped file's own name.
                        val requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile!!)

                        var fileName: String? = imageFile!!.name

                        val part = MultipartBody.Part.createFormData("image", fileName, requestBody)

                        // The cropped image is shown at once. The Picasso load below then replaces
                        // it with a 200 by 200 copy, showing the profile placeholder while it
                        // decodes.
                        rootView.findViewById<CircularImageView>(ViewIds.ivUser).setImageURI(Uri.fromFile(imageFile))
                        val imageLoader = Picasso.get()
                        val request = imageLoader.load(imageFile!!)
                        request.resize(200, 200)
                        request.placeholder(R.drawable.profile)
                        request.into(rootView.findViewById<CircularImageView>(ViewIds.ivUser), null)
                        val logging = HttpLoggingInterceptor()
                        // Headers only, so the request body with the session token does not reach the log.
                        logging.level = HttpLoggingInterceptor.Level.HEADERS

                        // A new client and Retrofit instance are built for every request. Logging
                        // is added before HeaderInterceptor, so the logged request lacks any
                        // changes that interceptor makes. Connect, read and write each get 60
                        // seconds.
                        val client = OkHttpClient().newBuilder()
                                .addInterceptor(logging)
                                .addInterceptor(HeaderInterceptor.instance)
                                .connectTimeout(60, TimeUnit.SECONDS)
                                .readTimeout(60, TimeUnit.SECONDS)
                                .writeTimeout(60, TimeUnit.SECONDS)
                                .build()
                        // The scalars converter returns the response body as a plain String, which
                        // matches Call<String>.
                        val retrofit = Retrofit.Builder()
                                .baseUrl(ApiConfig.baseUrl)
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .client(client)
                                .build()
                        val apiService = retrofit.create(ApiService::class.java)
                        call = apiService.updateProfileImage(part)

                        val callback = ProfileImageCallback(this)
                        // When checkConnection returns false, nothing is uploaded, but the view
                        // already shows the new image.
                        if (UiHelper.instance.checkConnection(currActivity, null, 4993)) {
                            AppUtils.enqueue(true, UiHelper.instance.createDialog(currActivity), callback, currActivity, call)
                        }
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // error?.message allows the result to carry no error.
                    val error = result.error
                    Toast.makeText(currActivity, error?.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Returns the view for id from the cache, or looks it up in the fragment's current view when
     * the cache misses.
     */
    private fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!!.get(id)
        if (view == null) {
            // Before onCreateView returns, or after the view is destroyed, this.view is null, so
            // the result is null and nothing is cached.
            val fragmentView = this.view ?: return null
            view = fragmentView.findViewById(id)
            // A lookup that finds nothing stores null, so the next call for that id searches
            // again.
            viewCache!!.put(id, view)
        }

        return view
    }

    /**
     * The edit button's meaning comes from its visible label, so setEditingDisabled and the edit
     * branch must keep the edit and save strings in step with this check.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.btnEdit -> {
                val btnEdit = getCachedView(ViewIds.btnEdit)
                // The edit label unlocks the three fields, swaps the mobile icon for the flag and
                // dropdown, and relabels the button as save.
                if ((btnEdit as TextView).text == getString(R.string.edit)) {

                    rootView.findViewById<EditText>(ViewIds.etName).isEnabled = true
                    rootView.findViewById<TextInputEditText>(ViewIds.etEmail).isEnabled = true
                    rootView.findViewById<EditText>(ViewIds.etMobile).isEnabled = true
                    rootView.findViewById<ImageView>(ViewIds.ivMobile).visibility = View.GONE
                    rootView.findViewById<ImageView>(ViewIds.ivFlag).visibility = View.VISIBLE
                    rootView.findViewById<ImageView>(ViewIds.ivDropDown).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(ViewIds.btnEdit).text = getString(R.string.save)
                    rootView.findViewById<LinearLayout>(ViewIds.llDialCode).isClickable = true
                } else if (getCachedView(ViewIds.btnEdit).let {
                            (it as TextView).text == getString(R.string.save)
                        }) {

                    // The save label reads the trimmed values, shows an error row for each failing
                    // field, and sends only when every field passes.
                    email = rootView.findViewById<TextInputEditText>(ViewIds.etEmail).text.toString().trim()
                    mobile = rootView.findViewById<EditText>(ViewIds.etMobile).text.toString().trim()
                    fullName = rootView.findViewById<EditText>(ViewIds.etName).text.toString().trim()

                    // Every field is checked even after one fails, so all the errors show at once.
                    var validated = true

                    if (InputValidator.isEmpty(fullName)) {
                        rootView.findViewById<TextView>(ViewIds.tvNameError).visibility = View.VISIBLE
                        rootView.findViewById<TextView>(ViewIds.tvNameError).text = getString(R.string.fullNameError)
                        validated = false
                    } else {
                        rootView.findViewById<TextView>(ViewIds.tvNameError).visibility = View.GONE
                    }
                    if (InputValidator.isEmpty(mobile)) {
                        rootView.findViewById<TextView>(ViewIds.tvMobileError).visibility = View.VISIBLE
                        rootView.findViewById<TextView>(ViewIds.tvMobileError).text = getString(R.string.mobileError)
                        validated = false
                    } else if (InputValidator.isValidMobile(mobile)) {
                        rootView.findViewById<TextView>(ViewIds.tvMobileError).visibility = View.GONE
                    } else {
                        rootView.findViewById<TextView>(ViewIds.tvMobileError).visibility = View.VISIBLE
                        rootView.findViewById<TextView>(ViewIds.tvMobileError).text = getString(R.string.mobile_invalid)
                        validated = false
                    }
                    // An empty email shows the error row with whatever text it last held, because
                    // only the invalid case sets the text.
                    if (InputValidator.isEmpty(email)) {
                        rootView.findViewById<TextView>(ViewIds.tvEmailError).visibility = View.VISIBLE
                        validated = false
                    } else if (InputValidator.isValidEmail(email)) {
                        rootView.findViewById<TextView>(ViewIds.tvEmailError).visibility = View.GONE
                    } else {
                        rootView.findViewById<TextView>(ViewIds.tvEmailError).visibility = View.VISIBLE
                        rootView.findViewById<TextView>(ViewIds.tvEmailError).text = getString(R.string.email_invalid)
                        validated = false
                    }
                    // On success, dialCode comes from the last country applied by
                    // openCountryFilter.
                    if (validated) {

                        val call: Call<String>
                        val logging = HttpLoggingInterceptor()
                        logging.level = HttpLoggingInterceptor.Level.HEADERS

                        val client = OkHttpClient().newBuilder()
                                .addInterceptor(logging)
                                .addInterceptor(HeaderInterceptor.instance)
                                .connectTimeout(60, TimeUnit.SECONDS)
                                .readTimeout(60, TimeUnit.SECONDS)
                                .writeTimeout(60, TimeUnit.SECONDS)
                                .build()
                        val retrofit = Retrofit.Builder()
                                .baseUrl(ApiConfig.baseUrl)
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .client(client)
                                .build()
                        val apiService = retrofit.create(ApiService::class.java)
                        // The stored session token and device id are sent in the same params as
                        // the form values.
                        val token = AppSession.accessToken
                        val deviceId: String = AppSession.deviceId
                        call = apiService.updateProfile(RequestParams.registerParams(fullName, dialCode, mobile, email, token, deviceId))
                        // Editing stays enabled here. onProfileUpdated locks the form once it is
                        // called.
                        val callback = ProfileUpdateCallback(this)
                        if (UiHelper.instance.checkConnection(currActivity, null, 4993)) {
                            AppUtils.enqueue(true, UiHelper.instance.createDialog(currActivity), callback, currActivity, call)
                        }
                    }
                }
            }

            // Builds a full-screen dialog over the whole countries list. Choosing a country ends
            // in openCountryFilter, which dismisses the dialog.
            R.id.llDialCode -> {
                // shared with the search watcher, which updates the current query
                val text = Ref.ObjectRef<String>()
                // The search starts with an empty query.
                text.element = ""
                val builder = AlertDialog.Builder(currActivity)
                val inflater = layoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_select_country, null, false)
                builder.setView(dialogView)
                countryDialog = builder.create()
                countryDialog?.show()

                val countryRecyclerView = dialogView.findViewById<RecyclerView>(ViewIds.rvDialog)
                // A new adapter is made on every click, built on the current countries list.
                countryRecyclerView.layoutManager = LinearLayoutManager(currActivity, RecyclerView.VERTICAL, false)
                val countryAdapter = CountryAdapter(currActivity, this, countries)
                dialogView.findViewById<RecyclerView>(ViewIds.rvDialog).adapter = countryAdapter
                dialogView.findViewById<EditText>(ViewIds.etSearch).addTextChangedListener(ProfileSearchTextWatcher(text, countryAdapter))
                // Clicks on the dialog layout's root go to ProfileDialogDismissListener, which
                // receives this fragment.
                dialogView.findViewById<RelativeLayout>(ViewIds.llMain).setOnClickListener(ProfileDialogDismissListener(this))
                val dialogWindow = countryDialog?.window!!
                // The window is made full screen with a transparent background, so the layout's
                // own root fills the screen.
                dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                dialogWindow.setGravity(Gravity.CENTER)
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Nothing happens when checkCameraPermissions returns false. Otherwise a chooser lists
            // camera first and gallery second.
            R.id.ivCamera -> if (UiHelper.checkCameraPermissions(currActivity)) {
                val chooser = android.support.v7.app.AlertDialog.Builder(currActivity)
                val choices: ArrayAdapter<String>
                choices = ArrayAdapter(currActivity, android.R.layout.simple_spinner_dropdown_item)
                choices.add(getString(R.string.camera))
                choices.add(getString(R.string.gallery))
                // ImageSourceClickListener receives this fragment and handles the choice.
                chooser.setAdapter(choices, ImageSourceClickListener(this)).show()
            }
        }
    }

    /**
     * Clears the cached views so that the next view hierarchy is looked up fresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    /**
     * rootView must be set first, because setEditingDisabled and openCountryFilter both read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false)
        // Throws if the fragment is not attached to an activity.
        currActivity = activity!!
        // Throws at once if there is no context. The value itself is not used.
        context!!
        setEditingDisabled()
        // With no stored user, the form stays empty and the photo keeps its layout default.
        var profileData = AppPreferences.getInstance(currActivity).getUser()
        if (profileData != null) {
            rootView.findViewById<EditText>(ViewIds.etName).setText(profileData.name)
            rootView.findViewById<TextInputEditText>(ViewIds.etEmail).setText(profileData.email)
            rootView.findViewById<EditText>(ViewIds.etMobile).setText(profileData.mobile)
            // The stored dial code has no plus sign, so one is added for display. For example, 44
            // shows as +44.
            rootView.findViewById<TextView>(ViewIds.tvDialCode).text = "+" + profileData.dialCode
            val imageLoader = Picasso.get()
            // The stored image is a path relative to imageBaseUrl, shown 140 by 140 over the
            // user_profile placeholder.
            val request = imageLoader.load(ApiConfig.imageBaseUrl + profileData.image)
            request.resize(140, 140)
            request.placeholder(R.drawable.user_profile)
            request.into(rootView.findViewById<CircularImageView>(ViewIds.ivUser), null)
        }
        // The server request is made only when no list is stored. It runs without a progress
        // dialog, passing false and null, while the other two requests pass true and a dialog.
        if (AppPreferences.getInstance(currActivity).getCountries() != null) {

            // With a cached list, every country with the stored user's dialCode (966 with no user)
            // is selected in turn, so the last match sets the flag and dialCode. With no match,
            // both stay unchanged.
            countries = AppPreferences.getInstance(currActivity).getCountries()!!
            // A stored dial code that is not a number falls back to the same default as a missing
            // user.
            countries.filter { it.dialCode == (profileData?.dialCode?.toIntOrNull() ?: 966) }.forEach {
                openCountryFilter(it)

            }
        } else {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.HEADERS

            val call: Call<String>
            val client = OkHttpClient().newBuilder()
                    .addInterceptor(logging)
                    .addInterceptor(HeaderInterceptor.instance)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
            val retrofit = Retrofit.Builder()
                    .baseUrl(ApiConfig.baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(client)
                    .build()
            val apiService = retrofit.create(ApiService::class.java)
            call = apiService.getCountries()
            // ProfileCountriesCallback receives this fragment and handles the response.
            val callback = ProfileCountriesCallback(this)
            if (UiHelper.instance.checkConnection(currActivity, null, 4993)) {
                AppUtils.enqueue(false, null, callback, currActivity, call)
            }
        }

        // setOnClickListener also makes llDialCode clickable again, after setEditingDisabled had
        // set it to false.
        rootView.findViewById<TextView>(ViewIds.btnEdit).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(ViewIds.llDialCode).setOnClickListener(this)
        rootView.findViewById<ImageView>(ViewIds.ivCamera).setOnClickListener(this)

        return rootView
    }

    /**
     * Applies a country: it closes the picker if it is showing, displays the plus sign and code,
     * and stores the bare code for the next save. It runs for each start-up match and from
     * selectCountry.
     */
    fun openCountryFilter(country: Country) {
        if (countryDialog != null) {
            if (countryDialog?.isShowing!!) countryDialog?.dismiss()
        }
        rootView.findViewById<TextView>(ViewIds.tvDialCode).text = "+" + country.dialCode.toString()
        dialCode = country.dialCode.toString()
        // The flag is a path relative to imageBaseUrl, shown over the flag placeholder until it
        // loads.
        var imageLoader = Picasso.get()
        imageLoader.load(ApiConfig.imageBaseUrl + country.flag).run {
            placeholder(R.drawable.flag)
            into(rootView.findViewById<ImageView>(ViewIds.ivFlag), null)
        }
    }

    /**
     * Opens the system picker for external images, and the result returns under
     * galleryRequestCode. Any exception is only printed.
     */
    fun openGallery() = try {
        val imageIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(imageIntent, galleryRequestCode)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    /**
     * Returns a path in an app-named folder under the public Pictures directory, or null if that
     * folder cannot be made. The file itself is not created here.
     */
    private fun createImageFile(): File? {
        val storageDir = File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), getString(R.string.app_name))
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            return null
        }
        // Names have second precision. For example, a capture at 14:05:09 gives a name ending in
        // _140509.jpg, so two captures in the same second share a path.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return File(storageDir.path + File.separator + "IMG_" + timeStamp + ".jpg")
    }

    /**
     * Switches to view mode: the fields are locked, the mobile icon replaces the flag and
     * dropdown, and the button reads edit, which onClick checks to choose its branch.
     */
    fun setEditingDisabled() {
        rootView.findViewById<EditText>(ViewIds.etName).isEnabled = false
        rootView.findViewById<TextInputEditText>(ViewIds.etEmail).isEnabled = false
        rootView.findViewById<EditText>(ViewIds.etMobile).isEnabled = false
        rootView.findViewById<ImageView>(ViewIds.ivMobile).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(ViewIds.ivFlag).visibility = View.GONE
        rootView.findViewById<ImageView>(ViewIds.ivDropDown).visibility = View.GONE
        rootView.findViewById<TextView>(ViewIds.btnEdit).text = getString(R.string.edit)
        rootView.findViewById<LinearLayout>(ViewIds.llDialCode).isClickable = false
    }

    /**
     * Points the camera app at a new file, and stores the URI in uri for onActivityResult. Any
     * exception is only printed.
     */
    @SuppressLint("WrongConstant")
    fun openCamera() = try {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var capturedFile = createImageFile();
        uri = Uri.fromFile(capturedFile)

        // From Android N on, the URI comes from the FileProvider under the authority package name
        // plus .provider. Older versions get a plain file URI.
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            FileProvider.getUriForFile(currActivity, currActivity.applicationContext.packageName + ".provider", capturedFile!!)
        else
            Uri.fromFile(capturedFile)

        // The grant flags let the camera app read and write the output URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, cameraRequestCode)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    /** The cached view with this id (ProfileUpdateCallback reads the form through it). */
    fun findCachedViewById(id: Int): View? = getCachedView(id)

    /** The country picked in the dial code picker (CountryClickListener). */
    fun selectCountry(country: Country) = openCountryFilter(country)

    /** Accessors the Java callbacks and listeners of this screen call. */
    companion object {
        // Each accessor reads the fragment's field at call time, so callers see its current value.
        @JvmStatic
        fun getCountryDialog(fragment: ProfileFragment): AlertDialog? = fragment.countryDialog

        @JvmStatic
        fun getCountries(fragment: ProfileFragment): ArrayList<Country> = fragment.countries

        @JvmStatic
        fun getCurrActivity(fragment: ProfileFragment): Activity = fragment.currActivity

        @JvmStatic
        fun getDialCode(fragment: ProfileFragment): String = fragment.dialCode

        // Static wrappers let the Java listeners start a camera or gallery capture on the given
        // fragment.
        @JvmStatic
        fun openCamera(fragment: ProfileFragment) {
            fragment.openCamera()
        }

        @JvmStatic
        fun openGallery(fragment: ProfileFragment) {
            fragment.openGallery()
        }

        /** After a saved update the form returns to view mode. */
        @JvmStatic
        fun onProfileUpdated(fragment: ProfileFragment) {
            // Only the edit state is reset. The field values and the image stay as they are.
            fragment.setEditingDisabled()
        }
    }
}
