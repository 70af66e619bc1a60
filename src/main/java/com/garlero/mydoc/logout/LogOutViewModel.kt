/*
 * Turns LogoutRequester's two streams into LiveData for the screen. logout switches to the loading
 * state and starts the request. A success clears local data through LogoutManager.reset, posts the
 * response and moves to the render state. An error posts the exception and shows the content
 * again.
 */
package com.garlero.mydoc.logout

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.network.error.RetrofitException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class LogOutViewModel : ScreenViewModel() {

    val successData = MutableLiveData<ApiResponse>()
    val errorData = MutableLiveData<RetrofitException>()
    private val requester = LogoutRequester();

    init {
        requester.successSubject
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { apiResponse ->
                LogoutManager.reset()
                // postValue works from any thread, so this holds whichever thread the processor
                // emits on.
                successData.postValue(apiResponse)
                showRenderState()
            }
        requester.errorSubject
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { retrofitException ->
                errorData.postValue(retrofitException)
                showContent()
            }
    }

    fun logout(global: Int) {
        showLoadingState()
        requester.logout(global)
    }
}
