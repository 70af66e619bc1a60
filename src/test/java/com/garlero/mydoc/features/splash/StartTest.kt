package com.garlero.mydoc.features.splash

import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.features.login.LoginRegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun freshInstallStartedFromTheLauncherReachesTheLoginScreen() {
        assertTrue(AppRun.launch() is SplashActivity)
        assertEquals(listOf(LoginRegistrationActivity::class.java), AppRun.settle().map { it.javaClass })
    }
}
