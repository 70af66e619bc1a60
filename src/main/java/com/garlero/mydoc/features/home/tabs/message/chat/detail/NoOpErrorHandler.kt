package com.garlero.mydoc.features.home.tabs.message.chat.detail

import k.c.x.d.e_2

/**
 * Swallows the error, so a failed case-note load leaves every field unchanged.
 */
object NoOpErrorHandler : e_2<Throwable> {
    override fun accept(t: Throwable?) {

    }
}
