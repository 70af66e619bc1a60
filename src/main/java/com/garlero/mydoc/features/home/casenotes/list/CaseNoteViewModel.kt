/*
 * Fetches case notes, keeps the raw response, and turns its received entries into display rows for
 * the list screen. loadCaseNotes posts the response, then hands non-empty results to buildItems.
 * buildItems maps the entries to FileMetadata on an io thread and posts the list. Retrofit errors
 * go to errorLiveData. A missing or empty received list inside buildItems also goes there, with
 * null marking that case. Loading, content and render states come from the base class.
 */
package com.garlero.mydoc.features.home.casenotes.list

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.common.model.FileMetadata
import com.garlero.mydoc.logging.DateUtils
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.casenote.CaseNoteReceived
import com.garlero.mydoc.response.casenote.CaseNoteResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

class CaseNoteViewModel : ScreenViewModel() {

    /*******************************************
     * VARIABLES
     */
    val responseLiveData: MutableLiveData<CaseNoteResponse> = MutableLiveData()
    /**
     * Holds null when buildItems finds nothing to show, so observers must accept a null value.
     */
    val errorLiveData : MutableLiveData<RetrofitException> = MutableLiveData()
    val itemsLiveData :MutableLiveData<ArrayList<FileMetadata>> = MutableLiveData()

    private val repository = CaseNoteFetcher()

    /**
     * Loads case notes and publishes the results to the UI
     */
    fun loadCaseNotes() {
        showLoadingState()
        repository.fetchCaseNotes(object : ApiStatusListener {
            override fun onSuccess(apiResponse: ApiResponse) {
                // If the fetcher hands over any other ApiResponse type, this cast throws a
                // ClassCastException.
                val caseNoteResponse = apiResponse as CaseNoteResponse
                this@CaseNoteViewModel.responseLiveData.postValue(caseNoteResponse)
                // A missing or empty received list only posts the response, and the fragment's
                // response observer then shows the empty state.
                if (caseNoteResponse.data?.received?.isNotEmpty() == true) {
                    buildItems(caseNoteResponse)
                }
            }

            override fun onRetrofitError(e: RetrofitException) {
                errorLiveData.postValue(e)
                showContent()
            }
        })
    }

    /**
     * A loader is created for each response, so that the mapping runs inside fromCallable on the
     * io scheduler.
     */
    private class CaseNoteItemsLoader(private val response: CaseNoteResponse) : Callable<ArrayList<FileMetadata>> {

        // This is called on a background thread, executed by .io() passed to Observable
        override fun call(): ArrayList<FileMetadata> {
            // received is non-null and non-empty here because buildItems checks it before creating
            // the loader; blockingGet waits on the io thread that is already running.
            return Observable.fromIterable(response.data!!.received)
                    .map(ReceivedItemMapper)
                    .toList()
                    .blockingGet() as ArrayList<FileMetadata>
        }

        /**
         * Maps CaseNoteReceived into custom FileMetadata
         */
        object ReceivedItemMapper : Function<CaseNoteReceived?, FileMetadata> {
            override fun apply(item: CaseNoteReceived?): FileMetadata {
                var title = item?.proName
                if (item?.proName != null && !item.proName.equals("", ignoreCase = true)) {
                    title = item.proName
                }

                val formattedDate: String?
                val lang = MyDocApplication.appComponent.getLanguageUtils().selectedLanguage
                // A langIso of "vi" or "vi-VN" uses dateTimeFormat; any other language, or no
                // selected language, uses dateTimeAtFormat.
                formattedDate = if (lang?.langIso?.startsWith("vi") == true) {
                    DateUtils.dateTimeFormat.format(item?.createdAt)
                } else {
                    DateUtils.dateTimeAtFormat.format(item?.createdAt)
                }

                // Reuses FileMetadata fields: mimeType carries the case note id and size carries
                // the episode id, and the fragment reads both back on click.
                return FileMetadata(title, formattedDate, mimeType = item?.id, size = item?.episodeId)
            }

        }
    }

    /**
     * Builds the list items from the response on a background thread
     * and posts them for display in the recycler view
     */
    fun buildItems(response: CaseNoteResponse?){
        // A null response, a null received list and an empty received list all end here, posting a
        // null error so the screen shows its empty state.
        if (response == null || response.data?.received == null || response.data?.received?.isEmpty() == true) {
            errorLiveData.postValue(null)
            showContent()
            return
        }
        // The result is posted rather than set because the subscriber runs on the io thread.
        Observable.fromCallable(CaseNoteItemsLoader(response))
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { fileMetadata: ArrayList<FileMetadata> ->
                    itemsLiveData.postValue(fileMetadata)
                    showRenderState()
                })
    }
}
