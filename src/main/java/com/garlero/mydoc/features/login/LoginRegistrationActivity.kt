/*
 * Runs the landing screen that offers sign-in or account creation and hosts the chosen form in its
 * container. Each button adds a new LoginRegistrationFragment whose "screen" argument is true for
 * sign-in and false for create account. On create, the brand logo is read from encrypted
 * preferences on an I/O thread and applied on the main thread. When the branding key is present,
 * the brand group replaces the default logo and both buttons are restyled. A back press runs the
 * default handling, then removes whatever fragment is still in the container.
 */
package com.garlero.mydoc.features.login

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.databinding.AbstractBrandButtonsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

class LoginRegistrationActivity : BaseActivity() {

    private var binding: AbstractBrandButtonsBinding? = null

    /**
     * This single "screen" flag is how the fragment tells sign-in from registration.
     */
    private fun createArguments(isLogin: Boolean): Bundle {
        return Bundle().apply {
            putBoolean("screen", isLogin)
        }
    }

    override fun onLocaleChanged() {
        // Returns early while there is no binding yet, so a locale change before onCreate sets the
        // content view is ignored.
        val localBinding = binding ?: return
        localBinding.viewModel = MyDocApplication.appComponent.resourceHelper
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_registration
    }

    private fun navigateTo(fragment: Fragment) {
        MyDocApplication.appComponent.fragmentNavigator.addFragment(
            this,
            fragment,
            R.id.container,
            true
        )
    }

    /**
     * The default handling runs first, so the fragment looked up afterwards is whatever remains in
     * the container; that fragment is then removed through the navigator, and nothing happens when
     * the container is empty.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.findFragmentById(R.id.container) != null) {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            MyDocApplication.appComponent.fragmentNavigator.removeFragment(
                this,
                fragment!!
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires this layout's binding class to be AbstractBrandButtonsBinding,
        // otherwise the activity fails here at start.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
                as AbstractBrandButtonsBinding
        binding?.viewModel = MyDocApplication.appComponent.resourceHelper

        loadLogo()
        binding?.createAccountButton?.setOnClickListener {
            val fragment =
                LoginRegistrationFragment().apply { arguments = createArguments(false) }
            navigateTo(fragment)
        }
        binding?.signInButton?.setOnClickListener {
            val fragment = LoginRegistrationFragment().apply { arguments = createArguments(true) }
            navigateTo(fragment)
        }
    }

    private fun loadLogo() {
        val brandLogoKey = MyDocApplication.appComponent.context
            .resources.getString(R.string.key_landing_logo_image)
        // Preference reads, decryption and image decoding run off the main thread, and only the
        // view changes run on it.
        Single.fromCallable(BrandingLogoCallable(brandLogoKey))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->

                if (null == result) return@subscribe
                // first is the branding flag; without it the default logo and button styles stay
                // as they are.
                if (!result.first) return@subscribe
                // A null bitmap leaves the image unset, but the brand group is still shown while
                // branding is flagged.
                result.second?.let {
                    binding?.imgBrandLogo?.setImageBitmap(it)
                }
                binding?.groupBrand?.visibility = View.VISIBLE
                binding?.logo?.visibility = View.GONE
                binding?.signInButton?.setBackgroundResource(R.drawable.button_golden_background)
                binding?.signInButton?.setTextColor(
                    ContextCompat.getColor(
                        this@LoginRegistrationActivity,
                        R.color.color_blue
                    )
                )
                binding?.createAccountButton?.setBackgroundResource(R.drawable.button_bao_viet_blue_bg)
            }
    }

    private class BrandingLogoCallable(private val logoKey: String) :
        Callable<Pair<Boolean, Bitmap?>> {
        override fun call(): Pair<Boolean, Bitmap?> {
            val component = MyDocApplication.appComponent
            val prefs = component.encryptedPreferenceStore
            val key = component.context.getString(R.string.key_branding_available)
            // Branding counts as available when the key merely exists; its stored value is never
            // read.
            val hasBranding = prefs.containsEncodedKey(key)
            val file: Bitmap? = if (prefs.containsEncodedKey(logoKey)) {
                // The stored value is decrypted to the Base64 image the splash screen saved.
                component.imageCodec
                    .decodeBase64Image(prefs.getDecryptedString(logoKey))
            } else null
            // For example, a flagged brand with no stored logo yields (true, null).
            return Pair(hasBranding, file)
        }
    }
}
