/*
 * Flattens a page of episode responses from the server into entity rows and writes them to the
 * local database through its DAOs. insertEpisodes drives the work: it resets the staging lists
 * with initLists and snapshots the known group ids. It then maps each EpisodesItemInfo to an
 * EpisodeItem and hands nested features, administrators, appointments, case notes, members and the
 * latest message to the add, map and create helpers, which append to those shared lists.
 * insertAllToDatabase writes every non-empty list and clearLists nulls them again, so the add
 * helpers only have effect during an insertEpisodes run. The signed-in account id is read once at
 * construction and keeps that account out of the member rows.
 */
package com.garlero.mydoc.database.episode

import android.content.Context
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chat.response.AdministratorsItemInfo
import com.garlero.mydoc.chat.response.AppointmentInfo
import com.garlero.mydoc.chat.response.BillingOrganisationInfo
import com.garlero.mydoc.chat.response.CaseNotesInfo
import com.garlero.mydoc.chat.response.ConsultationSessionItemInfo
import com.garlero.mydoc.chat.response.CurrencyInfo
import com.garlero.mydoc.chat.response.EpisodeResponse
import com.garlero.mydoc.chat.response.EpisodesItemInfo
import com.garlero.mydoc.chat.response.FeatureInfo
import com.garlero.mydoc.chat.response.MembersItemInfo
import com.garlero.mydoc.chat.response.MessageInfo
import com.garlero.mydoc.chat.response.PaymentsInfo
import com.garlero.mydoc.chat.response.RevisionsItemInfo
import com.garlero.mydoc.chat.response.SenderInfo
import com.garlero.mydoc.chat.response.SettingsInfo
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.AdministratorsItem
import com.garlero.mydoc.database.conversation.episode.table.Appointment
import com.garlero.mydoc.database.conversation.episode.table.BillingOrganisation
import com.garlero.mydoc.database.conversation.episode.table.CaseNotes
import com.garlero.mydoc.database.conversation.episode.table.ChatMessages
import com.garlero.mydoc.database.conversation.episode.table.ConsultationSessionItem
import com.garlero.mydoc.database.conversation.episode.table.Currency
import com.garlero.mydoc.database.conversation.episode.table.EpisodeDetails
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import com.garlero.mydoc.database.conversation.episode.table.EpisodeMessage
import com.garlero.mydoc.database.conversation.episode.table.Feature
import com.garlero.mydoc.database.conversation.episode.table.Group
import com.garlero.mydoc.database.conversation.episode.table.Members
import com.garlero.mydoc.database.conversation.episode.table.Payments
import com.garlero.mydoc.database.conversation.episode.table.RevisionsItem
import com.garlero.mydoc.database.conversation.episode.table.Settings
import com.garlero.mydoc.di.module.PreferencesModule
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.message.MessageFormatter
import com.garlero.mydoc.chatsocket.ChatUtils
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.rxjava3.core.Flowable

class EpisodeImpl {

    /**
     * Snapshot of group ids already stored, taken at the start of insertEpisodes. It is not
     * updated as groups are inserted during the batch, so each episode of a group missing from the
     * snapshot triggers its own insert and fetch.
     */
    private var groupIds: List<Int?>? = null
    /**
     * Staging buffers filled while one batch is mapped. They are null outside insertEpisodes,
     * because initLists creates them and clearLists drops them.
     */
    private var episodes: ArrayList<EpisodeItem>? = null
    private var administrators: ArrayList<AdministratorsItem>? = null
    private var appointments: ArrayList<Appointment>? = null
    private var consultationSessions: ArrayList<ConsultationSessionItem>? = null
    private var caseNotes: ArrayList<CaseNotes>? = null
    private var revisions: ArrayList<RevisionsItem>? = null
    private var features: ArrayList<Feature>? = null
    private var settings: ArrayList<Settings>? = null
    private var payments: ArrayList<Payments>? = null
    private var currencies: ArrayList<Currency>? = null
    private var members: ArrayList<Members>? = null
    private var billingOrganisations: ArrayList<BillingOrganisation>? = null
    private var chatMessages: ArrayList<ChatMessages>? = null
    private var episodeMessages: ArrayList<EpisodeMessage>? = null

    /**
     * Replaced in init by the stored preference, which also falls back to -1 when nothing is
     * saved.
     */
    private var accountId: Int? = -1
    /**
     * Set once in init from the application context and shared by every DAO call in this class.
     */
    private var mDataBase: MyDocDataBase?

    init {
        // The account id is read only here, so an account change after construction is not seen by
        // this instance.
        loadAccountId()
        mDataBase = MyDocDataBase.getInstance(MyDocApplication.appComponent.application)
    }

