/*
 * Keeps app settings in SharedPreferences, storing each string with both key and value Base64
 * encoded (NO_WRAP) and each int under its plain key. String writes through putEncryptedString run
 * on the RxJava io scheduler and log success or failure through SaveLogAction and
 * ErrorLogConsumer, so a read made right after may not see them yet. setCountryIso writes on the
 * caller's thread instead. Reads decode the same way, so a string key only matches one written
 * through these encoded paths.
 */
package com.garlero.mydoc.database

import android.content.SharedPreferences
import android.util.Base64
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class EncryptedPreferenceStore(val sharedPreferences: SharedPreferences) {

    /**
     * Encodes the key exactly as the string writers do, so it finds keys from putEncryptedString
     * or setCountryIso but not those from putIntValue.
     */
    fun containsEncodedKey(key: String): Boolean {
        return sharedPreferences.contains(Base64.encodeToString(key.toByteArray(), Base64.NO_WRAP))
    }

    /**
     * Uses the plain key with a default of -1 when absent, so a stored -1 cannot be told apart
     * from a missing entry.
     */
    fun getIntValue(key: String): Int {
        return this.sharedPreferences.getInt(key, -1)
    }

    /**
     * A missing key reads back as the empty default, which getCountryIso treats as unset.
     */
    fun getDecryptedString(key: String): String {
        return String(
            Base64.decode(
                sharedPreferences.getString(
                    Base64.encodeToString(
                        key.toByteArray(),
                        Base64.NO_WRAP
                    ), ""
                ), Base64.NO_WRAP
            )
        )
    }

    fun clearAll() {
        MyDocApplication.instance.application.let { application ->
            application.getString(R.string.key_branding_available)
                .let { keyBrandingAvailable ->
                    if (containsEncodedKey(keyBrandingAvailable)) {
                        application.getString(R.string.key_branding_available)
                            .let { getDecryptedString(it) }
                    }
                }

            application.getString(R.string.key_landing_logo_image)
                .let { keyLandingLogoImage ->
                    if (containsEncodedKey(keyLandingLogoImage)) {
                        application.getString(R.string.key_landing_logo_image)
                            .let { getDecryptedString(it) }
                    }
                }

            application.getString(R.string.key_landing_background_image)
                .let { keyLandingBackgroundImage ->
                    if (containsEncodedKey(keyLandingBackgroundImage)) {
                        application.getString(R.string.key_landing_background_image)
                            .let { getDecryptedString(it) }
                    }
                }
        }

        // Removes every entry, encoded strings and plain ints alike; apply() updates memory at
        // once and writes to disk in the background.
        sharedPreferences.edit().clear().apply()
    }

    fun putIntValue(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putEncryptedString(key: String?, value: String?) {
        Completable.fromAction {
            key?.toByteArray().let { key ->
                value?.toByteArray().let { value ->
                    sharedPreferences.edit().putString(
                        Base64.encodeToString(key, Base64.NO_WRAP),
                        Base64.encodeToString(value, Base64.NO_WRAP)
                    ).apply()
                }
            }

        }.subscribeOn(Schedulers.io()).subscribe(
            SaveLogAction.instance,
            ErrorLogConsumer.instance
        )
    }

    // The same reads and writes under the names other classes call.
    fun getString(key: String) = getDecryptedString(key)
    fun putString(key: String?, value: String?) = putEncryptedString(key, value)

    /**
     * A text in the form the server keeps and the app reads back: as typed, since the profile
     * shows the server's allergies as they stand.
     */
    fun encode(value: String): String = value

    /** The care-network country chosen in Settings, else the signed-in account's own ("country" extra). */
    fun getCountryIso() = getDecryptedString("mydoc.country_iso").ifEmpty {
        // Falls back to the first extra whose type is country in any letter case, for example
        // "Country"; an absent account, data, extra or value gives an empty string.
        MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.data?.extras
            ?.firstOrNull { it.type.equals("country", ignoreCase = true) }?.value.orEmpty()
    }

    /**
     * Written at once rather than on the io scheduler, since the settings screen reads the code
     * back right after setting it.
     */
    fun setCountryIso(iso: String?) {
        // A null iso is stored as an empty value, so getCountryIso then falls back to the
        // account's country.
        sharedPreferences.edit().putString(base64("mydoc.country_iso"), base64(iso.orEmpty())).apply()
    }

    /**
     * Uses the same encoding as putEncryptedString, so getDecryptedString can read what
     * setCountryIso stores.
     */
    private fun base64(value: String) = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
}
