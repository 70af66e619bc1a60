/*
 * Receives Firebase push messages and refreshed tokens for the app. onMessageReceived hands
 * Intercom pushes to IntercomPushClient and ignores empty payloads. Any other payload is mapped
 * through Gson into a NotificationModel on an I/O thread; that step updates the unread badge and,
 * outside the DEV flavor, fetches and stores the episode named by the message. The parsed model
 * then returns to the main thread, where it becomes either a system chat notification or an in-app
 * NewMessageNotificationEvent. The nested Action and Consumer objects are the callbacks for those
 * background database writes, and onNewToken stores and forwards a new token the same way
 * FirebaseUtils does.
 */
package com.garlero.mydoc.firebase

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chat.response.EpisodeItemResponse
import com.garlero.mydoc.common_views.NotificationHelper
import com.garlero.mydoc.config.flavor.AppBuildInformation
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.di.module.PreferencesModule
import com.garlero.mydoc.features.home.episodes.EpisodePresenter
import com.garlero.mydoc.features.home.tabs.message.chat.ChatModel
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import config.build.info.BuildInfo
import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.Callable

class MyDocFirebaseService : FirebaseMessagingService() {

    private val intercomPushClient: IntercomPushClient = IntercomPushClient()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.logDebug(TAG, "onMessageReceived()")

        val map = remoteMessage.data

        when {
            // Intercom is checked first, so its pushes never reach the app's own parsing below.
            intercomPushClient.isIntercomPush(map) -> {
                intercomPushClient.handlePush(application, map)
            }
            map.isNullOrEmpty() -> {
                Logger.logDebug(TAG, "map.isNullOrEmpty()")
            }
            else -> {
                Flowable.fromCallable(Callable<NotificationModel?> {
                    // The String map is turned into a JSON tree so Gson can bind it by the
                    // @SerializedName keys of NotificationModel; keys with no matching field are
                    // dropped.
                    val jsonTree = MyDocApplication.appComponent.gson().toJsonTree(map)
                    val notificationModel = MyDocApplication.appComponent.gson()
                        .fromJson(jsonTree, NotificationModel::class.java)
                    updateTabBadge(notificationModel)
                    if (!isDevFlavor()) {
                        if (!TextUtils.isEmpty(notificationModel?.episodeId)) {
                            // toInt throws for a non-numeric episode id, which fails this
                            // callable, so nothing reaches the subscriber below.
                            processEpisode(notificationModel?.episodeId?.toInt()!!)
                        }
                    }
                    notificationModel
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<NotificationModel?> {
                        if (it == null) {
                            return@Consumer
                        }

                        when {
                            // Show notification
                            !isDevFlavor() ||
                                FirebaseUtils.isAppInBackground() -> {
                                // Outside DEV, every message with an episode id goes to the system
                                // tray while an access token is stored. In DEV the tray is used
                                // only when the app is in the background, and a foreground app
                                // gets the in-app event instead.
                                if (!TextUtils.isEmpty(it.episodeId) && isAccessTokenPresent()) {
                                    NotificationHelper.showChatNotification(applicationContext, it)
                                }
                            }
                            // App is in foreground
                            // Show new message view
                            else -> {
                                if (isAccessTokenPresent()) {
                                    EventBus.postEvent(EventBus.NewMessageNotificationEvent(it))
                                }
                            }
                        }
                    })
            }
        }
    }

    override fun onNewToken(token: String) {
        Logger.logDebug(TAG, "onNewToken()")
        // Stored under the same key that FirebaseUtils writes, then passed to Intercom and
        // announced on the EventBus.
        MyDocApplication.appComponent.preferences().putEncryptedString("mydoc.firebase_token", token)
        intercomPushClient.sendTokenToIntercom(application, token)
        EventBus.postEvent(EventBus.NewFireBaseTokenEvent(token))
    }

    private fun processEpisode(episodeId: Int) {
        val episodePresenter = EpisodePresenter()
        // The handler is subscribed before fetchEpisodeById runs, so it is already in place when
        // the fetched episode is published. EpisodeInsertHandler then writes each received item to
        // the database.
        episodePresenter
            .episodeItemSubject
            .subscribeOn(Schedulers.io())
            ?.subscribe(EpisodeInsertHandler)
        episodePresenter.fetchEpisodeById(episodeId)

        val chatModel = ChatModel(episodeId)
        chatModel.loadEpisodes(30)
    }

