/*
 * Bottom sheet that shows one video consult passed in its arguments under "video_consult". It
 * fills in the doctor's name, and shows the join label only when the consult's status matches none
 * of five localized waiting states. It wires up three taps: the title tap closes the sheet; the
 * hint tap posts a tab-change event carrying the consult's chat_id_username as "jid"; the label
 * tap extracts an appointment id from the consult's VideoConsultLink and starts VideoActivity with
 * it. The binding is created in onCreateView and read in onViewCreated, so the latter depends on
 * that call order.
 */
package com.garlero.mydoc.features.home.tabs.video

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseBottomSheetFragment
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.databinding.TitlesBinding
import com.garlero.mydoc.features.home.tabs.video.videocall.VideoActivity
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.response.video.VideoConsults
import com.google.gson.internal.LinkedTreeMap
import org.json.JSONObject

class VideoConsultDialog : BaseBottomSheetFragment() {
    private var consult : VideoConsults? = null
    private var binding: TitlesBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the argument the sheet dismisses itself, and consult then stays null, so every
        // later consult?. access yields null.
        if(arguments?.containsKey("video_consult")!=true){
            this.dismiss()
        }
        consult = arguments?.getParcelable("video_consult")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout comes from getLayoutId, so TitlesBinding has to be the binding generated for
        // fragment_video_consult_dialog or the assignment fails with a cast error.
        binding = DataBindingUtil.inflate(inflater,getLayoutId(),container,false)
        binding?.lifecycleOwner = getLifecycleOwner()
        binding?.stringResolver = MyDocApplication.appComponent.stringResolver
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding?.value?.text = ChatUtils.joinNames(consult?.doctor?.title,consult?.doctor?.first_name,consult?.doctor?.last_name)
        // Statuses are compared with resolved strings because the view model overwrites status
        // with resolved text for the waiting and open-soon cases; any match hides the label, so no
        // join action is offered.
        if(consult?.status.equals(MyDocApplication.appComponent.stringResolver.resolve(R.string.pending_title),true)
            || consult?.status.equals(MyDocApplication.appComponent.stringResolver.resolve(R.string.confirmed_title))
            || consult?.status.equals(MyDocApplication.appComponent.stringResolver.resolve(R.string.consult_open_soon_title))
            || consult?.status.equals(MyDocApplication.appComponent.stringResolver.resolve(R.string.waiting_for_professional_title))
            || consult?.status.equals(MyDocApplication.appComponent.stringResolver.resolve(R.string.unavailable_title))){
            binding?.label?.visibility = View.GONE
        }
        else{
            binding?.label?.visibility = View.VISIBLE
        }
        binding?.title?.setOnClickListener{dismiss()}
        binding?.hint?.setOnClickListener {
            consult?.chat_id_username?.let { EventBus.postEvent(EventBus.TabChangeEvent(1, Intent().putExtra("jid", it))) }
            dismiss()
        }
        binding?.label?.setOnClickListener {
            if(consult?.VideoConsultLink is LinkedTreeMap<*, *>) {
                val link = JSONObject(consult?.VideoConsultLink as LinkedTreeMap<*, *>)
                val url = link.optString("url")
                var appointment_id: String = ""
                if(url.startsWith("my-doc://videoconsult/")){
                    // the appointment id is the last path segment of the deep link
                    appointment_id = url.substring(url.lastIndexOf("/") + 1);
                }
                else{
                    val appT_id = link.optString("appointment_id")
                    if(!appT_id.equals("",true)){
                        appointment_id = appT_id
                    }
                }
                // An empty id, or a true result from showNoInternetIfOffline, leaves the sheet
                // open without starting the call.
                if(!TextUtils.isEmpty(appointment_id)) {
                    if (showNoInternetIfOffline()) {
                        return@setOnClickListener
                    } else {
                        startActivity(Intent(requireContext(), VideoActivity::class.java).putExtra("appointment", appointment_id))
                        dismiss()
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_video_consult_dialog

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
