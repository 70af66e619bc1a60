/*
 * Loads the attachments of one chat from the server and turns each raw entry into display metadata
 * off the main thread. fetchFiles stores the chat id and filter type so that buildUrl can form the
 * path, then hands the request to AllFilesRequester. A success posts the raw response to
 * filesLiveData and starts processFiles, and a failure posts the error. processFiles maps the
 * entries on the io scheduler through FileItemsCallable and posts the result to itemsLiveData. It
 * cancels any mapping still running, so only the latest response is published.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.attachment2

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.chatsocket.ChatUtils.Companion.FilterType
import com.garlero.mydoc.features.common.model.FileMetadata
import com.garlero.mydoc.logging.DateUtils
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.allfiles.AllFilesData
import com.garlero.mydoc.response.allfiles.AllFilesResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

internal class AllFilesViewModel : ScreenViewModel() {
    /**
     * Set only by fetchFiles and read by buildUrl.
     */
    private var chatId: Int? = null
    private var fileType: FilterType? = null
    private var requester: AllFilesRequester? = AllFilesRequester()
    private var filesDisposable: Disposable? = null
    val filesLiveData: MutableLiveData<AllFilesResponse> = MutableLiveData()
    val errorLiveData: MutableLiveData<RetrofitException?> = MutableLiveData()
    val itemsLiveData: MutableLiveData<ArrayList<FileMetadata>> = MutableLiveData()
    fun fetchFiles(chatId: Int, fileType: FilterType) {
        this.chatId = chatId
        this.fileType = fileType
        showLoadingState()
        requester?.loadFiles(buildUrl(1), object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse?) {
                filesLiveData.postValue(response as AllFilesResponse)
                processFiles(response)
            }

            override fun onError(error: RetrofitException?) {
                errorLiveData.postValue(error)
                showContent()
            }
        })
    }

    /**
     * Example: chatId 42 with IMAGE gives "api/v2/episodes/42/files/image", and a null or
     * unmatched type gives "api/v2/episodes/42/files".
     */
    private fun buildUrl(pageNo: Int): String {
        when (fileType) {
            FilterType.IMAGE -> return "api/v2/episodes/" + chatId + "/files/image"
            FilterType.AUDIO -> return "api/v2/episodes/" + chatId + "/files/audio"
            FilterType.VIDEO -> return "api/v2/episodes/" + chatId + "/files/video"
            FilterType.DOCUMENT -> return "api/v2/episodes/" + chatId + "/files/document"
            FilterType.EMC -> return "api/v2/episodes/" + chatId + "/files/emc"
            else -> {}
        }
        return "api/v2/episodes/" + chatId + "/files"
    }

    fun processFiles(response: AllFilesResponse?) {
        // A null or empty list skips the mapping and posts a null error, which the fragment turns
        // into the empty view.
        if (response?.data == null || response.data.isNullOrEmpty()) {
            errorLiveData.postValue(null)
            showContent()
            return
        }
        Logger.logDebug("AllFilesModel", response.data!!.size.toString())
        // Cancels an earlier mapping, for example one still running when the locale changes, so a
        // stale list cannot be posted after a newer one.
        filesDisposable?.dispose()
        // There is no observeOn, so both callbacks run on an io thread; that is why LiveData is
        // updated with postValue.
        filesDisposable = Observable.fromCallable(FileItemsCallable(response))
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { fileItems: ArrayList<FileMetadata> ->
                    itemsLiveData.postValue(fileItems)
                    showRenderState()
                }, Consumer { throwable: Throwable ->
                    Logger.logDebug("AllFilesModel", throwable.toString())
                    // A mapping failure is only logged; no error is posted.
                    showContent()
                })
    }

    override fun onCleared() {
        filesDisposable?.dispose()
        super.onCleared()
    }

    class FileItemsCallable(response: AllFilesResponse) : Callable<ArrayList<FileMetadata>> {
        private val response: AllFilesResponse
        /**
         * Already runs on an io thread, so it blocks until the list is built. fromIterable and map
         * keep the response order, which the fragment's click lookup relies on.
         */
        override fun call(): ArrayList<FileMetadata> {
            return Observable.fromIterable(response.data)
                    .map(FileItemMapper.instance)
                    .toList()
                    .blockingGet() as ArrayList<FileMetadata>
        }

        internal class FileItemMapper : Function<AllFilesData?, FileMetadata> {
            override fun apply(data: AllFilesData?): FileMetadata {
                var fileName = ""
                val url = data?.url
                if (url != null && !url.equals("", ignoreCase = true)) {
                    // the file name is the eighth "/"-separated part of the url
                    val segments = url.split("/")
                    fileName = segments.getOrNull(7) ?: ""
                }
                // The language is read for each item at mapping time, which lets a reprocess after
                // a locale change switch formats. ISO codes starting with "vi" use dateTimeFormat,
                // and all others use dateTimeAtFormat.
                val languageEntity = MyDocApplication.appComponent.languageUtils.selectedLanguage
                val date = if (languageEntity?.langIso?.startsWith("vi") == true) DateUtils.dateTimeFormat.format(data?.created_at) else DateUtils.dateTimeAtFormat.format(data?.created_at)
                return FileMetadata(fileName, date, data?.sub_type, data?.url, data?.id)
            }

            companion object {
                /**
                 * One stateless mapper shared by every callable.
                 */
                val instance: FileItemMapper = FileItemMapper()
            }
        }

        init {
            this.response = response
        }
    }
}
