/*
 * Declares the component's abstract getters and a long set of default methods, each of which
 * forwards to one getter, sometimes by way of another default, so that many names give the same
 * object. Most defaults return the getter's result unchanged, but a few wrap it. The
 * account-details methods build a MutableLiveData or a Provider around
 * UserSession.getAccountDetails, getLocaleHolder wraps ViewHelper.getCurrentLocale in a Provider,
 * and episodeItemDao reaches the DAO through MyDocDataBase. The declared return type, not the
 * name, says which object a default gives.
 */
package com.garlero.mydoc.di;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.garlero.mydoc.database.EncryptedPreferenceStore;
import com.garlero.mydoc.database.MyDocDataBase;
import com.garlero.mydoc.database.episode.EpisodeImpl;
import com.garlero.mydoc.database.episode.dao.EpisodeItemDao;
import com.garlero.mydoc.features.common.country.CountryUtils;
import com.garlero.mydoc.features.common.language.LanguageUtils;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.garlero.mydoc.localization.LokaliseManager;
import com.garlero.mydoc.logging.AnalyticsWrapper;
import com.garlero.mydoc.logging.DateUtils;
import com.garlero.mydoc.logging.FragmentNavigator;
import com.garlero.mydoc.logging.ImageCodec;
import com.garlero.mydoc.logging.InputValidator;
import com.garlero.mydoc.logging.LogglyLogger;
import com.garlero.mydoc.logging.TextHelper;
import com.garlero.mydoc.logging.ViewHelper;
import com.garlero.mydoc.lookup.CountryRepository;
import com.garlero.mydoc.lookup.UserSession;
import com.garlero.mydoc.network.ApiRepository;
import com.garlero.mydoc.network.ApiServiceInterface;
import com.garlero.mydoc.network.NetworkMonitor;
import com.garlero.mydoc.response.account.AccountDetailsData;
import com.garlero.mydoc.response.account.AccountDetailsResponse;
import com.garlero.mydoc.socket.EpisodeCountUpdater;
import com.garlero.mydoc.socket.GroupCacheStore;
import com.garlero.mydoc.socket.MemberDetailsRepository;
import com.garlero.mydoc.socket.SocketMessageHandler;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The names through which the app's classes read the component. The getters first are the
 * component's single instances, which DaggerAppComponent implements; each name after them hands
 * on one of those instances. Declared in Java so that Kotlin callers can read a getter both as
 * getX() and as the property x.
 */
public interface AppComponentAccessors {
  /**
   * These getters are abstract, so the implementing component must supply each one; adding a
   * getter here stops every implementation from compiling until it provides it.
   */
  ApiServiceInterface getApiService();

  Retrofit getRetrofit();

  Application getApplication();

  Gson getGson();

  Picasso getImageLoader();

  DateUtils getDateUtils();

  LogglyLogger getLogglyLogger();

  AnalyticsWrapper getAnalyticsWrapper();

  LokaliseManager getLokaliseManager();

  ImageCodec getImageCodec();

  ViewHelper getViewHelper();

  CountryUtils getCountryUtils();

  /**
   * Twenty-six default methods below return this getter's result, including getSettings,
   * getAppViewModel and initLocalization.
   */
  LocalizedStrings getLocalizedStrings();

  CountryRepository getCountryRepository();

  LanguageUtils getLanguageUtils();

  TextHelper getTextHelper();

  FragmentNavigator getFragmentNavigator();

  InputValidator getInputValidator();

  EpisodeImpl getEpisodeImpl();

  SocketMessageHandler getSocketMessageHandler();

  ApiRepository getApiRepository();

  EpisodeCountUpdater getEpisodeCountUpdater();

  MemberDetailsRepository getMemberDetailsRepository();

  GroupCacheStore getGroupCacheStore();

  /**
   * UserSession backs the session names and the five account-details methods. getAccountDetails is
   * read when one of those is called or, for the Providers, each time get() runs.
   */
  UserSession getUserSession();

  NetworkMonitor getNetworkMonitor();

  EncryptedPreferenceStore getEncryptedPreferenceStore();

