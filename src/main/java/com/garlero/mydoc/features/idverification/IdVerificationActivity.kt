/*
 * Hosts the identity-verification flow for a patient group feature and shows one fragment at a
 * time in R.id.id_container. onCreate reads the group id, name and feature from the intent,
 * subscribes to the view model's LiveData, and then hands the group data to the view model. From
 * then on the view model picks each step by emitting on a LiveData, and the matching observer
 * swaps in a fragment. Fragments report back through handleResult, finishWithDoctors and
 * markUpdatedAndRefresh. The flow ends by returning RESULT_OK with the updateScreen flag and
 * either a feature name or a list of selected doctors.
 */
package com.garlero.mydoc.features.idverification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.features.home.editprofile.contact.EditContactFragment
import com.garlero.mydoc.features.home.profile.model.ProfileViewModel
import com.garlero.mydoc.features.idverification.personaldetails.EmergencyFragment
import com.garlero.mydoc.features.idverification.personaldetails.UpdatePersonalDetailsFragment
import com.garlero.mydoc.features.idverification.personaldetails.PatientRegistrationFragment
import com.garlero.mydoc.features.idverification.personaldetails.UpdateMedicalFieldsFragment
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.patientgroup.GroupFeature
import dagger.android.AndroidInjection

class IdVerificationActivity : BaseActivity() {

    /**
     * Becomes true once any step reports an update, and is sent back to the caller in both result
     * intents.
     */
    private var updateScreen: Boolean? = false
    private var groupFeature: GroupFeature? = null
    private var groupId: Int? = null
    private var groupName: String? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var idVerificationViewModel: IdentityVerificationViewModel

    override fun getViewModel(): IdentityVerificationViewModel {
        return ViewModelProvider(this, viewModelFactory).get(IdentityVerificationViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_id_verification
    }

    override fun showLoading() {
        findViewById<MyDocsLoadingSpin>(ViewIds.loading_spin).show()
    }

    override fun hideLoading() {
        findViewById<MyDocsLoadingSpin>(ViewIds.loading_spin).release()
    }

    /**
     * If any of the three extras is missing, the method returns without creating the view model or
     * registering the observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (intent.extras == null || !intent.hasExtra("key.group.id") || !intent.hasExtra("key.group.feature") || !intent.hasExtra(
                "group.name"
            )
        ) {
            return
        }
        idVerificationViewModel = getViewModel()
        groupFeature = intent.getParcelableExtra("key.group.feature")
        // The check above means the id is present here, so 0 is only the default the call
        // requires.
        groupId = intent.getIntExtra("key.group.id", 0)
        groupName = intent.getStringExtra("group.name")
        observeViewModel()
        idVerificationViewModel.setGroupFeature(groupId, groupName, groupFeature)
        groupFeature?.let {
            it.settings?.let { setting ->
                setting.label?.let { featureName ->
                    val params = HashMap<String, Any?>()

                    // feature_id is added only when the feature has a group id.
                    groupFeature?.feature_group_id?.let { id ->
                        params["feature_id"] = id.toInt()
                    }

                    val eventName = String.format(getString(R.string.seg_feature_name_clicked), "%s", featureName).toString()
                    MyDocApplication.getAppComponent().analytics().logEvent(eventName,params)
                }
            }
        }
    }

    private fun observeViewModel() {
        idVerificationViewModel.emergencyLiveData.observe(this, Observer {
            // Each step LiveData carries a flag: only true shows its fragment, and false emissions
            // are ignored.
            if (!it) return@Observer
            showFragment(EmergencyFragment())
        })
        idVerificationViewModel.questionsLiveData.observe(this, Observer {
            if (!it) return@Observer
            showFragment(PatientRegistrationFragment())
        })
        idVerificationViewModel.medicalLiveData.observe(this, Observer {
            if (!it) return@Observer
            showFragment(UpdatePersonalDetailsFragment())
        })

        idVerificationViewModel.profileLiveData.observe(this, Observer {
            if (!it) return@Observer
            showFragment(UpdateMedicalFieldsFragment())
        })
        (idVerificationViewModel as ProfileViewModel).dataLoaded.observe(this, Observer {
            if(it) {
                idVerificationViewModel.showNextStep()
            }
        })

        // Builds a fresh contact editor for each emission. A cancel triggers back navigation,
        // while any other result stores the contact on profileModel and moves the flow on as an
        // update.
        idVerificationViewModel.accountLiveData.observe(this, Observer {
            val fragment = EditContactFragment()
            fragment.setListener(object : EditContactFragment.ResultListener {
                override fun onResult(resultCode: Int, contact: String?) {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        onBackPressed()
                    }
                    else {
                        idVerificationViewModel.profileModel?.contact = contact
                        markUpdatedAndRefresh(true)
                    }
                }

            })
            showFragment(fragment)
        })
        idVerificationViewModel.proffListLiveData.observe(this, Observer {
            showDefaultFragment()
        })
        // Ends the flow with the chosen feature name; the group id goes out under "group.id", not
        // under the "key.group.id" key it arrived with.
        idVerificationViewModel.featureLiveData.observe(this, Observer
        {
            val intent = Intent()
            intent.putExtra("key.update.screen", updateScreen)
            intent.putExtra("group.id", groupId)
            intent.putExtra("selected.group.feature.name", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        )

    }

    private fun showDefaultFragment() {
        showFragment(FindDoctorsFragment())
    }

    /**
     * Logs the map click, opens the map search inside WebViewActivity and finishes, so the
     * verification flow does not stay in the back stack.
     */
    private fun openMap() {
        MyDocApplication.getAppComponent().analytics()
            .logEvent(getString(R.string.seg_google_maps_clicked))
        val mapIntent = Intent(this, WebViewActivity::class.java)
        mapIntent.putExtra("url", "https://www.google.com/maps/search/a%26e/@1.3514932,103.8663613,12z/data=!3m1!4b1")
        mapIntent.putExtra("title", getString(R.string.app_name))
        startActivity(mapIntent)
        finish()
    }

    /**
     * Every step goes through the app navigator into the same container.
     */
    private fun showFragment(fragment: Fragment) {
        MyDocApplication.getAppComponent().navigator().replace(this, fragment, R.id.id_container)
    }

    /**
     * Code 1 moves on without the emergency step, code 2 leaves for the map, and other codes are
     * ignored.
     */
    fun handleResult(resultcode: Int) {
        when (resultcode) {
            1 -> {
                idVerificationViewModel.showNextStepWithoutEmergency()
            }
            2->{
                Logger.logDebug("launch map","")
                openMap()

            }
        }
    }

    /**
     * Returns the selected doctors as parcelables and sets key.create.episode to true for the
     * caller.
     */
    fun finishWithDoctors(selectedDoctorList: ArrayList<DoctorModel>) {
        val intent = Intent()
        intent.putExtra("key.update.screen", updateScreen)
        intent.putParcelableArrayListExtra("key.doctor.model",selectedDoctorList)
        intent.putExtra("key.create.episode", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The flag only moves from false to true: a call with false, or a second call with true,
     * leaves it unchanged, yet the next step is requested every time.
     */
    fun markUpdatedAndRefresh(isUpdated:Boolean) {

        if (updateScreen == false && isUpdated) {
            updateScreen = true
        }
        idVerificationViewModel.showNextStepWithFeatureName()

    }
}
