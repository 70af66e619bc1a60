/*
 * Swallows errors so that failed loads leave LiveData untouched.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.detail

import io.reactivex.rxjava3.functions.Consumer

object NoOpErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }
}
