/*
 * Shows the detail screen of one conversation episode, whose integer id comes from the
 * "my.doc.episode" argument. When the view is created, the fragment asks its view model to load
 * that episode. It then copies each of the view model's LiveData fields onto header labels, cell
 * visibilities, the group avatar and a members list. A tabbed pager hosts pages from
 * ChatPagerAdapter for the same episode. The toolbar item opens a confirm dialog whose callback
 * calls refresh, and an archiveStatus emission ends the activity with the episode id as its
 * result.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.detail

import android.app.Activity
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
import com.garlero.mydoc.databinding.TabsLayoutBinding
import com.garlero.mydoc.features.home.tabs.message.chat.ChatPagerAdapter
import com.garlero.mydoc.features.home.tabs.message.chat.doctorprofile.DoctorProfileFragment
import com.garlero.mydoc.logging.FragmentNavigator
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.picasso.Picasso

/**
 * Implements OnMenuItemClickListener itself, so it receives clicks on the toolbar's archive item
 * registered in setupToolbarMenu.
 */
class ConversationDetailFragment : BaseFragment(), MenuItem.OnMenuItemClickListener {

  /**
   * Set once in onCreate and kept across view recreation, while binding lives only between
   * onCreateView and onDestroyView.
   */
  private var viewModel: ChatConversationDetailViewModel? = null
  private var pagerAdapter: ChatPagerAdapter? = null

