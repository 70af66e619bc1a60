/*
 * Turns a chat member and that member's doctor profile into display-ready live data. loadMember
 * reads the member from the database on an io thread, posts it, and asks the repository to fetch
 * the profile by the member's numeric id. The profile response then reaches the subscriptions made
 * at construction, which flatten addresses, identities and extra entries into strings and lists.
 * Missing values become "Not Provided". All updates use postValue because they arrive off the main
 * thread.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.doctorprofile

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.database.conversation.episode.table.Members
import com.garlero.mydoc.response.doctor_profile.AddressesItem
import com.garlero.mydoc.response.doctor_profile.ExtrasItem
import com.garlero.mydoc.response.doctor_profile.IdentitiesItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class DoctorProfileViewModel : ScreenViewModel(){

    private val memberLiveData = MutableLiveData<Members?>()
    private val addressLiveData = MutableLiveData<String?>()
    private val identitiesLiveData = MutableLiveData<List<IdentitiesItem?>?>()
    private val languagesLiveData = MutableLiveData<List<String>>()
    private val specialitiesLiveData = MutableLiveData<List<String>>()
    private val statementLiveData = MutableLiveData<String?>()

    /**
     * This property must stay declared above init. Kotlin runs initializers in order, so
     * subscribeToProfile would otherwise find repository unset.
     */
    private var repository = DoctorProfileRepository()

    init {
        subscribeToProfile()
    }

    /**
     * These getters expose the mutable live data objects themselves.
     */
    val member : MutableLiveData<Members?> get() = memberLiveData
    val address : MutableLiveData<String?> get() = addressLiveData
    val identities : MutableLiveData<List<IdentitiesItem?>?> get() = identitiesLiveData
    val languages : MutableLiveData<List<String>> get() = languagesLiveData
    val specialities : MutableLiveData<List<String>> get() = specialitiesLiveData
    val statement : MutableLiveData<String?> get() = statementLiveData

    private fun postIdentities(list: List<IdentitiesItem?>?){

        identitiesLiveData.postValue(list)
    }

    /**
     * Each address becomes a four-line block, and blocks are joined by a single newline with none
     * after the last. For example, two addresses give block1 + "\n" + block2.
     */
    private fun postAddresses(addresses: List<AddressesItem?>?){

        if(addresses.isNullOrEmpty()){

            addressLiveData.postValue("Not Provided")
            return
        }

        var address = StringBuilder()

        addresses.withIndex().forEach {

            if(it.index == addresses.size -1) {
                address.append(it.value.formatAddress())
            } else {
                address.append(it.value.formatAddress() + "\n")
            }
        }

        addressLiveData.postValue(address.toString())
    }

    /**
     * Builds the lines label; zipcode and street; city, state and country; contact. Each null
     * field, or a null item, is replaced by "Not Provided".
     */
    private fun AddressesItem?.formatAddress() : String{

        return StringBuilder().let {

            it.append("${this?.label ?: "Not Provided"}\n")
            it.append("${this?.zipcode ?: "Not Provided"}  ${this?.street ?: "Not Provided"}\n")
            it.append("${this?.city ?: "Not Provided"}  ${this?.state ?: "Not Provided"}   ${this?.country ?: "Not Provided"}\n")
            it.append((this?.contact ?: "Not Provided").toString())
            it.toString()
        }
    }

    /**
     * Entries are matched by type, ignoring case. Language and specialty values are collected in
     * order, and the last statement entry wins. Example: [language "English", language "",
     * statement "Hi"] gives languages ["English", "Not Provided"], specialities [] and statement
     * "Hi".
     */
    private fun postExtras(listExtra: List<ExtrasItem?>?){

        if(listExtra.isNullOrEmpty()){

            languagesLiveData.postValue(listOf("Not Provided"))
            specialitiesLiveData.postValue(listOf("Not Provided"))
            statementLiveData.postValue("Not Provided")

        } else {

            val listLanguages = ArrayList<String>()
            val listSpecialities = ArrayList<String>()
            var statement = "Not Provided"

            listExtra.forEach {

                // equals on a nullable String returns false for a null item or a null type, so
                // such entries are skipped.
                if(it?.type.equals("language", true)){

                    if(!TextUtils.isEmpty(it?.value)){
                        listLanguages.add(it?.value!!)

                    } else {
                        listLanguages.add("Not Provided")
                    }
                }

                if(it?.type.equals("specialty", true)){

                    if(!TextUtils.isEmpty(it?.value)){
                        listSpecialities.add(it?.value!!)

                    } else {
                        listSpecialities.add("Not Provided")
                    }
                }

                if(it?.type.equals("statement", true)){

                    if(!TextUtils.isEmpty(it?.value)){
                        statement = it?.value!!

                    } else {
                        statement = "Not Provided"
                    }
                }
            }

            languagesLiveData.postValue(listLanguages)
            specialitiesLiveData.postValue(listSpecialities)
            statementLiveData.postValue(statement)
        }
    }

    /**
     * Profile data and errors arrive on whatever thread the repository emits them. After all four
     * posts, the screen switches to its render state.
     */
    fun subscribeToProfile(){

        repository.doctorProfileSubject.subscribeOn(Schedulers.io()).subscribe {

            postAddresses(it?.addresses)
            postIdentities(it?.identities)
            postExtras(it?.extras)
            showRenderState()
        }

        repository.errorSubject.subscribeOn(Schedulers.io()).subscribe {

            // showContent follows the error so the loading state ends.
            showThrowableError(it)
            showContent()
        }
    }

    /**
     * Shows loading, then reads the member on an io thread. postMember rejects a member without an
     * id. Otherwise it posts the member, starts the profile fetch, and sends an analytics event.
     */
    fun loadMember(idMemberEpisode: String?){

        showLoadingState()

        fun postMember(member: Members?){

            if (member?.id == null) {
                showContent()
                emptyMessage.postValue("OOPS something went wrong")
                return
            }

            member?.run {
                id?.toInt()?.run {

                    memberLiveData.postValue(member)
                    // The profile result comes back through the subscription made in
                    // subscribeToProfile, not through a return value.
                    repository.fetchDoctorProfile(this)

                    val doctorProperties = HashMap<String, Any>()
                    doctorProperties.put("doctor_id", this)

                    // The event name is the seg_prof_page string formatted with the display name.
                    // Its properties carry doctor_id.
                    val name = String.format(MyDocApplication.appComponent.getApplicationContext().getString(R.string.seg_prof_page), member.displayName)
                    MyDocApplication.appComponent.analyticsTracker().trackWithProperties(name, doctorProperties)
                }
            }
        }

        // In RxJava 3, fromCallable signals an error when the callable returns null or throws. A
        // missing member, or a null id hitting the !! in MemberCallable, therefore lands in the
        // error branch.
        Flowable.fromCallable(MemberCallable(idMemberEpisode)).subscribeOn(Schedulers.io()).subscribe({

            postMember(it)

        },{

            showContent()
            emptyMessage.postValue("OOPS something went wrong")
        })
    }
}