    companion object {
        private const val TAG = "a"
    }


    /**
     * The getters return the live staging lists, not copies: callers that add to them change what
     * insertAllToDatabase writes, and they get null outside an insertEpisodes run.
     */
    fun getEpisodes(): java.util.ArrayList<EpisodeItem>? {
        return episodes
    }

    fun getAdministrators(): java.util.ArrayList<AdministratorsItem>? {
        return administrators
    }

    fun getConsultationSessions(): java.util.ArrayList<ConsultationSessionItem>? {
        return consultationSessions
    }

    fun getRevisions(): java.util.ArrayList<RevisionsItem>? {
        return revisions
    }

    fun getMembers(): java.util.ArrayList<Members>? {
        return members
    }

    fun getChatMessages(): java.util.ArrayList<ChatMessages>? {
        return chatMessages
    }

    fun getEpisodeMessages(): java.util.ArrayList<EpisodeMessage>? {
        return episodeMessages
    }

    fun getAccountId(): Int? {
        return accountId
    }

    /**
     * Reads the saved account id from the app's private shared preferences, giving -1 when the key
     * is absent.
     */
    private fun loadAccountId() {
        val context = MyDocApplication.appComponent.application
        val sp = context.getSharedPreferences(PreferencesModule.prefsName, Context.MODE_PRIVATE)
        accountId = sp.getInt("mydoc.account.id", -1)
    }

    /**
     * Drops every buffer and the group snapshot after a batch is written. Any later add call then
     * hits a null list, and its ?.add silently does nothing.
     */
    private fun clearLists() {
        this.episodes = null
        this.administrators = null
        this.appointments = null
        this.consultationSessions = null
        this.caseNotes = null
        this.revisions = null
        this.features = null
        this.settings = null
        this.payments = null
        this.currencies = null
        this.members = null
        this.billingOrganisations = null
        this.chatMessages = null
        this.episodeMessages = null
        this.groupIds = null
    }

    /**
     * Fresh empty lists for each run, so rows from an earlier batch are never written again.
     * groupIds is not set here; insertEpisodes loads it separately.
     */
    private fun initLists() {
        this.episodes = java.util.ArrayList()
        this.administrators = java.util.ArrayList()
        this.appointments = java.util.ArrayList()
        this.consultationSessions = java.util.ArrayList()
        this.caseNotes = java.util.ArrayList()
        this.revisions = java.util.ArrayList()
        this.features = java.util.ArrayList()
        this.settings = java.util.ArrayList()
        this.payments = java.util.ArrayList()
        this.currencies = java.util.ArrayList()
        this.members = java.util.ArrayList()
        this.billingOrganisations = java.util.ArrayList()
        this.chatMessages = java.util.ArrayList()
        this.episodeMessages = java.util.ArrayList()
    }

    /**
     * Writes a placeholder Group at once, holding only the id and the appointment's group name, so
     * the group row exists before its episodes are stored. It then requests the full group details
     * and writes the same Group object again with the fetched fields. A failed request is passed
     * to GroupInsertErrorHandler, which only logs, so the placeholder row stays as it is.
     */
    private fun insertGroupIfNotFound(epItem: EpisodesItemInfo?) {
        if (groupIds?.contains(epItem?.groupId)!!.not()) {
            val group = Group()
            group.id = epItem?.groupId
            group.name = epItem?.appointment?.groupName
            mDataBase?.groupDao?.insertGroup(group)
            // The returned subscription is not kept, so this class never cancels the request. The
            // success callback runs on whatever thread the repository's stream delivers on.
            MyDocApplication.appComponent.getApiRepository().fetchMyGroupDetails(epItem?.groupId!!)
                    .subscribe({ groupDetails ->
                        group.id = groupDetails.data?.id
                        group.name = groupDetails.data?.name
                        group.coverImage = groupDetails.data?.cover_image
                        group.description = groupDetails.data?.description
                        group.logo = groupDetails.data?.logo
                        group.shortDescription = groupDetails.data?.short_description
                        group.shortName = groupDetails.data?.short_name
                        mDataBase?.groupDao?.insertGroup(group)
                    }, GroupInsertErrorHandler)
        }
    }

