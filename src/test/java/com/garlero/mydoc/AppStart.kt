package com.garlero.mydoc

import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not part of the test run): starts the stand-in server and the app
 * from its launcher, then prints each screen the app opens, with the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRun.pointAppAtServer()
    }

    @After
    fun endProcess() = AppRun.endProcess()

    @Test
    fun start() {
        AppRun.launch()
        AppRun.settle { screen ->
            println("== ${screen.javaClass.name}")
            AppRun.texts(screen).forEach { println("   $it") }
        }
    }
}