  private var binding: TabsLayoutBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // ViewModelProvider(this) scopes the view model to this fragment, so loaded state survives
    // configuration changes.
    viewModel = getViewModel()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
    // Setting a lifecycle owner lets LiveData expressions in the layout update while the view is
    // alive.
    binding?.lifecycleOwner = viewLifecycleOwner
    binding?.model = MyDocApplication.getInstance().localizationManager()
    // The argument is required: a missing arguments bundle throws here, and a bundle without the
    // key yields 0 from getInt.
    viewModel?.loadConversation(arguments?.getInt("my.doc.episode")!!)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.toolbar?.setNavigationOnClickListener {
      activity?.onBackPressed()
    }
    setupToolbarMenu()
    // The pager must be set up before setupTabTitles, because TabLayoutMediator creates the tabs
    // on attach and getTabAt returns null until then.
    setupPager()
    observeViewModel()
    setupTabTitles()
  }

  private fun setupToolbarMenu() {
    binding?.toolbar?.inflateMenu(R.menu.menu_archive)
    binding?.toolbar?.menu?.findItem(R.id.action_archive)?.setOnMenuItemClickListener(this)
    val item = binding?.toolbar?.menu?.findItem(R.id.action_archive)
    item?.title = MyDocApplication.getInstance().localizationManager()
      .getString(R.string.archive_button_title)
  }

  /**
   * Every observer is tied to viewLifecycleOwner, so observers stop when the view is destroyed and
   * no callback touches a null binding afterwards.
   */
  private fun observeViewModel() {
    viewModel?.title?.observe(viewLifecycleOwner, Observer { title: String? ->
      binding?.labelEighth?.text = title
    })
    viewModel?.attachmentUrl
      ?.observe(viewLifecycleOwner, Observer { url: String? -> showDate(url) })
    // The visibility LiveData fields carry View visibility constants such as View.VISIBLE or
    // View.GONE, which are applied directly.
    viewModel?.controlsVisibility?.observe(viewLifecycleOwner, Observer { value: Int ->
      binding?.includedHeader?.buttonFourth?.itemLayout?.visibility = value
    })
    viewModel?.actionsVisibility?.observe(viewLifecycleOwner, Observer { value: Int ->
      binding?.includedHeader?.buttonThird?.itemLayout?.visibility = value
    })
    viewModel?.billCodeText?.observe(viewLifecycleOwner, Observer { value: String? ->
      binding?.labelFirst?.text = value
    })
    // For the text groups below, an empty value returns early, so a group stays in whatever
    // visibility the layout gives it and is never hidden again by a later empty value.
    viewModel?.notesText
      ?.observe(viewLifecycleOwner, Observer { value: String? ->
        if (TextUtils.isEmpty(value)) return@Observer
        binding?.includedHeader?.groupThird?.visibility = View.VISIBLE
        binding?.includedHeader?.footerText?.text = value
      })
    viewModel?.flagVisibility?.observe(viewLifecycleOwner, Observer { value: Int ->
      binding?.includedHeader?.buttonSeventh?.itemLayout?.visibility = value
    })
    viewModel?.editVisibility?.observe(viewLifecycleOwner, Observer { value: Int ->
      binding?.includedHeader?.buttonFirst?.itemLayout?.visibility = value
    })
    viewModel?.ownerName?.observe(viewLifecycleOwner, Observer { text: String? ->
      showCell(
        binding?.includedHeader?.buttonSixth, text
      )
    })
    viewModel?.imageUrl
      ?.observe(viewLifecycleOwner, Observer { url: String? ->
        showCell(
          binding?.includedHeader?.buttonSecond, url
        )
      })
    viewModel?.location?.observe(viewLifecycleOwner, Observer { text: String? ->
      showCell(
        binding?.includedHeader?.buttonFifth, text
      )
    })
    viewModel?.diagnosis
      ?.observe(viewLifecycleOwner, Observer { value: String? ->
        if (TextUtils.isEmpty(value)) return@Observer
        binding?.groupSubject?.visibility = View.VISIBLE
        binding?.labelSecond?.text = value
      })
    viewModel?.dateLabel
      ?.observe(viewLifecycleOwner, Observer { value: String? ->
        if (TextUtils.isEmpty(value)) return@Observer
        binding?.includedHeader?.groupSecond?.visibility = View.VISIBLE
        binding?.includedHeader?.labelText?.text = value
      })
    viewModel?.relationship?.observe(
      viewLifecycleOwner,
      Observer { value: String? ->
        if (TextUtils.isEmpty(value)) {
          return@Observer
        }
        binding?.includedHeader?.groupFirst?.visibility = View.VISIBLE
        binding?.includedHeader?.subtitleText?.text = value
      }
    )
    viewModel?.progressVisibility
      ?.observe(viewLifecycleOwner, Observer { value: Int ->
        binding?.includedHeader?.hintText?.visibility = value
      })
    viewModel?.emptyVisibility
      ?.observe(viewLifecycleOwner, Observer { value: Int ->
        binding?.groupContent?.visibility = value
      })
    viewModel?.noteCount
      ?.observe(viewLifecycleOwner, Observer { value: Int ->
        binding?.includedHeader?.rootLayout?.visibility = value
      })
    viewModel?.members
      ?.observe(viewLifecycleOwner, Observer { value: List<Members> ->
        setupMembers(value)
      })
    // The emitted value is not read: any emission returns RESULT_OK with the episode id under
    // "archive.episode" and closes the activity.
    viewModel?.archiveStatus?.observe(viewLifecycleOwner, Observer { archived: Int? ->
      val data = Intent()
      data.putExtra("archive.episode", arguments?.getInt("my.doc.episode")!!)
      activity?.setResult(Activity.RESULT_OK, data)
      activity?.finish()
    })
    // Errors are intentionally ignored here
    viewModel?.error?.observe(viewLifecycleOwner, Observer<Throwable> { })
    // The pair holds a name and an image url, and each part is applied only when it is non-empty,
    // so earlier values stay in place otherwise.
    viewModel?.groupInfo?.observe(viewLifecycleOwner, Observer { value: Pair<String?, String?> ->
      val name = value.first
      val imageUrl = value.second
      if (!TextUtils.isEmpty(name)) {
        binding?.labelFifth?.text = name
      }
      if (!TextUtils.isEmpty(imageUrl)) {
        // Picasso shows the group placeholder until the image loads, and HIGH priority moves this
        // request ahead of normal-priority ones.
        val creator = MyDocApplication.getInstance().picasso().load(imageUrl)
        creator.placeholder(R.drawable.organization_group_default_logo)
        creator.priority(Picasso.Priority.HIGH)
        creator.into(binding?.avatarImage)
      }
    })
  }

  /**
   * Called on each members emission and builds a new adapter and layout manager each time, so the
   * list always reflects the latest emitted list.
   */
  private fun setupMembers(members: List<Members>) {
    val adapter = MembersAdapter(members)
    binding?.recycler?.layoutManager = LinearLayoutManager(context)
    binding?.recycler?.adapter = adapter
    adapter.setItemClickListener(object : MembersAdapter.ItemClickListener {
      override fun onItemClick(member: Members) {
        // Only members whose chatIdUsername starts with "doctor", in any case, open a profile.
        if (member.chatIdUsername?.startsWith("doctor", ignoreCase = true) != true) {
          return
        }
        openDoctorProfile(member)
      }
    })
  }

  /**
   * Tabs 0 to 5 get localized titles; if the adapter provides fewer pages, getTabAt returns null
   * for the rest and those lines do nothing.
   */
  private fun setupTabTitles() {
    // The mediator's tab callback below is empty, so these lines are the only place tab text is
    // set, and they are called again on locale change.
    binding?.tabLayout?.getTabAt(0)?.text =
      MyDocApplication.getInstance().localizationManager().getString(R.string.all_title)
    binding?.tabLayout?.getTabAt(1)?.text =
      MyDocApplication.getInstance().localizationManager().getString(R.string.image_title)
    binding?.tabLayout?.getTabAt(2)?.text =
      MyDocApplication.getInstance().localizationManager().getString(R.string.audio_title)
    binding?.tabLayout?.getTabAt(3)?.text =
      MyDocApplication.getInstance().localizationManager().getString(R.string.video_title)
    binding?.tabLayout?.getTabAt(4)?.text =
      MyDocApplication.getInstance().localizationManager().getString(R.string.document_title)
    binding?.tabLayout?.getTabAt(5)?.text =
      MyDocApplication.getInstance().localizationManager().getString(R.string.medical_certificate_title)
  }

  private fun setupPager() {
    val id = arguments?.getInt("my.doc.episode")!!
    pagerAdapter = ChatPagerAdapter(this, id)
    // Keeps pages up to three positions on either side of the current page alive instead of
    // recreating them on swipe.
    binding?.pager?.offscreenPageLimit = 3
    binding?.pager?.adapter = pagerAdapter
    TabLayoutMediator(
      binding?.tabLayout!!,
      binding?.pager!!
    ) { _, _ -> }.attach()
  }

  override fun onLocaleChanged() {
    // Reassigning the model makes the layout's bound strings resolve again in the new language.
    binding?.model = MyDocApplication.getInstance().localizationManager()
    setupTabTitles()
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_chat_conversation_detail
  }

  override fun getViewModel(): ChatConversationDetailViewModel {
    return ViewModelProvider(this).get(
      ChatConversationDetailViewModel::class.java
    )
  }

  /**
   * Requires the hosting activity to be an AppCompatActivity, because of the cast below.
   */
  fun openDoctorProfile(member: Members) {
    // When offline, showNoInternetIfOffline returns true and the profile is not opened.
    if (showNoInternetIfOffline()) {
      return
    }
    val fragment: Fragment = DoctorProfileFragment()
    val bundle = Bundle()
    // DoctorProfileFragment reads the member's episode id from the "id_member_episode" key.
    bundle.putString("id_member_episode", member.idMemberEpisode)
    fragment.arguments = bundle
    val navigator: FragmentNavigator =
      MyDocApplication.getInstance().fragmentNavigator()
    navigator.addFragment(
      activity as AppCompatActivity,
      fragment, R.id.container, true
    )
  }

  override fun showLoading() {
    binding?.loader?.show()
  }

  override fun hideLoading() {
    // Hides the loader by calling release, the counterpart of show above.
    binding?.loader?.release()
  }

  /**
   * Returns true to consume the click; the refresh runs only from the dialog callback, not on the
   * click itself.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    AlertDialogs.showConfirmDialog(
      requireContext(),
      MyDocApplication.getInstance().localizationManager()
        .getString(R.string.archive_consult_title),
      MyDocApplication.getInstance().localizationManager()
        .getString(R.string.modal_confirm_archive_message),
      MyDocApplication.getInstance().localizationManager()
        .getString(R.string.ok_button_title),
      MyDocApplication.getInstance().localizationManager()
        .getString(R.string.cancel_button_title), false
    ) { dialog: DialogInterface?, which: Int ->
      viewModel?.refresh()
    }
    return true
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
    // Dropping the binding lets the old view hierarchy be freed while the fragment and its view
    // model stay alive.
    binding = null
  }

  override fun clearViewCache() {}

  /**
   * Always shows the cell. The value "1" means the cell is shown with no text, and any other
   * value, even null, is also written into issuedText. For example, "1" leaves issuedText hidden,
   * while "Approved" shows it with that text.
   */
  private fun showCell(view: CheckItemBinding?, value: String?) {
    view?.itemLayout?.visibility = View.VISIBLE
    if (TextUtils.equals("1", value)) {
      return
    }
    view?.issuedText?.visibility = View.VISIBLE
    view?.issuedText?.text = value
  }

  /**
   * An empty or null url hides the empty-view group, and any other value shows it with the value
   * as its title text.
   */
  private fun showDate(date: String?) {
    if (TextUtils.isEmpty(date)) {
      binding?.groupEmptyView?.visibility = View.GONE
      return
    }
    binding?.groupEmptyView?.visibility = View.VISIBLE
    binding?.titleText?.text = date
  }
}
