/*
 * Fetches group and account data through the app component's API service and passes each response
 * or error to the caller's ApiStatusListener via the inherited handleSuccess and handleError. Only
 * the user's own groups are also kept: after a successful fetchGroups, the response is mapped to
 * Group rows and inserted into the local database on the io scheduler. That save is tracked in
 * disposables, and its failures are only logged, never sent to the listener.
 */
package com.garlero.mydoc.features.home.carenetwork.groups

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.Group
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.PatientAccountInfoResponse
import com.garlero.mydoc.response.mygroup.MyGroupResponse
import com.garlero.mydoc.response.patientgroup.PatientGroupResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

open class GroupRepository : ApiStatusHandler() {
    /**
     * Null until the first save builds it; later saves reuse the same instance.
     */
    private var database: MyDocDataBase? = null

    /**
     * Returns without work for a null response or an empty data list. Mapping runs inside
     * fromCallable on an io thread, and because there is no observeOn, the insert callback runs on
     * that thread afterwards, so groups is complete before insertGroups sees it.
     */
    private fun saveGroups(response: MyGroupResponse?) {
        val data = response?.data
        if (data.isNullOrEmpty()) return
        val groups = ArrayList<Group>()
        disposables.add(
                Observable.fromCallable {
                    for (datum in data) {
                        val group = Group()
                        // Only these seven fields are stored; category, which the adapter shows,
                        // is not copied.
                        group.id = datum.id
                        group.name = datum.name
                        group.coverImage = datum.cover_image
                        group.description = datum.description
                        group.logo = datum.logo
                        group.shortDescription = datum.short_description
                        group.shortName = datum.short_name
                        groups.add(group)
                    }
                }
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // the database is created lazily on the first insert
                            if (database == null) database = MyDocDataBase.build(MyDocApplication.getAppComponent().getContext())
                            // The log shows how many ids the insert returned; if the database or
                            // its dao is null, ids is null and the message ends in "null".
                            val ids = database?.groupDao?.insertGroups(groups)
                            Logger.logInfo("CareNetworkRepository", "inserted into group table " + ids?.size)
                        }, ErrorLogConsumer))
    }

    /**
     * page is passed straight to the API. The listener is told of success before the save starts,
     * so it never waits on the database write.
     */
    fun fetchGroups(accountId: Int, page: Int, apiStatusListener: ApiStatusListener) {
        MyDocApplication.getAppComponent()
                .getApiService()
                .getMyGroups(accountId, page)
                .subscribe({ response: MyGroupResponse ->
                    handleSuccess(apiStatusListener, response)
                    saveGroups(response)
                }, { error: Throwable -> handleError(apiStatusListener, error) })
    }

    /**
     * Unlike fetchGroups, the response only goes to the listener and nothing is stored.
     */
    fun fetchPatientAccountInfo(id: Int, apiStatusListener: ApiStatusListener) {
        MyDocApplication.getAppComponent()
                .getApiService()
                .getPatientAccountInfo(id)
                .subscribe({ response: PatientAccountInfoResponse ->
                    handleSuccess(apiStatusListener, response)
                }, { error: Throwable -> handleError(apiStatusListener, error) })
    }

    /**
     * Loads public groups via getPublicGroups and, as with account info, only forwards the result
     * to the listener.
     */
    fun fetchPatientGroups(apiStatusListener: ApiStatusListener) {
        MyDocApplication.getAppComponent()
                .getApiService()
                .getPublicGroups()
                .subscribe({ response: PatientGroupResponse ->
                    handleSuccess(apiStatusListener, response)
                }, { error: Throwable -> handleError(apiStatusListener, error) })
    }

    /**
     * Shared by saveGroups; an error from mapping or inserting logs only its message under the
     * same tag as the success log.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.logError("CareNetworkRepository", throwable.message)
        }
    }
}
