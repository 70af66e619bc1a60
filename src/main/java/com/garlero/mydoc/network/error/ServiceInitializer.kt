/*
 * Supplies the lazy initializer's RxJava3 call adapter factory, whose calls subscribe on the io
 * scheduler.
 */
package com.garlero.mydoc.network.error

import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

internal object ServiceInitializer : () -> RxJava3CallAdapterFactory {

    override fun invoke(): RxJava3CallAdapterFactory {
        return RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())
    }
}