    /**
     * Writes the staged lists in a fixed order, episodes first and episode messages last. When the
     * batch held no episodes, nothing at all is written. Every other list is skipped when it is
     * empty, so no DAO receives an empty insert. The method is only called from insertEpisodes
     * after initLists, which is why the lists are non-null here.
     */
    private fun insertAllToDatabase() {
        val listOfEpisodes = getEpisodes()
        Logger.logDebug("EpisodeImpl", "listOfEpisodes!!.isNullOrEmpty() " + listOfEpisodes!!.isNullOrEmpty())
        if (listOfEpisodes.isNotEmpty()) {

            val episodeItemDao = mDataBase?.episodeItemDao
            val insertEpisodeItemResult = episodeItemDao?.insertEpisodeItems(listOfEpisodes)
            Logger.logDebug("EpisodeImpl episodeItemDao", "data inserted $insertEpisodeItemResult")

            val listOfAdministrators = getAdministrators()
            if (!listOfAdministrators!!.isEmpty()) {
                val administratorsDao = mDataBase?.administratorsDao
                val insertAdministratorsResult = administratorsDao?.insertAdministrators(listOfAdministrators)
                Logger.logDebug("EpisodeImpl administratorsDao", "data inserted $insertAdministratorsResult")
            }

            val listOfApoointments = appointments
            if (!listOfApoointments!!.isEmpty()) {
                val appointmentDao = mDataBase?.appointmentDao
                val insertAppointmentResult = appointmentDao?.insertAppointments(listOfApoointments)
                Logger.logDebug("EpisodeImpl appointmentDao", "data inserted $insertAppointmentResult")
            }

            val listOfConsultationSessions = getConsultationSessions()
            if (!listOfConsultationSessions!!.isEmpty()) {
                val consultationSessionItemDao = mDataBase?.consultationSessionDao
                val inserConsultationSessionResult = consultationSessionItemDao?.insertConsultationSessions(listOfConsultationSessions)
                Logger.logDebug("EpisodeImpl consultationSessionItemDao", "data inserted $inserConsultationSessionResult")
            }

            val listOfCaseNotes = caseNotes
            if (!listOfCaseNotes!!.isEmpty()) {
                val caseNotesDao = mDataBase?.caseNotesDao
                val insertCaseNotesResult = caseNotesDao?.insertCaseNotes(listOfCaseNotes)
                Logger.logDebug("EpisodeImpl caseNotesDao", "data inserted $insertCaseNotesResult")
            }

            val listOfRevisions = getRevisions()
            if (!listOfRevisions!!.isEmpty()) {
                val revisionsItemDao = mDataBase?.revisionDao
                val insertRevisionsResult = revisionsItemDao?.insertRevisions(listOfRevisions)
                Logger.logDebug("EpisodeImpl revisionsItemDao", "data inserted $insertRevisionsResult")
            }

            val listOfFeatures = features
            if (!listOfFeatures!!.isEmpty()) {
                val featureDao = mDataBase?.featureDao
                val insertFeatureResult = featureDao?.insertFeatures(listOfFeatures)
                Logger.logDebug("EpisodeImpl featureDao", "data inserted $insertFeatureResult")
            }

            val listOfSettings = settings
            if (!listOfSettings!!.isEmpty()) {
                val settingsDao = mDataBase?.settingsDao
                val insertSettingsResult = settingsDao?.insertSettings(listOfSettings)
                Logger.logDebug("EpisodeImpl settingsDao", "data inserted $insertSettingsResult")
            }

            val listOfPayments = payments
            if (!listOfPayments!!.isEmpty()) {
                val paymentsDao = mDataBase?.paymentDao
                val insertPrymentResult = paymentsDao?.insertPayments(listOfPayments)
                Logger.logDebug("EpisodeImpl paymentsDao", "data inserted $insertPrymentResult")
            }


            val listOfCurrencies = currencies
            if (!listOfCurrencies!!.isEmpty()) {
                val currencyDao = mDataBase?.currencyDao
                val insertCurrencyResult = currencyDao?.insertCurrencies(listOfCurrencies)
                Logger.logDebug("EpisodeImpl currencyDao", "data inserted $insertCurrencyResult")
            }


            val listOfMembers = getMembers()
            if (!listOfMembers!!.isEmpty()) {
                val memberDao = mDataBase?.memberDao
                val insertMemberResult = memberDao?.insertMembers(listOfMembers)
                Logger.logDebug("EpisodeImpl memberDao", "data inserted $insertMemberResult")
            }



            val listOfBillingOrganisations = billingOrganisations
            if (!listOfBillingOrganisations!!.isEmpty()) {
                val billingOrganisationDao = mDataBase?.billingOrganisationDao
                val insertResult = billingOrganisationDao?.insertBillingOrganisations(listOfBillingOrganisations)
                Logger.logDebug("EpisodeImpl billingOrganisationDao", "data inserted $insertResult")
            }

            val listOfChatMessages = getChatMessages()
            if (!listOfChatMessages!!.isEmpty()) {
                val chatMessageDao = mDataBase?.chatMessageDao
                val insertChatMessageResult = chatMessageDao?.insertChatMessages(listOfChatMessages)
                Logger.logDebug("EpisodeImpl chatMessageDao", "data inserted $insertChatMessageResult")
            }


            // The outer check already guarantees episodes are present. Only the episode-message
            // insert is wrapped in try, so a failure here is logged and insertEpisodes still goes
            // on to clearLists.
            if (listOfEpisodes.isNotEmpty()) {
                try {
                    val listOfEpisodeMessages = getEpisodeMessages()
                    val episodeMessageDao = mDataBase?.episodeMessageDao
                    val insertMessageResult = episodeMessageDao?.insertEpisodeMessages(listOfEpisodeMessages!!)
                    Logger.logDebug("EpisodeImpl episodeMessageDao", "data inserted $insertMessageResult")
                } catch (ex: Exception) {
                    MyDocApplication.appComponent.logger.logMessage("$TAG _1 : ex.message " + ex.message)
                    // Diagnostics are built in a second try so that an error while logging cannot
                    // escape the outer catch.
                    try {
                        if (MyDocApplication.appComponent.accountRepo.mAccount != null)
                            MyDocApplication.appComponent.logger.logMessage("$TAG _2 :  appComponent.getAccountRepo().mAccount present, accountId " + getAccountId())
                        val listOfEpisodeMessages = getEpisodeMessages()
                        MyDocApplication.appComponent.logger.logMessage("$TAG _3 : listOfEpisodeMessages.isNullOrEmpty() " + listOfEpisodeMessages.isNullOrEmpty())
                        if (listOfEpisodeMessages?.isNotEmpty() == true) {
                            // The whole staged message list is serialised with Gson into the log
                            // entry.
                            MyDocApplication.appComponent.logger.logMessage("$TAG _3 :  listOfEpisodeMessages.isNullOrEmpty() " + Gson().toJson(listOfEpisodeMessages))
                        }
                    } catch (ex: Exception) {
                        MyDocApplication.appComponent.logger.logMessage("$TAG _4 : ex.message " + ex.message)
                    }
                }
            }
        }
    }

