/*
 * Shows a yes/no question screen in the ID verification flow and hands the chosen answer to the
 * hosting IdVerificationActivity as a numeric result. onCreate logs a page-visit analytics event.
 * onCreateView inflates the layout through data binding and uses the string provider as its view
 * model. onViewCreated then wires both answer buttons to this fragment's onClick, and the toolbar
 * back action to finishing the activity. Each answer also logs its own analytics event before the
 * result is passed on.
 */
package com.garlero.mydoc.features.idverification.personaldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.databinding.EmergencyPromptBinding
import com.garlero.mydoc.features.idverification.IdVerificationActivity

class EmergencyFragment : BaseFragment(), View.OnClickListener {

    private var binding: EmergencyPromptBinding? = null

    private fun setupClickListeners() {
        // view!! throws if there is no view yet, so this must run only after onCreateView has
        // returned one, which is why onViewCreated calls it.
        view!!.findViewById<AppCompatButton>(ViewIds.btn_yes).setOnClickListener(this)
        view!!.findViewById<AppCompatButton>(ViewIds.btn_none).setOnClickListener(this)
        view!!.findViewById<MyDocToolbar>(ViewIds.toolbar)
                .setNavigationClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        activity?.finish()
                    }
                })
    }

    override fun onClick(v: View?) {
        // Clicks are ignored under any other host activity, so the cast below cannot fail.
        if (activity !is IdVerificationActivity) {
            return
        }
        val idActivity: IdVerificationActivity = activity as IdVerificationActivity
        // A null view or an unmatched id falls through every branch and does nothing; 'Yes' maps
        // to result code 2 and 'No' to 1.
        when (v?.getId()) {
            R.id.btn_yes -> {
                //Record 'Yes' button click
                MyDocApplication.appComponent.analyticsTracker().track(getString(R.string.seg_emergency_yes_clicked))
                //Pass the 'Yes' result code to the activity
                idActivity.handleResult(2)
            }
            R.id.btn_none -> {
                //Record 'No' button click
                MyDocApplication.appComponent.analyticsTracker().track(getString(R.string.seg_emergency_no_clicked))
                //Pass the 'No' result code to the activity
                idActivity.handleResult(1)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_emergency
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Record view of emergency screen
        MyDocApplication.appComponent.analyticsTracker().track(getString(R.string.seg_visit_emergency_question_page))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.setLifecycleOwner(lifecycleOwner)
        binding?.setViewModel(MyDocApplication.appComponent.stringProvider())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }
}
