/*
 * Lists the lab results of a screening. onCreate turns the "laboratory" argument, a Gson
 * LinkedTreeMap, back into ScreeningResults, and onViewCreated hands its results to
 * ScreeningResultAdapter. Tapping a row puts that LabResult into a new LabResultDetailsFragment as
 * a Parcelable. The details fragment is added over this one in the same container, so back returns
 * to the list.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.labresults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.databinding.ListLayoutBinding
import com.garlero.mydoc.response.LabResult
import com.garlero.mydoc.response.ScreeningResults
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import org.json.JSONObject

class ScreeningResultFragment : BaseFragment() {
    private var screeningResults: ScreeningResults? = null
    private var binding: ListLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            if (arguments!!.containsKey("laboratory")) {
                // The argument arrives as a Gson map and is parsed again into ScreeningResults
                val laboratory = arguments?.getSerializable("laboratory") as LinkedTreeMap<*, *>

                // The map is written out as a JSON string, so Gson can match its keys by name to
                // the ScreeningResults fields.
                val jsonObject = JSONObject(laboratory)

                val gson = Gson()
                screeningResults = gson.fromJson(jsonObject.toString(), ScreeningResults::class.java)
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

        bindResults()
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_screening_result

    private fun bindResults() {
        // When parsing gave nothing or the results list is empty, no adapter is set and the list
        // stays blank.
        if (screeningResults != null) {
            if (!screeningResults?.results.isNullOrEmpty()) {
                val adapter = ScreeningResultAdapter(activity!!, screeningResults?.results!! as List<LabResult>)
                binding?.listView?.adapter = adapter

                // position indexes screeningResults.results, the same list the adapter was built
                // from, so the tapped row and the LabResult passed on match.
                binding?.listView?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    val fragment = LabResultDetailsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("laboratory", screeningResults?.results?.get(position))

                    fragment.arguments = bundle

                    // The container id comes from this fragment's parent view, so the details land
                    // in the same view group and cover the list.
                    MyDocApplication.getAppComponent().fragmentNavigator.addFragment(activity as AppCompatActivity, fragment, (getView()!!.parent as ViewGroup).id, true)
                }
            }
        }
    }
}
