/*
 * Downloads a PDF through PdfRepository and either publishes the response body for display or
 * writes it into a MyDoc folder in external storage. Progress is reported through the screen
 * states inherited from ScreenViewModel. The save runs on an RxJava io thread, and results reach
 * the UI through postValue on the two LiveData fields. The file name is the last path segment of
 * the URL with any query string dropped.
 */
package com.garlero.mydoc.features.common.pdf

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.network.error.RetrofitException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

class PdfViewModel: ScreenViewModel() {

    val responseData = MutableLiveData<ResponseBody>()
    val downloadComplete = MutableLiveData<Boolean>()

    private var repository: PdfRepository? = PdfRepository()

    fun downloadPdf(fileUrl: String, saveToFile: Boolean) {
        showLoadingState()
        repository?.downloadPdf(fileUrl, object : ApiStatusListener {
            override fun onSuccess(responseBody: ResponseBody) {
                // When saving, the body goes to disk and is not posted for display, so the PDF
                // already shown stays unchanged.
                if (saveToFile) saveFileAsync(fileUrl, responseBody) else {
                    responseData.postValue(responseBody)
                    showRenderState()
                }
            }
            override fun onError(error: RetrofitException?) {
                // Errors only return to the content state; no value is posted, so observers are
                // not notified.
                showContent()
            }
        })
    }

    fun saveFileAsync(fileUrl: String, body: ResponseBody) {
        showLoadingState()
        disposables.add(
        Single.fromCallable { writeResponseToFile(fileUrl, body) }
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    showRenderState()
                    downloadComplete.postValue(it)
                }, Consumer {
                    showContent()
                    downloadComplete.postValue(false)
                }))

    }

    /**
     * For a URL ending in /docs/report.pdf?v=2, the part after the last slash is report.pdf?v=2,
     * and cutting at ? gives report.pdf. A URL ending in a slash gives an empty name.
     */
    private fun fileNameFromUrl(fileUrl: String): String {
        val fileNameIdx = fileUrl.lastIndexOf('/') + 1
        var fileName = fileUrl.substring(fileNameIdx)
        val queryIdx = if (fileName.contains("?")) fileName.indexOf("?") else -1
        if (queryIdx != -1) {
            fileName = fileName.substring(0, queryIdx)
        }
        return fileName
    }

    private fun writeResponseToFile(fileUrl: String, body: ResponseBody) :Boolean {
        try {
            val fileName = fileNameFromUrl(fileUrl)
            val folder = Environment.getExternalStorageDirectory()
            val myFolder = File(folder.path, "MyDoc")
            myFolder.mkdirs()
            if (!myFolder.exists()) { myFolder.mkdir() }
            // use closes both streams even if the copy throws; an IOException from any step in the
            // try returns false.
            body.byteStream().use { input -> File(myFolder, fileName).outputStream().use { input.copyTo(it) } }
            return true
        } catch (ex: IOException) {
            return false
        }
    }
}
