/*
 * Shows one case note's details by loading a conversation and copying each LiveData of a
 * ChatConversationDetailViewModel onto views of a data-binding layout. onCreate gets the view
 * model, onCreateView inflates the binding and starts loadConversation, and onViewCreated
 * registers the observers, so both fields are set before observeViewModel runs. Most observers
 * either copy a visibility int onto a view or reveal a group and fill its text when the value is
 * non-empty. Member taps, the goto text and the menu item lead to a doctor profile, a tab change
 * event or a confirm dialog.
 */
package com.garlero.mydoc.features.home.tabs.me.profiletab.casenotes.details

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.database.conversation.episode.table.Members
import com.garlero.mydoc.databinding.CheckItemBinding
import com.garlero.mydoc.databinding.ConsultDetailsBaseBinding
import com.garlero.mydoc.features.home.tabs.message.chat.detail.ChatConversationDetailViewModel
import com.garlero.mydoc.features.home.tabs.message.chat.detail.MembersAdapter
import com.garlero.mydoc.features.home.tabs.message.chat.doctorprofile.DoctorProfileFragment
import com.garlero.mydoc.logging.EventBus

class CaseNoteDetailFragment : BaseFragment(), MenuItem.OnMenuItemClickListener {

    /**
     * Set in onCreateView; every access goes through ?., so calls made while no view is inflated
     * do nothing.
     */
    private var binding: ConsultDetailsBaseBinding? = null
    /**
     * Obtained in onCreate, before onCreateView calls loadConversation on it.
     */
    private var detailViewModel: ChatConversationDetailViewModel? = null

    /**
     * Receives attachmentUrl values. Null or empty hides groupBody. Anything else is shown in
     * textConsultDate.
     */
    private fun showDate(date: String?) {
        if (TextUtils.isEmpty(date)) {
            binding?.groupBody?.visibility = View.GONE
        } else {
            binding?.groupBody?.visibility = View.VISIBLE
            binding?.textConsultDate?.text = date
        }
    }

