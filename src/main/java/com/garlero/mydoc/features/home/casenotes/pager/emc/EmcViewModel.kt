/*
 * loadPage fetches a page through EmcRepository and stores the raw response in emcLiveData.
 * processResponse then turns each entry into a FileMetadata, with a title taken from the file URL
 * and a date subtitle that depends on the language, and posts the list to fileItemsLiveData.
 * Failures and empty responses post to errorLiveData, which the fragment shows as its empty state.
 * Screen states are switched through ScreenViewModel helpers.
 */
package com.garlero.mydoc.features.home.casenotes.pager.emc

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.common.model.FileMetadata
import com.garlero.mydoc.logging.DateUtils
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.profile_emc.EmcResponse
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

class EmcViewModel : ScreenViewModel() {

    val emcLiveData = MutableLiveData<EmcResponse>()
    val errorLiveData = MutableLiveData<RetrofitException>()
    val fileItemsLiveData = MutableLiveData<ArrayList<FileMetadata>>()
    private var repository: EmcRepository? = EmcRepository()

    fun loadPage(pageNo: Int) {
        showLoadingState()
        repository?.fetchPage(pageNo, object : ApiStatusListener {
            override fun onSuccess(apiResponse: ApiResponse?) {
                // The cast assumes getEMC yields an EmcResponse. postValue is used so the callback
                // need not run on the main thread.
                val response = apiResponse as EmcResponse
                emcLiveData.postValue(response)
                processResponse(response)
            }

            override fun onRetrofitError(e: RetrofitException) {
                errorLiveData.postValue(e)
                showContent()
            }
        })
    }

    fun processResponse(emcResponse: EmcResponse?) {
        // Both null and empty data fall to the else branch.
        if (emcResponse?.data != null && !emcResponse.data.isNullOrEmpty()) {
            // Map the response entries to file items off the main thread
            Flowable.fromCallable {
                // blockingGet runs inside the callable, so the whole mapping completes on the io
                // thread before the list is emitted.
                Flowable.fromIterable(emcResponse.data)
                    .map { data ->
                        val file = data.file
                        // A null or blank file leaves the title empty.
                        var title = ""
                        // Splitting on "/" counts the empty piece between the two slashes after a
                        // URL scheme as a segment.
                        if (file != null && !file.equals("", ignoreCase = true)) {
                            // The file name is the eighth segment of the file URL
                            title = file.split("/").get(7)
                        }

                        var subtitle = ""
                        val language = MyDocApplication.getAppComponent().languageUtils().selectedLanguage
                        // A null selected language compares unequal to "vi", so it falls through
                        // to dateTimeAtFormat.
                        if (language?.langIso.equals("vi")) {
                            subtitle = DateUtils.dateTimeFormat.format(data.created_at)
                        } else {
                            subtitle = DateUtils.dateTimeAtFormat.format(data.created_at)
                        }

                        // The entry id is carried in the mimeType field.
                        FileMetadata(title, subtitle, mimeType = data?.id)
                    }
                    .toList()
                    .blockingGet() as ArrayList<FileMetadata>
            }
                .subscribeOn(Schedulers.io())
                .subscribe { acceptedFiles ->
                    fileItemsLiveData.postValue(acceptedFiles)
                    showRenderState()
                }
        } else {
            // Posting null still notifies the fragment's error observer, which shows the empty
            // text.
            errorLiveData.postValue(null)
            showContent()
        }
    }

}
