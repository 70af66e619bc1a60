/*
 * Runs the splash screen's launch logic. At creation it reads any stored group branding images,
 * decodes them on an io thread and posts them to LiveData for the screen to observe. handleIntent
 * resolves a Firebase dynamic link from the launch intent. When a link is found, it logs every
 * session out and waits for the resulting logout event. It then stores any access token from the
 * link and either fetches the group's branding or saves a URL scheme. On the paths that complete,
 * the launch ends by posting the login state to liveDataLoading, either directly or after the
 * branding has been saved and reloaded. A separate Lokalise callback, built on request,
 * initialises the language and then posts either readiness or the update error.
 */
package com.garlero.mydoc.features.splash

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.logout.LogoutManager
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.common_views.NotificationHelper
import com.garlero.mydoc.firebase.FirebaseUtils
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.GroupBrandingResponse
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.lokalise.sdk.LokaliseCallback
import com.lokalise.sdk.LokaliseUpdateError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

class SplashViewModel : ScreenViewModel() {
  /**
   * Holds the login manager's logged-in flag, posted by postLoginState, rather than a progress
   * indicator.
   */
  val liveDataLoading = MutableLiveData<Boolean>()
  val liveDataLokaliseError = MutableLiveData<LokaliseUpdateError>()
  val liveDataLokaliseDone = MutableLiveData<Boolean>()
  val liveDataShowBranding = MutableLiveData<Boolean>()
  val liveDataBrandBg = MutableLiveData<Bitmap>()
  val liveDataBrandLogo = MutableLiveData<Bitmap>()
  val liveDataLanguageReady = MutableLiveData<Boolean>()

  private var lokaliseCallback: LokaliseCallback? = null
  /**
   * Created eagerly; its branding and error subjects are only subscribed to inside
   * applyBrandingGroup.
   */
  private var brandingRepository: GroupBrandingRepository? = GroupBrandingRepository()
  /**
   * Holds the logout-event subscription so that the subscriber can dispose of itself once the
   * first matching event arrives.
   */
  private var disposable: Disposable? = null

  /**
   * Runs with isComingFromDeeplink false, so stored branding is shown but no login state is posted
   * from this path.
   */
  init {
    loadBranding(false)
  }

