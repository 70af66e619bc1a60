/*
 * Shows the user's conversation episodes as a paged list, swaps between that list and an empty
 * state, and opens chat screens, group screens and an archive action mode from it. Data flows one
 * way: MessageTabViewModel LiveData is observed here and pushed into EpisodeListAdapter and the
 * list's paginator, while user taps write back into the view model. Order matters: onCreate
 * injects and builds the view model, onCreateView binds the list and observers, and onViewCreated
 * starts loading. The actionMode field is shared by the adapter listener and the action mode
 * callback, and its tag carries the long-pressed row. Chat screens are started with request code
 * 156 and their results come back through onActivityResult.
 */
package com.garlero.mydoc.features.home.episodes

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import com.garlero.mydoc.databinding.ConsultsBinding
import com.garlero.mydoc.features.home.tabs.carenetwork.group.GroupActivity
import com.garlero.mydoc.features.home.tabs.message.chat.ChatScreenActivity
import com.garlero.mydoc.firebase.NotificationModel
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.NetworkMonitor
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MessageTabFragment : BaseFragment() {

    /**
     * Filled by AndroidSupportInjection.inject in onCreate; getViewModel reads it, so injection
     * must run first or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: ConsultsBinding? = null
    private var viewModel: MessageTabViewModel? = null
    /**
     * Non-null only while the archive selection mode is open; its tag holds the
     * EpisodeMessagesTransaction that was long-pressed.
     */
    private var actionMode: ActionMode? = null

    /**
     * Created once per fragment instance, so the same adapter is reattached to the paginator each
     * time the view is recreated.
     */
    private val adapter: EpisodeListAdapter = EpisodeListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        MyDocApplication.appComponent.analytics.track(getString(R.string.seg_visit_consults_page))
        viewModel = getViewModel()
    }

    override fun getViewModel(): MessageTabViewModel {
        val factory = viewModelFactory
        // Scoped to this fragment, so repeated calls return the same view model instance.
        return ViewModelProvider(this, factory).get(MessageTabViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.stringResolver = MyDocApplication.appComponent.stringResolver
        binding?.consultsList?.setUpPaginate(adapter)
        setupList()
        bindListeners()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDataIfOnline()
        handleNotificationIntent()
    }

    @SuppressLint("CheckResult")
    private fun loadDataIfOnline() {
        // Offline means nothing loads here; onConnectionStateChanged calls this again once a
        // connection is reported.
        if (NetworkMonitor.accessor.isNetworkAvailable()) {
            viewModel?.showLoadingState()
            viewModel?.loadConversations()
        }
    }

    private fun startChatScreen(episodeId: Int?) {
        // A true result from showNoInternetIfOffline stops the navigation before any Intent is
        // built.
        if (showNoInternetIfOffline()) {
            return
        }
        val intent = Intent(activity, ChatScreenActivity::class.java)
        intent.putExtra("my.doc.episode", episodeId)
        // 156 is the code onActivityResult matches to reload episodes after the chat screen
        // closes.
        startActivityForResult(intent, 156)
    }

    private fun handleNotificationIntent() {
        activity?.intent?.let { activityIntent ->
            val extras = activityIntent.extras
            if (extras != null && extras.containsKey("key.notification")) {
                val notification: NotificationModel? = extras.getParcelable("key.notification")
                // A missing parcelable gives a null notification, so `to` is null and the method
                // returns without posting anything.
                if (notification?.to.isNullOrEmpty()) return
                val eventIntent = Intent()
                eventIntent.putExtra("jid", notification?.to)
                // Index 1 plus the jid extra is handed to the event bus, and it decides which tab
                // reacts.
                EventBus.postEvent(EventBus.TabChangeEvent(1, eventIntent))
            }
        }
    }

    private fun openGroupActivity() {
        if (showNoInternetIfOffline()) {
            return
        }
        val intent = Intent(context, GroupActivity::class.java)
        intent.putExtra("group.type", 189)
        startActivity(intent)
    }

    /**
     * Archive flow: long-press opens this mode, the archive item shows a confirm dialog, and only
     * the OK button passes the episode to selectEpisode and closes the mode; cancelling leaves the
     * mode open.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_archive_callback, menu)
            val actionArchive = menu?.findItem(R.id.action_archive)
            actionArchive?.title = MyDocApplication.appComponent.stringResolver.resolve(R.string.archive_button_title)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // False tells the framework the menu was not changed on prepare.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.action_archive -> {
                    AlertDialogs.instance.showConfirmDialog(requireContext(),
                            MyDocApplication.appComponent.stringResolver.resolve(R.string.archive_consult_title),
                            MyDocApplication.appComponent.stringResolver.resolve(R.string.modal_confirm_archive_message),
                            MyDocApplication.appComponent.stringResolver.resolve(R.string.ok_button_title),
                            MyDocApplication.appComponent.stringResolver.resolve(R.string.cancel_button_title),
                            false, DialogInterface.OnClickListener { _, _ ->
                        actionMode?.tag?.let {
                            // The cast relies on onItemLongClick having stored an
                            // EpisodeMessagesTransaction as the tag.
                            val episodeItem: EpisodeItem? = (it as EpisodeMessagesTransaction).episodeItem?.episode
                            viewModel?.selectEpisode(episodeItem)
                        }
                        mode?.finish()
                    })
                    return true
                }
            }
            // Any other menu item is left unhandled.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // Clearing the field lets the next tap open a chat again instead of just closing the
            // mode.
            actionMode = null
            adapter.clearSelection()
        }
    }

    /**
     * A singleton listener that holds no fragment reference; it only posts a switch to tab index
     * 0.
     */
    private object EventPostClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            EventBus.postEvent(EventBus.TabChangeEvent(0, null))
        }
    }

    private fun bindListeners() {
        binding?.letsGoText?.setOnClickListener(EventPostClickListener)

        binding?.consultFab?.setOnClickListener {
            if (showNoInternetIfOffline()) {
                return@setOnClickListener
            }
            openGroupActivity()
        }

        // The loader's visibility drives pagination: VISIBLE keeps requesting pages, GONE or
        // INVISIBLE stops them.
        viewModel?.bottomLoaderLiveData?.observe(viewLifecycleOwner, Observer { loaderVisibility ->
            binding?.consultsList?.mPaginate?.setHasMoreDataToLoad(loaderVisibility == View.VISIBLE)
        })

        viewModel?.allPageLoadedLiveData?.observe(viewLifecycleOwner, Observer {
            binding?.consultsList?.mPaginate?.setHasMoreDataToLoad(false)
        })

        // Empty state: the list is hidden, paging stops, and both empty texts act as shortcuts to
        // the group screen; the listeners are re-set on every emission.
        viewModel?.noConversationLiveData?.observe(viewLifecycleOwner, Observer {
            viewModel?.showRenderState()
            binding?.consultsList?.visibility = View.GONE
            binding?.consultsList?.mPaginate?.setHasMoreDataToLoad(false)
            binding?.emptyGroup?.visibility = View.VISIBLE
            listOf(binding?.emptyTitleText, binding?.emptyInstructionText).forEach { it?.setOnClickListener {
                if (showNoInternetIfOffline()) return@setOnClickListener
                openGroupActivity()
            } }
        })


        viewModel?.conversationFoundLiveData?.observe(viewLifecycleOwner, Observer {
            viewModel?.showRenderState()
            binding?.consultsList?.visibility = View.VISIBLE
            binding?.emptyGroup?.visibility = View.GONE
        })

        viewModel?.episodeIdLiveData?.observe(viewLifecycleOwner, Observer {
            Logger.logDebug(TAG, "it == MessageTabViewModel.DEFAULT_EPISODE_ID -1")
            // Null or any id other than DEFAULT_EPISODE_ID opens a chat, e.g. 42 starts
            // ChatScreenActivity with 42 while DEFAULT_EPISODE_ID is ignored.
            if (it == null || it != MessageTabViewModel.DEFAULT_EPISODE_ID) {
                startChatScreen(it)
                binding?.consultsList?.mPaginate?.setHasMoreDataToLoad(false)
            }
        })
        // Any emission, whatever its value, closes an open selection mode.
        viewModel?.newMessageLiveData?.observe(viewLifecycleOwner, Observer { success ->
            actionMode?.finish()
        })
        viewModel?.archiveLiveData?.observe(viewLifecycleOwner, Observer { episodeId ->
            viewModel?.deleteEpisode(episodeId)
        })
    }

    private fun setupList() {
        // Loading is requested before the observer is attached, so the first page arrives through
        // the observer below.
        viewModel?.loadConversation()
        viewModel?.pagedListLiveData?.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            if (it.size != 0) {
                // The cast is non-nullable, so moveToTopLiveData must already hold a value
                // whenever a non-empty page arrives.
                val scrollToTop: Boolean = viewModel?.moveToTopLiveData?.value as Boolean
                if (scrollToTop) {
                    binding?.consultsList?.layoutManager?.scrollToPosition(0)
                }
            }
        })
        adapter.setListener(object : EpisodeListAdapter.Listener {

            override fun onItemClick(transaction: EpisodeMessagesTransaction?) {
                // While selection mode is open, a tap only closes it.
                if (actionMode != null) {
                    actionMode?.finish()
                    return
                }
                // The unread badge is cleared locally and the whole list redrawn before the id is
                // posted; setting episodeIdLiveData triggers the observer that starts the chat.
                transaction?.episodeItem?.episode?.unreadCount = 0
                adapter.notifyDataSetChanged()
                this@MessageTabFragment.viewModel?.episodeIdLiveData?.value = transaction?.episodeItem?.episode?.id
            }

            override fun onItemLongClick(view: View): Boolean {
                if (actionMode != null) {
                    actionMode?.finish()
                    return true
                }
                // The adapter is expected to tag each row view with its transaction.
                val transactionItem: EpisodeMessagesTransaction = view.tag as EpisodeMessagesTransaction
                actionMode = binding?.toolbar?.startActionMode(actionModeCallback)
                // Stored on the mode so onActionItemClicked can find which episode to archive.
                actionMode?.tag = transactionItem
                adapter.selectView(view)
                view.isSelected = true
                return true
            }
        })
    }

    /**
     * Entry point for callers outside this fragment; intents without extras, or without a jid
     * extra, are ignored.
     */
    fun handleJidIntent(intent: Intent?) {
        if (intent == null || intent.extras == null) {
            return
        }

        if (intent.hasExtra("jid")) {
            viewModel?.openEpisodeByJid(intent.getStringExtra("jid"))
        }
    }

    override fun showLoading() {
        // requireView throws if called when the fragment has no view.
        requireView().findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).show()
    }

    override fun hideLoading() {
        requireView().findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).release()
    }

    override fun onLocaleChanged() {
        binding?.stringResolver = MyDocApplication.appComponent.stringResolver
        // Redrawing rows makes them resolve their text again through the new resolver.
        binding?.consultsList?.adapter?.notifyDataSetChanged()
    }

    override fun onConnectionStateChanged(isInternet: Boolean) {
        if (isInternet) {
            loadDataIfOnline()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_tab
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from the chat screen episodes are always reloaded, then at most one result
        // extra is applied, reset taking precedence over archive.
        if (requestCode == 156) {
            Logger.logDebug(TAG, "requestCode == REQUEST_TYPE_CHAT_SCREEN")
            viewModel?.loadEpisodes()
            if (data != null && data.extras != null) {
                if (data.hasExtra("reset.episode.id")) {
                    // Setting this value reruns the episodeIdLiveData observer, so any id other
                    // than DEFAULT_EPISODE_ID reopens that chat at once.
                    viewModel?.episodeIdLiveData?.value = data.getIntExtra("reset.episode.id", -1)
                    Logger.logDebug(TAG, "Reset episode id")
                } else if (data.hasExtra("archive.episode")) {
                    // The -1 default is never used, because hasExtra was checked first.
                    viewModel?.deleteEpisode(data.getIntExtra("archive.episode", -1))
                }
            }
        }
    }

    companion object {
        private val TAG = MessageTabFragment::class.java.simpleName
    }
}
