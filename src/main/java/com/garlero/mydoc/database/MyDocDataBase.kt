/*
 * Room database holding the episode, chat, appointment, payment and country tables, with one
 * process-wide instance built lazily on first use. Callers reach it through getDatabase or its two
 * aliases, then use the abstract DAO properties, which Room's generated subclass implements.
 * Custom column types go through the listed type converters.
 */
package com.garlero.mydoc.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garlero.mydoc.database.conversation.episode.table.AdministratorsItem
import com.garlero.mydoc.database.conversation.episode.table.Appointment
import com.garlero.mydoc.database.conversation.episode.table.BillingOrganisation
import com.garlero.mydoc.database.conversation.episode.table.CaseNotes
import com.garlero.mydoc.database.conversation.episode.table.ChatMessages
import com.garlero.mydoc.database.conversation.episode.table.ChatsDetails
import com.garlero.mydoc.database.conversation.episode.table.ConsultationSessionItem
import com.garlero.mydoc.database.conversation.episode.table.Country
import com.garlero.mydoc.database.conversation.episode.table.CountryDetails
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
import com.garlero.mydoc.database.conversation.episode.table.StateTable
import com.garlero.mydoc.database.converter.ConverterMarker
import com.garlero.mydoc.database.converter.GsonTypeConverters
import com.garlero.mydoc.database.converter.Icd10Converters
import com.garlero.mydoc.database.episode.dao.AdministratorsDao
import com.garlero.mydoc.database.episode.dao.AppointmentDao
import com.garlero.mydoc.database.episode.dao.BillingOrganisationDao
import com.garlero.mydoc.database.episode.dao.CaseNotesDao
import com.garlero.mydoc.database.episode.dao.ChatMessageDao
import com.garlero.mydoc.database.episode.dao.ChatsDetailsDao
import com.garlero.mydoc.database.episode.dao.ConsultationSessionDao
import com.garlero.mydoc.database.episode.dao.CountryDao
import com.garlero.mydoc.database.episode.dao.CountryDetailsDao
import com.garlero.mydoc.database.episode.dao.CurrencyDao
import com.garlero.mydoc.database.episode.dao.EpisodeDetailsDao
import com.garlero.mydoc.database.episode.dao.EpisodeItemDao
import com.garlero.mydoc.database.episode.dao.EpisodeMessageDao
import com.garlero.mydoc.database.episode.dao.FeatureDao
import com.garlero.mydoc.database.episode.dao.GroupDao
import com.garlero.mydoc.database.episode.dao.MemberDao
import com.garlero.mydoc.database.episode.dao.PaymentDao
import com.garlero.mydoc.database.episode.dao.RevisionDao
import com.garlero.mydoc.database.episode.dao.SettingsDao

/**
 * Changing an entity's schema needs a higher version; because the builder falls back to
 * destructive migration, any upgrade with no migration path drops and recreates every table,
 * losing stored data.
 */
@Database(
    entities = [Group::class,
        StateTable::class,
        EpisodeDetails::class,
        EpisodeItem::class,
        AdministratorsItem::class,
        Appointment::class,
        ConsultationSessionItem::class,
        CaseNotes::class,
        RevisionsItem::class,
        Feature::class,
        Settings::class,
        Payments::class,
        Currency::class,
        Members::class,
        BillingOrganisation::class,
        ChatMessages::class,
        EpisodeMessage::class,
        ChatsDetails::class,
        CountryDetails::class,
        Country::class],
    version = 2, exportSchema = false
)
/**
 * Room applies these converters to fields whose types SQLite cannot store directly.
 */
@TypeConverters(
    GsonTypeConverters::class,
    Icd10Converters::class,
    ConverterMarker::class
)
abstract class MyDocDataBase : RoomDatabase() {
    companion object {
        /**
         * Volatile makes a fully built instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: MyDocDataBase? = null
        /**
         * A private lock object means no outside code can contend on the same monitor.
         */
        private val lock = Any()

        /**
         * Uses the application context so the singleton does not hold on to an activity; the
         * database file is named MyDocDataBase.
         */
        private fun buildDatabase(context: Context): MyDocDataBase =
            Room.databaseBuilder(
                context.applicationContext,
                MyDocDataBase::class.java,
                "MyDocDataBase"
            )
                .fallbackToDestructiveMigration()
                .build()

        /**
         * Double-checked locking: the unlocked read is the fast path, and the second read inside
         * the lock stops two threads that both saw null from building two databases.
         */
        fun getDatabase(context: Context): MyDocDataBase =
            instance ?: synchronized(lock) {
                // The result is stored before the lock is released, so later callers take the fast
                // path.
                instance ?: buildDatabase(context).also { instance = it }
            }

        /**
         * Both aliases return the same singleton, and after the first build the context argument
         * is not used.
         */
        fun getInstance(context: Context): MyDocDataBase = getDatabase(context)
        fun build(context: Context): MyDocDataBase = getDatabase(context)
    }

    /**
     * Each DAO property is implemented by Room's generated code and runs against this database.
     */
    abstract val administratorsDao: AdministratorsDao
    abstract val appointmentDao: AppointmentDao
    abstract val billingOrganisationDao: BillingOrganisationDao
    abstract val caseNotesDao: CaseNotesDao
    abstract val chatsDetailsDao: ChatsDetailsDao
    abstract val chatMessageDao: ChatMessageDao
    abstract val consultationSessionDao: ConsultationSessionDao
    abstract val countryDao: CountryDao
    abstract val countryDetailsDao: CountryDetailsDao
    abstract val currencyDao: CurrencyDao
    abstract val episodeDetailsDao: EpisodeDetailsDao
    abstract val episodeItemDao: EpisodeItemDao
    abstract val episodeMessageDao: EpisodeMessageDao
    abstract val featureDao: FeatureDao
    abstract val groupDao: GroupDao
    abstract val memberDao: MemberDao
    abstract val paymentDao: PaymentDao
    abstract val revisionDao: RevisionDao
    abstract val settingsDao: SettingsDao

}
