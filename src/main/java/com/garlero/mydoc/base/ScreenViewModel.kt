/*
 * Holds the LiveData that a BaseScreen observes: view state, loader visibility, error message and
 * empty message. Each helper posts a matching pair of state and progress values. The error and
 * empty helpers first return to content, then post a message taken from the error body's label,
 * from the exception message, or from fixed fallback text. Every update uses postValue, so any
 * thread may call these helpers. onCleared disposes whatever work subclasses added.
 */
package com.garlero.mydoc.base

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.logging.ViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class ScreenViewModel : ViewModel() {
    /**
     * postValue delivers on the main thread, and if several posts to one LiveData land before
     * delivery, only the last is seen.
     */
    val state = MutableLiveData<ViewState>()
    val disposables = CompositeDisposable()

    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val emptyMessage: MutableLiveData<String> = MutableLiveData()
    val progress: MutableLiveData<ProgressModel> = MutableLiveData()

    /**
     * Subclasses may return their own Disposer or null; onCleared calls clearDisposables on
     * whatever this returns.
     */
    open fun createDisposer(): Disposer? = Disposer()


    /**
     * Posts the same pair as showRenderState: RENDER with the loader GONE.
     */
    fun showContent() {
        state.postValue(ViewState.RENDER)
        progress.postValue(ProgressModel(View.GONE))
    }

    fun showLoadingState() {
        state.postValue(ViewState.LOADING)
        progress.postValue(ProgressModel(View.VISIBLE))
    }
    fun showRenderState() {
        state.postValue(ViewState.RENDER)
        progress.postValue(ProgressModel(View.GONE))
    }

    // The same states under the names some view models call; showError posts the generic message.
    fun showLoading() = showLoadingState()
    fun hideLoading() = showContent()
    fun showError() = showThrowableError(null)
    fun showProgressDialog() = showLoadingState()
    fun hideProgressDialog() = showContent()

    // After a failed request the loader hides and the state is ERROR.
    fun hideProgressFailed() {
        state.postValue(ViewState.ERROR)
        progress.postValue(ProgressModel(View.GONE))
    }

    /**
     * A label from the error body wins; a null exception, a null label, or a body that fails to
     * parse leads to the fallback text.
     */
    fun showRetrofitError(exception: RetrofitException?) {
        showContent()
        try {
            val label = exception?.getErrorBodyAs(Label::class.java)
            if (label != null && label.label != null) {
                errorMessage.postValue(label.label)
                return
            }
        } catch (e: Exception) {
            errorMessage.postValue("OOPS something went wrong")
        }
        errorMessage.postValue("OOPS something went wrong")
    }

    /**
     * For a non-Retrofit throwable, its message is shown as is; for example, an exception with
     * message "timeout" posts "timeout", and a null exception posts the fallback.
     */
    fun showThrowableError(exception: Throwable?) {
        showContent()
        try {
            if (exception is RetrofitException) {
                val label = exception.getErrorBodyAs(Label::class.java)
                if (label != null && label.label != null) {
                    errorMessage.postValue(label.label)
                    return
                }
            } else {
                if (exception?.message != null) {
                    errorMessage.postValue(exception.message)
                    return
                }
            }
        } catch (e: Exception) {
            errorMessage.postValue("OOPS something went wrong")
        }
        errorMessage.postValue("OOPS something went wrong")
    }

    fun showRetrofitEmpty(exception: RetrofitException?) {
        showContent()
        try {
            val label = exception?.getErrorBodyAs(Label::class.java)
            if (label != null && label.label != null) {
                emptyMessage.postValue(label.label)
                return
            }
        } catch (e: Exception) {
            emptyMessage.postValue("OOPS something went wrong")
        }
        emptyMessage.postValue("OOPS something went wrong")
    }

    fun showThrowableEmpty(exception: Throwable?) {
        showContent()
        try {
            if (exception is RetrofitException) {
                val label = exception.getErrorBodyAs(Label::class.java)
                if (label != null && label.label != null) {
                    emptyMessage.postValue(label.label)
                }
            } else {
                if (exception?.message != null) {
                    emptyMessage.postValue(exception.message)
                }
            }
        } catch (e: Exception) {
            emptyMessage.postValue("OOPS something went wrong")
        }
    }

    /**
     * Clearing cancels any subscriptions still in disposables once the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        createDisposer()?.clearDisposables()
        disposables.clear()
    }
}
