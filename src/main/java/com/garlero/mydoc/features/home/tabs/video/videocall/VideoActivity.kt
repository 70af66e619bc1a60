/*
 * Hosts a video consultation. Each resume checks the camera, storage and microphone permissions.
 * Once they are granted and the network is up, the "appointment" extra starts the join through
 * JoinVideoViewModel. When a session config is published, a VideoCallFragment carrying it fills
 * the container. The joinStarted flag and the single session observer stop repeated resumes or
 * permission results from starting a second join. A join error clears joinStarted, so a later
 * resume retries.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.common_views.dialogs.ProgressDialogHelper
import com.garlero.mydoc.network.NetworkMonitor

class VideoActivity : BaseActivity() {
    private val permissionRequestCode: Int = 192
    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    )

    companion object {
        // Shared by all instances. It is set true in onCreate and false on back press or destroy,
        // and is read elsewhere through isActive.
        private var _active = false
        val isActive
            get() = _active

        fun setActive(value: Boolean) {
            _active = value
        }
    }

    private var joinViewModel: JoinVideoViewModel? = null
    private var joinStarted = false
    private var loadingDialog: ProgressDialogHelper? = ProgressDialogHelper().getInstance()

    override fun showLoading() {
        loadingDialog?.show(
            context = this,
            message = MyDocApplication.appComponent.getResourceProvider().getString(R.string.initializing_videocall_title),
            isCancellable = false,
            listener = null
        )
    }

    override fun hideLoading() {
        loadingDialog?.dismissProgress()
    }

    override fun getViewModel(): JoinVideoViewModel =
        ViewModelProvider(this)[JoinVideoViewModel::class.java]

    override fun getLayoutId(): Int =
        R.layout.activity_video

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // When the call fragment is showing, it handles the exit itself; otherwise the default
        // back behaviour applies. The active flag is cleared in both cases.
        if (fragment != null && fragment is VideoCallFragment) fragment.onExitRequested()
        else super.onBackPressed()
        _active = false

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _active = true
        joinViewModel = getViewModel()
        // Clearing the flag after a failed join lets the next resume call startJoin again.
        joinViewModel?.errorLiveData?.observe(this) { joinStarted = false }
    }

    override fun onDestroy() {
        super.onDestroy()
        _active = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // The camera result (grantResults[0], since CAMERA is first in requiredPermissions)
            // and the microphone result together decide whether the call proceeds.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults.getOrNull(permissions.indexOf(Manifest.permission.RECORD_AUDIO)) == PackageManager.PERMISSION_GRANTED
            ) {
                if (handleAppointmentIntent()) return
            } else {
                // A denied camera or microphone closes the screen with a toast. So does a
                // RECORD_AUDIO result missing from the arrays, because getOrNull gives null, which
                // never equals PERMISSION_GRANTED.
                AlertDialogs.instance.showShortToast(
                    this,
                    resources.getString(R.string.permission_not_granted)
                )
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkPermissionsAndStart()
    }

    /**
     * Returns true when there is nothing more to do: the activity was finished for lack of
     * network, or there is no appointment extra. Returns false once a join has been started, or
     * when one is already under way.
     */
    private fun handleAppointmentIntent(): Boolean {
        if (!NetworkMonitor.accessor.isNetworkAvailable()) {
            finish()
            return true
        }
        if (intent != null) {
            if (intent.extras != null && intent.hasExtra("appointment")) {
                if (joinStarted) return false
                joinStarted = true
                joinViewModel?.startJoin(intent.getStringExtra("appointment"))
                // The session observer is registered only once; later calls after an error only
                // restart the join.
                if (joinViewModel?.sessionLiveData?.hasObservers() == true) return false
                joinViewModel?.sessionLiveData?.observe(this) { sessionData ->
                    val activeFragment = supportFragmentManager.findFragmentById(R.id.container)
                    // LiveData re-delivers its latest value to an observer that becomes active
                    // again. A fragment already showing the call is therefore left in place rather
                    // than replaced.
                    if (activeFragment is VideoCallFragment) return@observe
                    val videoCall = VideoCallFragment()
                    val args = Bundle()
                    args.putParcelable("open_tok", sessionData)
                    videoCall.arguments = args
                    MyDocApplication.appComponent.getFragmentNavigator()
                        .replaceFragment(this, videoCall, R.id.container, false)
                }
                return false
            }
        }
        return true
    }

    private fun checkPermissionsAndStart() {
        // While permissions are missing, the request dialog is shown and
        // onRequestPermissionsResult continues the flow; otherwise the join proceeds directly.
        if (!MyDocApplication.appComponent.getPermissionManager().hasPermissions(this, requiredPermissions)) {
            ActivityCompat.requestPermissions(
                this,
                requiredPermissions,
                permissionRequestCode
            )
        } else if (handleAppointmentIntent()) return
    }
}
