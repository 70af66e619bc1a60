/*
 * Holds the registration screen's state and runs its two background jobs. requestVerification
 * sends the e-mail and contact through RegistrationPresenter. On success the response goes to
 * countryLiveData; on failure it is turned into a LoginError on an IO thread, posted to
 * loginErrorLiveData and reported to analytics. loadCountryName reads a Country from the local
 * database and posts its localized name to countryNameLiveData. The loading, render and content
 * states come from ScreenViewModel.
 */
package com.garlero.mydoc.features.login

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.Country
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.LoginError
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.Callable

class RegistrationViewModel : ScreenViewModel() {

  val loginErrorLiveData: MutableLiveData<LoginError> = MutableLiveData<LoginError>()
  val countryLiveData: MutableLiveData<ApiResponse> = MutableLiveData<ApiResponse>()
  val errorLiveData: MutableLiveData<Throwable?> = MutableLiveData<Throwable?>()
  /**
   * RegistrationTabFragment binds this as its layout's listener; the activity scope means
   * fragments of that activity share it.
   */
  val settings: PojoHolder.RegistrationPojo = PojoHolder.createEmpty()
  val countryNameLiveData: MutableLiveData<String> = MutableLiveData<String>()
  private var database: MyDocDataBase? =
      MyDocDataBase.getInstance(MyDocApplication.appComponent.getApplicationContext())

  private var repository: RegistrationPresenter? = RegistrationPresenter()

  override fun createDisposer() = repository

  /**
   * Appends the first message of each non-null field list, in the order validation_code, username,
   * email, contact, each followed by a newline; genericError is used only when errors is null.
   * Example: email ["taken"] and contact ["invalid"] give "taken\ninvalid\n".
   */
  fun buildErrorMessage(loginError: LoginError): String {
    val builder = StringBuilder()
    if (loginError.errors != null) {
      if (loginError.errors?.validation_code?.size != null) {
        builder.append(loginError.errors?.validation_code?.get(0)).append("\n")
      }
      if (loginError.errors?.username?.size != null) {
        builder.append(loginError.errors?.username?.get(0)).append("\n")
      }
      if (loginError.errors?.email?.size != null) {
        builder.append(loginError.errors?.email?.get(0)).append("\n")
      }
      if (loginError.errors?.contact?.size != null) {
        builder.append(loginError.errors?.contact?.get(0)).append("\n")
      }
    } else {
      builder.append(loginError.genericError).append("\n")
    }
    return builder.toString()
  }

  fun loadCountryName(country: String) {

    // The query runs on the IO scheduler, so the result is delivered with postValue; the found
    // Country's localizeKey is looked up in the string provider.
    Single.fromCallable<Country?> { database?.countryDao?.getCountryByName(country) }
        .subscribeOn(Schedulers.io())
        .subscribe( {countryItem ->
          countryNameLiveData.postValue(
              MyDocApplication.appComponent.getStringProvider()
                  .getStringByKey(countryItem?.localizeKey!!)
          )
        }, CountryErrorLogger(country))
  }

  /**
   * Logs the failure and sends it to analytics, tagged with the country that was looked up.
   */
  private class CountryErrorLogger internal constructor(private val country: String) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
      Logger.logError(TAG, throwable.message)
      MyDocApplication.appComponent.getAnalyticsTracker().log(
          "$TAG : setCountry() : $country : ${throwable.message}"
      )
    }
  }

  /**
   * Calls the registration API for the given e-mail and contact number.
   *  @param : [emailId] [contact]
   */
  fun requestVerification(emailId: String, contact: String) {
    // Success moves on to render state, while both error branches end in showContent.
    showLoadingState()

    repository?.register(emailId, contact, object : ApiStatusListener {
      override fun onSuccess(response: ApiResponse) {
        countryLiveData.postValue(response)
        showRenderState()
      }

      override fun onError(errorResponse: RetrofitException) {
        // The error is converted on an IO thread and observed on the main thread; the subscription
        // is kept in disposables.
        disposables.add(
            Single.fromCallable(RetrofitErrorCallable(errorResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ( { loginError ->
                  loginErrorLiveData.postValue(loginError)
                  showContent()
                  // Analytics keys come from string resources; the values are the endpoint path,
                  // the generic error or "", and the formatted e-mail.
                  val eventProperties = HashMap<String, Any>()
                  eventProperties[MyDocApplication.appComponent.getApplicationContext()
                      .getString(R.string.verification_api_error)] =
                      "api/v2/accounts/patients"
                  eventProperties[MyDocApplication.appComponent.getApplicationContext().getString(
                      R.string.error
                  )] = loginError?.genericError ?: ""
                  eventProperties[MyDocApplication.appComponent.getApplicationContext().getString(
                      R.string.user_name
                  )] = MyDocApplication.appComponent.getUserNameFormatter().format(emailId)!!
                  MyDocApplication.appComponent.getAnalyticsTracker().trackEvent(eventProperties)
                }, { throwable ->
                  throwable.message
                  showContent()
                }
            ))
      }
    })
  }

  private class RetrofitErrorCallable(private val e: RetrofitException) : Callable<LoginError> {
    override fun call(): LoginError {
      // A null result from toLoginError throws here, and Single routes that to the error branch in
      // requestVerification.
      return LoginRegistrationUtils.toLoginError(e)!!
    }
  }

  companion object {
    private const val TAG = "k"
  }
}
