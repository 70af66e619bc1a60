package com.garlero.mydoc.network.error

import j.a.a.a.g_2

/**
 * As a function object it can be passed straight to lazy, which invokes it once.
 */
internal object ServiceInitializer : () -> g_2 {

    override fun invoke(): g_2 {
        return g_2.a(k.c.x.j.a.b())
    }
}