    /**
     * Maps a feature's settings and appends the row, then stages the nested payments under the
     * same feature id. Settings, Payments and Currency rows for one feature therefore all share
     * featureId.
     */
    fun addSettings(fId: Int?, settingsInfo: SettingsInfo?) {
        val s: Settings = Settings()
        s.featureId = fId
        s.askEmergencyQuestion = settingsInfo?.askEmergencyQuestion
        s.followUpEmail = settingsInfo?.followUpEmail
        s.followUpSubject = settingsInfo?.followUpSubject
        s.bots = settingsInfo?.bots
        s.imageUrl = settingsInfo?.imageUrl
        s.label = settingsInfo?.label
        s.onboardSubject = settingsInfo?.onboardSubject
        settingsInfo?.operatingHours?.let {
            s.operatingHoursOnlyShiftHours = it.onlyShiftHours
            s.operatingHoursTimingsToDisplay = it.timingsToDisplay
        }
        settingsInfo?.requirements
        // Kotlin's nullable toString turns a missing requirements object into the text "null"
        // rather than a null column.
        s.requirements = settingsInfo?.requirements.toString()
        s.rosterGroup = settingsInfo?.rosterGroup
        s.parametersOnboardType = settingsInfo?.parameters?.onboardType
        // sendWelcome is only overwritten when the response has it, so Settings keeps its own
        // default otherwise.
        settingsInfo?.sendWelcome?.let { s.sendWelcome = settingsInfo.sendWelcome }
        s.url = settingsInfo?.url
        settings?.add(s)
        settingsInfo?.payments?.let { paymentsInfo ->
            addPayments(fId, paymentsInfo)
        }
    }

