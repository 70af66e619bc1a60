/*
 * Inflates a screen with a toolbar and one action button through data binding, and wires two ways
 * out of it. The toolbar navigation finishes the hosting activity. The action button asks
 * IdVerificationActivity to mark itself updated and refresh with false, then removes this fragment
 * through the fragment navigator. The handlers are reached through binding, so they are attached
 * in onViewCreated, after onCreateView has set it.
 */
package com.garlero.mydoc.features.idverification.personaldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.databinding.ToolbarLoaderBinding
import com.garlero.mydoc.features.idverification.IdVerificationActivity

class PatientRegistrationFragment : BaseFragment() {

    private var binding: ToolbarLoaderBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_patient_registration
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout's generated binding is typed as ToolbarLoaderBinding, whose toolbar and
        // actionButton fields are wired in onViewCreated.
        binding = DataBindingUtil.inflate<ToolbarLoaderBinding>(inflater, getLayoutId(), container, false)
        binding?.setLifecycleOwner(lifecycleOwner)
        binding?.setViewModel(MyDocApplication.appComponent.stringProvider())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setNavigationClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity?.finish()
            }
        })
        binding?.actionButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The refresh request is sent to the activity before this fragment is removed.
                if (activity is IdVerificationActivity) {
                    (activity as IdVerificationActivity).markUpdatedAndRefresh(false)
                }
                MyDocApplication.appComponent.fragmentNavigator().removeFragment(activity as IdVerificationActivity, this@PatientRegistrationFragment)
            }
        })
    }
}