  // The REST API and the repository around it
  default ApiServiceInterface apiService() { return getApiService(); }
  /**
   * These call getApiService directly rather than apiService(), so each is one hop from the
   * abstract getter and depends on no other default.
   */
  default ApiServiceInterface getApi() { return getApiService(); }
  default ApiServiceInterface getEndPoints() { return getApiService(); }
  default ApiServiceInterface episodeService() { return getApiService(); }
  default ApiServiceInterface getFileApi() { return getApiService(); }
  default ApiServiceInterface getImplementation() { return getApiService(); }
  /**
   * Returns the ApiServiceInterface, not an ApiRepository; the repository names start at
   * apiRepository below.
   */
  default ApiServiceInterface getPaymentRepository() { return getApiService(); }
  default ApiRepository apiRepository() { return getApiRepository(); }
  default ApiRepository getNetworkConfig() { return getApiRepository(); }
  default ApiRepository getRemoteDataSource() { return getApiRepository(); }

  // The application, as the app's Context
  default Application application() { return getApplication(); }
  /**
   * Application extends Context, so callers that ask for a Context through these names get the
   * Application object itself.
   */
  default Application getApplicationContext() { return getApplication(); }
  default Application applicationContext() { return getApplication(); }
  default Application getAppContext() { return getApplication(); }
  default Application appContext() { return getApplication(); }
  default Application getAppCtx() { return getApplication(); }
  default Application getContext() { return getApplication(); }
  default Application provideContext() { return getApplication(); }
  /**
   * Returns the Application unchanged; no locale or configuration is applied on the way.
   */
  default Application localizedContext() { return getApplication(); }

  // The signed-in user's session and account details
  default UserSession userSession() { return getUserSession(); }
  default UserSession accountManager() { return getUserSession(); }
  default UserSession getAccountManager() { return getUserSession(); }
  default UserSession getAccountRepo() { return getUserSession(); }
  default UserSession accountRepository() { return getUserSession(); }
  default UserSession getAccountRepository() { return getUserSession(); }
  default UserSession getAccountStore() { return getUserSession(); }
  /**
   * Returns UserSession; the EncryptedPreferenceStore names are the separate group that follows.
   */
  default UserSession getSharedPreferenceStore() { return getUserSession(); }
  /**
   * groupCache and getGroupRepository give the UserSession, while groupHandler further down gives
   * the GroupCacheStore.
   */
  default UserSession groupCache() { return getUserSession(); }
  default UserSession getGroupRepository() { return getUserSession(); }
  default UserSession getLoginManager() { return getUserSession(); }
  default UserSession getLogoutManager() { return getUserSession(); }
  default UserSession sessionManager() { return getUserSession(); }
  default UserSession getSessionManager() { return getUserSession(); }
  default UserSession tokenStore() { return getUserSession(); }
  default UserSession myDocPreferences() { return getUserSession(); }
  /**
   * A new MutableLiveData is built on every call, seeded once with the account details current at
   * that moment. It does not follow later changes, and a value set on one returned object is not
   * seen through the object from another call.
   */
  default MutableLiveData<AccountDetailsResponse> getAccountDetailsCache() { return new MutableLiveData<>(getUserSession().getAccountDetails()); }
  /**
   * Both of these call getAccountDetailsCache, so they too return a fresh, unshared LiveData each
   * time.
   */
  default MutableLiveData<AccountDetailsResponse> getAccountDetailsLiveData() { return getAccountDetailsCache(); }
  default MutableLiveData<AccountDetailsResponse> getAccountDetailsStore() { return getAccountDetailsCache(); }
  /**
   * Unlike the LiveData methods, the lambda reads getAccountDetails at each get(), so a Provider
   * that a caller keeps goes on returning the details current at that moment.
   */
  default Provider<AccountDetailsResponse> getAccountDetailsHolder() { return () -> getUserSession().getAccountDetails(); }
  /**
   * This is also evaluated at each get(). If getAccountDetails returns null at that moment, the
   * getData() call throws a NullPointerException instead of giving null.
   */
  default Provider<AccountDetailsData> getDefaultValues() { return () -> getUserSession().getAccountDetails().getData(); }

  // The stored preferences
  default EncryptedPreferenceStore getPreferenceStore() { return getEncryptedPreferenceStore(); }
  default EncryptedPreferenceStore getPreferenceDatabase() { return getEncryptedPreferenceStore(); }
  default EncryptedPreferenceStore getAppPreferenceStore() { return getEncryptedPreferenceStore(); }
  default EncryptedPreferenceStore preferenceManager() { return getEncryptedPreferenceStore(); }
  default EncryptedPreferenceStore preferenceUtils() { return getEncryptedPreferenceStore(); }
  default EncryptedPreferenceStore preferences() { return getEncryptedPreferenceStore(); }
  default EncryptedPreferenceStore getPrefs() { return getEncryptedPreferenceStore(); }
  default EncryptedPreferenceStore securePreferences() { return getEncryptedPreferenceStore(); }
  default EncryptedPreferenceStore userPreferences() { return getEncryptedPreferenceStore(); }