    /**
     * Builds, but does not stage, the chat row for an episode's latest message; insertEpisodes
     * appends the returned object. The attachment, laboratory, radiology and referral fields are
     * copied only when Gson parsed them as a JSON object (a LinkedTreeMap). Any other shape, such
     * as an array or a string, leaves the field at its default.
     */
    fun createChatMessage(epId: Int?, gId: Int?, messageInfo: MessageInfo?): ChatMessages {
        val cM = ChatMessages()
        cM.episodeId = epId
        cM.id = messageInfo?.id
        cM.groupId = gId
        val attachmentJson = messageInfo?.attachment
        if (attachmentJson != null && attachmentJson is LinkedTreeMap<*, *>) {
            cM.attachment = attachmentJson as LinkedTreeMap<String, String>
        }
        cM.type = messageInfo?.type
        // Content is stored in its string form, and the display map is built from the raw content
        // with this class's simple name as the second argument.
        cM.content = messageInfo?.content?.toString()
        cM.displayMap = MessageFormatter.parseMessages(messageInfo?.content, EpisodeImpl::class.java.simpleName)
        cM.createdAt = messageInfo?.createdAt
        val labratoryJson = messageInfo?.laboratory
        if (labratoryJson != null && labratoryJson is LinkedTreeMap<*, *>) {
            cM.laboratory = labratoryJson as LinkedTreeMap<String, String>
        }
        cM.objectId = messageInfo?.objectId
        cM.publishedAt = messageInfo?.publishedAt
        val radiologyJson = messageInfo?.radiology
        if (radiologyJson != null && radiologyJson is LinkedTreeMap<*, *>) {
            cM.radiology = radiologyJson as LinkedTreeMap<String, String>
        }
        val referralJson = messageInfo?.referral
        if (referralJson != null && referralJson is LinkedTreeMap<*, *>) {
            cM.referral = referralJson as LinkedTreeMap<String, String>
        }
        cM.updatedAt = messageInfo?.updatedAt
        cM.senderId = messageInfo?.sender?.id
        // The read status and the read timestamp are each copied only when present, so a partial
        // read object keeps the other field's default.
        messageInfo?.read?.let {
            if (it.status != null) {
                cM.readStatus = it.status
            }
            if (it.timestamp != null) {
                cM.readTimestamp = it.timestamp
            }
        }
        cM.senderType = messageInfo?.sender?.type
        return cM
    }

    /**
     * Minimal link row pairing an episode with its latest message id and update time.
     */
    fun createEpisodeMessage(epId: Int?, messageInfo: MessageInfo?): EpisodeMessage {
        val eM = EpisodeMessage()
        eM.episodeId = epId
        eM.id = messageInfo?.id
        eM.updatedAt = messageInfo?.updatedAt
        return eM
    }

    /**
     * Stages the appointment, then its consultation sessions keyed by the appointment id rather
     * than the episode id.
     */
    fun addAppointment(appointmentInfo: AppointmentInfo?) {
        val a = Appointment()
        a.id = appointmentInfo?.id
        a.episodeId = appointmentInfo?.episodeId
        a.cancellationReason = appointmentInfo?.cancellationReason
        a.chatIdUsername = appointmentInfo?.chatIdUsername
        a.createdAt = appointmentInfo?.createdAt
        a.duration = appointmentInfo?.duration
        a.groupId = appointmentInfo?.groupId
        a.groupName = appointmentInfo?.groupName
        a.reservedAt = appointmentInfo?.reservedAt
        a.startAt = appointmentInfo?.startAt
        a.status = appointmentInfo?.status
        a.sessionId = appointmentInfo?.sessionId
        a.tokenId = appointmentInfo?.tokenId
        a.type = appointmentInfo?.type
        appointments?.add(a)
        appointmentInfo?.consultationSession?.let { consultationSessionItemInfoList ->
            addConsultationSessions(appointmentInfo.id, consultationSessionItemInfoList)
        }
    }

    /**
     * Stages the case note, then its revisions keyed by the case note id.
     */
    fun addCaseNotes(cn: CaseNotesInfo?) {
        val c = CaseNotes()
        c.id = cn?.id
        c.episodeId = cn?.episodeId
        c.createdAt = cn?.createdAt
        c.deletedAt = cn?.deletedAt
        c.patientId = cn?.patientId
        c.proId = cn?.proId
        c.proName = cn?.proName
        c.updatedAt = cn?.updatedAt
        c.isPublished = cn?.isPublished
        c.medicalCertificate = cn?.medicalCertificate
        c.prescription = cn?.prescription
        caseNotes?.add(c)
        cn?.revisions?.let { revisions -> addRevisions(cn.id, revisions) }
    }

    /**
     * Flowable.fromIterable with forEach and no scheduler emits on the calling thread, so every
     * session is appended before this returns. The only caller passes a non-null list through let.
     */
    fun addConsultationSessions(appointmentId: Int?, consultationSessionInfo: List<ConsultationSessionItemInfo>?) {
        Flowable.fromIterable(consultationSessionInfo)
                .forEach { consultationSessionItemInfo ->
                    val cS = ConsultationSessionItem()
                    cS.appointmentId = appointmentId
                    cS.createdAt = consultationSessionItemInfo?.createdAt
                    cS.doctorAccountId = consultationSessionItemInfo?.doctorAccountId
                    cS.patientAccountId = consultationSessionItemInfo?.patientAccountId
                    cS.id = consultationSessionItemInfo?.id
                    cS.sessionId = consultationSessionItemInfo?.sessionId
                    cS.updatedAt = consultationSessionItemInfo?.updatedAt
                    getConsultationSessions()?.add(cS)
                }
    }

