/*
 * Screen view model for booking a slot with an episode's doctor. setEpisodeId should come first:
 * it stores the episode and asynchronously loads the doctor member that loadSchedules and
 * requestBooking dereference. loadSchedules asks the repository for slots from now to about a
 * month ahead. Replies come back through the repository subjects subscribed in init, are filtered
 * to available slots and are posted to scheduleTimes. requestBooking books the slot at
 * selectedPosition using chatJid, which storeSchedules fills in.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.Members
import com.garlero.mydoc.response.ScheduleResponse
import com.garlero.mydoc.response.ScheduleTime
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Flowable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ScheduleViewModel : ScreenViewModel() {
    private var scheduleRepository: ScheduleRepository? = null
    private var episodeId: Int? = null
    var member: Members? = null
    var chatJid: String? = null
    val scheduleTimes = MutableLiveData<List<ScheduleTime>?>()
    val bookingFailure = MutableLiveData<Boolean>()
    val bookingSuccess = MutableLiveData<Boolean>()
    /**
     * Index into scheduleTimes chosen by the screen; it must be a valid index before
     * requestBooking or getConfirmationMessage reads it.
     */
    var selectedPosition: Int = -1
    private var database: MyDocDataBase? = null

    init {
        // Creates the repository and subscribes to all four of its subjects once per view model,
        // before any fetch or booking call.
        observeRepository()
        database = MyDocDataBase.getInstance(MyDocApplication.appComponent.getApplicationContext())
    }

    private fun observeRepository() {
        scheduleRepository = ScheduleRepository()
        scheduleRepository?.scheduleSubject?.subscribeOn(Schedulers.computation())?.subscribe {
            //SUCCESS FAILED
            if (it.code?.trim().equals("200")) {
                storeSchedules(it)
            } else {
                showContent()
                bookingFailure.postValue(true)
            }
        }

        scheduleRepository?.scheduleErrorSubject?.subscribeOn(Schedulers.computation())?.subscribe {
            showContent()
            // Posting null clears the slot list, and getConfirmationMessage then returns an empty
            // string.
            scheduleTimes.postValue(null)
        }

        scheduleRepository?.bookingSubject?.subscribeOn(Schedulers.computation())?.subscribe {
            showRenderState()
            bookingSuccess.postValue(true)
        }

        scheduleRepository?.bookingErrorSubject?.subscribeOn(Schedulers.computation())?.subscribe {
            showContent()
            showRetrofitEmpty(it)
        }
    }

    /**
     * Runs the database read on a computation thread and keeps only doctor members. If none are
     * found, member keeps its previous value.
     */
    private fun loadMember() {
        Flowable.fromCallable {
            var members: Collection<Members>? =
                database?.memberDao?.getMembersByEpisodeId(episodeId)
            if (members?.isEmpty() == false) {
                // blockingGet runs inside the callable, so it blocks only the computation thread.
                members = Flowable.fromIterable(members).filter(DoctorMemberFilter).toList().blockingGet()
                members
            } else {
                // Empty, not null, when no member is stored: a callable may not return null.
                emptyList<Members>()
            }
        }.subscribeOn(Schedulers.computation()).subscribe {
            if (it != null && it.isNotEmpty()) {
                member = it[0]
            }
        }
    }

    /**
     * Returns early on null or empty data, which leaves scheduleTimes and the loading state as
     * they were.
     */
    private fun storeSchedules(it: ScheduleResponse) {
        if (it.data == null || it.data?.isEmpty() == true) {
            return
        }

        val single = Flowable.fromCallable {

            var chatId = database?.episodeItemDao?.getChatIdUsername(episodeId)
            // Set on the worker thread as a side effect, and read later by requestBooking.
            chatJid = chatId

            val listOfSchedule = Flowable.fromIterable(it.data)
                .filter(AvailableScheduleFilter).toList().blockingGet()

            listOfSchedule
        }

        single.subscribeOn(Schedulers.computation()).subscribe({

            showRenderState()
            scheduleTimes.postValue(it)

        }) {
            scheduleTimes.postValue(null)
            showContent()
        }
    }

    fun setEpisodeId(episodeId: Int?) {
        this.episodeId = episodeId
        loadMember()
    }

    fun loadSchedules() {
        showLoadingState()

        //Set the end and current date
        val calender = Calendar.getInstance()
        // Locale.US keeps the digits ASCII on any device locale; values have minute precision.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val currentDate = dateFormat.format(calender.time)
        calender.add(Calendar.DATE, 30)
        // HOUR is the 12-hour field, so setting it to 24 rolls the time forward. For example,
        // 09:15 now gives an end 31 days later at 00:59, while 15:15 gives 31 days later at 12:59.
        calender.set(Calendar.HOUR, 24)
        calender.set(Calendar.MINUTE, 59)
        val endDate = dateFormat.format(calender.time)

        // Throws if member or episodeId is still null, for example when called before loadMember
        // has finished.
        scheduleRepository?.fetchSchedule(member!!.id!!.toString(), episodeId!!, currentDate, endDate)
    }

    /**
     * Builds the booking request from the selected slot, the device time zone id, the logged-in
     * account id, chatJid and fixed type and status values.
     */
    fun requestBooking() {
        showLoadingState()
        val params = HashMap<String, String>()
        val timeSlot = scheduleTimes.value!![selectedPosition]
        params["start_at"] = timeSlot.getStartString()!!
        params["timezone"] = TimeZone.getDefault().id
        params["duration"] = timeSlot.duration.toString()
        params["patient_account_id"] =
            MyDocApplication.appComponent.getAccountRepository().getAccountDetails()?.accountInfo?.id!!.toString()
        params["type"] = "non-clinic"
        params["status"] = "pending"
        params["chatJid"] = chatJid!!
        scheduleRepository?.bookAppointment(member!!.id.toString(), params)
    }

    /**
     * Fills the confirmation template by replacing its placeholder strings with the doctor's
     * display name, the slot's display date and, for the duration placeholder, the slot's display
     * time text.
     */
    fun getConfirmationMessage(position: Int): String {
        if (member == null) {
            return ""
        }

        val schedules = scheduleTimes.value
        if (schedules == null || schedules.isEmpty()) {
            return ""
        }

        var confirmVideoMessage =
            MyDocApplication.appComponent.getResourceProvider().getString(R.string.confirm_video_consult_message)
        confirmVideoMessage = confirmVideoMessage.replace(
            MyDocApplication.appComponent.getApplicationContext().getString(R.string.replace_doctorname),
            member!!.displayName!!
        )

        confirmVideoMessage = confirmVideoMessage.replace(
            MyDocApplication.appComponent.getApplicationContext().resources.getString(R.string.replace_starttime),
            scheduleTimes.value?.get(position)?.getScheduleDisplayDate()!!
        )

        return confirmVideoMessage.replace(
            MyDocApplication.appComponent.getApplicationContext().resources.getString(R.string.replace_duration),
            scheduleTimes.value?.get(position)?.getScheduleDisplayTime(MyDocApplication.appComponent.getApplicationContext())!!
        )
    }
}
