/*
 * Drives a group details screen by loading a group through PatientGroupDetailsApi, either as a
 * details response or by picking it out of a group list, and posting the group, a clickable link
 * and a filtered feature list to LiveData. Joining a group and creating an episode also go through
 * the same API. A created episode's response is turned into a JID kept in the shared jid field.
 * resolveEpisodeItem then looks that episode up in the local database. A missing episode is
 * fetched through the EpisodePresenter set up by initEpisodeRepository, and each fetched item is
 * stored by EpisodeItemInsertTask before createdLiveData and episodeJidLiveData fire. Set groupId
 * first, because several calls read it with !!.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group.details

import android.text.Html
import android.text.Spannable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.chat.response.EpisodeItemResponse
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.episodes.EpisodePresenter
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.createepisode.CreatedEpisodeResponse
import com.garlero.mydoc.response.onboarding.EpisodeCreationResponse
import com.garlero.mydoc.response.patientgroup.GroupFeature
import com.garlero.mydoc.response.patientgroup.PatientGroup
import com.garlero.mydoc.response.patientgroup.PatientGroupDetailsResponse
import com.garlero.mydoc.response.patientgroup.PatientGroupResponse
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

class GroupDetailsViewModel : ScreenViewModel() {

    /**
     * Every network call in this class goes through this one instance, and each call reports back
     * through an ApiStatusListener.
     */
    private val groupApi = PatientGroupDetailsApi()
    val detailsLiveData = MutableLiveData<PatientGroupDetailsResponse>()
    val groupLiveData = MutableLiveData<PatientGroup>()
    val featuresLiveData = MutableLiveData<List<GroupFeature>>()
    /**
     * Only grows, because filterFeatures appends to it. featuresLiveData receives this same list
     * instance rather than a copy.
     */
    val features = ArrayList<GroupFeature>()
    val linkLiveData = MutableLiveData<Spannable>()
    val joinedLiveData = MutableLiveData<Boolean>()

    /**
     * loadGroupDetails, loadGroupFromList, joinGroup and createOnboardingEpisode all read this
     * with !!, so it must be set before any of them runs.
     */
    var groupId: Int? = null
    var source: String? = null
    var groupShortName: String? = null

    val episodeJidLiveData = MutableLiveData<String>()
    val createdLiveData = MutableLiveData<Boolean>()
    /**
     * createEpisode returns at once while this is null, and it sends this feature's
     * feature_group_id.
     */
    var selectedFeature: GroupFeature? = null
    /**
     * This stays null until initEpisodeRepository runs, and while it is null the fetch in
     * resolveEpisodeItem is skipped by the safe call.
     */
    var mEpisodeRepository: EpisodePresenter? = null
    /**
     * Written by createEpisode and createOnboardingEpisode. It is read by resolveEpisodeItem, and
     * the insert callback in initEpisodeRepository posts it.
     */
    var jid: String? = null

    companion object {
        private val TAG = "c"
    }

    /**
     * Accepts the url either as a LinkedTreeMap or as a JSON string. A null value, any other type, or an
     * object missing url_text or url_link posts nothing. url_text "Info" with url_link "/info"
     * becomes <a href="/info">Info</a>.
     */
    private fun buildUrlLink(groupUrl: Any?) {
        if (groupUrl == null) {
            return
        }

        if (groupUrl is LinkedTreeMap<*, *>) {
            // JSONObject's Map constructor takes the map's entries, so the same has and optString
            // checks apply as in the String branch.
            val jsonObject = JSONObject(groupUrl)
            if (jsonObject.has("url_text") && jsonObject.has("url_link")) {
                val content =
                    "<a href=\"" + jsonObject.optString("url_link") + "\">" + jsonObject.optString(
                        "url_text"
                    ) + "</a>"
                val finalText = Html.fromHtml(content) as Spannable
                // The return value is unused, so any change this call makes lands on finalText
                // itself, before the text is posted.
                MyDocApplication.appComponent.viewHelper.replaceUrlSpans(finalText)

                linkLiveData.postValue(finalText)
            }
        } else if (groupUrl is String) {
            var jsonObject: JSONObject? = null
            try {
                // A string that is not a JSON object is only logged here. jsonObject then stays
                // null and no link is posted.
                jsonObject = JSONObject(groupUrl.toString())
            } catch (e: JSONException) {
                Logger.logThrowable(e)
            }
            if (jsonObject != null && jsonObject.has("url_text") && jsonObject.has("url_link")) {
                val content =
                    "<a href=\"" + jsonObject.optString("url_link") + "\">" + jsonObject.optString(
                        "url_text"
                    ) + "</a>"
                val finalText = Html.fromHtml(content) as Spannable
                MyDocApplication.appComponent.viewHelper.replaceUrlSpans(finalText)

                linkLiveData.postValue(finalText)
            }
        }
    }

    /**
     * Compares against four fixed names, ignoring case, so "botconvo" matches but "Bot Convo" does
     * not. Null or empty names never match.
     */
    private fun matchesSpecialName(name: String?): Boolean {
        if (TextUtils.isEmpty(name)) return false
        return name.equals(
            "ConciergeChat",
            ignoreCase = true
        ) || name.equals("BotConvo", ignoreCase = true)
                || name.equals("ProffList", ignoreCase = true) || name.equals(
            "Nutritionist",
            ignoreCase = true
        )
    }

    /**
     * Switches to the loading state, and on success posts the whole response. The response's data
     * is then handed to filterFeatures and buildUrlLink; null data reaches both as null.
     */
    fun loadGroupDetails() {
        showLoadingState()
        groupApi?.getPatientGroupDetails(groupId!!, object : ApiStatusListener {
            override fun onSuccess(apiResponse: ApiResponse?) {
                showRenderState()
                val response = apiResponse as PatientGroupDetailsResponse

                detailsLiveData.postValue(response)

                filterFeatures(response.data?.features)
                buildUrlLink(response.data?.url)
            }

            override fun onError(e: RetrofitException) {
                showContent()
                showRetrofitError(e)
            }
        })
    }

    fun loadGroupFromList() {
        showLoadingState()
        groupApi?.getPatientGroup(groupId!!, object : ApiStatusListener {
            override fun onSuccess(apiResponse: ApiResponse?) {
                showRenderState()

                val response = apiResponse as PatientGroupResponse

                // The type check also fails for null data. An empty or missing list therefore only
                // switches to the render state and posts nothing.
                if (response.data is ArrayList<PatientGroup> && response.data.isNotEmpty()) {
                    // Each group whose id equals groupId is posted and filtered on the io thread,
                    // which is why postValue is used. If two groups share that id, both add their
                    // features to the accumulated list.
                    Flowable.fromIterable(response.data).filter { patientGroup -> patientGroup.id == groupId }
                        .subscribeOn(Schedulers.io()).subscribe { patientGroup ->
                            var features = patientGroup.features
                            groupLiveData.postValue(patientGroup)
                            filterFeatures(features)
                        }
                }
            }

            override fun onError(e: RetrofitException) {
                showContent()
                showRetrofitError(e)
            }
        })
    }

    /**
     * Must run before resolveEpisodeItem can fetch a missing episode. Each call replaces
     * mEpisodeRepository with a new presenter and subscribes to that presenter's subjects.
     */
    fun initEpisodeRepository() {

        mEpisodeRepository = EpisodePresenter()
        mEpisodeRepository?.episodeItemSubject?.subscribeOn(Schedulers.io())?.subscribe(object :
            Consumer<EpisodeItemResponse> {
            override fun accept(t: EpisodeItemResponse) {

                // Each fetched item is inserted on the io thread, so observers receive the JID
                // only after its row has been stored.
                Flowable.fromCallable(EpisodeItemInsertTask(t)).subscribeOn(Schedulers.io())
                    .subscribe(object : Consumer<kotlin.Unit> {
                        override fun accept(t: kotlin.Unit?) {
                            showRenderState()
                            Logger.logDebug(TAG, "isFirstTimeServiceCalling $t")
                            createdLiveData.postValue(true)
                            // Posts jid as it stands when the insert completes, which is the value
                            // set by the most recent create call.
                            episodeJidLiveData?.postValue(jid)
                        }

                    }, object : Consumer<Throwable> {
                        // A failed insert posts false to createdLiveData and posts no JID.
                        override fun accept(e: Throwable) {
                            showContent()
                            Logger.logDebug(
                                TAG,
                                "failed to insert in Episode Item table ${e.message}"
                            )
                            createdLiveData.postValue(false)
                        }

                    })
            }
        })




        // Presenter errors are logged and leave the loading state for the content state. Nothing
        // is posted to createdLiveData in this case.
        mEpisodeRepository?.errorSubject?.subscribeOn(Schedulers.io())?.subscribe { t ->
            Logger.logThrowable(t)
            showContent()
        }
    }

    /**
     * Needs groupId; the !! throws otherwise. On success, source becomes "my.group"
     * before joinedLiveData reports true.
     */
    fun joinGroup(groupShortName: String) {
        Logger.logDebug(GroupDetailsViewModel.TAG, "joinGroup()")
        // Sends groupId together with the short name passed in, not the groupShortName field.
        groupApi?.getPatientGroupByShortName(
            groupId!!,
            groupShortName,
            object : ApiStatusListener {
                override fun onSuccess(response: ApiResponse?) {
                    source = "my.group"
                    joinedLiveData.postValue(true)
            }

            override fun onError(e: RetrofitException) {
                joinedLiveData.postValue(false)
                val errorMessage = MyDocApplication.appComponent.errorHandler.getErrorMessage(e)
                Logger.logError(GroupDetailsViewModel.TAG, "joinGroup $errorMessage")
                // The analytics event carries an endpoint label, the error text and the account
                // id, with keys taken from string resources.
                val eventValues: MutableMap<String, Any> = HashMap()
                eventValues[MyDocApplication.appComponent.applicationContext.getString(R.string.group_join_api_error)] =
                    "api/v2/accounts"
                eventValues[MyDocApplication.appComponent.applicationContext.getString(R.string.error)] =
                    errorMessage.toString()
                eventValues[MyDocApplication.appComponent.applicationContext.getString(R.string.user_id)] =
                    MyDocApplication.appComponent.accountRepository.accountDetails?.accountInfo?.id!!
                MyDocApplication.appComponent.analytics.logEvent(eventValues)
                showRetrofitError(e)
            }

        })
    }

    /**
     * Only features with special names are appended, and the whole accumulated list is posted, not
     * just this call's matches. A null list counts as one with no features.
     */
    fun filterFeatures(features: List<GroupFeature>?) {
        // The inner Flowable is collected with blockingGet inside the callable. The whole chain
        // runs on the io thread and its subscription is kept in disposables.
        disposables.add(Flowable.fromCallable(Callable {
            Flowable.fromIterable(features.orEmpty())
                ?.filter { groupFeature -> matchesSpecialName(groupFeature.name) }
                ?.toList()?.blockingGet() as List<GroupFeature>
        }).subscribeOn(Schedulers.io()).subscribe { t ->
            this.features.addAll(t)
            featuresLiveData.postValue(this.features)
        })
    }

    fun createEpisode(
        groupid: Int,
        subject: String,
        type: String,
        participants: IntArray
    ) {
        // Without a selected feature no request is made and the loading state is never shown.
        if (selectedFeature == null) return

        showLoadingState()

        groupApi?.createEpisode(
            groupid,
            selectedFeature?.feature_group_id!!,
            subject,
            type,
            participants,
            object : ApiStatusListener {
                override fun onSuccess(apiResponse: ApiResponse?) {
                    // The nullable cast lets a null response fall into the empty-message branch
                    // below, the same way null data does.
                    val response = apiResponse as CreatedEpisodeResponse?

                    showRenderState()

                    if (response?.data == null) {
                        emptyMessage.postValue(MyDocApplication.appComponent.stringProvider.getString(R.string.error_creating_conversation))
                    } else {

                        // A group id of 0 is left out of the JID
                        this@GroupDetailsViewModel.jid =
                            if (response.data?.group_id != null && response.data?.group_id == 0) {
                                "${response.data?.type}_${response.data?.password}_${response.data?.id}@muc.${MyDocApplication.appComponent.accountRepository.domain}"
                            } else "${response.data?.type}_${response.data?.password}_${response.data?.id}_${response.data?.group_id}@muc.${MyDocApplication.appComponent.accountRepository.domain}"

                        // Runs only after jid has been assigned, because resolveEpisodeItem
                        // returns immediately while jid is null.
                        resolveEpisodeItem()
                    }
                }

                override fun onError(e: RetrofitException) {

                    showContent()
                    // Errors here go to the empty-message path, whereas joinGroup and the load
                    // methods use showRetrofitError.
                    showRetrofitEmpty(e)

                    val errorMessage = MyDocApplication.appComponent.errorHandler.getErrorMessage(e)

                    Logger.logError(
                        GroupDetailsViewModel.TAG,
                        "createEpisode $errorMessage"
                    )

                    val eventValues: MutableMap<String, Any> = HashMap()
                    eventValues[MyDocApplication.appComponent.applicationContext.getString(R.string.create_episode_api_error)] =
                        "api/v2/accounts/episodes/"
                    eventValues[MyDocApplication.appComponent.applicationContext.getString(R.string.error)] =
                        errorMessage.toString()
                    // The parameter groupid is recorded under the group_id key.
                    eventValues[MyDocApplication.appComponent.applicationContext.getString(R.string.group_id)] =
                        groupid
                    MyDocApplication.appComponent.analytics.logEvent(eventValues)
                }
            })

    }


    fun createOnboardingEpisode(groupid: Int, type: String) {
        Logger.logDebug(TAG, "createOnBoardingEpisode()")

        showLoadingState()
        // The groupId field is passed first and the parameter groupid second. The parameter is
        // recorded in analytics under feature_group_id.
        groupApi?.createEpisodeOfType(groupId!!, groupid, type, object : ApiStatusListener {
            override fun onSuccess(apiResponse: ApiResponse?) {
                showRenderState()

                val response = apiResponse as EpisodeCreationResponse

                if (response.data == null) {
                    emptyMessage.postValue(MyDocApplication.appComponent.stringProvider.getString(R.string.error_creating_conversation))
                } else {
                    // A group id of 0 is left out of the JID
                    jid = if (response.data?.group_id != null && response.data?.group_id == 0) {
                        "${response.data?.type}_${response.data?.password}_${response.data?.id}@muc." + MyDocApplication.appComponent.accountRepository.domain
                    } else {
                        "${response.data?.type}_${response.data?.password}_${response.data?.id}_${response.data?.group_id}@muc." + MyDocApplication.appComponent.accountRepository.domain
                    }

                    Logger.logDebug(GroupDetailsViewModel.TAG, "JID set")
                    resolveEpisodeItem()
                }
            }

            override fun onError(e: RetrofitException) {

                showContent()
                showRetrofitEmpty(e)

                Logger.logDebug(TAG, "createOnBoardingEpisode exception $e")

                val errorMessage = MyDocApplication.appComponent.errorHandler.getErrorMessage(e)

                Logger.logError(
                    GroupDetailsViewModel.TAG,
                    "createOnBoardingEpisode $errorMessage"
                )

                val eventValues: MutableMap<String, Any> = HashMap()
                eventValues[MyDocApplication.appComponent.applicationContext.getString(R.string.onboarding_api_error)] =
                    "api/v2/groups/onboardingEpisode"
                eventValues[MyDocApplication.appComponent.applicationContext.getString(R.string.error)] =
                    errorMessage.toString()
                eventValues[MyDocApplication.appComponent.applicationContext.getString(R.string.feature_group_id)] =
                    groupid
                MyDocApplication.appComponent.analytics.logEvent(eventValues)
            }
        })
    }

    /**
     * Parses the numeric episode id out of jid and looks the episode up in the local database on
     * the io thread. It then decides on the main thread whether to fetch the episode or post the
     * JID directly.
     */
    fun resolveEpisodeItem() {
        if (jid == null) return

        Flowable.fromCallable(Callable {
            val id = ChatUtils.parseJidNumber(jid!!)
            return@Callable Pair(
                id,
                MyDocDataBase.getInstance(MyDocApplication.appComponent.applicationContext).episodeItemDao.getEpisodeItemById(
                    id
                )
            )
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())?.subscribe({ pair ->
            if (pair != null && pair.second == null) {
                showLoadingState()
                Logger.logDebug(GroupDetailsViewModel.TAG, " mEpisodeRepository?.getEpisodeItemByEpisodeId(pair.first) ${pair.first}")
                // Because of the safe call, nothing is fetched without initEpisodeRepository, and
                // no JID is posted from this path.
                mEpisodeRepository?.fetchEpisodeById(pair.first)
            } else {
                // An episode that is already stored gets its JID posted right away, and
                // createdLiveData is left untouched.
                episodeJidLiveData?.postValue(jid)
            }
        }) { throwable ->
            episodeJidLiveData?.postValue(jid)
            throwable.printStackTrace()
        }
    }

}