    /**
     * Starts the chain feature to settings to payments to currency, with every level keyed by this
     * feature's id.
     */
    fun addFeature(fInfo: FeatureInfo?) {
        val f = Feature()
        f.featureGroupId = fInfo?.featureGroupId
        f.id = fInfo?.id
        f.name = fInfo?.name
        features?.add(f)
        fInfo?.settings?.let { settingsInfo ->
            addSettings(fInfo.id, settingsInfo)
        }
    }

    /**
     * Each kept member is stored under a key joining member id and episode id, so the same person
     * in two episodes gives two rows. A billing organisation is staged per member, keyed by member
     * id only.
     */
    fun addMembers(episodeId: Int?, membersInfoList: List<MembersItemInfo?>?) {
        Flowable.fromIterable(membersInfoList)
                // the signed-in account is not stored as a member of its own episodes
                .filter { membersItemInfo ->
                    membersItemInfo?.id?.equals(getAccountId())!!.not()
                }
                .forEach { memberInfo ->

                    val member = Members("${memberInfo?.id}_$episodeId")
                    // Key example: member 42 in episode 7 gives "42_7".
                    member.avatarUrl = memberInfo?.avatarUrl
                    member.id = memberInfo?.id
                    member.episodeId = episodeId
                    member.chatIdUsername = memberInfo?.chatIdUsername
                    member.firstName = memberInfo?.firstName
                    member.lastName = memberInfo?.lastName
                    member.gender = memberInfo?.gender
                    member.imageUrl = memberInfo?.imageUrl
                    member.title = memberInfo?.title
                    member.updatedAt = memberInfo?.updatedAt
                    member.username = memberInfo?.username
                    member.type = memberInfo?.type
                    member.displayName = ChatUtils.joinNames(memberInfo?.title, memberInfo?.firstName, memberInfo?.lastName)
                    getMembers()?.add(member)
                    memberInfo?.billingOrganisation?.let { bO ->
                        addBillingOrganisation(memberInfo.id, bO)
                    }
                }
    }

    /**
     * Adds the message sender as a member of the episode unless a row with the same member_episode
     * key is already in membersList. For example, sender 42 in episode 7 is skipped when "42_7"
     * was staged by addMembers. Unlike addMembers, the signed-in account is not filtered out here.
     * insertEpisodes stages members before the message, so duplicates are caught.
     */
    fun addSenderMember(senderInfo: SenderInfo?, episodeId: Int?, membersList: java.util.ArrayList<Members>?) {
        val idMemberEpisode = "${senderInfo?.id}_$episodeId"
        val isSenderFound = membersList!!.any { idMemberEpisode == it.idMemberEpisode }
        if (!isSenderFound) {
            val member = Members("${senderInfo?.id}_$episodeId")
            member.avatarUrl = senderInfo?.avatarUrl
            member.id = senderInfo?.id
            member.episodeId = episodeId
            member.chatIdUsername = senderInfo?.chatIdUsername
            member.imageUrl = senderInfo?.imageUrl
            member.gender = senderInfo?.gender
            member.firstName = senderInfo?.firstName
            member.lastName = senderInfo?.lastName
            member.title = senderInfo?.title
            member.type = senderInfo?.type
            member.updatedAt = senderInfo?.updatedAt
            member.displayName = ChatUtils.joinNames(senderInfo?.title, senderInfo?.firstName, senderInfo?.lastName)
            membersList.add(member)
        }
    }

    /**
     * Returns a new list instead of appending to the staging buffer. The local administrators
     * shadows the field, and the caller adds the result with addAll.
     */
    fun mapAdministrators(episodeId: Int?, listAdministratorsItemInfo: List<AdministratorsItemInfo?>): ArrayList<AdministratorsItem> {
        val administrators = ArrayList<AdministratorsItem>()
        Flowable.fromIterable(listAdministratorsItemInfo)
                .forEach { administratorInfo ->
                    val a = AdministratorsItem()
                    a.id = administratorInfo?.id
                    a.avatarUrl = administratorInfo?.avatarUrl
                    a.chatIdUsername = administratorInfo?.chatIdUsername
                    a.episodeId = episodeId
                    a.firstName = administratorInfo?.firstName
                    a.lastName = administratorInfo?.lastName
                    a.imageUrl = administratorInfo?.imageUrl
                    a.title = administratorInfo?.title
                    a.updatedAt = administratorInfo?.updatedAt
                    a.type = administratorInfo?.type
                    administrators.add(a)
                }
        return administrators
    }