  // The translated strings
  default LocalizedStrings getLocalizer() { return getLocalizedStrings(); }
  default LocalizedStrings localizer() { return getLocalizedStrings(); }
  default LocalizedStrings getLocalization() { return getLocalizedStrings(); }
  default LocalizedStrings localization() { return getLocalizedStrings(); }
  default LocalizedStrings localizationManager() { return getLocalizedStrings(); }
  default LocalizedStrings getStringProvider() { return getLocalizedStrings(); }
  default LocalizedStrings stringProvider() { return getLocalizedStrings(); }
  default LocalizedStrings getStringResolver() { return getLocalizedStrings(); }
  default LocalizedStrings stringResolver() { return getLocalizedStrings(); }
  default LocalizedStrings getStringResources() { return getLocalizedStrings(); }
  default LocalizedStrings getStrings() { return getLocalizedStrings(); }
  default LocalizedStrings getResourceProvider() { return getLocalizedStrings(); }
  default LocalizedStrings resourceProvider() { return getLocalizedStrings(); }
  default LocalizedStrings getResourceHelper() { return getLocalizedStrings(); }
  default LocalizedStrings resourceManager() { return getLocalizedStrings(); }
  default LocalizedStrings getLanguageManager() { return getLocalizedStrings(); }
  default LocalizedStrings languageManager() { return getLocalizedStrings(); }
  default LocalizedStrings localeHelper() { return getLocalizedStrings(); }
  default LocalizedStrings localisedStrings() { return getLocalizedStrings(); }
  default LocalizedStrings baseStrings() { return getLocalizedStrings(); }
  default LocalizedStrings translations() { return getLocalizedStrings(); }
  default LocalizedStrings i18nTranslationManager() { return getLocalizedStrings(); }
  default LocalizedStrings getSettings() { return getLocalizedStrings(); }
  default LocalizedStrings getAppViewModel() { return getLocalizedStrings(); }
  default LocalizedStrings appViewModel() { return getLocalizedStrings(); }
  /**
   * Does no setup of its own; it returns the same result as getLocalizedStrings.
   */
  default LocalizedStrings initLocalization() { return getLocalizedStrings(); }

  // The Lokalise translations and the chosen language
  default LokaliseManager getStringLocalizer() { return getLokaliseManager(); }
  default LokaliseManager getLocalizationManager() { return getLokaliseManager(); }
  default LokaliseManager languageStore() { return getLokaliseManager(); }
  default LanguageUtils languageUtils() { return getLanguageUtils(); }
  /**
   * Returns LanguageUtils; the stored-preference names are in the EncryptedPreferenceStore group.
   */
  default LanguageUtils getAppSharedPreferences() { return getLanguageUtils(); }

  // Analytics and remote logging
  default AnalyticsWrapper analyticsWrapper() { return getAnalyticsWrapper(); }
  default AnalyticsWrapper analytics() { return getAnalyticsWrapper(); }
  default AnalyticsWrapper getAnalytics() { return getAnalyticsWrapper(); }
  default AnalyticsWrapper analyticsTracker() { return getAnalyticsWrapper(); }
  default AnalyticsWrapper getAnalyticsTracker() { return getAnalyticsWrapper(); }
  default AnalyticsWrapper getAnalyticsLogger() { return getAnalyticsWrapper(); }
  default AnalyticsWrapper segmentAnalytics() { return getAnalyticsWrapper(); }
  /**
   * Returns the AnalyticsWrapper itself; calling it records nothing.
   */
  default AnalyticsWrapper logEvent() { return getAnalyticsWrapper(); }
  default LogglyLogger getLogger() { return getLogglyLogger(); }
  default LogglyLogger getAppLogger() { return getLogglyLogger(); }
  /**
   * getCrashReporter and getErrorReporter both give the LogglyLogger.
   */
  default LogglyLogger getCrashReporter() { return getLogglyLogger(); }
  default LogglyLogger getErrorReporter() { return getLogglyLogger(); }
  default LogglyLogger remoteLog() { return getLogglyLogger(); }
  default LogglyLogger remoteLogger() { return getLogglyLogger(); }

