/*
 * Implements a Room database of twenty tables at schema version 2. It creates, drops, validates
 * and empties those tables, lists them for change tracking, and hands out one lazily built object
 * per DAO type. RoomDatabase calls createOpenHelper and createInvalidationTracker while it
 * initialises. The RoomOpenHelper built there then drives the delegate: it creates tables for a
 * new file, migrates or drops them on a version change, and compares the stored identity hash on
 * each open. Table names recur in five places (clearAllTables, the tracker, createAllTables,
 * dropAllTables and onValidateSchema), so adding or renaming a table means editing each of them.
 */
package com.garlero.mydoc.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garlero.mydoc.database.episode.dao.AdministratorsDao;
import com.garlero.mydoc.database.episode.dao.AdministratorsDaoImpl;
import com.garlero.mydoc.database.episode.dao.AppointmentDao;
import com.garlero.mydoc.database.episode.dao.AppointmentDaoImpl;
import com.garlero.mydoc.database.episode.dao.BillingOrganisationDao;
import com.garlero.mydoc.database.episode.dao.BillingOrganisationDaoImpl;
import com.garlero.mydoc.database.episode.dao.CaseNotesDao;
import com.garlero.mydoc.database.episode.dao.CaseNotesDaoImpl;
import com.garlero.mydoc.database.episode.dao.ChatMessageDao;
import com.garlero.mydoc.database.episode.dao.ChatMessageDaoImpl;
import com.garlero.mydoc.database.episode.dao.ChatsDetailsDao;
import com.garlero.mydoc.database.episode.dao.ChatsDetailsDaoImpl;
import com.garlero.mydoc.database.episode.dao.ConsultationSessionDao;
import com.garlero.mydoc.database.episode.dao.ConsultationSessionDaoImpl;
import com.garlero.mydoc.database.episode.dao.CountryDao;
import com.garlero.mydoc.database.episode.dao.CountryDaoImpl;
import com.garlero.mydoc.database.episode.dao.CountryDetailsDao;
import com.garlero.mydoc.database.episode.dao.CountryDetailsDaoImpl;
import com.garlero.mydoc.database.episode.dao.CurrencyDao;
import com.garlero.mydoc.database.episode.dao.CurrencyDaoImpl;
import com.garlero.mydoc.database.episode.dao.EpisodeDetailsDao;
import com.garlero.mydoc.database.episode.dao.EpisodeDetailsDaoImpl;
import com.garlero.mydoc.database.episode.dao.EpisodeItemDao;
import com.garlero.mydoc.database.episode.dao.EpisodeItemDaoImpl;
import com.garlero.mydoc.database.episode.dao.EpisodeMessageDao;
import com.garlero.mydoc.database.episode.dao.EpisodeMessageDaoImpl;
import com.garlero.mydoc.database.episode.dao.FeatureDao;
import com.garlero.mydoc.database.episode.dao.FeatureDaoImpl;
import com.garlero.mydoc.database.episode.dao.GroupDao;
import com.garlero.mydoc.database.episode.dao.GroupDaoImpl;
import com.garlero.mydoc.database.episode.dao.MemberDao;
import com.garlero.mydoc.database.episode.dao.MemberDaoImpl;
import com.garlero.mydoc.database.episode.dao.PaymentDao;
import com.garlero.mydoc.database.episode.dao.PaymentDaoImpl;
import com.garlero.mydoc.database.episode.dao.RevisionDao;
import com.garlero.mydoc.database.episode.dao.RevisionDaoImpl;
import com.garlero.mydoc.database.episode.dao.SettingsDao;
import com.garlero.mydoc.database.episode.dao.SettingsDaoImpl;
import com.garlero.mydoc.database.episode.dao.PlaceholderDao;
import com.garlero.mydoc.database.episode.dao.PlaceholderDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The nineteen DAO getters override MyDocDataBase and are the only code here that writes fields
 * declared in this class. Each cached field goes from null to one object at most once, under this
 * instance's monitor. Everything else is called by RoomDatabase or RoomOpenHelper during setup and
 * opening. That code works through inherited state such as the open helper, the transaction
 * methods, mDatabase and mCallbacks.
 */
@SuppressWarnings("unchecked")
public final class MyDocDataBase_Impl extends MyDocDataBase {
  /**
   * Each field below is read and written only by the getter that fills it, and is null until that
   * getter first runs. The declared type, not the field name, tells which DAO a field holds. This
   * one holds the PaymentDao handed out by getPaymentDao. volatile is required for the
   * unlocked first read in the getters.
   */
  private volatile PaymentDao paymentDao;

  /**
   * Holds the BillingOrganisationDao handed out by getBillingOrganisationDao.
   */
  private volatile BillingOrganisationDao billingOrganisationDao;

  /**
   * Holds the MemberDao handed out by getMemberDao.
   */
  private volatile MemberDao memberDao;

  /**
   * Holds the ConsultationSessionDao handed out by getConsultationSessionDao.
   */
  private volatile ConsultationSessionDao consultationSessionDao;

  /**
   * Holds the CaseNotesDao handed out by getCaseNotesDao.
   */
  private volatile CaseNotesDao caseNotesDao;

  /**
   * Holds the ChatsDetailsDao handed out by getChatsDetailsDao.
   */
  private volatile ChatsDetailsDao chatsDetailsDao;

  /**
   * Holds the AppointmentDao handed out by getAppointmentDao.
   */
  private volatile AppointmentDao appointmentDao;

  /**
   * Holds the SettingsDao handed out by getSettingsDao.
   */
  private volatile SettingsDao settingsDao;

  /**
   * Holds the EpisodeDetailsDao handed out by getEpisodeDetailsDao.
   */
  private volatile EpisodeDetailsDao episodeDetailsDao;

  /**
   * Holds the CurrencyDao handed out by getCurrencyDao.
   */
  private volatile CurrencyDao currencyDao;

  /**
   * Holds the GroupDao handed out by getGroupDao.
   */
  private volatile GroupDao groupDao;

  /**
   * Holds the FeatureDao handed out by getFeatureDao.
   */
  private volatile FeatureDao featureDao;

  /**
   * Holds the ChatMessageDao handed out by getChatMessageDao.
   */
  private volatile ChatMessageDao chatMessageDao;

  /**
   * Holds the AdministratorsDao handed out by getAdministratorsDao.
   */
  private volatile AdministratorsDao administratorsDao;

  /**
   * Holds the RevisionDao handed out by getRevisionDao.
   */
  private volatile RevisionDao revisionDao;

  /**
   * Holds the EpisodeItemDao handed out by getEpisodeItemDao.
   */
  private volatile EpisodeItemDao episodeItemDao;

  /**
   * Holds the CountryDetailsDao handed out by getCountryDetailsDao.
   */
  private volatile CountryDetailsDao countryDetailsDao;

  /**
   * Holds the CountryDao handed out by getCountryDao.
   */
  private volatile CountryDao countryDao;

  /**
   * Holds the EpisodeMessageDao handed out by getEpisodeMessageDao.
   */
  private volatile EpisodeMessageDao episodeMessageDao;

