/*
 * Shows the details screen for one patient group, opened with "group.id" and "group.type" extras,
 * and hands a result back to its caller. onCreate binds the layout, and init then copies the
 * extras into GroupDetailsViewModel, registers the observers and asks the view model to load the
 * group. What it loads depends on whether the source is "my.group". LiveData observers fill the
 * header, feature list, link text and join button, and a successful join reloads the details and
 * marks the back result as OK. Tapping a feature can open IdVerificationActivity with request code
 * 34. Its result may create an onboarding episode, ask for a new conversation subject or close
 * this screen. A jid arriving from the view model always ends the screen with RESULT_OK.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group.details

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.base.AppBarStateChangeListener
import com.garlero.mydoc.base.RefreshScreenEvent
import com.garlero.mydoc.common_views.MyDocEditText
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.GroupDetailsBinding
import com.garlero.mydoc.features.idverification.DoctorModel
import com.garlero.mydoc.features.idverification.IdVerificationActivity
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.patientgroup.GroupFeature
import com.garlero.mydoc.response.patientgroup.PatientGroup
import com.garlero.mydoc.response.patientgroup.PatientGroupDetailsResponse
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Flowable

class GroupDetailsActivity : BaseActivity() {
    /**
     * Set in onCreate before init runs, so every observer and listener can reach the views through
     * it.
     */
    private var binding: GroupDetailsBinding? = null
    private var viewModel: GroupDetailsViewModel? = null
    /**
     * Starts at 0, the value of Activity.RESULT_CANCELED. Only the join observer changes it, and
     * onBackPressed returns it.
     */
    private var resultCodeOnBack: Int = 0

    override fun getLayoutId(): Int =
        R.layout.activity_group

    /**
     * ViewModelProvider keyed on this activity gives back the same view model instance while the
     * activity's scope lives.
     */
    override fun getViewModel(): GroupDetailsViewModel {
        return ViewModelProvider(this).get(GroupDetailsViewModel::class.java)
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before init, because observeViewModel attaches listeners to its
        // views.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        MyDocApplication.appComponent.analyticsTracker().trackScreen(getString(R.string.seg_visit_my_groups))
        binding?.lifecycleOwner = this
        binding?.group = MyDocApplication.appComponent.localizer()

        init()
    }

    private fun init() {
        // finish() only schedules closing and the method carries on. With missing extras, groupId
        // falls back to 0 and source to null, so loadGroup takes its non-"my.group" branch.
        if (intent.extras == null || !this.intent.hasExtra("group.id") || !this.intent.hasExtra("group.type")) {
            finish()
        }
        viewModel = getViewModel()
        viewModel?.groupId = intent.getIntExtra("group.id", 0)

        viewModel?.source = intent.getStringExtra("group.type")
        Logger.logDebug(TAG, " mGroupDetailsViewModel?.mGroupId  " + viewModel?.groupId)

        // Observers are registered before the load starts, so the join button listener and app bar
        // listener are in place when data arrives.
        observeViewModel()
        loadGroup()

        viewModel?.initEpisodeRepository()
    }

    private fun loadGroup() {

        // A "my.group" source loads the member's own group details, and any other source,
        // including null, loads the group from the list.
        when (viewModel?.source) {

            "my.group" -> {

                viewModel?.loadGroupDetails()
            }
            else -> {

                viewModel?.loadGroupFromList()
            }
        }

    }

    /**
     * Both the list and details observers call this, so the header looks the same for either
     * source. Images are requested only for non-empty URLs, and otherwise the layout's own image
     * stays. The description is only ever made visible here, never hidden again.
     */
    private fun bindGroup(response: PatientGroup) {
        val groupName = response.name

        // Toolbar
        setupToolbar(groupName)

        // Center content
        binding?.titleText?.text = groupName
        binding?.subtitleText?.text = response.category

        if (!TextUtils.isEmpty(response.logo)) {
            val requestCreator = MyDocApplication.appComponent.picasso().load(response.logo)
            requestCreator.placeholder(R.drawable.organization_group_default_logo)
            requestCreator.priority(Picasso.Priority.HIGH)
            requestCreator.into(binding?.fab)
        }

        if (!TextUtils.isEmpty(response.cover_image)) {
            val requestCreator = MyDocApplication.appComponent.picasso().load(response.cover_image)
            requestCreator.placeholder(R.drawable.network_default_cover_pic)
            requestCreator.priority(Picasso.Priority.HIGH)
            requestCreator.into(binding?.coverImage)
        }

        if (!TextUtils.isEmpty(response.description)) {
            binding?.descriptionText?.visibility = View.VISIBLE
            binding?.descriptionText?.text = response.description
        }
    }

    private fun observeViewModel() {

        // The floating logo is shown only in the EXPANDED state, and every other app bar state
        // hides it.
        binding?.appBarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        // Expanded
                        binding?.fab?.visibility = View.VISIBLE
                    }
                    else -> {
                        // Collapsed
                        binding?.fab?.visibility = View.GONE
                    }
                }
            }
        })

        // Sends the group id and jid back to the caller with RESULT_OK and closes the screen.
        viewModel?.episodeJidLiveData?.observe(this, Observer { jid ->
            Logger.logDebug(TAG, " mGroupDetailsViewModel?.liveDataJID $jid")
            val intent = Intent()
            intent.putExtra("group.id", viewModel?.groupId)
            intent.putExtra("jid", jid)

            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        // The join button shows here, and its tag holds short_name, which the click handler later
        // passes to joinGroup.
        viewModel?.groupLiveData?.observe(this, Observer<PatientGroup> { response ->
            binding?.joinButton?.visibility = View.VISIBLE
            binding?.joinButton?.tag = response.short_name
            bindGroup(response)
        })

        // The button goes INVISIBLE rather than GONE, so it keeps its layout space. The data!!
        // throws if the response carries no group.
        viewModel?.detailsLiveData?.observe(this, Observer<PatientGroupDetailsResponse> { groupDetailsResponse ->
            binding?.joinButton?.visibility = View.INVISIBLE
            binding?.joinButton?.tag = groupDetailsResponse.data?.short_name
            bindGroup(groupDetailsResponse.data!!)
        })

        // A null feature list closes the screen. Each emission, such as the reload after joining,
        // builds a new adapter. The divider is added only when none exists, so repeated emissions
        // don't stack dividers.
        viewModel?.featuresLiveData?.observe(this, Observer<List<GroupFeature>> { groupFeatures ->
            if (groupFeatures == null) {
                finish()
                return@Observer
            }

            binding?.featureRecycler?.layoutManager =
                    LinearLayoutManager(this)
            if (binding?.featureRecycler?.itemDecorationCount == 0) {
                binding?.featureRecycler?.addItemDecoration(
                        DividerItemDecoration(this,
                                DividerItemDecoration.VERTICAL))
            }

            val groupFeaturesListAdapter = GroupFeatureAdapter(this, groupFeatures)
            binding?.featureRecycler?.adapter = groupFeaturesListAdapter

            groupFeaturesListAdapter.setOnGroupItemClickListener(object : GroupFeatureAdapter.OnGroupItemClickListener {
                override fun onItemClick(groupFeature: GroupFeature) {

                    // When the offline check returns true, the tap is ignored.
                    if (showNoInternetIfOffline()) {
                        return
                    }

                    // Only a "my.group" source leads to ID verification, and other sources get the
                    // join-to-access message instead.
                    when (viewModel?.source) {

                        "my.group" -> {

                            openIdVerification(groupFeature)
                        }
                        else -> {

                            AlertDialogs.instance.showMessageDialog(this@GroupDetailsActivity,
                                    MyDocApplication.appComponent.localizer().localize(R.string.join_group_to_access_title))
                        }
                    }
                }
            })
        })

        // LinkMovementMethod makes the clickable spans in the text respond to taps.
        viewModel?.linkLiveData?.observe(this, Observer<Spannable> { spannable ->
            binding?.openTitleText?.text = spannable
            binding?.openTitleText?.movementMethod = LinkMovementMethod.getInstance()
            binding?.openTitleText?.visibility = View.VISIBLE
        })

        // The click label swaps "%s" for groupShortName, which setupToolbar sets from the group
        // name, or for an empty string. The progress bar replaces the button until joinedLiveData
        // answers.
        binding?.joinButton?.setOnClickListener { view ->

            if (showNoInternetIfOffline()) {
                return@setOnClickListener
            }

            val map = HashMap<String, Any?>()
            viewModel?.groupId?.let {
                map["group_id"] = it
            }
            val str1 = getString(R.string.seg_join_group_clicked).replace("%s", viewModel?.groupShortName ?: "")
            MyDocApplication.appComponent.analyticsTracker().trackClick(str1, map)

            binding?.progressBar?.visibility = View.VISIBLE
            binding?.joinButton?.visibility = View.INVISIBLE
            viewModel?.joinGroup(view.tag.toString())
        }

        // On success the features are cleared and the details reloaded, which brings the button
        // back as INVISIBLE, and RefreshScreenEvent(501) is posted. On failure the button
        // reappears and the back result becomes cancelled.
        viewModel?.joinedLiveData?.observe(this, Observer<Boolean> { hasJoined ->
            Logger.logDebug(TAG, "liveDataGroupJoinSuccess hasJoined : $hasJoined")
            binding?.progressBar?.visibility = View.INVISIBLE
            if (hasJoined) {
                viewModel?.features?.clear()
                resultCodeOnBack = Activity.RESULT_OK
                viewModel?.loadGroupDetails()
                EventBus.postEvent(RefreshScreenEvent(501))
            } else {
                resultCodeOnBack = Activity.RESULT_CANCELED
                binding?.joinButton?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Takes the text before "@", then the part after the last "_", and parses it. For example
     * "abc_de_42@host" gives "abc_de_42", then "42", then 42. Without "@" the substring throws.
     * Without "_", lastIndexOf gives -1+1=0, so the whole prefix is parsed, and a non-numeric part
     * throws NumberFormatException.
     */
    private fun parseChatId(mChatId: String): Int {
        val endIndex = mChatId.indexOf("@")
        val mId = mChatId.substring(0, endIndex)
        val startIndex = mId.lastIndexOf("_") + 1
        val mNewChatId = mId.substring(startIndex)
        return Integer.parseInt(mNewChatId)
    }

    /**
     * The group name is stored as groupShortName, which the join analytics label and the
     * IdVerificationActivity extra both read later.
     */
    private fun setupToolbar(groupName: String?) {
        viewModel?.groupShortName = groupName
        findViewById<Toolbar>(ViewIds.toolbar).title = groupName
        findViewById<MyDocToolbar>(ViewIds.toolbar).setNavigationClickListener(View.OnClickListener {
            onBackPressed()
        })

        val map = HashMap<String, Any?>()
        map["group_id"] = viewModel?.groupId!!
        MyDocApplication.appComponent.analyticsTracker().trackEvent(viewModel?.groupShortName, map)
    }

    /**
     * selectedFeature is saved so that onActivityResult can read its feature_group_id. Code 34
     * matches the check in onActivityResult.
     */
    private fun openIdVerification(groupFeature: GroupFeature?) {

        if (showNoInternetIfOffline()) {
            return
        }

        viewModel?.selectedFeature = groupFeature
        val intent = Intent(baseContext, IdVerificationActivity::class.java)
        intent.putExtra("key.group.id", viewModel?.groupId!!)
        intent.putExtra("group.name", viewModel?.groupShortName ?: "")
        intent.putExtra("key.group.feature", groupFeature)
        startActivityForResult(intent, 34)
    }

    /**
     * A result with null data is ignored and this screen stays open. The group id is added to the
     * data before the branches, so it travels with the result if the screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 34) {

            Logger.logDebug(TAG, "requestCode == REQUEST_CODE_VERIFICATION_SCREEN")

            if (data != null) {
                val refreshScreen: Boolean = data.getBooleanExtra("key.update.screen", false)

                if (refreshScreen) {

                    Logger.logDebug(TAG, "RefreshScreenEvent.REFRESH_SCREENS")

                    // Asks the screens listening for codes 504 and 500 to refresh.
                    EventBus.postEvent(RefreshScreenEvent(504))
                    EventBus.postEvent(RefreshScreenEvent(500))
                }
                data.putExtra("group.id", viewModel?.groupId)

                if (data.hasExtra("selected.group.feature.name")) {

                    Logger.logDebug(TAG, "Constant.KEY_SELECTED_GROUP_FEATURE_NAME")
                    val feature_name = data.getStringExtra("selected.group.feature.name")
                    // A chosen feature name takes priority over the create-episode flag. Both !!
                    // throw if the selected feature or the name is missing.
                    viewModel?.createOnboardingEpisode(viewModel?.selectedFeature?.feature_group_id!!, feature_name!!)
                } else if (data.getBooleanExtra("key.create.episode", false)) {
                    Logger.logDebug(TAG, "IdVerificationActivity.KEY_IS_CREATE_EPISODE")
                    showCreateEpisodeDialog(data)
                } else {
                    // Passes IdVerificationActivity's own result code and the enriched data
                    // straight on to the caller.
                    setResult(resultCode, data)
                    finish()
                }

            }
        }
    }

    override fun onBackPressed() {
        // Returns only the code, with no data Intent.
        setResult(resultCodeOnBack)
        finish()
    }

    /**
     * Asks for a conversation subject in a view inflated from the dialog_forgot_password layout.
     * It then turns the doctors in the verification result into numeric ids and creates a "diary"
     * episode.
     */
    private fun showCreateEpisodeDialog(data: Intent?) {

        val inflater = LayoutInflater.from(this)
        val doctorView = inflater.inflate(R.layout.dialog_forgot_password, null)
        val editText = doctorView.findViewById<MyDocEditText>(R.id.editText)
        editText.hint = MyDocApplication.appComponent.localizer().localize(R.string.enter_a_subject_convo_message)

        val title = MyDocApplication.appComponent.localizer().localize(R.string.enter_subject_for_new_conversation_title)
        val positiveButtonLabel = MyDocApplication.appComponent.localizer().localize(R.string.ok_button_title)
        val negativeButtonLabel = MyDocApplication.appComponent.localizer().localize(R.string.cancel_button_title)

        val mClickListener = DialogInterface.OnClickListener { dialog, id ->

            val name = editText.text.toString()

            // Whitespace-only text enables the OK button, because the text watcher checks only for
            // emptiness, so this check rejects it.
            if (name.trim().isBlank()) {
                editText.error = "Please enter a Subject."
                return@OnClickListener
            }

            if (showNoInternetIfOffline()) {
                return@OnClickListener
            }

            // The dialog closes before the doctor list is checked, so an empty or missing list
            // closes it without creating anything.
            dialog.dismiss()
            val doctors: ArrayList<DoctorModel>? = data?.getParcelableArrayListExtra("key.doctor.model")

            if (doctors.isNullOrEmpty()) {
                return@OnClickListener
            }

            // Chat ids are turned into numeric doctor ids off the main thread
            Flowable.fromCallable {
                // The whole list is converted inside one callable. For example chat ids "x_7@h"
                // and "y_9@h" become [7, 9]. There is no observeOn, so the success and error
                // callbacks below run on an io thread.
                Flowable.fromIterable(doctors)
                        .map { doctorModel -> parseChatId(doctorModel.data?.chat_id_username!!) }
                        .toList()
                        .blockingGet() as ArrayList<Int>
            }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ doctorIds ->

                        var map = HashMap<String, Any?>()
                        viewModel?.groupShortName?.let {
                            map["group_name"] = viewModel?.groupShortName
                        }

                        // This assignment overwrites the one above, so group_name ends up as an
                        // empty string when there is no short name.
                        map["group_name"] = viewModel?.groupShortName ?: ""
                        map["group_id"] = viewModel?.groupId!!
                        doctors[0]?.title?.let {
                            map["doctor_name"] = it
                        }
                        // The analytics record names only the first doctor, even when several were
                        // returned.
                        map["doctor_id"] = doctors[0]?.data?.chat_id_username!!
                        val str = String.format(getString(R.string.seg_new_convo_created), editText.getText().toString())
                        MyDocApplication.appComponent.analyticsTracker().trackEvent(str, map)

                        // All parsed doctor ids go to createEpisode as an IntArray, with the typed
                        // subject and the type "diary".
                        viewModel?.createEpisode(viewModel!!.groupId!!, editText.getText().toString(), "diary", doctorIds.toIntArray())
                    }, {
                        // A parse or cast failure for any doctor logs the error and closes the
                        // dialog, and no episode is created.
                        Logger.logThrowable(it)
                        dialog.dismiss()
                    })
        }

        val alertDialog: AlertDialog = AlertDialogs.instance.showCustomViewDialog(this@GroupDetailsActivity, title, "", positiveButtonLabel, negativeButtonLabel, false, mClickListener, doctorView)

        // Toggles the OK button on every edit, enabled only while the field is non-empty.
        editText.setTextChangeListener(object : MyDocEditText.TextChangeListener {
            override fun onTextChanged(myDocEditText: MyDocEditText, charSequence: CharSequence?) {
                when {
                    TextUtils.isEmpty(charSequence) -> MyDocApplication.appComponent.dialogHelper().setPositiveButtonEnabled(this@GroupDetailsActivity, alertDialog, false)
                    else -> MyDocApplication.appComponent.dialogHelper().setPositiveButtonEnabled(this@GroupDetailsActivity, alertDialog, true)
                }
            }
        })

        // positive button stays disabled until a subject is entered
        MyDocApplication.appComponent.dialogHelper().setPositiveButtonEnabled(this@GroupDetailsActivity, alertDialog, false)

        // focus on edittext
        editText.requestFocus()

        val negativeButtonTextView = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // Recolours the Cancel button only if the dialog returns one.
        if (negativeButtonTextView != null) {
            negativeButtonTextView.setTextColor(ContextCompat.getColor(this, R.color.forgot_pass_positive_text_color))
        }
    }

    companion object {
        /**
         * The log tag is the class's simple name.
         */
        private val TAG = GroupDetailsActivity::class.java.simpleName
    }


}
