package com.garlero.mydoc.di

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.features.home.AccountViewModel
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.features.home.HomeFragment
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ViewModelInjectionTest : AppTest() {
    @Test
    fun homeScreenGetsTheViewModelItAsksForFromTheInjectedFactory() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

        // The fragment made its view model in onCreate; asking its store again, with a factory
        // that makes none, gives the one that the injected factory made
        val made = ViewModelProvider(fragment.viewModelStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = throw AssertionError("no view model was made")
        }).get(AccountViewModel::class.java)
        assertSame(made, ViewModelProvider(fragment, fragment.viewModelFactory).get(AccountViewModel::class.java))
    }
}
