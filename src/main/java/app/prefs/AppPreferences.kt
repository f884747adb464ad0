package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltadex.htf.R
import app.chat.model.Country
import app.config.ApiConfig
import app.chat.model.ServiceDetail
import app.chat.model.UserProfile

/**
 * Keeps every value in one private preferences file named after the app_name string. Every save
 * and clear commits synchronously on the calling thread.
 */
class AppPreferences private constructor() {

    companion object {

        private var instance: AppPreferences? = null
        private var preferences: SharedPreferences? = null
        private var editor: SharedPreferences.Editor? = null

        /**
         * @function getInstance act as a Singleton for this class
         * @param context is the activity context
         */
        @JvmStatic
        fun getInstance(context: Context): AppPreferences {
            // The instance and the preferences are created separately. Only the first call's
            // context opens the file, and later contexts are ignored.
            if (instance == null) {
                instance = AppPreferences()
            }
            if (preferences == null) {
                preferences = context
                        .getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                // One editor is shared by all writes. Each commit applies whatever has been put on
                // it so far.
                editor = preferences!!.edit()
            }
            return instance as AppPreferences
        }
    }


    /**
     * @function saveUser save users object in shared preference
     * @param user is the object to be stored in preferences
     */
    fun saveUser(user: UserProfile) {
        editor!!.putString("user_json", Gson().toJson(user))
        editor!!.commit()
    }

    /**
     * @function saveCountries save countries list in shared preference
     * @param data is the list of countries stored in preferences
     */
    fun saveCountries(data: ArrayList<Country>) {
        editor!!.putString("country_json", Gson().toJson(data))
        editor!!.commit()
    }

    fun saveString(key: String, value: String) {
        editor!!.putString(key, value)
        editor!!.commit()
        // The session keeps a copy of the push token.
        if (key == ApiConfig.getFcmTokenKey()) AppSession.fcmToken = value
    }

    fun getString(key: String): String {
        // A missing key yields "", the same value the clear methods write.
        return preferences!!.getString(key, "")
    }

    /**
     * @function savePortfolio save portfolio object in shared preference
     * @param data is the list of portfolio stored in preferences
     */
    fun savePortfolio(data: ArrayList<ServiceDetail>) {
        editor!!.putString("portfolio", Gson().toJson(data))
        editor!!.commit()
    }

    /**
     * @return our stored user object from shared preference
     */
    fun getUser(): UserProfile? {
        val json = preferences!!.getString("user_json", "")
        // An empty string counts as no user, which is exactly what clearUser stores.
        if (json == null || json == "") {
            return null
        } else {
            return Gson().fromJson(json, UserProfile::class.java)
        }
    }

    fun getToken(): String {
        return preferences!!.getString("auth_token", "")
    }

    /**
     * @return our stored country object from shared preference
     */
    fun getCountries(): ArrayList<Country>? {
        val json = preferences!!.getString("country_json", "")
        // Missing or cleared data returns null, not an empty list.
        if (!json.isNullOrEmpty()) {
            // The TypeToken keeps the element type. Without it, generic erasure would make Gson
            // return a list of maps instead of Country objects.
            val countryListType = object : TypeToken<ArrayList<Country>>() {}.type
            return Gson().fromJson(json, countryListType)
        } else {
            return null
        }
    }

    /**
     * @function getPortfolio to get the portfolio object from current shared preference
     * @return portfolio data list stored in preferences
     */
    fun getPortfolio(): ArrayList<ServiceDetail>? {
        val json = preferences!!.getString("portfolio", "")
        if (!json.isNullOrEmpty()) {
            val portfolioType = object : TypeToken<ArrayList<ServiceDetail>>() {}.type
            return Gson().fromJson(json, portfolioType)
        } else {
            return null
        }
    }

    /**
     * @function clearToken to delete the current stored token
     */
    fun clearToken() {
        // Stores "" rather than removing the key. getToken reads a cleared token and a missing one
        // the same way.
        editor!!.putString("auth_token", "")
        editor!!.commit()
    }

    /**
     * @function clearUser to delete the current stored user data
     */
    fun clearUser() {
        editor!!.putString("user_json", "")
        editor!!.commit()
    }

    /**
     * @function clearPortfolio to delete the current stored portfolio data
     */
    fun clearPortfolio() {
        editor!!.putString("portfolio", "")
        editor!!.commit()
    }

    /**
     * Android applies clear() before any puts when it commits, so the saved key survives. If the
     * key was absent, it ends up stored as "".
     */
    fun clearExcept(key: String) {
        var value = getString(key)
        editor!!.clear()
        saveString(key, value)
    }

}
