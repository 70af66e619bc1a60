/*
 * Loads one chat episode from the local database and exposes its details to the screen through
 * LiveData. loadConversation must run first: it opens the database, stores the episode id, creates
 * the archive repository, then starts loadEpisode and the archive subscriptions. When the episode
 * row exists, loadEpisode fans out to the member, case note, attachment date and group queries. A
 * missing row makes EpisodePresenter load it, and loadEpisode reruns once insertion reports
 * success. A published case note leads to its first revision, whose fields fill the bill code,
 * notes, referral and relationship values, while refresh archives the episode and the outcome
 * returns through the repository subjects.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.detail

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.CaseNotes
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import com.garlero.mydoc.database.conversation.episode.table.Group
import com.garlero.mydoc.database.conversation.episode.table.Members
import com.garlero.mydoc.database.conversation.episode.table.RevisionsItem
import com.garlero.mydoc.features.home.episodes.ArchiveEpisodeRepository
import com.garlero.mydoc.features.home.episodes.EpisodePresenter
import com.garlero.mydoc.logging.DateFormatters
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.casenote.Icd10Code
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Flowable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

class ChatConversationDetailViewModel : ScreenViewModel() {
    companion object {
        private const val TAG = "b"
    }

    /**
     * Every update to these LiveData fields goes through postValue, because the callbacks run on
     * RxJava computation or io threads rather than the main thread. The visibility fields carry
     * View.VISIBLE or View.GONE.
     */
    val title = MutableLiveData<String>()
    val groupInfo = MutableLiveData<Pair<String?, String?>>()
    val attachmentUrl = MutableLiveData<String?>()
    val controlsVisibility = MutableLiveData<Int>()
    val actionsVisibility = MutableLiveData<Int>()
    val billCodeText = MutableLiveData<String?>()
    val dateText = MutableLiveData<String?>()
    val notesText = MutableLiveData<String?>()
    val flagVisibility = MutableLiveData<Int>()
    val editVisibility = MutableLiveData<Int>()
    val ownerName = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()
    val diagnosis = MutableLiveData<String?>()
    val dateLabel = MutableLiveData<String?>()
    val relationship = MutableLiveData<String?>()
    val progressVisibility = MutableLiveData<Int>()
    val location = MutableLiveData<String>()
    val emptyVisibility = MutableLiveData<Int>()
    val noteCount = MutableLiveData<Int>()
    val members = MutableLiveData<List<Members>>()
    val archiveStatus = MutableLiveData<Int>()
    val error = MutableLiveData<Throwable>()
    val contentVisibility = MutableLiveData<Int>()
    private var episodeId: Int? = null
    /**
     * Set only after loadEpisode finds the row; the later loaders and refresh read it, so they
     * depend on that load finishing first.
     */
    var episode: EpisodeItem? = null
    var database: MyDocDataBase? = null
        private set
    private var repository: ArchiveEpisodeRepository? = null
    private var episodeInserter: EpisodePresenter? = null
    private fun loadEpisode() {
        // The string "null" stands in for a missing row because RxJava 3 fromCallable turns a null
        // return into an error instead of an item.
        disposables.add(Flowable.fromCallable(
            Callable handler@{
                if (database?.episodeItemDao == null) {
                    return@handler "null"
                }
                val item = database?.episodeItemDao?.getEpisodeItemById(episodeId)
                if (item == null) "null" else database?.episodeItemDao?.getEpisodeItemById(episodeId)
            }).subscribeOn(Schedulers.computation())
            .subscribe({
                if (it == "null") {
                    // The presenter and its subscription are created once, so the recursive
                    // loadEpisode calls after an insertion do not stack up duplicate listeners.
                    if (null == episodeInserter) {
                    episodeInserter = EpisodePresenter()
                    disposables.add(episodeInserter?.insertDoneSubject?.subscribeOn(Schedulers.io())?.subscribe({ isDone ->
                        if (isDone == true) {
                            // A successful insertion reruns the whole lookup, so the new row now
                            // takes the EpisodeItem branch below.
                            loadEpisode()
                        } else {
                            contentVisibility.postValue(View.GONE)
                            showContent()
                            Logger.logDebug(TAG,
                                "Episode response have some issue or data is not inserted")
                        }
                    }, { t ->
                        showContent()
                        contentVisibility.postValue(View.GONE)
                        Logger.logDebug(TAG,
                            "Episode response have some issue or data is not inserted : " + t.message)
                    }))
                    }
                    // This runs on every missing-row pass, including passes after an insertion
                    // whose row still cannot be read.
                    episodeInserter?.loadEpisodeItem(episodeId)
                    return@subscribe
                }
                if (it is EpisodeItem) {
                    episode = it
                    title.postValue(it.subject)
                    contentVisibility.postValue(View.VISIBLE)
                    // These loaders read the episode field just assigned, so the assignment has to
                    // happen before they start.
                    loadMembers()
                    loadCaseNotes()
                    loadAttachment()
                    loadGroup()
                    showContent()
                }
            }, { t ->
                showContent()
                Logger.logDebug(TAG, t.message)
            })
        )
    }

    private fun loadMembers() {
        disposables.add(Flowable.fromCallable(
            Callable {
                val memberItem: List<Members>? =
                    database?.memberDao?.getMembersByEpisodeId(episodeId)
                if (memberItem.isNullOrEmpty()) {
                    ArrayList<Members>()
                }
                // NonBotMemberFilter drops members whose type is empty or marked bot; blockingGet
                // is acceptable here because the callable already runs on an io thread.
                Flowable.fromIterable(memberItem).filter(NonBotMemberFilter).toList().blockingGet()
            })
            .subscribeOn(Schedulers.io())
            .subscribe {
                @Suppress("UNCHECKED_CAST")
                val member = it as? List<Members>
                // An empty filtered list posts nothing, so observers keep the previous member
                // list.
                if (member.isNullOrEmpty())
                    return@subscribe
                members.postValue(member)
            })
    }

    private fun loadCaseNotes() {
        disposables.add(Flowable.fromCallable(
            Callable { database?.caseNotesDao?.getCaseNotesByEpisodeId(episodeId) ?: Unit })
            .subscribeOn(Schedulers.computation())
            .subscribe({
                if (it is CaseNotes) {
                    noteCount.postValue(0)
                    controlsVisibility.postValue(if (episode?.prescription == true) View.VISIBLE else View.GONE)
                    actionsVisibility.postValue(if (episode?.medicalCertificate == true) View.VISIBLE else View.GONE)
                    // A null isPublished throws here, NoOpErrorHandler absorbs the error, and
                    // nothing more is posted.
                    if (it.isPublished!!) {
                        loadRevisions(it)
                    }
                } else {
                    // No case note is available yet; the empty view is shown only when the episode
                    // has no statusReason.
                    progressVisibility.postValue(View.VISIBLE)
                    if (TextUtils.isEmpty(episode?.statusReason)) {
                        emptyVisibility.postValue(View.VISIBLE)
                    }
                }
            }, NoOpErrorHandler))
    }

    private fun loadRevisions(caseNote: CaseNotes) {
        disposables.add(Flowable.fromCallable(
            Callable { database?.revisionDao?.getRevisionsByCaseNoteId(caseNote.id) })
            .subscribeOn(Schedulers.computation())
            .subscribe {
                val revisions = it
                if (!revisions.isNullOrEmpty()) {
                    // Only the first revision the DAO returns is displayed.
                    val currentRevision = revisions[0]
                    setBillCodes(currentRevision.icd10Codes)
                    setDateText(caseNote.createdAt)
                    setNotesText(currentRevision.patientNote)
                    // A flag of exactly 1 counts as set; null, 0 or any other value hides the
                    // view.
                    flagVisibility.postValue(if (currentRevision.gpVisit != null && currentRevision.gpVisit == 1) View.VISIBLE else View.GONE)
                    editVisibility.postValue(if (currentRevision.aeVisit != null && currentRevision.aeVisit == 1) View.VISIBLE else View.GONE)
                    setOwnerName(currentRevision.specialistReferred)
                    setImageUrl(currentRevision.alliedHealthReferred)
                    setDiagnosis(currentRevision.diagnosis)
                    setDateLabel(currentRevision.followup)
                    applyRevision(currentRevision)
                    progressVisibility.postValue(View.VISIBLE)
                    setLocation(currentRevision.mydocReferred)
                }
            })
    }

    private fun subscribeArchive() {
        disposables.add(repository?.archivedSubject?.subscribeOn(Schedulers.io())?.subscribe {
            Logger.logDebug("ChatConversationDetailViewModel", "archiveSuccessProcessor ${episode?.id}")
            showRenderState()
            archiveStatus.postValue(episode?.id!!)
        })

        disposables.add(repository?.errorSubject?.subscribeOn(Schedulers.io())?.subscribe {
            Logger.logDebug("ChatConversationDetailViewModel", "archiveFailureProcessor ${it.message}")
            showContent()
            error.postValue(it)
        })
    }

    private fun setBillCodes(billCodeData: List<Icd10Code?>?) {
        if (billCodeData.isNullOrEmpty()) {
            val string = MyDocApplication.getInstance().strings
            billCodeText.postValue(string.getString(R.string.no_formal_diagnosis_title))
            return
        }
        val builder = StringBuilder()
        // fromIterable with no scheduler emits synchronously, so forEach has filled the builder
        // before the check below reads it.
        Flowable.fromIterable(billCodeData).forEach(BillCodeAppender(builder))
        var billCodes: String? =
            MyDocApplication.getInstance().strings.getString(R.string.no_formal_diagnosis_title)
        if (builder.isNotEmpty()) billCodes = builder.toString()
        billCodeText.postValue(billCodes)
    }

    private fun setDateText(date: Date?) {
        if (null == date) {
            dateText.postValue(null)
            return
        }
        val caseNoteDate = DateFormatters.dateTimeAtFormat.format(date!!)
        dateText.postValue(caseNoteDate)
    }

    /**
     * Empty input returns without posting, so the previous value stays on screen, unlike
     * setDiagnosis and setNotesText, which clear it with null.
     */
    private fun setOwnerName(ref: String?) {
        if (TextUtils.isEmpty(ref)) return
        ownerName.postValue(ref!!)
    }

    private fun setImageUrl(ref: String?) {
        if (TextUtils.isEmpty(ref)) return
        imageUrl.postValue(ref!!)
    }

    private fun setDiagnosis(diagnosis: String?) {
        if (TextUtils.isEmpty(diagnosis)) {
            this.diagnosis.postValue(null)
            return
        }
        this.diagnosis.postValue(diagnosis)
    }

    private fun setDateLabel(date: Date?) {
        if (null == date) {
            dateLabel.postValue(null)
            return
        }
        // The pattern gives an abbreviated month, a two-digit day and a four-digit year, using the
        // device's default locale.
        val episodeFollow = SimpleDateFormat("MMM dd, yyyy").format(date!!)
        dateLabel.postValue(episodeFollow)
    }

    private fun applyRevision(revision: RevisionsItem) {
        // For example "SPOUSE" becomes "Spouse" and maps to the spouse title. A one-letter or null
        // value posts null.
        if (revision.consultFor != null && revision.consultFor!!.length >= 2) {
            val relation =
                revision.consultFor!!.substring(0, 1).uppercase(Locale.ROOT) + revision.consultFor!!.substring(
                    1).lowercase(Locale.ROOT)
            relationship.postValue(translateRelationship(relation))
            return
        }
        relationship.postValue(null)
    }

    private fun loadAttachment() {
        // The formatted consultation date, not a URL, is what ends up in attachmentUrl. Formatting
        // runs off the main thread, and a failure posts null.
        if (null == episode?.consultationDate) {
            attachmentUrl.postValue(null)
            return
        }
        disposables.add(Flowable.fromCallable(
            Callable {
                MyDocApplication.getInstance().dateUtils
                    .formatDateByLanguage(episode?.consultationDate)
            })
            .subscribeOn(Schedulers.computation())
            .subscribe({ t1 ->
                attachmentUrl.postValue(t1)
            }, {
                attachmentUrl.postValue(null)
            })
        )
    }

    private fun setLocation(ref: String?) {
        if (TextUtils.isEmpty(ref)) return
        location.postValue(ref!!)
    }

    private fun loadGroup() {
        disposables.add(Flowable.fromCallable(
            Callable { database?.groupDao?.getGroupById(episode?.groupId) })
            .subscribeOn(Schedulers.computation())
            .subscribe({ group: Group? ->
                groupInfo.postValue(Pair(group?.name, group?.logo))
            }, NoOpErrorHandler))
    }

    private fun setNotesText(notes: String?) {
        if (TextUtils.isEmpty(notes)) {
            notesText.postValue(null)
            return
        }
        notesText.postValue(notes)
    }

    private fun translateRelationship(s: String): String {
        val string = MyDocApplication.getInstance().strings
        // The match ignores case. Any value other than the four known relationships maps to the
        // none_value string.
        return when (s.lowercase(Locale.ROOT)) {
            "self" -> {
                string.getString(R.string.self_title)
            }
            "spouse" -> {
                string.getString(R.string.spouse_title)
            }
            "child" -> {
                string.getString(R.string.child_title)
            }
            "parent" -> {
                string.getString(R.string.parent_title)
            }
            else -> {
                string.getString(R.string.none_value)
            }
        }
    }

    /**
     * Starts an archive of the loaded episode rather than reloading data. Success or failure
     * arrives through the subjects subscribed in subscribeArchive. Calling it before the episode
     * loads fails on the non-null assertion.
     */
    fun refresh() {
        showLoadingState()
        repository?.archive(episode?.chatIdUsername!!, episode?.id)
    }

    fun loadConversation(episodeId: Int) {
        showLoadingState()
        database = MyDocDataBase.build(MyDocApplication.getInstance().context)
        this.episodeId = episodeId
        // The repository has to exist before subscribeArchive runs, or the safe calls there
        // subscribe to nothing.
        repository = ArchiveEpisodeRepository()
        loadEpisode()
        subscribeArchive()
    }
}
