package com.garlero.mydoc.features.splash

import com.garlero.mydoc.AppRun
import com.garlero.mydoc.features.login.LoginRegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRun.pointAppAtServer()
    }

    @After
    fun endProcess() = AppRun.endProcess()

    @Test
    fun freshInstallStartedFromTheLauncherReachesTheLoginScreen() {
        assertTrue(AppRun.launch() is SplashActivity)
        assertEquals(listOf(LoginRegistrationActivity::class.java), AppRun.settle().map { it.javaClass })
    }
}