  // Views, screens and navigation
  default ViewHelper viewHelper() { return getViewHelper(); }
  default ViewHelper viewUtils() { return getViewHelper(); }
  default ViewHelper uiUtils() { return getViewHelper(); }
  default ViewHelper dialogHelper() { return getViewHelper(); }
  default ViewHelper statusFormatter() { return getViewHelper(); }
  default ViewHelper getPermissionHelper() { return getViewHelper(); }
  default ViewHelper getPermissionManager() { return getViewHelper(); }
  /**
   * Returns ViewHelper; the LokaliseManager is reached through getLokaliseManager or its names
   * above.
   */
  default ViewHelper getLocaleManager() { return getViewHelper(); }
  /**
   * The locale is read from ViewHelper at each get(), so a held Provider returns whatever
   * getCurrentLocale gives then, not at creation.
   */
  default Provider<Locale> getLocaleHolder() { return () -> getViewHelper().getCurrentLocale(); }
  default FragmentNavigator fragmentNavigator() { return getFragmentNavigator(); }
  default FragmentNavigator getFragmentHelper() { return getFragmentNavigator(); }
  default FragmentNavigator navigator() { return getFragmentNavigator(); }
  default FragmentNavigator getNavigator() { return getFragmentNavigator(); }
  default InputValidator inputValidator() { return getInputValidator(); }
  default InputValidator validator() { return getInputValidator(); }
  default InputValidator getValidator() { return getInputValidator(); }

  // Text, files and errors
  default TextHelper textHelper() { return getTextHelper(); }
  default TextHelper appUtils() { return getTextHelper(); }
  default TextHelper storeUtils() { return getTextHelper(); }
  /**
   * errorHandler and getErrorHandler both give the TextHelper.
   */
  default TextHelper errorHandler() { return getTextHelper(); }
  default TextHelper getErrorHandler() { return getTextHelper(); }
  default TextHelper getFileHelper() { return getTextHelper(); }
  default TextHelper fileLoader() { return getTextHelper(); }
  default TextHelper textRenderer() { return getTextHelper(); }
  default TextHelper getTextRenderer() { return getTextHelper(); }
  default TextHelper getUserNameFormatter() { return getTextHelper(); }

  // Dates, images and JSON
  default DateUtils dateUtils() { return getDateUtils(); }
  default DateUtils dateFormatter() { return getDateUtils(); }
  default DateUtils getDateFormatter() { return getDateUtils(); }
  default DateUtils dateHelper() { return getDateUtils(); }
  default DateUtils commonUtility() { return getDateUtils(); }
  default Picasso picasso() { return getImageLoader(); }
  default Picasso getPicasso() { return getImageLoader(); }
  default Picasso imageLoader() { return getImageLoader(); }
  /**
   * Returns the Picasso instance itself, not a cache object taken from it.
   */
  default Picasso getImageCache() { return getImageLoader(); }
  default ImageCodec getImageEncoder() { return getImageCodec(); }
  default ImageCodec getImageProcessor() { return getImageCodec(); }
  default Gson gson() { return getGson(); }

  // Countries
  default CountryUtils countryRepository() { return getCountryUtils(); }
  default CountryUtils countryProvider() { return getCountryUtils(); }
  default CountryUtils getCountryHelper() { return getCountryUtils(); }
  default CountryRepository getCountryCodeManager() { return getCountryRepository(); }

  // The chat socket's frames, the stored episodes and the network
  default SocketMessageHandler messageHandler() { return getSocketMessageHandler(); }
  /**
   * These three names lead to three different getters: GroupCacheStore, MemberDetailsRepository
   * and EpisodeCountUpdater.
   */
  default GroupCacheStore groupHandler() { return getGroupCacheStore(); }
  default MemberDetailsRepository userHandler() { return getMemberDetailsRepository(); }
  default EpisodeCountUpdater stateHandler() { return getEpisodeCountUpdater(); }
  /**
   * Of the getters, this uses only getApplication. Each call asks
   * MyDocDataBase.Companion.getDatabase for the database and then takes its DAO, so whether calls
   * share one database is decided by getDatabase.
   */
  default EpisodeItemDao episodeItemDao() { return MyDocDataBase.Companion.getDatabase(getApplication()).getEpisodeItemDao(); }
  /**
   * Goes through episodeItemDao, so both names follow the same database lookup.
   */
  default EpisodeItemDao getEpisodeItemRepository() { return episodeItemDao(); }
  /**
   * getHttpClientFactory and startupManager both give the NetworkMonitor.
   */
  default NetworkMonitor getHttpClientFactory() { return getNetworkMonitor(); }
  default NetworkMonitor startupManager() { return getNetworkMonitor(); }
}
