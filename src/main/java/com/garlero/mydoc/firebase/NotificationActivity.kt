/*
 * Acts as an invisible hop opened from a chat notification. It reads the NotificationModel extra
 * and compares the stored states of the chat and home screens held by MyDocApplication. It then
 * either posts a TabChangeEvent for tab 1 carrying the recipient as "jid", or starts HomeActivity
 * or SplashActivity with the model attached. Whether the app process is in the background selects
 * which of two rule lists is used, and the first matching case in each list wins. Every path ends
 * with finish.
 */
package com.garlero.mydoc.firebase

import android.content.Intent
import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.features.splash.SplashActivity
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger

class NotificationActivity : BaseActivity() {

  override fun getLayoutId() = R.layout.activity_notification

  private fun getHomeActivityIntent(notificationModel: NotificationModel?): Intent {
    Logger.logDebug(TAG, "getHomeActivityIntent ${(application as MyDocApplication)
        .homeActivityState?.name}")
    return Intent(this, HomeActivity::class.java).apply {
      // CLEAR_TASK together with NEW_TASK drops the existing task, so HomeActivity starts as its
      // root and reads the notification from key.notification.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      if (notificationModel != null) {
        putExtra("key.notification", notificationModel)
      }
    }
  }

  private fun getSplashActivityIntent(notificationModel: NotificationModel?): Intent {
    Logger.logDebug(TAG, "getSplashActivityIntent ${notificationModel == null}")
    return Intent(this, SplashActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
      if (notificationModel != null) {
        putExtra("key.notification", notificationModel)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without the notification extra there is nothing to route, so the app restarts from the
    // splash screen.
    if (intent == null || intent?.extras == null || !intent.hasExtra("key.notification")) {
      startActivity(getSplashActivityIntent(null))
      finish()
      return
    }

    val notificationModel = intent.getParcelableExtra<NotificationModel?>("key.notification")
    val chatScreenActivityState = (application as MyDocApplication).chatActivityState
    val homeScreenActivityState = (application as MyDocApplication).homeActivityState
    chatScreenActivityState?.name?.let {
      Logger.logDebug(TAG, "chatScreenActivityState : $it")
    }
    homeScreenActivityState?.name?.let {
      Logger.logDebug(TAG, "homeScreenActivityState : $it")
    }

    // Used only as a carrier for the jid extra passed in TabChangeEvent; it is never launched.
    val bundle = Intent()

    Logger.logDebug(TAG, "FirebaseUtils.isAppRunningInBackground() : ${FirebaseUtils.isAppInBackground()}")
    if (FirebaseUtils.isAppInBackground()) {
      when {
        // Background example: with chat DESTROYED and home STOPPED, the first two cases fail and
        // the third opens HomeActivity. With no stored state at all, routing falls through to the
        // splash screen.
        chatScreenActivityState != null && chatScreenActivityState == MyDocApplication.Companion.ActivityState.STOPPED -> {
          bundle.putExtra("jid", notificationModel?.to)
          EventBus.postEvent(EventBus.TabChangeEvent(1, bundle))
        }
        homeScreenActivityState != null && homeScreenActivityState == MyDocApplication.Companion.ActivityState.STOPPED &&
            (chatScreenActivityState != null &&
                chatScreenActivityState != MyDocApplication.Companion.ActivityState.DESTROYED) -> {
          bundle.putExtra("jid", notificationModel?.to)
          EventBus.postEvent(EventBus.TabChangeEvent(1, bundle))
        }
        homeScreenActivityState != null && (chatScreenActivityState == null ||
            chatScreenActivityState == MyDocApplication.Companion.ActivityState.DESTROYED) &&
            homeScreenActivityState == MyDocApplication.Companion.ActivityState.STOPPED -> {
          startActivity(getHomeActivityIntent(notificationModel))
        }
        else -> startActivity(getSplashActivityIntent(notificationModel))
      }
    } else {
      when {
        // In the foreground, a stopped or resumed chat screen always leads to HomeActivity, and
        // this is checked before the home screen's own state.
        chatScreenActivityState != null && chatScreenActivityState == MyDocApplication.Companion.ActivityState.STOPPED -> {
          startActivity(getHomeActivityIntent(notificationModel))
        }
        chatScreenActivityState != null && chatScreenActivityState == MyDocApplication.Companion.ActivityState.RESUMED -> {
          startActivity(getHomeActivityIntent(notificationModel))
        }
        homeScreenActivityState != null &&
            (homeScreenActivityState == MyDocApplication.Companion.ActivityState.RESUMED ||
                homeScreenActivityState == MyDocApplication.Companion.ActivityState.PAUSED) -> {
          // A visible home screen is reused: only the tab switch event is posted and no activity
          // is started.
          bundle.putExtra("jid", notificationModel?.to)
          EventBus.postEvent(EventBus.TabChangeEvent(1, bundle))
        }
        homeScreenActivityState != null && (chatScreenActivityState == null || chatScreenActivityState == MyDocApplication.Companion.ActivityState.PAUSED) &&
            homeScreenActivityState == MyDocApplication.Companion.ActivityState.STOPPED -> {
          // These two cases finish and return early, which ends the same way as the shared finish
          // below.
          startActivity(getHomeActivityIntent(notificationModel))
          finish()
          return
        }
        homeScreenActivityState != null && (chatScreenActivityState == null || chatScreenActivityState == MyDocApplication.Companion.ActivityState.DESTROYED) &&
            homeScreenActivityState == MyDocApplication.Companion.ActivityState.STOPPED -> {
          startActivity(getHomeActivityIntent(notificationModel))
          finish()
          return
        }
        else -> {
          startActivity(getSplashActivityIntent(notificationModel))
        }
      }
    }

    finish()
  }

  companion object {
    private const val TAG = "NotificationActivity"
  }
}
