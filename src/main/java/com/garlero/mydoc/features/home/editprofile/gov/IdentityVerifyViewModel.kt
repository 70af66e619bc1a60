/*
 * Sends a user's identity number, and optionally a front photo, to the server and reflects the
 * result on the profile item held in view. verifyIdentity shows a loading state, builds the
 * request map off the main thread, then hands it to uploadIdentities. On success the server's
 * image URL and value are copied into view, the response is posted to identityResult and the
 * render state is shown. On an upload error, the content state is restored and the exception is
 * posted to errorData.
 */
package com.garlero.mydoc.features.home.editprofile.gov

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication.Companion.appComponent
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.common.model.Identities
import com.garlero.mydoc.features.common.model.IdentitiesFrontImage
import com.garlero.mydoc.features.home.profile.model.ProfileItemModel
import com.garlero.mydoc.lookup.IdentityFetcher
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.identity.IdentityResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

class IdentityVerifyViewModel : ScreenViewModel() {

    val identityResult = MutableLiveData<IdentityResponse>()
    val errorData = MutableLiveData<RetrofitException>()
    /**
     * Profile item being edited: it supplies profileId and idType, and is updated in place after a
     * successful upload.
     */
    var view: ProfileItemModel? = null

    private var repository: IdentityFetcher? = IdentityFetcher()

    /**
     * Wraps a single Identities entry under the key "identities". The front image is attached only
     * when a Uri is given, with a random UUID .jpg file name and data from imageProcessor.encode.
     */
    private fun buildIdentityMap(imageUri: Uri?, identificationNumber: String): HashMap<String, Array<Identities>> {

        val identity = Identities()
        imageUri?.let {
            val imageData = IdentitiesFrontImage()
            imageData.file = UUID.randomUUID().toString() + ".jpg"
            imageData.data = appComponent.imageProcessor.encode(imageUri)
            identity.frontImage = imageData
        }

        // profileId is read from view, so view should be set before verifyIdentity is called.
        identity.accountIdentityId = view?.profileId.toString()
        identity.value = identificationNumber

        val identityData = HashMap<String, Array<Identities>>()
        identityData["identities"] = arrayOf(identity)

        return identityData
    }

    fun verifyIdentity(imageUri: Uri?, identificationNumber: String) {
        showLoadingState()

        // Building the map, including image encoding, runs on the single background scheduler, and
        // the upload starts back on the main thread. If building fails, the loading state is
        // cleared and nothing is sent.
        Single.fromCallable { buildIdentityMap(imageUri, identificationNumber) }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { identities -> uploadIdentities(identities, imageUri) },
                        {
                            showContent()
                        })
    }

    private fun uploadIdentities(identities: HashMap<String, Array<Identities>>, uri: Uri?) {
        repository?.fetchIdentities(identities, object : ApiStatusListener {
            override fun onSuccess(apiResponse: ApiResponse?) {
                val response = apiResponse as IdentityResponse

                // Only when a photo was sent: take the returned image URL and drop the cached
                // entry for the local Uri.
                uri?.let {
                    view?.imageUrl = response.data?.front_image?.image_url
                    appComponent.imageCache.invalidate(uri)
                }

                view?.description = response.data?.value
                identityResult.postValue(response)
                showRenderState()
            }

            override fun onRetrofitError(e: RetrofitException) {
                showContent()
                errorData.postValue(e)
            }
        })
    }

    /**
     * Picks two instruction strings by idType. A null idType gives ("", ""). An idType containing
     * "NRIC/FIN" gives the NRIC sub-title, then the title with the replace_idType placeholder
     * swapped for idType. "passport" in any letter case gives the passport pair. Anything else
     * gives the other-kind title with idType substituted, then an empty string.
     */
    fun getInstructions(): Pair<String, String> {

        if (view?.idType == null) return Pair("", "")

        return if (view?.idType!!.contains("NRIC/FIN"))
            Pair(
                appComponent.stringResources.getString(R.string.verify_nric_photo_instruction_sub_title),
                appComponent.stringResources.getString(R.string.verify_nric_photo_instruction_title)
                    .replace(
                        appComponent.applicationContext.getString(R.string.replace_idType),
                        view?.idType!!))
        else if (view?.idType!!.equals("passport", true))
            Pair(
                appComponent.stringResources.getString(R.string.verify_passport_photo_instruction_sub_title),
                appComponent.stringResources.getString(R.string.verify_passport_photo_instruction_title)
            )
        else
            Pair(appComponent.stringResources.getString(R.string.verify_other_kind_instruction_title)
                .replace(
                    appComponent.applicationContext.getString(R.string.replace_idType),
                    view?.idType!!), "")
    }
}
