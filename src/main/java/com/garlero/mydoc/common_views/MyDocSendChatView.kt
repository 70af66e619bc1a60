/*
 * Provides the message input bar of a chat screen: a text field, a send button, an attachment
 * button and a panel shown when the consult is closed. When a child is added, the view takes its
 * host activity from the context, sets localized labels and wires the listeners. Send pushes the
 * typed text through the shared WebSocketChatManager client with the episode id set earlier by
 * setEpisodeId. Attachment opens a dialog fragment inside the fragment held in the activity's
 * container. Children are reached through findCachedView and its id-to-view map.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.StyledFrameLayout
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.tabs.message.chat.attachment.AttachmentDialogFragment
import com.garlero.mydoc.firebase.WebSocketChatManager
import com.google.android.material.textview.MaterialTextView
import java.util.HashMap

class MyDocSendChatView(context: Context, attrs: AttributeSet?) : StyledFrameLayout(
    context,
    attrs
) {

    /**
     * Episode passed to sendMessage; it stays null until setEpisodeId is called.
     */
    private var episodeId: Int? = null
    private var activity: AppCompatActivity? = null
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutResId() = R.layout.mydoc_send_chat_view

    /**
     * Runs for every child added, so labels and listeners are set again each time. The context
     * must be an AppCompatActivity or the cast throws ClassCastException.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        activity = context as AppCompatActivity
        setupLabels()
        setupClickListeners()
    }
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)

    }

    private fun setupClickListeners() {
        (findCachedView(ViewIds.btn_send) as AppCompatImageView).setOnClickListener {
            // With no chat room client the tap does nothing and the field keeps its text.
            if(WebSocketChatManager.chatRoomClient == null) return@setOnClickListener
            val socketClient = WebSocketChatManager.chatRoomClient?.socketClient
            // Sends the field's text untrimmed, with type "text" and the current episodeId, then
            // empties the field.
            socketClient?.sendMessage(episodeId, "text", (findCachedView(ViewIds.edt_text) as MyDocEditText).text.toString())
            (findCachedView(ViewIds.edt_text) as MyDocEditText).setText("")
        }

        (findCachedView(ViewIds.attachment) as AppCompatImageView).setOnClickListener {
            showFragmentDialog()
        }

        (findCachedView(ViewIds.edt_text) as MyDocEditText).setTextChangeListener(object : MyDocEditText.TextChangeListener{
            override fun onTextChanged(view: MyDocEditText, text: CharSequence?) {
                // The send button is usable only while the field holds text; deleting the last
                // character disables it, typing one re-enables it.
                if (TextUtils.isEmpty(text)) {
                    (findCachedView(ViewIds.btn_send) as ImageView).isClickable = false
                    (findCachedView(ViewIds.btn_send) as ImageView).isEnabled = false
                }else{
                    (findCachedView(ViewIds.btn_send) as ImageView).isClickable = true
                    (findCachedView(ViewIds.btn_send) as ImageView).isEnabled = true
                }
            }
        })
    }

    /**
     * Both labels come from the app's string provider instead of the layout.
     */
    private fun setupLabels() {
        (findCachedView(ViewIds.txtCloseConversation) as MaterialTextView).text = MyDocApplication.appComponent.getStringProvider().getString(
            R.string.closed_consult_by_person_title)
        (findCachedView(ViewIds.edt_text) as MyDocEditText).setHint(MyDocApplication.appComponent.getStringProvider().getString(
            R.string.new_message_title))
    }

    fun setEpisodeId(episode_id: Int?) {
       episodeId = episode_id
    }

    fun setCalendarVisibility(b:Boolean){
        // INVISIBLE keeps the icon's space in the layout, so the neighbouring views do not shift.
        if(b) {
            (findCachedView(ViewIds.calender) as ImageView).visibility = View.VISIBLE
        }else{
            (findCachedView(ViewIds.calender) as ImageView).visibility = View.INVISIBLE
        }
    }
    fun updateConsultState(isConsultClosed: Boolean){
        // A closed consult swaps the sender group for the closed-consult group. The progress bar
        // is hidden in both states.
        if (isConsultClosed) {
            (findCachedView(ViewIds.group_close_consult) as Group).visibility = View.VISIBLE
            (findCachedView(ViewIds.group_sender) as Group).visibility = View.GONE
            (findCachedView(ViewIds.progress_send) as ProgressBar).visibility = View.GONE
        } else {
            (findCachedView(ViewIds.group_close_consult) as Group).visibility = View.GONE
            (findCachedView(ViewIds.group_sender) as Group).visibility = View.VISIBLE
            (findCachedView(ViewIds.progress_send) as ProgressBar).visibility = View.GONE
        }
    }

    fun resetSession() {
        rootView.isEnabled = true
        MyDocDataBase.getDatabase(context)
    }


    fun setAttachmentEnabled(b: Boolean) {
        (findCachedView(ViewIds.attachment) as AppCompatImageView).isEnabled = b
        // Enabled attachment is tinted blue, disabled gray, alongside the isEnabled change above.
        if (b){
            (findCachedView(ViewIds.attachment) as AppCompatImageView).setColorFilter(ContextCompat.getColor(context, R.color.color_blue))
        }
        else{
            (findCachedView(ViewIds.attachment) as AppCompatImageView).setColorFilter(
                ContextCompat.getColor(context,
                    R.color.color_gray
                )
            )
        }

    }

    private fun showFragmentDialog(){
        val supportFragmentManager = activity?.supportFragmentManager
        val fragmentById = supportFragmentManager?.findFragmentById(R.id.container)
        val mDialog = AttachmentDialogFragment()
        // The dialog is shown with an empty tag in the child manager of the fragment in
        // R.id.container. If no activity or fragment is found, the !! throws NullPointerException.
        mDialog.show(fragmentById?.childFragmentManager!!, "")
    }

    // looks up a child view once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A missing view is stored as null and looked up again on the next call, since the map
        // returns null for it.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
