package com.garlero.mydoc.features.home.tabs.message.chat

import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.firebase.NotificationModel
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger

class ChatScreenActivity : BaseActivity() {

    private var chatFragment: ChatFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.logDebug(TAG, "launched")
        val extras = intent.extras
        // The screen needs extras holding either an episode id or a notification model. With
        // neither, no fragment is added and the blank layout stays empty.
        if (extras!!.containsKey("my.doc.episode") || extras.containsKey("key.notification")) {
            chatFragment = ChatFragment()
            val bundle = Bundle()
            if (extras.containsKey("my.doc.episode")) {
                Logger.logDebug(TAG, "normal")
                bundle.putInt("my.doc.episode", extras.getInt("my.doc.episode"))
                currentEpisodeId = extras.getInt("my.doc.episode")
            } else {
                Logger.logDebug(TAG, "push notification")
                val model = extras.getParcelable<NotificationModel>("key.notification")
                // The notification path reads the episode id from the model. A null model or a
                // null id throws here.
                currentEpisodeId = model!!.episodeId?.toInt()!!
                bundle.putInt("my.doc.episode", currentEpisodeId!!)
                // Only the notification path asks the home screen to switch to tab 1, passing this
                // intent along.
                EventBus.postEvent(EventBus.TabChangeEvent(1, intent))
            }

            currentOwner = this
            chatFragment?.arguments = bundle
            if (savedInstanceState == null) MyDocApplication.appComponent.getFragmentHelper().addFragment(this, chatFragment!!, R.id.container, false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blank
    }

    override fun onDestroy() {
        super.onDestroy()
        // -1 means no chat screen is open. It is cleared on destroy of the screen that set it
        // so getEpisodeId stops reporting this episode.
        if (currentOwner === this) {
            currentEpisodeId = -1
            currentOwner = null
        }
    }

    companion object {
        private val TAG = ChatScreenActivity::class.java!!.getSimpleName()
        /**
         * This is shared by every instance. A second chat screen overwrites it, and destroying
         * the screen that last set it resets it to -1.
         */
        private var currentEpisodeId: Int? = -1

        private var currentOwner: ChatScreenActivity? = null

        val episodeId: Int? get() {
            return currentEpisodeId
        }
    }
}
