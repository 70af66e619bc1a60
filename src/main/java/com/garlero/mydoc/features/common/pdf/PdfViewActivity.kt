/*
 * Shows a PDF fetched from the URL passed in the launching intent and lets the user save it to
 * storage. On create it wires the toolbar, starts observing the view model and asks for a
 * display-only download. The toolbar's download action downloads again with saving enabled, but
 * only after a connectivity check and the storage permission request. The view model's
 * responseData feeds the PDF view, and downloadComplete triggers a toast. Request code 1 links the
 * permission request to its result handler.
 */
package com.garlero.mydoc.features.common.pdf

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.github.barteksc.pdfviewer.PDFView

class PdfViewActivity : BaseActivity() {

    private var viewModel: PdfViewModel? = null
    private var url: String? = null

    companion object {
        /**
         * Both permissions are requested together, but the result handler checks only the first
         * grant result.
         */
        private val PERMISSIONS = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pdf_view
    }

    override fun getViewModel(): PdfViewModel {
        return ViewModelProvider(this).get(PdfViewModel::class.java)
    }

    override fun showLoading() {
        findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).show()
    }

    override fun hideLoading() {
        findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()

        findViewById<MyDocToolbar>(ViewIds.toolbar).setNavigationClickListener(View.OnClickListener { finish() })
        setupToolbar()
        findViewById<MyDocToolbar>(ViewIds.toolbar).title = intent.getStringExtra("title")
        // The intent must carry a url extra; a missing one leaves url null, and the non-null
        // assertion on the download throws.
        url = intent.getStringExtra("url")
        observeLiveData()

        // false displays the file without writing it to storage.
        viewModel?.downloadPdf(url!!, false)
    }

    private fun loadPdf() {
        viewModel?.downloadPdf(url!!, true)
    }

    private fun checkPermissionAndLoad() {
        if (!MyDocApplication.appComponent.viewHelper.hasPermissions(this, PERMISSIONS)) {
            // This request code 1 must match the branch in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            loadPdf()
        }
    }

    private fun setupToolbar() {
        findViewById<MyDocToolbar>(ViewIds.toolbar).inflateMenu(R.menu.menu_pdf)

        findViewById<MyDocToolbar>(ViewIds.toolbar)?.menu?.findItem(R.id.action_download)?.setTitle(MyDocApplication.appComponent.resourceProvider.getString(R.string.download_title))

        findViewById<MyDocToolbar>(ViewIds.toolbar).setOnMenuItemClickListener(
                object : Toolbar.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        return when (item?.itemId) {
                            R.id.action_download -> {
                                // When this check returns true, the click is consumed and nothing
                                // is downloaded.
                                if (showNoInternetIfOffline()) true else {
                                    checkPermissionAndLoad()
                                    true
                                }
                            }
                            else -> false
                        }
                    }
                })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // Only the first result is checked, which belongs to READ_EXTERNAL_STORAGE as
                // listed first. A denial or an empty array, as when the request is cancelled,
                // shows a toast and closes the screen.
                if ((grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED)) {
                    loadPdf()
                } else {
                    AlertDialogs.instance.showShortToast(this, MyDocApplication.appComponent.resourceProvider.getString(R.string.file_permission_checker))
                    finish()
                }
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }

    private fun observeLiveData() {
        // The body's byte stream is handed straight to the PDF view, which consumes it.
        viewModel?.responseData?.observe(this, Observer { responseBody ->
            findViewById<PDFView>(ViewIds.pdfView).fromStream(responseBody.byteStream()).load()
        })
        // The posted value is not inspected; every post shows the same toast.
        viewModel?.downloadComplete?.observe(this, Observer { downloadCompleted ->
            AlertDialogs.instance.showShortToast(this, MyDocApplication.appComponent.resourceProvider.getString(R.string.download_complete_title))
        })
    }

}