    /**
     * Synchronized on this instance, so concurrent calls cannot interleave on the shared buffers;
     * insertEpisodeDetails holds the same lock. Each call maps the whole batch, writes it with
     * insertAllToDatabase and then clears the buffers. An empty batch writes nothing except what
     * insertGroupIfNotFound would have written.
     */
    @Synchronized
    fun insertEpisodes(listEpisodeItem: List<EpisodesItemInfo?>?) {
        Logger.logDebug("EpisodeImpl", "insertEpisodeItem(listEpisodeItem: List<EpisodesItemInfo?>?) $listEpisodeItem")
        initLists()
        // Loaded once per batch, before any episode is mapped, so insertGroupIfNotFound can
        // compare against it.
        groupIds = mDataBase?.groupDao?.getGroupIds()
        Flowable.fromIterable(listEpisodeItem)
                .forEach { epItem ->
                    Logger.logDebug("EpisodeImpl", "epItem $epItem")
                    // The group is handled before the episode row is built, so a placeholder group
                    // exists before the episode is written.
                    insertGroupIfNotFound(epItem)
                    val episodeItem = EpisodeItem()
                    episodeItem.id = epItem?.id
                    episodeItem.avatarUrl = epItem?.avatarUrl
                    episodeItem.chatIdUsername = epItem?.chatIdUsername
                    episodeItem.consultationDate = epItem?.consultationDate
                    episodeItem.chatIdUsername = epItem?.chatIdUsername
                    episodeItem.createdAt = epItem?.createdAt
                    episodeItem.deletedAt = epItem?.deletedAt
                    episodeItem.groupId = epItem?.groupId
                    episodeItem.imageUrl = epItem?.imageUrl
                    episodeItem.isChargeable = epItem?.isChargeable
                    // The password is only copied when the response includes it, so EpisodeItem
                    // keeps its default otherwise.
                    if (epItem?.password != null) {
                        episodeItem.password = epItem.password
                    }
                    episodeItem.prescription = epItem?.prescription
                    episodeItem.referringEpisodeId = epItem?.referringEpisodeId
                    episodeItem.status = epItem?.status
                    episodeItem.statusAt = epItem?.statusAt
                    episodeItem.statusBy = epItem?.statusBy
                    episodeItem.statusReason = epItem?.statusReason
                    episodeItem.subject = epItem?.subject
                    episodeItem.type = epItem?.type
                    episodeItem.medicalCertificate = epItem?.medicalCertificate
                    if (epItem?.medicalCertificates != null) {
                        // The certificates structure is stored in its string form.
                        episodeItem.medicalCertificates = epItem.medicalCertificates?.toString()
                    }
                    // The unread count and the unread timestamp are each copied only when present.
                    epItem?.unread?.let {
                        if (it.count != null) {
                            episodeItem.unreadCount = it.count
                        }
                        if (it.timestamp != null) {
                            episodeItem.unreadTimestamp = it.timestamp
                        }
                    }
                    // The episode records its feature id, and the feature chain is staged from the
                    // same object.
                    epItem?.feature?.let { fInfo ->
                        episodeItem.featureId = fInfo.id
                        addFeature(fInfo)
                    }
                    getEpisodes()?.add(episodeItem)
                    epItem?.administrators?.let { listAdministratorsItemInfo ->
                        getAdministrators()?.addAll(mapAdministrators(epItem.id, listAdministratorsItemInfo))
                    }
                    epItem?.appointment?.let { a ->
                        addAppointment(a)
                    }
                    epItem?.caseNotes?.let { casesNotesInfo ->
                        addCaseNotes(casesNotesInfo)
                    }
                    epItem?.members?.let { memberList ->
                        addMembers(epItem.id, memberList)
                    }
                    // One latest message yields three things: an episode-message link, a chat
                    // message row and, if needed, a member row for its sender.
                    epItem?.message?.let { messageInfo ->
                        getEpisodeMessages()?.add(createEpisodeMessage(epItem.id, messageInfo))
                        getChatMessages()?.add(createChatMessage(epItem.id, epItem.groupId, messageInfo))
                        messageInfo.sender?.let { senderInfo ->
                            addSenderMember(senderInfo, epItem.id, getMembers())
                        }
                    }
                }
        // If the database write throws, clearLists is skipped; the buffers stay filled until the
        // next initLists replaces them.
        insertAllToDatabase()
        clearLists()
    }

