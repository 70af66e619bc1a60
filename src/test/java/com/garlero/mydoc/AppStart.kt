package com.garlero.mydoc

import org.junit.Test

/**
 * The README's start command (not part of the test run): starts the stand-in server and the app
 * from its launcher, then prints each screen the app opens, with the texts it shows.
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        AppRun.launch()
        AppRun.settle { screen ->
            println("== ${screen.javaClass.name}")
            AppRun.texts(screen).forEach { println("   $it") }
        }
    }
}