    /**
     * The row is made visible for any value, even null; a null value other than "1" sets empty
     * text on issuedText.
     */
    private fun bindValueRow(
        view: CheckItemBinding?,
        value: String?
    ) {
        view?.root?.visibility = View.VISIBLE
        // "1" only reveals the row; any other value is also shown as its text
        if (value != "1") {
            view?.issuedText?.visibility = View.VISIBLE
            view?.issuedText?.text = value
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and registered again by onViewCreated for the next view.
     */
    private fun observeViewModel() {
        detailViewModel?.attachmentUrl?.observe(viewLifecycleOwner, Observer<String?> { date ->
            showDate(
                date
            )
        })
        detailViewModel?.controlsVisibility?.observe(
            viewLifecycleOwner,
            Observer<Int> { integer ->
                binding?.closeConsultBinding?.buttonFourth?.root?.visibility =
                    integer
            })
        detailViewModel?.actionsVisibility?.observe(
            viewLifecycleOwner,
            Observer<Int> { integer ->
                binding?.closeConsultBinding?.buttonThird?.root?.visibility =
                    integer
            })
        detailViewModel?.billCodeText?.observe(viewLifecycleOwner,
            Observer<String?> { text -> binding?.textPending?.text = text })
        // Empty text returns early and leaves groupHeader untouched, so once shown it stays
        // visible even if a later value is empty.
        detailViewModel?.dateText?.observe(viewLifecycleOwner,
            Observer<String?> { text ->
                if (TextUtils.isEmpty(text)) return@Observer
                binding?.groupHeader?.visibility = View.VISIBLE
                binding?.textCaseNoteIssue?.text = text
            })
        // Same early return as dateText: an empty value never hides groupThird again.
        detailViewModel?.notesText?.observe(viewLifecycleOwner,
            Observer<String?> { text ->
                if (TextUtils.isEmpty(text)) return@Observer
                binding?.closeConsultBinding?.groupThird?.visibility = View.VISIBLE
                binding?.closeConsultBinding?.footerText?.text = text
            })
        detailViewModel?.flagVisibility?.observe(viewLifecycleOwner,
            Observer<Int> { visibility -> binding?.closeConsultBinding?.buttonSeventh?.root?.visibility = visibility })
        detailViewModel?.editVisibility?.observe(viewLifecycleOwner,
            Observer<Int> { visibility -> binding?.closeConsultBinding?.buttonFirst?.root?.visibility = visibility })
        detailViewModel?.ownerName?.observe(viewLifecycleOwner,
            Observer<String?> {
                    text -> bindValueRow(binding?.closeConsultBinding?.buttonSixth, text) })
        detailViewModel?.imageUrl?.observe(viewLifecycleOwner,
            Observer<String?> { text -> bindValueRow(binding?.closeConsultBinding?.buttonSecond, text) })
        detailViewModel?.location?.observe(viewLifecycleOwner,
            Observer<String> { text -> bindValueRow(binding?.closeConsultBinding?.buttonFifth, text) })
        // Same rule as dateText: groupFooter is only ever made visible here, never hidden.
        detailViewModel?.diagnosis?.observe(viewLifecycleOwner,
            Observer<String?> { text ->
                if (TextUtils.isEmpty(text)) return@Observer
                binding?.groupFooter?.visibility = View.VISIBLE
                binding?.textDiagnosis?.text = text })
        detailViewModel?.dateLabel?.observe(viewLifecycleOwner,
            Observer<String?> { text ->
                if (TextUtils.isEmpty(text)) return@Observer
                binding?.closeConsultBinding?.groupSecond?.visibility = View.VISIBLE
                binding?.closeConsultBinding?.labelText?.text = text
            })
        detailViewModel?.relationship?.observe(viewLifecycleOwner,
            Observer<String?> { text ->
                if (TextUtils.isEmpty(text)) return@Observer
                binding?.closeConsultBinding?.groupFirst?.visibility = View.VISIBLE
                binding?.closeConsultBinding?.subtitleText?.text = text
            })
        detailViewModel?.progressVisibility?.observe(viewLifecycleOwner,
            Observer<Int> { visibility -> binding?.closeConsultBinding?.hintText?.visibility = visibility })
        detailViewModel?.emptyVisibility?.observe(viewLifecycleOwner,
            Observer<Int> { visibility -> binding?.groupActions?.visibility = visibility })
        // The int is applied directly as a visibility, so it must be View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        detailViewModel?.noteCount?.observe(viewLifecycleOwner,
            Observer<Int> { visibility -> binding?.closeConsultBinding?.rootLayout?.visibility = visibility })
        // Each emitted list goes to showMembers, which replaces the adapter.
        detailViewModel?.members?.observe(viewLifecycleOwner,
            Observer<List<Members>> { members -> showMembers(members) })
        // The emitted value is ignored; any emission leaves the screen through onBackPressed.
        detailViewModel?.archiveStatus?.observe(viewLifecycleOwner,
            Observer<Int> { activity?.onBackPressed() })
        detailViewModel?.error?.observe(
            viewLifecycleOwner,
            Observer<Throwable> { }
        )
        detailViewModel?.contentVisibility?.observe(
            viewLifecycleOwner,
            Observer<Int> { integer ->
                binding?.textGoto?.visibility =
                    integer
            })
        // With a non-empty chatIdUsername on the episode, TabChangeEvent carries tab 1 and an
        // Intent holding that name as "jid"; a null or empty name sends null instead. The activity
        // is finished after the event is posted in both cases.
        binding?.textGoto?.setOnClickListener {
            if (!TextUtils.isEmpty(detailViewModel?.episode?.chatIdUsername)) {
                val intent = Intent()
                intent.putExtra("jid", detailViewModel?.episode?.chatIdUsername)
                EventBus.postEvent(
                    EventBus.TabChangeEvent(
                        1,
                        intent
                    )
                )
            } else {
                EventBus.postEvent(
                    EventBus.TabChangeEvent(
                        1,
                        null
                    )
                )
            }
            activity?.finish()
        }
    }

    /**
     * Builds a new MembersAdapter and LinearLayoutManager on every call, so each emission redraws
     * the whole list instead of updating it.
     */
    private fun showMembers(members: List<Members>) {
        val adapter = MembersAdapter(members)
        binding?.recyclerProfessionals?.layoutManager =
            LinearLayoutManager(context)
        binding?.recyclerProfessionals?.adapter = adapter
        adapter.setItemClickListener(object : MembersAdapter.ItemClickListener {
            override fun onItemClick(member: Members) {
                // Only members whose chatIdUsername starts with "doctor", ignoring case, open a
                // profile. Taps on any other member are ignored.
                if (member.chatIdUsername?.startsWith("doctor", ignoreCase = true) != true)
                    return
                openDoctorProfile(member)
            }
        })
    }

    /**
     * Stops when showNoInternetIfOffline returns true. Otherwise it adds DoctorProfileFragment to
     * R.id.container with the member's idMemberEpisode under "id_member_episode"; the cast
     * requires the host activity to be an AppCompatActivity.
     */
    fun openDoctorProfile(members: Members) {
        if(showNoInternetIfOffline()) return
        val fragment: Fragment = DoctorProfileFragment()
        val extras = Bundle()
        extras.putString("id_member_episode", members.idMemberEpisode)
        fragment.arguments = extras
        val fragmentNavigator = MyDocApplication.appComponent.getFragmentNavigator()
        fragmentNavigator.addFragment(
            activity as AppCompatActivity,
            fragment,
            R.id.container,
            true
        )
    }

    /**
     * Setting the resource provider on the binding again makes data binding re-evaluate the layout
     * expressions that use it.
     */
    override fun onLocaleChanged() {
        binding?.setViewModel(MyDocApplication.appComponent.getResourceProvider())
    }

    /**
     * ViewModelProvider(this) scopes the instance to this fragment, so repeated calls return the
     * same view model while the fragment lives.
     */
    override fun getViewModel(): ChatConversationDetailViewModel =
        ViewModelProvider(this).get(
            ChatConversationDetailViewModel::class.java
        )

    override fun getLayoutId(): Int =
        R.layout.fragment_case_note_detail

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        // release() is the counterpart to show() and hides the loader.
        binding?.loader?.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, where the load call would otherwise be skipped by ?. on a
        // null detailViewModel.
        detailViewModel = this.getViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.setViewModel(MyDocApplication.appComponent.getResourceProvider())
        // arguments must be non-null or !! throws; a bundle without "my.doc.episode" makes getInt
        // return 0, which is still passed to loadConversation.
        detailViewModel?.loadConversation(
            arguments?.getInt(
                "my.doc.episode"
            )!!
        )
        return binding?.root
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the positive listener is given, and it calls detailViewModel.refresh. Choosing
        // cancel runs no code here.
        AlertDialogs.showConfirmDialog(requireContext(),
            MyDocApplication.appComponent.getResourceProvider()
                .getString(R.string.archive_consult_title),
            MyDocApplication.appComponent.getResourceProvider()
                .getString(R.string.modal_confirm_archive_message),
            MyDocApplication.appComponent.getResourceProvider()
                .getString(R.string.ok_button_title),
            MyDocApplication.appComponent.getResourceProvider()
                .getString(R.string.cancel_button_title),
            false,
            DialogInterface.OnClickListener { _, _ -> detailViewModel?.refresh() }
        )
        // Returning true marks the click as handled for every menu item, whichever was tapped.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation icon takes the same path as the system back action.
        binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        // Called here rather than in onCreateView, so viewLifecycleOwner and the inflated binding
        // both exist when observers and the click listener are attached.
        observeViewModel()
    }
}
