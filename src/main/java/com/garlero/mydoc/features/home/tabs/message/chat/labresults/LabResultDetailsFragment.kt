/*
 * Shows one lab result in detail. onCreate reads the Parcelable "laboratory" argument,
 * onCreateView inflates the bound layout with the localization model, and onViewCreated wires the
 * toolbar's back arrow before bindLabResult fills the rows. The rows hold the value with its unit,
 * the reference range, a normal or abnormal label and an optional localized name and description.
 * An optional link title opens medline_link in WebViewActivity.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.labresults

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.databinding.ToolbarGuidelineBinding
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.response.LabResult

class LabResultDetailsFragment : BaseFragment() {
    /**
     * Stays null when onCreate finds no "laboratory" argument; bindLabResult then returns early
     * and the rows keep their inflated state.
     */
    private var labResult: LabResult? = null
    private var binding: ToolbarGuidelineBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // The key matches the one ScreeningResultFragment uses when it puts the tapped
            // LabResult as a Parcelable.
            if (arguments!!.containsKey("laboratory")) {
                labResult = arguments?.getParcelable("laboratory")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.model = MyDocApplication.getAppComponent().localization

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // The rows' titles and the toolbar's bound title first, so the result's texts stay
        binding?.executePendingBindings()
        bindLabResult()
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_lab_result_details

    private fun openWebView(url: String, title: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    // Puts the given text in place of the name placeholder of the localized title
    private fun buildMedlineTitle(localizeKeyToGetDescription: String?): String {

        val appComponent = MyDocApplication.getAppComponent()
        val localization = appComponent.localization
        // The argument must be non-null. The only caller passes the result's name.
        return localization.getStringById(R.string.biomarker_more_on_title).replace(localization.getStringById(R.string.replace_name), localizeKeyToGetDescription!!)
    }

    private fun bindLabResult() {
        if (labResult == null) {
            return
        }
        binding?.toolbar?.title = labResult?.name

        // Example: value 5.4 with unit "mmol/L" gives "5.4 mmol/L"; an empty or null unit gives
        // "5.4" alone.
        binding?.itemSecond?.secondText?.text = if (!TextUtils.isEmpty(labResult?.unit)) labResult?.value.toString() + " " + labResult?.unit else labResult?.value.toString()

        // The reference range and the status label go into hints, which show only while those
        // fields hold no text of their own.
        binding?.itemFourth?.secondText?.hint = labResult?.reference

        // "Y" or "A" in any case counts as abnormal; every other flag, null included, gets the
        // normal label and the green colour here.
        val isAbnormal = labResult?.abnormal.equals("Y", ignoreCase = true) || labResult?.abnormal.equals("A", ignoreCase = true)

        val appComponent = MyDocApplication.getAppComponent()
        val localization = appComponent.localization
        binding?.itemFifth?.secondText?.hint = if (isAbnormal)
                                                    localization.getStringById(R.string.health_screening_abnormal_title)
                                                    else
                                                    localization.getStringById(R.string.health_screening_normal_title)
        binding?.itemSecond?.secondText?.setTextColor(if (isAbnormal) ContextCompat.getColor(context!!, R.color.orange) else ContextCompat.getColor(context!!, R.color.green))

        // With a key such as "ldl", the row reads "ldl_name" and "ldl_desc" from the localization;
        // without a key the whole third row is hidden.
        if (TextUtils.isEmpty(labResult?.localize_key)) {
            binding?.itemThird?.container?.visibility = View.GONE
        }
        else {
            binding?.itemThird?.firstText?.text = localization.getStringByKey("${labResult?.localize_key}_name")
            binding?.itemThird?.secondText?.text = localization.getStringByKey("${labResult?.localize_key}_desc")
        }


        // Visibility is set in both branches, so the title follows whether a link exists rather
        // than the layout's default.
        if (TextUtils.isEmpty(labResult?.medline_link)) {
            binding?.titleText?.visibility = View.GONE
        }
        else {
            binding?.titleText?.visibility = View.VISIBLE

            binding?.titleText?.setText(buildMedlineTitle(labResult?.name))
            binding?.titleText?.setOnClickListener {
                // Read at tap time. The link is non-empty by the check above, and the result's
                // name becomes the web page title.
                openWebView(labResult?.medline_link!!, labResult?.name!!)
            }
        }
    }
}
