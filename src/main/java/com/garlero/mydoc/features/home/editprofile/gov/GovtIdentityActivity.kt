/*
 * Hosts the government ID screens in a blank container, picking an edit fragment or a display
 * fragment from the "mode" extra and passing the "model" extra on to it.
 */
package com.garlero.mydoc.features.home.editprofile.gov

import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.features.home.profile.model.ProfileItemModel

class GovtIdentityActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_blank
    private var model: ProfileItemModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.let {
            // The value is null when the extra is absent; it is forwarded to the fragment
            // unchanged.
            model = it.getParcelableExtra<ProfileItemModel?>("model")
        }
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        if(intent.getBooleanExtra("mode", false)) {
            openEditIdentityFragment()
        } else {
            openFragmentWithMenu()
        }
    }

    private fun openEditIdentityFragment() {
        val fragment = EditGovIdFragment()
        val args = Bundle()
        args.putParcelable("model", model)
        fragment.setArguments(args)
            MyDocApplication.appComponent.fragmentNavigator()
                .addFragment(this, fragment, R.id.container, true)
    }

    private fun openFragmentWithMenu() {
        val fragment = ShowGovIdFragment()
        val args = Bundle()
        args.putParcelable("model", model)
        // The menu flag defaults to true when the caller sets no "menu" extra.
        args.putBoolean("menu", intent.getBooleanExtra("menu", true))
        fragment.setArguments(args)
            MyDocApplication.appComponent.fragmentNavigator()
                .addFragment(this, fragment, R.id.container, true)
    }

}
