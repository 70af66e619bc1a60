/*
 * Carries app-wide events through one serialized RxJava subject. Anything passed to postEvent or
 * its aliases is logged and handed to each current subscriber, and subscribers choose their events
 * by class with ofType. The nested data classes are the event types sent over it.
 */
package com.garlero.mydoc.logging

import android.content.Intent
import com.garlero.mydoc.firebase.NotificationModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class EventBus {
    companion object {
        /**
         * A PublishSubject replays nothing: only subscribers present at post time receive an
         * event. Serialized, since events are posted from several threads at once.
         */
        val eventSubject = PublishSubject.create<Any>().toSerialized()

        fun postEvent(event: Any) {
            Logger.logDebug("EventBus", "post(event: Any) : $event")
            // PublishSubject delivers synchronously, so subscriber code runs on the posting thread
            // unless the subscriber moves it with observeOn.
            eventSubject.onNext(event)
        }

        // The same bus under the names other callers use.
        val publisher: Observable<Any> get() = eventSubject
        @JvmName("eventSubjectObservable") fun getEventSubject(): Observable<Any> = eventSubject
        /**
         * The reified T lets a caller write subscribe<LogoutEvent>() and receive only LogoutEvent
         * instances, already cast; every other event type is filtered out.
         */
        inline fun <reified T : Any> subscribe(): Observable<T> = eventSubject.ofType(T::class.java)
        fun publish(event: Any) = postEvent(event)
        fun post(event: Any) = postEvent(event)
    }

    data class TabChangeEvent(val tab: Int, val intent: Intent?)
    data class OnTabSelectedListenerEvent(val tab: Int)
    data class LogoutEvent(val logoutType: Int)
    data class LocaleChangeEvent(val isLocaleChanged: Boolean)
    data class UpdateBadgeEvent(val count: Int = 0)
    data class UpdateTotalEpisodeCount(val episodeId: Int?)
    data class RefreshVideoScreen(val key: String? = null)
    data class OpenConversation(val jid: String?)
    data class NewFireBaseTokenEvent(val token: String?)
    data class AccessTokenEvent(val accessToken: String)
    data class HomeScreenEvent(val isLaunched: Boolean?)
    data class NewMessageNotificationEvent(val notificationModel: NotificationModel?)
    data class WebSocketIoServiceNotificationEvent(val notificationModel: NotificationModel?)
    data class UpdateUserDataEvent(val isUpdate: Boolean?)
    data class CountryCodeFilledEvent(val isFilled: Boolean)
}