  /**
   * Deletes every row from the twenty entity tables as one transaction, then checkpoints the
   * write-ahead log and, outside any enclosing transaction, vacuums. The delete order does not
   * matter for constraints, since onValidateSchema expects no foreign key on any table.
   * room_master_table is left alone, so the identity hash survives and the next open still
   * matches. Cached DAO objects stay usable because only rows are removed, never tables.
   */
  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when called on the main thread unless the builder allowed
    // main-thread queries. The deletes, checkpoint and VACUUM below are blocking disk work.
    super.assertNotMainThread();
    // The writable connection is obtained before the try block. If opening fails, the exception
    // leaves at once, and the finally block never tries to checkpoint or vacuum a database it
    // never got.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's transaction methods rather than those of _db. That way Room's
      // invalidation tracking sees the whole batch and refreshes observers once the outermost
      // transaction ends. When clearAllTables is itself called inside an outer transaction, this
      // level nests, and nothing is committed until the outer one ends.
      super.beginTransaction();
      // Each DELETE has no WHERE clause, so an already empty table is a no-op. If any statement
      // throws, control jumps to finally without setTransactionSuccessful, and endTransaction
      // rolls back the deletes already done.
      _db.execSQL("DELETE FROM `my_group_table`");
      _db.execSQL("DELETE FROM `state_table`");
      _db.execSQL("DELETE FROM `episode_details_table`");
      _db.execSQL("DELETE FROM `episode_item_table`");
      _db.execSQL("DELETE FROM `administrators_item_table`");
      _db.execSQL("DELETE FROM `appointment_table`");
      _db.execSQL("DELETE FROM `consultation_session_item_table`");
      _db.execSQL("DELETE FROM `case_notes_table`");
      _db.execSQL("DELETE FROM `revision_item_table`");
      _db.execSQL("DELETE FROM `feature_table`");
      _db.execSQL("DELETE FROM `settings_table`");
      _db.execSQL("DELETE FROM `payment_table`");
      _db.execSQL("DELETE FROM `feature_currency_table`");
      _db.execSQL("DELETE FROM `member_table`");
      _db.execSQL("DELETE FROM `billing_organisation_table`");
      _db.execSQL("DELETE FROM `chat_messages_table`");
      _db.execSQL("DELETE FROM `episode_messages_table`");
      _db.execSQL("DELETE FROM `chats_details_table`");
      _db.execSQL("DELETE FROM `country_details_table`");
      _db.execSQL("DELETE FROM `country_table`");
      // Marks the batch for commit only after all twenty deletes succeeded; the commit itself
      // happens in endTransaction below.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction level opened above is closed in every
      // case. The checkpoint and VACUUM that follow also run then, before the exception continues
      // upward.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this method was called
      // within an outer one. Example: with one outer level open, endTransaction above lowers the
      // depth from 2 to 1, inTransaction stays true, and the file is not rebuilt.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are given back instead of
        // staying inside the file for reuse.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker RoomDatabase uses to tell observers which tables changed. The varargs list
   * is the full set of names an observer may watch. Adding an observer for any other name,
   * room_master_table included, is rejected with an IllegalArgumentException when it is
   * registered.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because every table here is an ordinary table created with CREATE TABLE, so no table
    // name needs redirecting to another one.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views. With views, this map would let an observer of a
    // view be notified through the tables it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Each name must equal a table created in createAllTables. The tracker matches observer
    // requests against them without regard to letter case. A table left out of this list cannot be
    // observed at all.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_group_table","state_table","episode_details_table","episode_item_table","administrators_item_table","appointment_table","consultation_session_item_table","case_notes_table","revision_item_table","feature_table","settings_table","payment_table","feature_currency_table","member_table","billing_organisation_table","chat_messages_table","episode_messages_table","chats_details_table","country_details_table","country_table");
  }

  /**
   * Builds the SupportSQLiteOpenHelper that RoomDatabase opens connections through, with a
   * RoomOpenHelper callback wrapped around the delegate below. Nothing is opened here. The
   * delegate methods run later, on first access, in the order RoomOpenHelper chooses:
   * createAllTables then onCreate for a new file; onPreMigrate, the migrations, onValidateSchema
   * and onPostMigrate for an upgrade; or dropAllTables then createAllTables under destructive
   * fallback. onOpen comes last in every case.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) sets schema version 2, which is compared with the file's stored user_version to
    // choose between create, upgrade and plain open. The first string after the delegate is the
    // identity hash that createAllTables stores and RoomOpenHelper expects to read back. The
    // second is an alternative hash it also accepts. A stored hash matching neither makes the open
    // fail with an IllegalStateException.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Creates the twenty entity tables and the identity table on a new file, or again after
      // dropAllTables under destructive fallback. IF NOT EXISTS turns a statement into a no-op for
      // a table already present, which keeps that table's old shape. Column lists must agree with
      // onValidateSchema in name, type, NOT NULL and default. A disagreement goes unnoticed on a
      // fresh install, where onValidateSchema is not run, and surfaces only after a migration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every entity table declares its key in a separate PRIMARY KEY clause. With a column type
        // of exactly INTEGER, as for id here, SQLite makes that single-column key an alias of the
        // rowid. Inserting a null id therefore assigns the next rowid instead of storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_group_table` (`id` INTEGER, `name` TEXT, `short_description` TEXT, `description` TEXT, `short_name` TEXT, `logo` TEXT, `cover_image` TEXT, PRIMARY KEY(`id`))");
        // Keyed by episode_id, so the table holds at most one row per episode. A second insert
        // with the same episode_id conflicts with the first, and the outcome depends on the
        // conflict strategy of the statement that inserts it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `state_table` (`episode_id` INTEGER, `sender_id` INTEGER, `object_type` TEXT, `object_id` TEXT, `object_time` INTEGER, `unread_count` INTEGER, `archived` INTEGER, `status` TEXT, `status_by` TEXT, `status_sender` INTEGER, `fetch_id` TEXT, PRIMARY KEY(`episode_id`))");
        // `from` and `to` are SQL keywords, and the backquotes around every name are what let
        // these columns exist. DEFAULT 0 on data_unread_obj_count applies only when an INSERT
        // leaves the column out. An INSERT that binds null still stores null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episode_details_table` (`id` INTEGER, `per_page` INTEGER, `code` TEXT, `data_unread_obj_count` INTEGER DEFAULT 0, `data_unread_obj_timestamp` INTEGER, `_responseTime` REAL, `last_page` INTEGER, `next_page_url` TEXT, `message` TEXT, `prev_page_url` TEXT, `total` INTEGER, `success` INTEGER, `endpoint_method` TEXT, `endpoint_uri` TEXT, `_correlation_id` TEXT, `from` INTEGER, `to` INTEGER, `current_page` INTEGER, `timestamp` TEXT, PRIMARY KEY(`id`))");
        // created_at, updated_at and status_at are TEXT here, while deleted_at, consultation_date
        // and unread_timestamp are INTEGER. unread_count carries the same DEFAULT 0 rule as the
        // previous table. Changing how a field is stored means changing this statement and the
        // matching onValidateSchema entry together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episode_item_table` (`id` INTEGER, `medical_certificates` TEXT, `unread_count` INTEGER DEFAULT 0, `unread_timestamp` INTEGER, `subject` TEXT, `created_at` TEXT, `type` TEXT, `referring_episode_id` TEXT, `password` TEXT, `updated_at` TEXT, `consultation_date` INTEGER, `medical_certificate` INTEGER, `status_reason` TEXT, `status_by` TEXT, `image_url` TEXT, `deleted_at` INTEGER, `avatar_url` TEXT, `group_id` INTEGER, `prescription` INTEGER, `is_chargeable` INTEGER, `status_at` TEXT, `chat_id_username` TEXT, `status` TEXT, `feature_id` INTEGER, `archive` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by id alone, with episode_id an ordinary column, so one administrator id occupies
        // a single row whatever episode it was stored for.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `administrators_item_table` (`episode_id` INTEGER, `avatar_url` TEXT, `updated_at` INTEGER, `image_url` TEXT, `last_name` TEXT, `id` INTEGER, `title` TEXT, `type` TEXT, `first_name` TEXT, `chat_id_username` TEXT, PRIMARY KEY(`id`))");
        // Keyed by id. start_at, reserved_at, created_at and updated_at are TEXT, while duration,
        // episode_id and group_id are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appointment_table` (`group_name` TEXT, `session_id` TEXT, `created_at` TEXT, `type` TEXT, `cancellation_reason` TEXT, `reserved_at` TEXT, `start_at` TEXT, `duration` INTEGER, `episode_id` INTEGER, `token_id` TEXT, `updated_at` TEXT, `group_id` INTEGER, `id` INTEGER, `status` TEXT, `chat_id_username` TEXT, PRIMARY KEY(`id`))");
        // All time columns here are INTEGER, unlike the TEXT ones in appointment_table. The two
        // tables share the session_id and appointment-related names, but no constraint links them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `consultation_session_item_table` (`updated_at` INTEGER, `doctor_account_id` INTEGER, `patient_account_id` INTEGER, `appointment_id` INTEGER, `session_id` TEXT, `created_at` INTEGER, `id` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `case_notes_table` (`episode_id` INTEGER, `pro_id` INTEGER, `updated_at` INTEGER, `prescription` INTEGER, `patient_id` INTEGER, `is_published` INTEGER, `medical_certificate` INTEGER, `created_at` INTEGER, `id` INTEGER, `deleted_at` INTEGER, `pro_name` TEXT, PRIMARY KEY(`id`))");
        // case_note_id is a plain INTEGER column. No foreign key or trigger ties it to
        // case_notes_table, so deleting a case note leaves its revision rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `revision_item_table` (`mydoc_referred` TEXT, `ae_visit` INTEGER, `pro_note` TEXT, `presenting_complaint` TEXT, `case_note_id` INTEGER, `created_at` INTEGER, `diagnosis` TEXT, `gp_visit` INTEGER, `deleted_at` INTEGER, `patient_note` TEXT, `followup` INTEGER, `specialist_referred` TEXT, `updated_at` INTEGER, `icd10Codes` TEXT, `prescription` INTEGER, `allied_health_referred` TEXT, `id` INTEGER, `consult_for` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feature_table` (`name` TEXT, `feature_group_id` INTEGER, `id` INTEGER, PRIMARY KEY(`id`))");
        // settings_table, payment_table and feature_currency_table are each keyed by feature_id,
        // so each holds at most one row per feature.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings_table` (`bots` TEXT, `follow_up_sms` TEXT, `follow_up_email` TEXT, `feature_id` INTEGER, `sendWelcome` INTEGER, `onboardSubject` TEXT, `label` TEXT, `followUpSubject` TEXT, `parameters_onboard_type` TEXT, `url` TEXT, `rosterGroup` INTEGER, `operating_hours_timingsToDisplay` TEXT, `operating_hours_onlyShiftHours` INTEGER, `ask_emergency_question` INTEGER, `requirements` TEXT, `image_url` TEXT, PRIMARY KEY(`feature_id`))");
        // delivery_fee, amount and applicable_fees are REAL, so values read back are floating
        // point. onValidateSchema expects the same affinity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_table` (`feature_id` INTEGER, `delivery_fee` REAL, `amount` REAL, `payment_gateway` TEXT, `applicable_fees` REAL, `is_payable` INTEGER, `payment_method` TEXT, `rosterGroup` INTEGER, `followUpSubject` TEXT, PRIMARY KEY(`feature_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feature_currency_table` (`feature_id` INTEGER, `symbol` TEXT, `name` TEXT, `format` TEXT, PRIMARY KEY(`feature_id`))");
        // member_table is the only table with a TEXT key, and id_member_episode is declared NOT
        // NULL. SQLite accepts NULL in a non-integer primary key unless NOT NULL is given, so this
        // clause is what rejects a row without a key. id and episode_id are ordinary columns here,
        // so one member id can appear in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member_table` (`id_member_episode` TEXT NOT NULL, `type` TEXT, `avatar_url` TEXT, `gender` TEXT, `updated_at` INTEGER, `image_url` TEXT, `last_name` TEXT, `id` INTEGER, `episode_id` INTEGER, `title` TEXT, `first_name` TEXT, `username` TEXT, `chat_id_username` TEXT, `display_name` TEXT, PRIMARY KEY(`id_member_episode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `billing_organisation_table` (`code` TEXT, `updated_at` INTEGER, `name` TEXT, `created_at` INTEGER, `id` INTEGER, `member_id` INTEGER, `deleted_at` INTEGER, PRIMARY KEY(`id`))");
        // display_message defaults to the quoted string constant 'EMPTY_STRING', so a row inserted
        // without that column stores that literal text. data_unread_obj_count style defaults do
        // not apply here; every other column of this table is null when omitted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages_table` (`id` INTEGER, `group_id` INTEGER, `episode_id` INTEGER, `read_status` INTEGER, `read_timestamp` INTEGER, `radiology` TEXT, `created_at` INTEGER, `type` TEXT, `object_id` TEXT, `content` TEXT, `referral` TEXT, `attachment` TEXT, `updated_at` INTEGER, `laboratory` TEXT, `published_at` INTEGER, `sender_id` INTEGER, `display_message` TEXT DEFAULT 'EMPTY_STRING', `display_map` TEXT, `sender_type` TEXT, PRIMARY KEY(`id`))");
        // Keyed by episode_id rather than id, so the table keeps one row per episode, and id is an
        // ordinary column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episode_messages_table` (`id` INTEGER, `episode_id` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`episode_id`))");
        // Also keyed by episode_id. Its timestamp is INTEGER and its response time column is
        // response_time, whereas episode_details_table uses TEXT and _responseTime, so the two
        // tables do not share these column definitions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats_details_table` (`episode_id` INTEGER, `per_page` INTEGER, `timestamp` INTEGER, `data_unread_obj_count` INTEGER DEFAULT 0, `total` INTEGER, `current_page` INTEGER, `last_page` INTEGER, `next_page_url` TEXT, `prev_page_url` TEXT, `from` INTEGER, `to` INTEGER, `success` INTEGER, `code` TEXT, `response_time` REAL, `message` TEXT, PRIMARY KEY(`episode_id`))");
        // Paging columns again, but spelled responseTime and correlation_id, without the leading
        // underscore used in episode_details_table; validation matches names exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country_details_table` (`id` INTEGER, `per_page` INTEGER, `responseTime` REAL, `last_page` INTEGER, `next_page_url` TEXT, `prev_page_url` TEXT, `total` INTEGER, `correlation_id` TEXT, `from` INTEGER, `to` INTEGER, `current_page` INTEGER, `endpoint_method` TEXT, `endpoint_uri` TEXT, PRIMARY KEY(`id`))");
        // Only id is unique here. iso_3166_2, iso_3166_3 and calling_code have no uniqueness
        // constraint or index, so duplicates are accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country_table` (`id` INTEGER, `capital` TEXT, `citizenship` TEXT, `full_name` TEXT, `iso_3166_2` TEXT, `iso_3166_3` TEXT, `name` TEXT, `calling_code` TEXT, `carenetwork` INTEGER, `emergency_number` TEXT, `gst_reg_no` TEXT, `gst` TEXT, `localize_key` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is created with IF NOT EXISTS and does not appear in dropAllTables,
        // clearAllTables or the tracker list. It therefore persists through destructive fallback
        // and bulk clears.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps a single identity row, overwriting any hash
        // left by an earlier schema instead of adding a second row. The value must equal the first
        // hash passed to RoomOpenHelper, or the next open reports an integrity mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c12eca1693d33acbaaa318e00125be7d')");
      }

      // Drops the twenty entity tables, then tells each registered callback that a destructive
      // migration happened. RoomOpenHelper calls this when no migration path exists and
      // destructive fallback is allowed, then runs createAllTables, so all stored rows are lost.
      // IF EXISTS lets it run on a file where some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `my_group_table`");
        _db.execSQL("DROP TABLE IF EXISTS `state_table`");
        _db.execSQL("DROP TABLE IF EXISTS `episode_details_table`");
        _db.execSQL("DROP TABLE IF EXISTS `episode_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `administrators_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `appointment_table`");
        _db.execSQL("DROP TABLE IF EXISTS `consultation_session_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `case_notes_table`");
        _db.execSQL("DROP TABLE IF EXISTS `revision_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `feature_table`");
        _db.execSQL("DROP TABLE IF EXISTS `settings_table`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_table`");
        _db.execSQL("DROP TABLE IF EXISTS `feature_currency_table`");
        _db.execSQL("DROP TABLE IF EXISTS `member_table`");
        _db.execSQL("DROP TABLE IF EXISTS `billing_organisation_table`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_messages_table`");
        _db.execSQL("DROP TABLE IF EXISTS `episode_messages_table`");
        _db.execSQL("DROP TABLE IF EXISTS `chats_details_table`");
        _db.execSQL("DROP TABLE IF EXISTS `country_details_table`");
        _db.execSQL("DROP TABLE IF EXISTS `country_table`");
        // mCallbacks is null when the builder was given no callbacks, so this loop and the ones
        // below check for null first.
        if (mCallbacks != null) {
          // The size is read once before looping, so the loop visits the callbacks present when it
          // starts, in the order they were added.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear of the data loss after the drops and before createAllTables rebuilds
            // empty tables.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a brand-new file, after createAllTables, and not after destructive fallback.
      // It simply forwards to the builder's callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The tables already exist when these callbacks run, so an onCreate callback can write
        // rows into them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after any create or migration and after the identity hash
      // check passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in RoomDatabase first, so isOpen and any code reached from the
        // callbacks below see the database as open.
        mDatabase = _db;
        // Prepares the invalidation tracker's bookkeeping on this connection before any callback
        // runs.
        internalInitInvalidationTracker(_db);
        // Builder callbacks come last, after mDatabase is set and tracking is prepared.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called once an upgrade is detected and before any migration runs.
      // DBUtil.dropFtsSyncTriggers removes triggers named with Room's full-text-search sync
      // prefix, of which createAllTables creates none.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table as it exists in the file with the shape expected here, and returns on
      // the first difference, so a report names one table even if several differ. RoomOpenHelper
      // calls this after migrations, and when opening a file with no room_master_table. It turns a
      // false result into an IllegalStateException carrying the message. A table missing from the
      // file reads back with no columns and fails the comparison.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column gives its name, declared type, not-null flag, primary-key position
        // and default text. Position 1 marks the single key column and 0 a non-key column. The map
        // capacity, seven here, equals the column count and only presizes the map.
        final HashMap<String, TableInfo.Column> _columnsGroupTable = new HashMap<String, TableInfo.Column>(7);
        // The id key is expected nullable because its CREATE statement gives it no NOT NULL, which
        // matches what SQLite reports for the column.
        _columnsGroupTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupTable.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupTable.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupTable.put("cover_image", new TableInfo.Column("cover_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the expected table has no foreign keys and no indices, so a migration that
        // adds either makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupTable = new TableInfo("my_group_table", _columnsGroupTable, _foreignKeysGroupTable, _indicesGroupTable);
        final TableInfo _existingGroupTable = TableInfo.read(_db, "my_group_table");
        // TableInfo.equals compares the table name, the column maps keyed by name, the foreign-key
        // sets and the index sets. For columns it looks at type affinity, not-null flag and
        // primary-key position, and checks any default given on the expected side.
        if (! _infoGroupTable.equals(_existingGroupTable)) {
          // The message names the table, then the entity class in parentheses, then the expected
          // and found descriptions. This text ends up in the exception raised when the open fails.
          return new RoomOpenHelper.ValidationResult(false, "my_group_table(com.garlero.mydoc.database.conversation.episode.table.Group).\n"
                  + " Expected:\n" + _infoGroupTable + "\n"
                  + " Found:\n" + _existingGroupTable);
        }
        // Key position 1 sits on episode_id here, not on an id column. If the key moves, this
        // entry and the PRIMARY KEY clause in createAllTables must move together.
        final HashMap<String, TableInfo.Column> _columnsStateTable = new HashMap<String, TableInfo.Column>(11);
        _columnsStateTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("object_type", new TableInfo.Column("object_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("object_id", new TableInfo.Column("object_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("object_time", new TableInfo.Column("object_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("archived", new TableInfo.Column("archived", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("status_by", new TableInfo.Column("status_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("status_sender", new TableInfo.Column("status_sender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateTable.put("fetch_id", new TableInfo.Column("fetch_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStateTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStateTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStateTable = new TableInfo("state_table", _columnsStateTable, _foreignKeysStateTable, _indicesStateTable);
        final TableInfo _existingStateTable = TableInfo.read(_db, "state_table");
        if (! _infoStateTable.equals(_existingStateTable)) {
          return new RoomOpenHelper.ValidationResult(false, "state_table(com.garlero.mydoc.database.conversation.episode.table.StateTable).\n"
                  + " Expected:\n" + _infoStateTable + "\n"
                  + " Found:\n" + _existingStateTable);
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodeDetailsTable = new HashMap<String, TableInfo.Column>(19);
        _columnsEpisodeDetailsTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("per_page", new TableInfo.Column("per_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" must equal what SQLite reports for DEFAULT 0. A default given
        // here is checked, but a default present only in the file is not. Example: dropping
        // DEFAULT 0 from the table fails validation, while dropping "0" from this entry while the
        // table keeps it passes.
        _columnsEpisodeDetailsTable.put("data_unread_obj_count", new TableInfo.Column("data_unread_obj_count", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("data_unread_obj_timestamp", new TableInfo.Column("data_unread_obj_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("_responseTime", new TableInfo.Column("_responseTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("last_page", new TableInfo.Column("last_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("next_page_url", new TableInfo.Column("next_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("prev_page_url", new TableInfo.Column("prev_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("success", new TableInfo.Column("success", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("endpoint_method", new TableInfo.Column("endpoint_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("endpoint_uri", new TableInfo.Column("endpoint_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("_correlation_id", new TableInfo.Column("_correlation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("from", new TableInfo.Column("from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("to", new TableInfo.Column("to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("current_page", new TableInfo.Column("current_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailsTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeDetailsTable = new TableInfo("episode_details_table", _columnsEpisodeDetailsTable, _foreignKeysEpisodeDetailsTable, _indicesEpisodeDetailsTable);
        final TableInfo _existingEpisodeDetailsTable = TableInfo.read(_db, "episode_details_table");
        if (! _infoEpisodeDetailsTable.equals(_existingEpisodeDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_details_table(com.garlero.mydoc.database.conversation.episode.table.EpisodeDetails).\n"
                  + " Expected:\n" + _infoEpisodeDetailsTable + "\n"
                  + " Found:\n" + _existingEpisodeDetailsTable);
        }
        // Twenty-five columns, the widest table. unread_count carries the same "0" default check
        // as data_unread_obj_count above, and created_at and updated_at are expected as TEXT.
        final HashMap<String, TableInfo.Column> _columnsEpisodeItemTable = new HashMap<String, TableInfo.Column>(25);
        _columnsEpisodeItemTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("medical_certificates", new TableInfo.Column("medical_certificates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("unread_timestamp", new TableInfo.Column("unread_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("referring_episode_id", new TableInfo.Column("referring_episode_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("consultation_date", new TableInfo.Column("consultation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("medical_certificate", new TableInfo.Column("medical_certificate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("status_reason", new TableInfo.Column("status_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("status_by", new TableInfo.Column("status_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("deleted_at", new TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("prescription", new TableInfo.Column("prescription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("is_chargeable", new TableInfo.Column("is_chargeable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("status_at", new TableInfo.Column("status_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("chat_id_username", new TableInfo.Column("chat_id_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("feature_id", new TableInfo.Column("feature_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeItemTable.put("archive", new TableInfo.Column("archive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeItemTable = new TableInfo("episode_item_table", _columnsEpisodeItemTable, _foreignKeysEpisodeItemTable, _indicesEpisodeItemTable);
        final TableInfo _existingEpisodeItemTable = TableInfo.read(_db, "episode_item_table");
        if (! _infoEpisodeItemTable.equals(_existingEpisodeItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_item_table(com.garlero.mydoc.database.conversation.episode.table.EpisodeItem).\n"
                  + " Expected:\n" + _infoEpisodeItemTable + "\n"
                  + " Found:\n" + _existingEpisodeItemTable);
        }
        // The key marker sits on id, the sixth entry put here. Entry order is irrelevant because
        // columns are compared by name, not by position.
        final HashMap<String, TableInfo.Column> _columnsAdministratorsItemTable = new HashMap<String, TableInfo.Column>(10);
        _columnsAdministratorsItemTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdministratorsItemTable.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdministratorsItemTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdministratorsItemTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdministratorsItemTable.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdministratorsItemTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdministratorsItemTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdministratorsItemTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdministratorsItemTable.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdministratorsItemTable.put("chat_id_username", new TableInfo.Column("chat_id_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdministratorsItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdministratorsItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdministratorsItemTable = new TableInfo("administrators_item_table", _columnsAdministratorsItemTable, _foreignKeysAdministratorsItemTable, _indicesAdministratorsItemTable);
        final TableInfo _existingAdministratorsItemTable = TableInfo.read(_db, "administrators_item_table");
        if (! _infoAdministratorsItemTable.equals(_existingAdministratorsItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "administrators_item_table(com.garlero.mydoc.database.conversation.episode.table.AdministratorsItem).\n"
                  + " Expected:\n" + _infoAdministratorsItemTable + "\n"
                  + " Found:\n" + _existingAdministratorsItemTable);
        }
        // id is the key even though it is put thirteenth. The primary-key position counts places
        // within the key, not within the column list.
        final HashMap<String, TableInfo.Column> _columnsAppointmentTable = new HashMap<String, TableInfo.Column>(15);
        _columnsAppointmentTable.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("cancellation_reason", new TableInfo.Column("cancellation_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("reserved_at", new TableInfo.Column("reserved_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("start_at", new TableInfo.Column("start_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("token_id", new TableInfo.Column("token_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentTable.put("chat_id_username", new TableInfo.Column("chat_id_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointmentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppointmentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppointmentTable = new TableInfo("appointment_table", _columnsAppointmentTable, _foreignKeysAppointmentTable, _indicesAppointmentTable);
        final TableInfo _existingAppointmentTable = TableInfo.read(_db, "appointment_table");
        if (! _infoAppointmentTable.equals(_existingAppointmentTable)) {
          return new RoomOpenHelper.ValidationResult(false, "appointment_table(com.garlero.mydoc.database.conversation.episode.table.Appointment).\n"
                  + " Expected:\n" + _infoAppointmentTable + "\n"
                  + " Found:\n" + _existingAppointmentTable);
        }
        // Seven columns, all INTEGER apart from session_id. created_at and updated_at are INTEGER
        // here, while appointment_table expects TEXT under the same names; each table is checked
        // on its own.
        final HashMap<String, TableInfo.Column> _columnsConsultationSessionItemTable = new HashMap<String, TableInfo.Column>(7);
        _columnsConsultationSessionItemTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsultationSessionItemTable.put("doctor_account_id", new TableInfo.Column("doctor_account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsultationSessionItemTable.put("patient_account_id", new TableInfo.Column("patient_account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsultationSessionItemTable.put("appointment_id", new TableInfo.Column("appointment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsultationSessionItemTable.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsultationSessionItemTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsultationSessionItemTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsultationSessionItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsultationSessionItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsultationSessionItemTable = new TableInfo("consultation_session_item_table", _columnsConsultationSessionItemTable, _foreignKeysConsultationSessionItemTable, _indicesConsultationSessionItemTable);
        final TableInfo _existingConsultationSessionItemTable = TableInfo.read(_db, "consultation_session_item_table");
        if (! _infoConsultationSessionItemTable.equals(_existingConsultationSessionItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "consultation_session_item_table(com.garlero.mydoc.database.conversation.episode.table.ConsultationSessionItem).\n"
                  + " Expected:\n" + _infoConsultationSessionItemTable + "\n"
                  + " Found:\n" + _existingConsultationSessionItemTable);
        }
        // A column stored with INTEGER affinity in the file but expected here as TEXT, or the
        // reverse, fails the comparison even when every name matches. Here pro_name is the one
        // TEXT column.
        final HashMap<String, TableInfo.Column> _columnsCaseNotesTable = new HashMap<String, TableInfo.Column>(11);
        _columnsCaseNotesTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("pro_id", new TableInfo.Column("pro_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("prescription", new TableInfo.Column("prescription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("is_published", new TableInfo.Column("is_published", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("medical_certificate", new TableInfo.Column("medical_certificate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("deleted_at", new TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaseNotesTable.put("pro_name", new TableInfo.Column("pro_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCaseNotesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCaseNotesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCaseNotesTable = new TableInfo("case_notes_table", _columnsCaseNotesTable, _foreignKeysCaseNotesTable, _indicesCaseNotesTable);
        final TableInfo _existingCaseNotesTable = TableInfo.read(_db, "case_notes_table");
        if (! _infoCaseNotesTable.equals(_existingCaseNotesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "case_notes_table(com.garlero.mydoc.database.conversation.episode.table.CaseNotes).\n"
                  + " Expected:\n" + _infoCaseNotesTable + "\n"
                  + " Found:\n" + _existingCaseNotesTable);
        }
        // Eighteen columns. The name icd10Codes keeps its mixed case, and the lookup finds it only
        // under that exact spelling.
        final HashMap<String, TableInfo.Column> _columnsRevisionItemTable = new HashMap<String, TableInfo.Column>(18);
        _columnsRevisionItemTable.put("mydoc_referred", new TableInfo.Column("mydoc_referred", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("ae_visit", new TableInfo.Column("ae_visit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("pro_note", new TableInfo.Column("pro_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("presenting_complaint", new TableInfo.Column("presenting_complaint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("case_note_id", new TableInfo.Column("case_note_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("diagnosis", new TableInfo.Column("diagnosis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("gp_visit", new TableInfo.Column("gp_visit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("deleted_at", new TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("patient_note", new TableInfo.Column("patient_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("followup", new TableInfo.Column("followup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("specialist_referred", new TableInfo.Column("specialist_referred", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("icd10Codes", new TableInfo.Column("icd10Codes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("prescription", new TableInfo.Column("prescription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("allied_health_referred", new TableInfo.Column("allied_health_referred", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisionItemTable.put("consult_for", new TableInfo.Column("consult_for", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRevisionItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRevisionItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRevisionItemTable = new TableInfo("revision_item_table", _columnsRevisionItemTable, _foreignKeysRevisionItemTable, _indicesRevisionItemTable);
        final TableInfo _existingRevisionItemTable = TableInfo.read(_db, "revision_item_table");
        if (! _infoRevisionItemTable.equals(_existingRevisionItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "revision_item_table(com.garlero.mydoc.database.conversation.episode.table.RevisionsItem).\n"
                  + " Expected:\n" + _infoRevisionItemTable + "\n"
                  + " Found:\n" + _existingRevisionItemTable);
        }
        // Three columns with id as the key. feature_group_id is an ordinary INTEGER with no index
        // expected, so an index added by a migration fails validation.
        final HashMap<String, TableInfo.Column> _columnsFeatureTable = new HashMap<String, TableInfo.Column>(3);
        _columnsFeatureTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureTable.put("feature_group_id", new TableInfo.Column("feature_group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureTable = new TableInfo("feature_table", _columnsFeatureTable, _foreignKeysFeatureTable, _indicesFeatureTable);
        final TableInfo _existingFeatureTable = TableInfo.read(_db, "feature_table");
        if (! _infoFeatureTable.equals(_existingFeatureTable)) {
          return new RoomOpenHelper.ValidationResult(false, "feature_table(com.garlero.mydoc.database.conversation.episode.table.Feature).\n"
                  + " Expected:\n" + _infoFeatureTable + "\n"
                  + " Found:\n" + _existingFeatureTable);
        }
        // Sixteen columns keyed by feature_id. Camel-case names such as sendWelcome,
        // onboardSubject and rosterGroup sit beside snake-case ones, and each must be kept exactly
        // as written.
        final HashMap<String, TableInfo.Column> _columnsSettingsTable = new HashMap<String, TableInfo.Column>(16);
        _columnsSettingsTable.put("bots", new TableInfo.Column("bots", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("follow_up_sms", new TableInfo.Column("follow_up_sms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("follow_up_email", new TableInfo.Column("follow_up_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("feature_id", new TableInfo.Column("feature_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("sendWelcome", new TableInfo.Column("sendWelcome", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("onboardSubject", new TableInfo.Column("onboardSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("followUpSubject", new TableInfo.Column("followUpSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("parameters_onboard_type", new TableInfo.Column("parameters_onboard_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("rosterGroup", new TableInfo.Column("rosterGroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("operating_hours_timingsToDisplay", new TableInfo.Column("operating_hours_timingsToDisplay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("operating_hours_onlyShiftHours", new TableInfo.Column("operating_hours_onlyShiftHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("ask_emergency_question", new TableInfo.Column("ask_emergency_question", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("requirements", new TableInfo.Column("requirements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsTable = new TableInfo("settings_table", _columnsSettingsTable, _foreignKeysSettingsTable, _indicesSettingsTable);
        final TableInfo _existingSettingsTable = TableInfo.read(_db, "settings_table");
        if (! _infoSettingsTable.equals(_existingSettingsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "settings_table(com.garlero.mydoc.database.conversation.episode.table.Settings).\n"
                  + " Expected:\n" + _infoSettingsTable + "\n"
                  + " Found:\n" + _existingSettingsTable);
        }
        // Nine columns keyed by feature_id. delivery_fee, amount and applicable_fees are expected
        // as REAL, so storing them as INTEGER or TEXT fails here.
        final HashMap<String, TableInfo.Column> _columnsPaymentTable = new HashMap<String, TableInfo.Column>(9);
        _columnsPaymentTable.put("feature_id", new TableInfo.Column("feature_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTable.put("delivery_fee", new TableInfo.Column("delivery_fee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTable.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTable.put("payment_gateway", new TableInfo.Column("payment_gateway", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTable.put("applicable_fees", new TableInfo.Column("applicable_fees", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTable.put("is_payable", new TableInfo.Column("is_payable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTable.put("payment_method", new TableInfo.Column("payment_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTable.put("rosterGroup", new TableInfo.Column("rosterGroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTable.put("followUpSubject", new TableInfo.Column("followUpSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentTable = new TableInfo("payment_table", _columnsPaymentTable, _foreignKeysPaymentTable, _indicesPaymentTable);
        final TableInfo _existingPaymentTable = TableInfo.read(_db, "payment_table");
        if (! _infoPaymentTable.equals(_existingPaymentTable)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_table(com.garlero.mydoc.database.conversation.episode.table.Payments).\n"
                  + " Expected:\n" + _infoPaymentTable + "\n"
                  + " Found:\n" + _existingPaymentTable);
        }
        // Four columns, keyed by feature_id like settings_table and payment_table.
        final HashMap<String, TableInfo.Column> _columnsFeatureCurrencyTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFeatureCurrencyTable.put("feature_id", new TableInfo.Column("feature_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureCurrencyTable.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureCurrencyTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureCurrencyTable.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureCurrencyTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureCurrencyTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureCurrencyTable = new TableInfo("feature_currency_table", _columnsFeatureCurrencyTable, _foreignKeysFeatureCurrencyTable, _indicesFeatureCurrencyTable);
        final TableInfo _existingFeatureCurrencyTable = TableInfo.read(_db, "feature_currency_table");
        if (! _infoFeatureCurrencyTable.equals(_existingFeatureCurrencyTable)) {
          return new RoomOpenHelper.ValidationResult(false, "feature_currency_table(com.garlero.mydoc.database.conversation.episode.table.Currency).\n"
                  + " Expected:\n" + _infoFeatureCurrencyTable + "\n"
                  + " Found:\n" + _existingFeatureCurrencyTable);
        }
        // The one table whose key column is expected NOT NULL, and whose key is TEXT rather than
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsMemberTable = new HashMap<String, TableInfo.Column>(14);
        // true in the third argument matches the NOT NULL on id_member_episode. Example: a file
        // created without that clause reports notNull false for the column, so equals fails and
        // the open stops with member_table in the message.
        _columnsMemberTable.put("id_member_episode", new TableInfo.Column("id_member_episode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("chat_id_username", new TableInfo.Column("chat_id_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberTable.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberTable = new TableInfo("member_table", _columnsMemberTable, _foreignKeysMemberTable, _indicesMemberTable);
        final TableInfo _existingMemberTable = TableInfo.read(_db, "member_table");
        if (! _infoMemberTable.equals(_existingMemberTable)) {
          return new RoomOpenHelper.ValidationResult(false, "member_table(com.garlero.mydoc.database.conversation.episode.table.Members).\n"
                  + " Expected:\n" + _infoMemberTable + "\n"
                  + " Found:\n" + _existingMemberTable);
        }
        // Seven columns keyed by id. member_id is an ordinary INTEGER with no foreign key
        // expected, and member_table's key is id_member_episode, not id.
        final HashMap<String, TableInfo.Column> _columnsBillingOrganisationTable = new HashMap<String, TableInfo.Column>(7);
        _columnsBillingOrganisationTable.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingOrganisationTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingOrganisationTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingOrganisationTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingOrganisationTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingOrganisationTable.put("member_id", new TableInfo.Column("member_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingOrganisationTable.put("deleted_at", new TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillingOrganisationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillingOrganisationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillingOrganisationTable = new TableInfo("billing_organisation_table", _columnsBillingOrganisationTable, _foreignKeysBillingOrganisationTable, _indicesBillingOrganisationTable);
        final TableInfo _existingBillingOrganisationTable = TableInfo.read(_db, "billing_organisation_table");
        if (! _infoBillingOrganisationTable.equals(_existingBillingOrganisationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "billing_organisation_table(com.garlero.mydoc.database.conversation.episode.table.BillingOrganisation).\n"
                  + " Expected:\n" + _infoBillingOrganisationTable + "\n"
                  + " Found:\n" + _existingBillingOrganisationTable);
        }
        // Nineteen columns keyed by id, and the only table here with a string default.
        final HashMap<String, TableInfo.Column> _columnsChatMessagesTable = new HashMap<String, TableInfo.Column>(19);
        _columnsChatMessagesTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("read_status", new TableInfo.Column("read_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("read_timestamp", new TableInfo.Column("read_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("radiology", new TableInfo.Column("radiology", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("object_id", new TableInfo.Column("object_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("referral", new TableInfo.Column("referral", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("laboratory", new TableInfo.Column("laboratory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("published_at", new TableInfo.Column("published_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is written with its single quotes because SQLite reports a string
        // default as its SQL literal. Written without the quotes, it would fail against the table
        // created above.
        _columnsChatMessagesTable.put("display_message", new TableInfo.Column("display_message", "TEXT", false, 0, "'EMPTY_STRING'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("display_map", new TableInfo.Column("display_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessagesTable.put("sender_type", new TableInfo.Column("sender_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessagesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessagesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessagesTable = new TableInfo("chat_messages_table", _columnsChatMessagesTable, _foreignKeysChatMessagesTable, _indicesChatMessagesTable);
        final TableInfo _existingChatMessagesTable = TableInfo.read(_db, "chat_messages_table");
        if (! _infoChatMessagesTable.equals(_existingChatMessagesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_messages_table(com.garlero.mydoc.database.conversation.episode.table.ChatMessages).\n"
                  + " Expected:\n" + _infoChatMessagesTable + "\n"
                  + " Found:\n" + _existingChatMessagesTable);
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodeMessagesTable = new HashMap<String, TableInfo.Column>(3);
        _columnsEpisodeMessagesTable.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 on episode_id and 0 on id match PRIMARY KEY(`episode_id`) in createAllTables.
        _columnsEpisodeMessagesTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeMessagesTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeMessagesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeMessagesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeMessagesTable = new TableInfo("episode_messages_table", _columnsEpisodeMessagesTable, _foreignKeysEpisodeMessagesTable, _indicesEpisodeMessagesTable);
        final TableInfo _existingEpisodeMessagesTable = TableInfo.read(_db, "episode_messages_table");
        if (! _infoEpisodeMessagesTable.equals(_existingEpisodeMessagesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_messages_table(com.garlero.mydoc.database.conversation.episode.table.EpisodeMessage).\n"
                  + " Expected:\n" + _infoEpisodeMessagesTable + "\n"
                  + " Found:\n" + _existingEpisodeMessagesTable);
        }
        // Fifteen columns keyed by episode_id. timestamp is expected as INTEGER here, while
        // episode_details_table expects TEXT for the same name.
        final HashMap<String, TableInfo.Column> _columnsChatsDetailsTable = new HashMap<String, TableInfo.Column>(15);
        _columnsChatsDetailsTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("per_page", new TableInfo.Column("per_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same "0" default rule as data_unread_obj_count in episode_details_table.
        _columnsChatsDetailsTable.put("data_unread_obj_count", new TableInfo.Column("data_unread_obj_count", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("current_page", new TableInfo.Column("current_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("last_page", new TableInfo.Column("last_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("next_page_url", new TableInfo.Column("next_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("prev_page_url", new TableInfo.Column("prev_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("from", new TableInfo.Column("from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("to", new TableInfo.Column("to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("success", new TableInfo.Column("success", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("response_time", new TableInfo.Column("response_time", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsDetailsTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatsDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatsDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatsDetailsTable = new TableInfo("chats_details_table", _columnsChatsDetailsTable, _foreignKeysChatsDetailsTable, _indicesChatsDetailsTable);
        final TableInfo _existingChatsDetailsTable = TableInfo.read(_db, "chats_details_table");
        if (! _infoChatsDetailsTable.equals(_existingChatsDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chats_details_table(com.garlero.mydoc.database.conversation.episode.table.ChatsDetails).\n"
                  + " Expected:\n" + _infoChatsDetailsTable + "\n"
                  + " Found:\n" + _existingChatsDetailsTable);
        }
        // Thirteen columns keyed by id. responseTime and correlation_id lack the leading
        // underscore that episode_details_table uses, and names must match exactly.
        final HashMap<String, TableInfo.Column> _columnsCountryDetailsTable = new HashMap<String, TableInfo.Column>(13);
        _columnsCountryDetailsTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("per_page", new TableInfo.Column("per_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("responseTime", new TableInfo.Column("responseTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("last_page", new TableInfo.Column("last_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("next_page_url", new TableInfo.Column("next_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("prev_page_url", new TableInfo.Column("prev_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("correlation_id", new TableInfo.Column("correlation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("from", new TableInfo.Column("from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("to", new TableInfo.Column("to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("current_page", new TableInfo.Column("current_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("endpoint_method", new TableInfo.Column("endpoint_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetailsTable.put("endpoint_uri", new TableInfo.Column("endpoint_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryDetailsTable = new TableInfo("country_details_table", _columnsCountryDetailsTable, _foreignKeysCountryDetailsTable, _indicesCountryDetailsTable);
        final TableInfo _existingCountryDetailsTable = TableInfo.read(_db, "country_details_table");
        if (! _infoCountryDetailsTable.equals(_existingCountryDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "country_details_table(com.garlero.mydoc.database.conversation.episode.table.CountryDetails).\n"
                  + " Expected:\n" + _infoCountryDetailsTable + "\n"
                  + " Found:\n" + _existingCountryDetailsTable);
        }
        // Thirteen columns keyed by id. This is the last table checked, so a mismatch here is
        // reported only when the nineteen tables before it all matched.
        final HashMap<String, TableInfo.Column> _columnsCountryTable = new HashMap<String, TableInfo.Column>(13);
        _columnsCountryTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("capital", new TableInfo.Column("capital", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("citizenship", new TableInfo.Column("citizenship", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("iso_3166_2", new TableInfo.Column("iso_3166_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("iso_3166_3", new TableInfo.Column("iso_3166_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("calling_code", new TableInfo.Column("calling_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("carenetwork", new TableInfo.Column("carenetwork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("emergency_number", new TableInfo.Column("emergency_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("gst_reg_no", new TableInfo.Column("gst_reg_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("gst", new TableInfo.Column("gst", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryTable.put("localize_key", new TableInfo.Column("localize_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryTable = new TableInfo("country_table", _columnsCountryTable, _foreignKeysCountryTable, _indicesCountryTable);
        final TableInfo _existingCountryTable = TableInfo.read(_db, "country_table");
        if (! _infoCountryTable.equals(_existingCountryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "country_table(com.garlero.mydoc.database.conversation.episode.table.Country).\n"
                  + " Expected:\n" + _infoCountryTable + "\n"
                  + " Found:\n" + _existingCountryTable);
        }
        // Reached only when all twenty tables matched. A null message goes with success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "c12eca1693d33acbaaa318e00125be7d", "1f8a3b22814d414864d929f0f34b37e9");
    // Uses the database name from the builder configuration. A null name, as for an in-memory
    // builder, gives a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory also comes from the builder configuration, so the connection type depends on
    // what the app supplied. The RoomOpenHelper callback above is attached to whatever helper this
    // returns.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation needs. Room checks
   * this map against the converters supplied to the builder. Keys are the DAO interfaces. Values
   * come from the class the getters below construct for that interface, so RevisionDao takes its
   * list from RevisionDaoImpl.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on every call, with twenty entries. Each pairs a DAO type with the list
    // returned by its implementation's static getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlaceholderDao.class, PlaceholderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeDetailsDao.class, EpisodeDetailsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeItemDao.class, EpisodeItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AdministratorsDao.class, AdministratorsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppointmentDao.class, AppointmentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConsultationSessionDao.class, ConsultationSessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CaseNotesDao.class, CaseNotesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RevisionDao.class, RevisionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FeatureDao.class, FeatureDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentDao.class, PaymentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CurrencyDao.class, CurrencyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MemberDao.class, MemberDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BillingOrganisationDao.class, BillingOrganisationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeMessageDao.class, EpisodeMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatsDetailsDao.class, ChatsDetailsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CountryDetailsDao.class, CountryDetailsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns the single AdministratorsDaoImpl for this database, creating it on the first call. The
   * unlocked read answers every call once the field is set. Only a caller that sees null takes the
   * lock, and the second null check inside stops a race from building two objects. Example:
   * threads A and B both read null; A enters the block and constructs, then B enters, finds the
   * field set and returns A's object. The lock is this database object, shared with the other
   * eighteen getters.
   */
  @Override
  public AdministratorsDao getAdministratorsDao() {
    if (administratorsDao != null) {
      return administratorsDao;
    } else {
      synchronized(this) {
        if(administratorsDao == null) {
          // Constructed with this database instance. Nothing in this class ever sets the field
          // back to null, so the object lasts as long as the database object.
          administratorsDao = new AdministratorsDaoImpl(this);
        }
        return administratorsDao;
      }
    }
  }

  /**
   * Returns the AppointmentDao backed by AppointmentDaoImpl, held in appointmentDao, using the same lazy
   * pattern as getAdministratorsDao.
   */
  @Override
  public AppointmentDao getAppointmentDao() {
    if (appointmentDao != null) {
      return appointmentDao;
    } else {
      synchronized(this) {
        if(appointmentDao == null) {
          // AppointmentDaoImpl here must stay in step with the AppointmentDaoImpl entry in
          // getRequiredTypeConverters if the implementation class ever changes.
          appointmentDao = new AppointmentDaoImpl(this);
        }
        return appointmentDao;
      }
    }
  }

  /**
   * Returns the BillingOrganisationDao backed by BillingOrganisationDaoImpl, held in
   * billingOrganisationDao, using the same lazy pattern.
   */
  @Override
  public BillingOrganisationDao getBillingOrganisationDao() {
    if (billingOrganisationDao != null) {
      return billingOrganisationDao;
    } else {
      synchronized(this) {
        if(billingOrganisationDao == null) {
          // If two threads race, this constructor runs once: the thread that gets the lock second
          // finds billingOrganisationDao already set and skips this line.
          billingOrganisationDao = new BillingOrganisationDaoImpl(this);
        }
        return billingOrganisationDao;
      }
    }
  }

  /**
   * Returns the CaseNotesDao backed by CaseNotesDaoImpl, held in caseNotesDao, using the same
   * lazy pattern.
   */
  @Override
  public CaseNotesDao getCaseNotesDao() {
    if (caseNotesDao != null) {
      return caseNotesDao;
    } else {
      synchronized(this) {
        if(caseNotesDao == null) {
          // Construction runs while holding the database's monitor. A slow constructor therefore
          // delays any other getter that is still building its own DAO, though not getters whose
          // field is already set.
          caseNotesDao = new CaseNotesDaoImpl(this);
        }
        return caseNotesDao;
      }
    }
  }

  /**
   * Returns the ChatsDetailsDao backed by ChatsDetailsDaoImpl, held in chatsDetailsDao,
   * using the same lazy pattern.
   */
  @Override
  public ChatsDetailsDao getChatsDetailsDao() {
    if (chatsDetailsDao != null) {
      return chatsDetailsDao;
    } else {
      synchronized(this) {
        if(chatsDetailsDao == null) {
          // clearAllTables does not reset this field. The same ChatsDetailsDaoImpl keeps serving
          // after rows are deleted, because the tables themselves remain.
          chatsDetailsDao = new ChatsDetailsDaoImpl(this);
        }
        return chatsDetailsDao;
      }
    }
  }

  /**
   * Returns the ChatMessageDao backed by ChatMessageDaoImpl, held in chatMessageDao, using the
   * same lazy pattern.
   */
  @Override
  public ChatMessageDao getChatMessageDao() {
    if (chatMessageDao != null) {
      return chatMessageDao;
    } else {
      synchronized(this) {
        if(chatMessageDao == null) {
          // The write to the volatile field happens after the constructor returns. A thread on the
          // unlocked path that reads a non-null value therefore sees a fully built object.
          chatMessageDao = new ChatMessageDaoImpl(this);
        }
        return chatMessageDao;
      }
    }
  }

  /**
   * Returns the ConsultationSessionDao backed by ConsultationSessionDaoImpl, held in
   * consultationSessionDao, using the same lazy pattern.
   */
  @Override
  public ConsultationSessionDao getConsultationSessionDao() {
    if (consultationSessionDao != null) {
      return consultationSessionDao;
    } else {
      synchronized(this) {
        if(consultationSessionDao == null) {
          // The class built here is the same one whose converter list getRequiredTypeConverters
          // registers under ConsultationSessionDao.
          consultationSessionDao = new ConsultationSessionDaoImpl(this);
        }
        return consultationSessionDao;
      }
    }
  }

  /**
   * Returns the CountryDao backed by CountryDaoImpl, held in countryDao, using the same lazy
   * pattern.
   */
  @Override
  public CountryDao getCountryDao() {
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          // The returned object is shared by every caller of getCountryDao on this database, so
          // callers get the same DAO each time, not a fresh one.
          countryDao = new CountryDaoImpl(this);
        }
        return countryDao;
      }
    }
  }

  /**
   * Returns the CountryDetailsDao backed by CountryDetailsDaoImpl, held in countryDetailsDao, using
   * the same lazy pattern.
   */
  @Override
  public CountryDetailsDao getCountryDetailsDao() {
    if (countryDetailsDao != null) {
      return countryDetailsDao;
    } else {
      synchronized(this) {
        if(countryDetailsDao == null) {
          // Keep this class and the CountryDetailsDaoImpl entry in getRequiredTypeConverters in
          // step when the implementation changes.
          countryDetailsDao = new CountryDetailsDaoImpl(this);
        }
        return countryDetailsDao;
      }
    }
  }

  /**
   * Returns the CurrencyDao backed by CurrencyDaoImpl, held in currencyDao, using the same lazy
   * pattern.
   */
  @Override
  public CurrencyDao getCurrencyDao() {
    if (currencyDao != null) {
      return currencyDao;
    } else {
      synchronized(this) {
        if(currencyDao == null) {
          // Built at most once per database object. A second MyDocDataBase_Impl instance builds
          // its own CurrencyDaoImpl.
          currencyDao = new CurrencyDaoImpl(this);
        }
        return currencyDao;
      }
    }
  }

  /**
   * Returns the EpisodeDetailsDao backed by EpisodeDetailsDaoImpl, held in episodeDetailsDao, using the
   * same lazy pattern.
   */
  @Override
  public EpisodeDetailsDao getEpisodeDetailsDao() {
    if (episodeDetailsDao != null) {
      return episodeDetailsDao;
    } else {
      synchronized(this) {
        if(episodeDetailsDao == null) {
          episodeDetailsDao = new EpisodeDetailsDaoImpl(this);
        }
        // Returning the field read under the lock gives the thread that lost a race the winner's
        // object rather than null.
        return episodeDetailsDao;
      }
    }
  }

  /**
   * Returns the EpisodeItemDao backed by EpisodeItemDaoImpl, held in episodeItemDao, using the same
   * lazy pattern.
   */
  @Override
  public EpisodeItemDao getEpisodeItemDao() {
    if (episodeItemDao != null) {
      return episodeItemDao;
    } else {
      synchronized(this) {
        if(episodeItemDao == null) {
          // The class built here matches the EpisodeItemDaoImpl entry in
          // getRequiredTypeConverters.
          episodeItemDao = new EpisodeItemDaoImpl(this);
        }
        return episodeItemDao;
      }
    }
  }

  /**
   * Returns the EpisodeMessageDao backed by EpisodeMessageDaoImpl, held in episodeMessageDao,
   * using the same lazy pattern.
   */
  @Override
  public EpisodeMessageDao getEpisodeMessageDao() {
    if (episodeMessageDao != null) {
      return episodeMessageDao;
    } else {
      synchronized(this) {
        if(episodeMessageDao == null) {
          // Constructed under the shared monitor; any later call returns this same object from the
          // unlocked check above.
          episodeMessageDao = new EpisodeMessageDaoImpl(this);
        }
        return episodeMessageDao;
      }
    }
  }

  /**
   * Returns the FeatureDao backed by FeatureDaoImpl, held in featureDao, using the same lazy
   * pattern.
   */
  @Override
  public FeatureDao getFeatureDao() {
    if (featureDao != null) {
      return featureDao;
    } else {
      synchronized(this) {
        if(featureDao == null) {
          // The class built here matches the FeatureDaoImpl entry in getRequiredTypeConverters.
          featureDao = new FeatureDaoImpl(this);
        }
        return featureDao;
      }
    }
  }

  /**
   * Returns the GroupDao backed by GroupDaoImpl, held in groupDao, using the same
   * lazy pattern.
   */
  @Override
  public GroupDao getGroupDao() {
    if (groupDao != null) {
      return groupDao;
    } else {
      synchronized(this) {
        if(groupDao == null) {
          // Constructed once, under the shared monitor. The object then lives as long as this
          // database object, since no code here clears groupDao.
          groupDao = new GroupDaoImpl(this);
        }
        return groupDao;
      }
    }
  }

  /**
   * Returns the MemberDao backed by MemberDaoImpl, held in memberDao, using the same lazy
   * pattern.
   */
  @Override
  public MemberDao getMemberDao() {
    if (memberDao != null) {
      return memberDao;
    } else {
      synchronized(this) {
        if(memberDao == null) {
          // The class built here matches the MemberDaoImpl entry in getRequiredTypeConverters.
          memberDao = new MemberDaoImpl(this);
        }
        return memberDao;
      }
    }
  }

  /**
   * Returns the PaymentDao backed by PaymentDaoImpl, held in paymentDao, using the same
   * lazy pattern.
   */
  @Override
  public PaymentDao getPaymentDao() {
    if (paymentDao != null) {
      return paymentDao;
    } else {
      synchronized(this) {
        if(paymentDao == null) {
          // The class built here matches the PaymentDaoImpl entry in getRequiredTypeConverters. A
          // race between threads still produces one object.
          paymentDao = new PaymentDaoImpl(this);
        }
        return paymentDao;
      }
    }
  }

  /**
   * Returns the RevisionDao backed by RevisionDaoImpl, held in revisionDao, using the same
   * lazy pattern.
   */
  @Override
  public RevisionDao getRevisionDao() {
    if (revisionDao != null) {
      return revisionDao;
    } else {
      synchronized(this) {
        if(revisionDao == null) {
          // Constructed under the monitor shared by all nineteen getters, and kept until the
          // database object is discarded.
          revisionDao = new RevisionDaoImpl(this);
        }
        return revisionDao;
      }
    }
  }

  /**
   * Returns the SettingsDao backed by SettingsDaoImpl, held in settingsDao, using the same
   * lazy pattern.
   */
  @Override
  public SettingsDao getSettingsDao() {
    // Once settingsDao is set, calls return here without taking the monitor.
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          // The class built here matches the SettingsDaoImpl entry in getRequiredTypeConverters.
          settingsDao = new SettingsDaoImpl(this);
        }
        return settingsDao;
      }
    }
  }
}