    private fun isDevFlavor(): Boolean {
        return AppBuildInformation.getAppFlavor() == BuildInfo.AppFlavor.DEV
    }

    private fun isAccessTokenPresent(): Boolean {
        return !TextUtils.isEmpty(readEncryptedPreference("mydoc.accesstoken"))
    }

    /**
     * Reads a value straight from the shared preferences file. The stored key is the Base64 form
     * of the UTF-8 key, and the stored value is Base64-decoded back to UTF-8 text. A missing key
     * falls back to an empty string, which decodes to an empty result, so isAccessTokenPresent
     * returns false.
     */
    fun readEncryptedPreference(key: String): String {
        val encryptedKey = Base64.encodeToString(key.toByteArray(charset = Charsets.UTF_8), Base64.NO_WRAP)

        val pref = getSharedPreferences(PreferencesModule.prefsName, Context.MODE_PRIVATE)
        val encryptedValue = pref.getString(encryptedKey, "")

        return String(Base64.decode(encryptedValue, Base64.NO_WRAP), Charsets.UTF_8)
    }

    private fun updateTabBadge(notificationModel: NotificationModel?) {
        // The badge must be a non-empty, all-digit string, so parseInt below can only fail on
        // overflow. Example: badge "3" with episode id "12" sets the unread count to 3 and then
        // posts UpdateTotalEpisodeCount(12). An over-long digit string makes parseInt throw, and
        // BadgeUpdateErrorHandler logs it.
        if (!TextUtils.isEmpty(notificationModel?.episodeId) && !TextUtils.isEmpty(notificationModel?.badge) &&
            TextUtils.isDigitsOnly(notificationModel?.badge)
        ) {
            Completable.fromAction(Action {
                MyDocDataBase.getDatabase(applicationContext).episodeDetailsDao
                    .setUnreadObjCount(Integer.parseInt(notificationModel?.badge!!))
                Logger.logDebug(TAG, "updateTabBadgeCountByOne:  " +
                    Integer.parseInt(notificationModel?.badge!!) + "  : " +
                    notificationModel.episodeId?.toInt())
            })
                .subscribeOn(Schedulers.io())
                .subscribe(
                    BadgeUpdateTask(notificationModel),
                    BadgeUpdateErrorHandler
                )
        }
    }

    /**
     * Runs after the unread count write completes and tells listeners which episode's total to
     * refresh.
     */
    private class BadgeUpdateTask(private val notificationModel: NotificationModel?) : Action {
        override fun run() {
            EventBus.postEvent(EventBus.UpdateTotalEpisodeCount(notificationModel?.episodeId?.toInt()))
        }
    }

    private object BadgeUpdateErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.logDebug(TAG, "updateTabBadgeCountByOne failed : " + throwable.message)
        }
    }

    private class EpisodeInsertTask internal constructor(private val episodeItemResponse: EpisodeItemResponse) : Callable<Unit> {
        override fun call() {
            insertEpisodeItem()
        }

        private fun insertEpisodeItem() {
            // Wraps the single episode carried by the response in a one-item list for
            // insertEpisodes.
            MyDocApplication.appComponent.episodeImpl.insertEpisodes(listOf(episodeItemResponse.data))
        }
    }

    private object EpisodeInsertHandler : Consumer<EpisodeItemResponse> {
        override fun accept(episodeItemResponse: EpisodeItemResponse) {
            // Each received episode starts its own background insert, and the outcome is only
            // logged.
            Flowable.fromCallable(EpisodeInsertTask(episodeItemResponse))
                .subscribeOn(Schedulers.io())
                ?.subscribe(
                    InsertSuccessHandler,
                    InsertErrorHandler
                )
        }
    }

    private object InsertSuccessHandler : Consumer<Unit> {
        override fun accept(unit: Unit?) {
            Logger.logDebug(TAG, "insertEpisodeItem")
        }
    }

    private object InsertErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.logDebug(TAG, "failed to insert in Episode Item table " + throwable.message)
        }
    }

    companion object {
        private val TAG: String = MyDocFirebaseService::class.java.simpleName
    }
}