    /**
     * Stores one row of paging and response metadata for the episode list. It does not touch the
     * staging buffers, so it can run independently of insertEpisodes.
     */
    @Synchronized
    fun insertEpisodeDetails(episodeResponse: EpisodeResponse) {
        val episodeDetails = EpisodeDetails()
        episodeDetails.code = episodeResponse.code
        episodeDetails.currentPage = episodeResponse.currentPage
        episodeDetails.correlationId = episodeResponse.correlationId
        episodeDetails.unreadObjCount = episodeResponse.data?.unreadObj?.count
        episodeDetails.unreadObjTimestamp = episodeResponse.data?.unreadObj?.timestamp
        episodeDetails.endpointMethod = episodeResponse.endpoint?.method
        episodeDetails.endpointUri = episodeResponse.endpoint?.uri
        episodeDetails.from = episodeResponse.from
        episodeDetails.to = episodeResponse.to
        episodeDetails.lastPage = episodeResponse.lastPage
        episodeDetails.message = episodeResponse.message
        episodeDetails.nextPageUrl = episodeResponse.nextPageUrl
        episodeDetails.perPage = episodeResponse.perPage
        episodeDetails.responseTime = episodeResponse.responseTime
        episodeDetails.prevPageUrl = episodeResponse.prevPageUrl
        episodeDetails.success = episodeResponse.success
        episodeDetails.total = episodeResponse.total
        mDataBase?.episodeDetailsDao?.insertEpisodeDetails(episodeDetails)
    }

    /**
     * The billing organisation row is linked by member id, not by episode.
     */
    fun addBillingOrganisation(memberId: Int?, billingOrganisation: BillingOrganisationInfo?) {
        val billingOrganisation1: BillingOrganisation = BillingOrganisation()
        billingOrganisation1.code = billingOrganisation?.code
        billingOrganisation1.createdAt = billingOrganisation?.createdAt
        billingOrganisation1.deletedAt = billingOrganisation?.deletedAt
        billingOrganisation1.id = billingOrganisation?.id
        billingOrganisation1.memberId = memberId
        billingOrganisation1.name = billingOrganisation?.name
        billingOrganisation1.updatedAt = billingOrganisation?.updatedAt
        billingOrganisations?.add(billingOrganisation1)
    }

    /**
     * The currency row is linked to its feature through fId.
     */
    fun addCurrency(fId: Int?, cInfo: CurrencyInfo?) {
        val currency = Currency()
        currency.featureId = fId
        currency.format = cInfo?.format
        currency.name = cInfo?.name
        currency.symbol = cInfo?.symbol
        currencies?.add(currency)
    }

    /**
     * isPayable is only overwritten when present; the nested currency is staged under the same
     * feature id.
     */
    fun addPayments(fId: Int?, paymentsInfo: PaymentsInfo?) {
        val p = Payments()
        p.featureId = fId
        p.amount = paymentsInfo?.amount
        p.applicableFees = paymentsInfo?.applicableFees
        paymentsInfo?.isPayable?.let {
            p.isPayable = it
        }
        p.deliveryFee = paymentsInfo?.deliveryFee
        p.followUpSubject = paymentsInfo?.followUpSubject
        p.paymentGateway = paymentsInfo?.paymentGateway
        p.rosterGroup = paymentsInfo?.rosterGroup
        p.paymentMethod = paymentsInfo?.paymentMethod
        payments?.add(p)
        paymentsInfo?.currency?.let { currencyInfo ->
            addCurrency(fId, currencyInfo)
        }
    }

    /**
     * Appends one revision row per item, each tied to case note cId. This runs synchronously, like
     * the other Flowable.forEach loops here.
     */
    fun addRevisions(cId: Int?, list: List<RevisionsItemInfo?>) {
        Flowable.fromIterable(list)
                .forEach { revisionInfo ->
                    val r = RevisionsItem()
                    r.aeVisit = revisionInfo?.aeVisit
                    r.alliedHealthReferred = revisionInfo?.alliedHealthReferred
                    r.caseNoteId = cId
                    r.consultFor = revisionInfo?.consultFor
                    r.createdAt = revisionInfo?.createdAt
                    r.deletedAt = revisionInfo?.deletedAt
                    r.diagnosis = revisionInfo?.diagnosis
                    r.followup = revisionInfo?.followup
                    r.mydocReferred = revisionInfo?.mydocReferred
                    r.proNote = revisionInfo?.proNote
                    r.presentingComplaint = revisionInfo?.presentingComplaint
                    r.gpVisit = revisionInfo?.gpVisit
                    r.patientNote = revisionInfo?.patientNote
                    r.specialistReferred = revisionInfo?.specialistReferred
                    r.prescription = revisionInfo?.prescription
                    r.icd10Codes = revisionInfo?.icd10Codes
                    getRevisions()?.add(r)
                }
    }
}