  fun handleIntent(intent: Intent?) {
    // A notification brings extras, a link's VIEW intent its data
    if (intent == null || (intent.extras == null && intent.data == null)) {
      postLoginState()
      return
    }

    FirebaseDynamicLinks.getInstance()
      .getDynamicLink(intent)
      .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
        if (pendingDynamicLinkData != null) {

          NotificationHelper.createChannels(MyDocApplication.appComponent.application)

          // The link is handled once the logout started below has been reported
          disposable = EventBus.publisher
            .filter { it is EventBus.LogoutEvent }
            .map { it as EventBus.LogoutEvent }
            .observeOn(Schedulers.io())
            .subscribe {
              // The subscription is dropped on the first LogoutEvent, whatever its type, so only
              // that one event is ever considered.
              disposable?.let {
                it.dispose()
              }

              // Only a logout event of type 901 goes on to process the link; for any other type
              // nothing further is posted from this subscriber.
              if (it.logoutType == 901) {
                FirebaseUtils.FirebaseReset.reset()
                val context = MyDocApplication.appComponent.application
                Completable.fromAction {
                  handleDeepLink(pendingDynamicLinkData.link!!)
                  // If the link carries both the type and group shortname parameters, that group's
                  // branding is applied and the login state is posted later by the branding flow.
                  // A link with only url_scheme saves the scheme and posts the login state
                  // immediately.
                  if (pendingDynamicLinkData.link!!
                      .getQueryParameter(context.getString(R.string.type)) != null && pendingDynamicLinkData.link!!
                      .getQueryParameter(context.getString(R.string.key_group_shortname)) != null
                  ) {
                    val shortname =
                      pendingDynamicLinkData.link?.getQueryParameter(context.getString(R.string.key_group_shortname))
                    applyBrandingGroup(shortname!!)
                  } else {
                    val urlscheme = pendingDynamicLinkData.link?.getQueryParameter("url_scheme")
                    if (urlscheme != null) {
                      MyDocApplication.appComponent.preferenceStore.putEncryptedString(context.getString(R.string.fullerton_Sheme), urlscheme)
                    }
                    postLoginState()
                  }
                }.subscribeOn(Schedulers.io()).subscribe()
              }
            }

          // The event subscription above is created before this call, so a LogoutEvent published
          // during the logout is seen.
          LogoutManager.logoutAll()
        } else {
          postLoginState()
        }
      }
      .addOnFailureListener { postLoginState() }
  }

  /**
   * With an access_token parameter, stores the token encrypted, passes it to the login manager and
   * marks the user as logged in, so a later postLoginState reports true. Without the parameter
   * nothing changes.
   */
  private fun handleDeepLink(deepLink: Uri?) {
    val accessToken = deepLink?.getQueryParameter("access_token")
    if (accessToken != null) {
      val preferenceStore = MyDocApplication.appComponent.preferenceStore
      preferenceStore.putEncryptedString("mydoc.accesstoken", accessToken)
      MyDocApplication.appComponent.loginManager.setAccessToken(accessToken)
      MyDocApplication.appComponent.loginManager.setLoggedIn(true)
    }
  }

  /**
   * The key_branding_available entry gates everything: without it, branding is hidden and the
   * method returns before any decoding. Each image is posted only when it is both stored and
   * decodable, so a missing one leaves its LiveData unset. With isComingFromDeeplink true, the
   * login state is posted two seconds after both images have been handled.
   */
  private fun loadBranding(isComingFromDeeplink: Boolean) {
    val context = MyDocApplication.appComponent.application
    if (!MyDocApplication.appComponent.preferenceStore.containsEncodedKey(context.getString(R.string.key_branding_available))) return liveDataShowBranding.setValue(false)
    liveDataShowBranding.postValue(true)
    val backgroundKey =
      MyDocApplication.appComponent.application.resources.getString(R.string.key_landing_background_image)
    val logoKey =
      MyDocApplication.appComponent.application.resources.getString(R.string.key_landing_logo_image)
    Flowable.fromCallable {
      if (MyDocApplication.appComponent.preferenceStore.containsEncodedKey(backgroundKey)) {
        val background = MyDocApplication.appComponent.imageCodec.decodeBase64Image(
          MyDocApplication.appComponent.preferenceStore.getDecryptedString(backgroundKey)
        )
        if (background != null) {
          liveDataBrandBg.postValue(background)
          Logger.logInfo(TAG, " liveDataBrandBg.postValue(bitmap) ")
          MyDocApplication.appComponent.logglyLogger.logMessageAlt("$TAG :  liveDataBrandBg.postValue(bitmap)")
        }
      }
      if (MyDocApplication.appComponent.preferenceStore.containsEncodedKey(logoKey)) {
        val logo = MyDocApplication.appComponent.imageCodec.decodeBase64Image(
          MyDocApplication.appComponent.preferenceStore.getDecryptedString(logoKey)
        )
        if (logo != null) {
          liveDataBrandLogo.postValue(logo)
          Logger.logInfo(TAG, " liveDataBrandLogo.postValue(bitmap) ")
          MyDocApplication.appComponent.logglyLogger.logMessageAlt("$TAG :  liveDataBrandLogo.postValue(bitmap)")
        }

      }
    }
      .subscribeOn(Schedulers.io())
      .subscribe {
        Logger.logInfo(TAG, " liveDataShowBranding.postValue(true)")
        MyDocApplication.appComponent.logglyLogger.logMessageAlt("$TAG : liveDataShowBranding.postValue(true)")
        if(isComingFromDeeplink){
          Observable.timer(2L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe { postLoginState() }
        }
      }
  }

  /**
   * Stores the shortname under key_branding_available first, which is what lets the later
   * loadBranding(true) get past its gate. On success the chain runs saveBrandingImages, then
   * loadBranding(true), then postLoginState after the two-second timer. On error the login state
   * is posted at once.
   */
  private fun applyBrandingGroup(groupShortName: String) {
    MyDocApplication.appComponent.preferenceStore.putEncryptedString(
      MyDocApplication.appComponent.application.getString(R.string.key_branding_available), groupShortName
    )
    brandingRepository?.brandingSubject?.subscribeOn(Schedulers.io())?.subscribe {
      saveBrandingImages(it)
      Logger.logInfo(TAG, "saveImages() ")
      MyDocApplication.appComponent.logglyLogger.logMessageAlt("$TAG : saveImages()")
    }
    brandingRepository?.errorSubject?.subscribeOn(Schedulers.io())?.subscribe {
      Logger.logError(TAG, it.message)
      postLoginState()
      MyDocApplication.appComponent.logglyLogger.logMessage("$TAG : applyBranding error ${it.message}")
    }
    // Both subjects are subscribed before the fetch starts, so a result emitted during the fetch
    // reaches them.
    brandingRepository?.fetchGroupBranding(groupShortName)
  }

  private fun postLoginState() {
    liveDataLoading.postValue(MyDocApplication.appComponent.loginManager.isLoggedIn())
  }
  /**
   * Both successful outcomes lead to setDefaultLanguage. A failed update shows the content and
   * posts the error for the screen to handle.
   */
  fun createLokaliseCallback(): LokaliseCallback {
    lokaliseCallback = object : LokaliseCallback {
      override fun onUpdated(previousVersion: Long, currentVersion: Long) {
        MyDocApplication.appComponent.logglyLogger.logMessageAlt(MyDocApplication.appComponent.application.getString(R.string.lokalize_updated))
        setDefaultLanguage()
      }

      override fun onUpdateNotNeeded() {
        setDefaultLanguage()
      }

      override fun onUpdateFailed(error: LokaliseUpdateError) {
        MyDocApplication.appComponent.logglyLogger.logMessageAlt(MyDocApplication.appComponent.application.getString(R.string.lokalize_update_failed))
        showContent()
        liveDataLokaliseError.postValue(error)
      }
    }

    return lokaliseCallback!!
  }

  /**
   * Null or empty data returns early, but the callable still completes, so loadBranding(true) runs
   * anyway. Only entries whose type matches the background or logo key are downloaded, re-encoded
   * as Base64 and stored under that type, which are the same keys loadBranding reads. For example,
   * entries typed background, logo and other give two downloads and two writes. The inner Flowable
   * has no scheduler, so it finishes on this io thread before loadBranding(true) starts.
   */
  fun saveBrandingImages(response: GroupBrandingResponse?) {
    Flowable.fromCallable {
      if (response?.data.isNullOrEmpty()) return@fromCallable
      val map = HashMap<String?, String?>()
      for (i in response?.data!!) {
        map[i?.type] = i?.value
      }
      val bkgKey = MyDocApplication.appComponent.application.resources.getString(R.string.key_landing_background_image)
      val logoKey = MyDocApplication.appComponent.application.resources.getString(R.string.key_landing_logo_image)
      Flowable.fromIterable(response.data)
        .filter { it?.type == bkgKey || it?.type == logoKey }
        .map {
          val imageString: String? =
            MyDocApplication.appComponent.imageCodec.downloadImage(it?.value)?.let { it1 ->
              MyDocApplication.appComponent.imageCodec.encodeBitmapToBase64(
                it1
              )
            }
          // A failed download yields null and is skipped, so any image already stored under that
          // key stays in place.
          if (!TextUtils.isEmpty(imageString)) {
            MyDocApplication.appComponent.preferenceStore.putEncryptedString(it?.type, imageString)
          }
        }
        .subscribe()

    }.subscribeOn(Schedulers.io())
      .subscribe { loadBranding(true)
        Logger.logInfo(TAG, "applyingBrandingImages() ")
        MyDocApplication.appComponent.logglyLogger.logMessageAlt("$TAG : applyingBrandingImages()")
      }
  }

  /**
   * Initialises the language on an io thread and observes the result on the main thread. Success
   * posts both ready flags, while failure calls showContent and logs the message, leaving the
   * flags unset. The subscription is added to disposables.
   */
  fun setDefaultLanguage() {
    disposables.add(Flowable.fromCallable {
      MyDocApplication.appComponent.languageUtils().init()

    }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        liveDataLanguageReady.postValue(true)
        liveDataLokaliseDone.postValue(true)
      },{
        showContent()
        Logger.logDebug("SplashViewModel", it?.message)
        MyDocApplication.appComponent.logglyLogger.logMessage("$TAG : setDefaultlanguage() ${it?.message}")
      })
    )
  }

  companion object {
    private const val TAG = "b"
  }
}
