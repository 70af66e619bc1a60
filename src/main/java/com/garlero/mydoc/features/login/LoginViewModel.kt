/*
 * Runs login and password-reset requests for a screen and reports the results through LiveData
 * fields that the UI observes. login first checks the encrypted preference store for a Firebase
 * token. Without one, it waits on the EventBus for a non-empty token event before calling
 * performLogin. performLogin sends the request through the LoginPresenter held in repository. On
 * success it stores and broadcasts the access token before posting the response. On failure it
 * converts the error to a LoginError on an io thread and logs a key/value map. forgotPassword uses
 * the same listener pattern for password resets.
 */
package com.garlero.mydoc.features.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.firebase.FirebaseUtils
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.LoginError
import com.garlero.mydoc.response.login.LoginResponse
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class LoginViewModel : ScreenViewModel() {

    /**
     * The object that makes the network calls; createDisposer also hands it to the base class.
     */
    private var repository: LoginPresenter? = null

    /**
     * Stops overlapping performLogin calls. It is set before each request and cleared only in
     * onError, so after a success any later performLogin call returns at once.
     */
    private var loginInProgress: Boolean = false

    private val loginResponseLiveData = MutableLiveData<LoginResponse>()
    private val errorLiveData = MutableLiveData<Throwable>()
    private val messageLiveData = MutableLiveData<String>()
    /**
     * Country selection that the screen reads; init fills it with Singapore and +65 before any
     * getter can return it.
     */
    private val countryData = PojoHolder.LoginPojo()
    private val resetSuccessLiveData = MutableLiveData<String>()
    private val loginErrorLiveData = MutableLiveData<LoginError>()

    fun getLoginErrorLiveData() = loginErrorLiveData

    init {
        this.repository = LoginPresenter()
        countryData.country = "Singapore"
        countryData.mobilePrefix = "+65"
    }


    /**
     * The pending token-event subscription, kept in a field so its own callback can dispose of it.
     */
    private var subscription: Disposable? = null

    override fun createDisposer(): ApiStatusHandler? {
        return repository
    }

    fun getLoginResponseLiveData() = loginResponseLiveData

    fun getErrorLiveData() = errorLiveData

    fun getResetSuccessLiveData() = resetSuccessLiveData

    fun getMessageLiveData() = messageLiveData

    fun getCountryData() = countryData

    fun login(userName: String, password: String) {
        showLoadingState()
        // A stored token under this key means login can go ahead at once.
        if (MyDocApplication.appComponent.getEncryptedPreferenceStore()
                .containsEncodedKey("mydoc.firebase_token")
        ) {
            performLogin(userName, password)
        } else {
            // No Firebase token stored yet: wait for a new one before logging in
            val tokenEvents = EventBus.publisher
                .filter { it is EventBus.NewFireBaseTokenEvent }
                .map { it as EventBus.NewFireBaseTokenEvent }
            // Events are observed on the main thread, so performLogin and the LiveData posts run
            // there.
            subscription = tokenEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<EventBus.NewFireBaseTokenEvent> {
                    override fun accept(event: EventBus.NewFireBaseTokenEvent) {

                        val firebaseToken = event.token
                        // An empty token posts a generic message and leaves the subscription
                        // active, so a later token event can still start the login.
                        if (TextUtils.isEmpty(firebaseToken)) {
                            messageLiveData.postValue("OOPS something went wrong")
                            showContent()
                            return
                        }

                        // Disposing before logging in makes sure that only the first usable token
                        // event leads to a performLogin call.
                        if (subscription != null && subscription?.isDisposed == false) {
                            subscription?.dispose()
                        }

                        performLogin(userName, password)
                    }
                })
            // Also registered with the base class's disposables, so it is disposed with the view
            // model's other subscriptions.
            disposables?.add(subscription)
            // The reset comes after subscribing, so any token event it leads to is already being
            // observed.
            FirebaseUtils.reset()

        }


    }

    private fun performLogin(userName: String, password: String) {
        if (loginInProgress) return
        loginInProgress = true

        with(MyDocApplication.appComponent) {
            // One analytics event is logged for each attempt that gets past the in-progress guard.
            getAnalytics().logEvent(getApplicationContext().getString(R.string.seg_login_clicked))
        }
        repository?.login(userName, password, object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse?) {
                with(MyDocApplication.appComponent) {
                    getLogger().info("login success")
                    response as LoginResponse
                    // The token is stored, published and then saved to the session manager, all
                    // before the response is posted. Observers of loginResponseLiveData therefore
                    // see a saved token. The non-null assertions require the response to carry an
                    // access token.
                    getEncryptedPreferenceStore()
                        .putEncryptedString(
                            "mydoc.accesstoken",
                            response.data?.authentication?.accessToken
                        )
                    EventBus.publish(EventBus.AccessTokenEvent(response.data?.authentication?.accessToken!!))
                    getSessionManager().saveAccessToken((response.data?.authentication?.accessToken)!!)
                }
                loginResponseLiveData.postValue(response as LoginResponse)
            }

            override fun onError(e: RetrofitException?) {
                loginInProgress = false
                // The raw exception goes out at once; the converted LoginError follows later on
                // loginErrorLiveData.
                errorLiveData.postValue(e)
                with(MyDocApplication.appComponent) {
                    getLogger().error("login failed")
                    // In RxJava 3, fromCallable signals an error when the callable returns null. A
                    // null LoginError therefore ends up in the second lambda, which posts the
                    // generic message.
                    Flowable.fromCallable(LoginErrorCallable(e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ error: LoginError? ->
                            Logger.logError(
                                logTag,
                                error?.genericError
                            )
                            loginErrorLiveData.postValue(error)
                            showContent()
                            // The map is logged only when the converted error has a generic
                            // message. Its keys are string resources, and its values are the
                            // endpoint, the error and the masked user name.
                            if (error != null && error.genericError != null) {
                                val errorMap = HashMap<String, Any>()
                                errorMap.put(
                                    getApplicationContext().getString(R.string.verification_api_error),
                                    "oauth/access_token"
                                )
                                errorMap.put(
                                    getApplicationContext().getString(R.string.error),
                                    error.genericError!!
                                )
                                errorMap.put(
                                    getApplicationContext().getString(R.string.user_name),
                                    getErrorHandler().getMaskedUserName(userName)!!
                                )
                                getLogger().logMap(errorMap)
                            }
                        }
                        ) { error ->
                            Logger.logError(logTag, error?.message)
                            error.message

                            messageLiveData.postValue("OOPS something went wrong")
                            showContent()
                        }
                }
            }

        })
    }

    fun forgotPassword(value: String) {
        showLoadingState()
        // The same value is posted to resetSuccessLiveData on success, so observers get back what
        // was submitted.
        repository?.requestPasswordReset(value, object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse?) {
                resetSuccessLiveData.postValue(value)
                showRenderState()
            }

            override fun onError(e: RetrofitException?) {
                // The failure is shown through the base class before the error message is resolved
                // and logged as a map.
                showRetrofitError(e)
                showContent()
                with(MyDocApplication) {
                    val error = appComponent.getErrorHandler().getErrorMessage(e)
                    Logger.logError(
                        logTag,
                        error
                    )
                    // Mirrors the login error map, with the password endpoint and the masked
                    // entered value.
                    val forgotError = HashMap<String, Any>()
                    forgotError.put(
                        appComponent.getApplicationContext().getString(R.string.forgot_api_error),
                        "api/v2/passwords"
                    )
                    forgotError.put(
                        appComponent.getApplicationContext().getString(R.string.error), error.toString()
                    )
                    forgotError.put(
                        appComponent.getApplicationContext().getString(R.string.user_name),
                        appComponent.getErrorHandler().getMaskedUserName(value)!!
                    )
                    appComponent.getLogger().logMap(forgotError)
                }
            }

        })
    }

    /**
     * Tag passed to every Logger.logError call in this class.
     */
    private companion object {
        val logTag = "f"
    }

}
