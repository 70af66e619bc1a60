/*
 * Builds and holds the app-wide object graph. The builder takes an Application and a Context, the
 * constructor wires every binding into a provider, and the component then hands those objects out
 * through getters and injects Android classes. Nearly every binding is wrapped so it is built on
 * first request and reused for the life of the component. Providers that depend on others are
 * wired after them: the HTTP cache and the encrypted store feed the API client, which in turn
 * feeds the API service, Retrofit and Picasso. inject(MyDocApplication) gives the application a
 * dispatching injector, which maps a fragment's or activity's class to a subcomponent that hands
 * that instance the one shared ViewModel factory.
 */
package com.garlero.mydoc.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.garlero.mydoc.MyDocApplication;
import com.garlero.mydoc.socket.EpisodeCountUpdater;
import com.garlero.mydoc.socket.GroupCacheStore;
import com.garlero.mydoc.socket.MemberDetailsRepository;
import com.garlero.mydoc.socket.SocketMessageHandler;
import com.garlero.mydoc.database.EncryptedPreferenceStore;
import com.garlero.mydoc.database.episode.EpisodeImpl;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideAnalyticsWrapperFactory;
import com.garlero.mydoc.di.module.NetworkModule_ProvideApiClientFactory;
import com.garlero.mydoc.di.module.NetworkModule_ProvideApiRepositoryFactory;
import com.garlero.mydoc.di.module.NetworkModule_ProvideApiServiceFactory;
import com.garlero.mydoc.di.module.NetworkModule_ProvideCacheFactory;
import com.garlero.mydoc.di.module.CareNetworkTabSubcomponent;
import com.garlero.mydoc.di.module.ChatSubcomponent;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideCountryUtilsFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideCountryRepositoryFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideEncryptedPreferenceStoreFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideDateUtilsFactory;
import com.garlero.mydoc.di.module.ProfileTabSubcomponent;
import com.garlero.mydoc.di.module.EditProfileSubcomponent;
import com.garlero.mydoc.di.module.RepositoryModule_ProvideEpisodeCountUpdaterFactory;
import com.garlero.mydoc.di.module.RepositoryModule_ProvideEpisodeImplFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideFragmentNavigatorFactory;
import com.garlero.mydoc.di.module.GovIdVerifySubcomponent;
import com.garlero.mydoc.di.module.RepositoryModule_ProvideGroupCacheStoreFactory;
import com.garlero.mydoc.di.module.GroupSubcomponent;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideGsonFactory;
import com.garlero.mydoc.di.module.MessageTabSubcomponent;
import com.garlero.mydoc.di.module.HomeSubcomponent;
import com.garlero.mydoc.di.module.IdVerificationSubcomponent;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideImageCodecFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideInputValidatorFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideLanguageUtilsFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideLocalizedStringsFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideLogglyLoggerFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideLokaliseManagerFactory;
import com.garlero.mydoc.di.module.RepositoryModule_ProvideMemberDetailsRepositoryFactory;
import com.garlero.mydoc.di.module.NetworkModule;
import com.garlero.mydoc.di.module.NetworkServiceModule_ProvideNetworkMonitorFactory;
import com.garlero.mydoc.di.module.NetworkServiceModule;
import com.garlero.mydoc.di.module.NetworkModule_ProvidePicassoFactory;
import com.garlero.mydoc.di.module.PreferencesModule;
import com.garlero.mydoc.di.module.RepositoryModule;
import com.garlero.mydoc.di.module.NetworkModule_ProvideRetrofitFactory;
import com.garlero.mydoc.di.module.ScheduleSubcomponent;
import com.garlero.mydoc.di.module.RepositoryModule_ProvideSocketMessageHandlerFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideTextHelperFactory;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideUserSessionFactory;
import com.garlero.mydoc.di.module.PersonalDetailsSubcomponent;
import com.garlero.mydoc.di.module.VideoSubcomponent;
import com.garlero.mydoc.di.module.PreferencesModule_ProvideViewHelperFactory;
import com.garlero.mydoc.di.viewmodel.MapViewModelFactory;
import com.garlero.mydoc.di.viewmodel.ViewModelFactoryProvider;
import com.garlero.mydoc.features.common.country.CountryUtils;
import com.garlero.mydoc.features.common.language.LanguageUtils;
import com.garlero.mydoc.features.home.AccountViewModel;
import com.garlero.mydoc.features.home.AccountViewModel_Factory;
import com.garlero.mydoc.features.home.HomeFragment;
import com.garlero.mydoc.features.home.HomeFragmentMembersInjector;
import com.garlero.mydoc.features.home.carenetwork.groups.CareNetworkTabFragment;
import com.garlero.mydoc.features.home.carenetwork.groups.CareNetworkTabFragment_MembersInjector;
import com.garlero.mydoc.features.home.carenetwork.groups.MyGroupViewModel;
import com.garlero.mydoc.features.home.carenetwork.groups.MyGroupViewModel_Factory;
import com.garlero.mydoc.features.home.episodes.MessageTabFragment;
import com.garlero.mydoc.features.home.episodes.MessageTabFragment_MembersInjector;
import com.garlero.mydoc.features.home.episodes.MessageTabViewModel;
import com.garlero.mydoc.features.home.episodes.ChatFragment_Factory;
import com.garlero.mydoc.features.home.profile.model.ProfileTabFragment;
import com.garlero.mydoc.features.home.profile.model.ProfileTabFragment_MembersInjector;
import com.garlero.mydoc.features.home.editprofile.EditProfileFragment;
import com.garlero.mydoc.features.home.editprofile.EditProfileFragment_MembersInjector;
import com.garlero.mydoc.features.home.editprofile.EditProfileViewModel;
import com.garlero.mydoc.features.home.editprofile.EditProfileViewModel_Factory;
import com.garlero.mydoc.features.home.editprofile.gov.GovIdVerifyFragment;
import com.garlero.mydoc.features.home.editprofile.gov.GovIdVerifyFragment_MembersInjector;
import com.garlero.mydoc.features.home.editprofile.gov.IdentityVerifyViewModel;
import com.garlero.mydoc.features.home.editprofile.gov.IdentityVerifyViewModel_Factory;
import com.garlero.mydoc.features.home.tabs.carenetwork.group.CareNetworkGroupViewModel;
import com.garlero.mydoc.features.home.tabs.carenetwork.group.CareNetworkGroupViewModel_Factory;
import com.garlero.mydoc.features.home.tabs.carenetwork.group.GroupFragment;
import com.garlero.mydoc.features.home.tabs.carenetwork.group.GroupFragment_MembersInjector;
import com.garlero.mydoc.features.home.tabs.message.chat.ChatFragment;
import com.garlero.mydoc.features.home.tabs.message.chat.ChatFragment_MembersInjector;
import com.garlero.mydoc.features.home.tabs.message.chat.ChatViewModel;
import com.garlero.mydoc.features.home.tabs.message.chat.ChatViewModel_Factory;
import com.garlero.mydoc.features.home.tabs.message.chat.schedule.ScheduleFragment;
import com.garlero.mydoc.features.home.tabs.message.chat.schedule.ScheduleFragment_MembersInjector;
import com.garlero.mydoc.features.home.tabs.message.chat.schedule.ScheduleViewModel;
import com.garlero.mydoc.features.home.tabs.message.chat.schedule.ScheduleViewModel_Factory;
import com.garlero.mydoc.features.home.tabs.video.VideoConsultsViewModel;
import com.garlero.mydoc.features.home.tabs.video.VideoConsultsViewModel_Factory;
import com.garlero.mydoc.features.home.tabs.video.VideoTabFragment;
import com.garlero.mydoc.features.home.tabs.video.VideoTabFragment_MembersInjector;
import com.garlero.mydoc.features.idverification.IdVerificationActivity;
import com.garlero.mydoc.features.idverification.IdVerificationActivity_MembersInjector;
import com.garlero.mydoc.features.idverification.IdentityVerificationViewModel;
import com.garlero.mydoc.features.idverification.IdentityVerificationViewModel_Factory;
import com.garlero.mydoc.features.idverification.personaldetails.UpdatePersonalDetailsFragment;
import com.garlero.mydoc.features.idverification.personaldetails.UpdatePersonalDetailsFragment_MembersInjector;
import com.garlero.mydoc.features.idverification.personaldetails.PatientRegistrationViewModel;
import com.garlero.mydoc.features.idverification.personaldetails.PatientRegistrationViewModel_Factory;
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
import com.garlero.mydoc.network.ApiClient;
import com.garlero.mydoc.network.ApiRepository;
import com.garlero.mydoc.network.ApiServiceInterface;
import com.garlero.mydoc.network.NetworkMonitor;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements AppComponent. The constructor is private, so instances come only from builder(),
 * whose build() checks that both required inputs were set before any wiring happens.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field is assigned once in initialize and never reassigned afterwards. Each
   * field wrapped with DoubleCheck yields one shared instance per component, created lazily on its
   * first get() call.
   */
  private Provider<LanguageUtils> languageUtilsProvider;

  private Provider<InputValidator> inputValidatorProvider;

  private Provider<ViewHelper> viewHelperProvider;

  private Provider<CountryUtils> countryUtilsProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<ImageCodec> imageCodecProvider;

  private Provider<DateUtils> dateUtilsProvider;

  private Provider<LogglyLogger> logglyLoggerProvider;

  private Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private Provider<Gson> gsonProvider;

  private Provider<CountryRepository> countryRepositoryProvider;

  private Provider<EpisodeImpl> episodeImplProvider;

  private Provider<SocketMessageHandler> socketMessageHandlerProvider;

  private Provider<MemberDetailsRepository> memberDetailsRepositoryProvider;

  private Provider<GroupCacheStore> groupCacheStoreProvider;

  private Provider<EpisodeCountUpdater> episodeCountUpdaterProvider;

  /**
   * Wraps the Application passed to the builder, so every get() returns that same object. Several
   * module factories take this provider rather than the raw object, which lets them share the
   * Application as a dependency.
   */
  private Provider<Application> applicationProvider;

  /**
   * Wraps the Context passed to the builder. Only the encrypted preference store is built from it;
   * the other Android-dependent bindings in initialize take the Application instead.
   */
  private Provider<Context> contextProvider;

  private Provider<EncryptedPreferenceStore> encryptedPreferenceStoreProvider;

  private Provider<Cache> httpCacheProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<ApiServiceInterface> apiServiceProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<LokaliseManager> lokaliseManagerProvider;

  private Provider<LocalizedStrings> localizedStringsProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<TextHelper> textHelperProvider;

  private Provider<NetworkMonitor> networkMonitorProvider;

  private Provider<FragmentNavigator> fragmentNavigatorProvider;

  private Provider<ApiRepository> apiRepositoryProvider;

  /**
   * Class-keyed map from each ViewModel type to the provider that builds it. It is filled once in
   * initialize, before the factory provider below that reads it.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  /**
   * A single memoized factory built from viewModelProviders. Each inject method in this class
   * passes this same factory instance to the fragment or activity it injects.
   */
  private Provider<MapViewModelFactory> viewModelFactoryProvider;

  /**
   * Each subcomponent factory provider is a plain anonymous Provider, not wrapped in DoubleCheck.
   * Every get() therefore returns a new, stateless builder object, which is harmless because these
   * builders hold no fields.
   */
  private Provider<ProfileTabSubcomponent.Factory> profileTabSubcomponentFactoryProvider;

  private Provider<EditProfileSubcomponent.Factory> editProfileSubcomponentFactoryProvider;

  private Provider<CareNetworkTabSubcomponent.Factory> careNetworkTabSubcomponentFactoryProvider;

  private Provider<HomeSubcomponent.Factory> homeSubcomponentFactoryProvider;

  private Provider<GovIdVerifySubcomponent.Factory> govIdVerifySubcomponentFactoryProvider;

  private Provider<PersonalDetailsSubcomponent.Factory> personalDetailsSubcomponentFactoryProvider;

  private Provider<MessageTabSubcomponent.Factory> messageTabSubcomponentFactoryProvider;

  private Provider<ChatSubcomponent.Factory> chatSubcomponentFactoryProvider;

  private Provider<GroupSubcomponent.Factory> groupSubcomponentFactoryProvider;

  private Provider<ScheduleSubcomponent.Factory> scheduleSubcomponentFactoryProvider;

  private Provider<VideoSubcomponent.Factory> videoSubcomponentFactoryProvider;

  private Provider<IdVerificationSubcomponent.Factory> idVerificationSubcomponentFactoryProvider;

  /**
   * Kept directly so that getApplication can return it without going through applicationProvider.
   * Both paths give back the same object.
   */
  private final Application application;

  /**
   * Only AppComponentBuilder.build calls this constructor, and it passes freshly constructed
   * modules together with the already null-checked Application and Context. The application field
   * is set before initialize runs, so it is already in place by the time the providers are wired.
   */
  private DaggerAppComponent(NetworkServiceModule networkServiceModuleParam,
      PreferencesModule preferencesModuleParam, NetworkModule networkModuleParam,
      RepositoryModule repositoryModuleParam, Application applicationParam,
      Context contextParam) {
    this.application = applicationParam;
    initialize(networkServiceModuleParam, preferencesModuleParam, networkModuleParam, repositoryModuleParam, applicationParam, contextParam);
  }

  /**
   * Entry point for creating the component. Callers must set both the Application and the Context
   * on the returned builder before calling build(), or build() will throw.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new dispatching injector each time it is called, from a freshly built class-keyed map
   * plus an empty second map. Lookups therefore rely only on the class-keyed entries. For example,
   * when a ChatFragment is injected, the map yields chatSubcomponentFactoryProvider. Its get()
   * returns a new ChatSubcomponentBuilder, create() returns a ChatSubcomponentImpl, and inject()
   * calls injectChatFragment, which sets the fragment's viewModelFactory.
   */
  private DispatchingAndroidInjector<Object> dispatchingActivityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
  }

  /**
   * Assignment order matters here. Each factory's create call captures the current value of the
   * provider fields it is given. If a provider were assigned after a factory that reads it, that
   * factory would capture null, and the failure would only show when the binding is first
   * requested.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkServiceModule networkServiceModuleParam,
      final PreferencesModule preferencesModuleParam, final NetworkModule networkModuleParam,
      final RepositoryModule repositoryModuleParam, final Application applicationParam,
      final Context contextParam) {
    // The subcomponent factory providers are assigned first. They depend on nothing else in this
    // method, and activityInjectorMap reads these fields later.
    this.profileTabSubcomponentFactoryProvider = new Provider<ProfileTabSubcomponent.Factory>() {
      @Override
      public ProfileTabSubcomponent.Factory get() {
        return new ProfileTabSubcomponentBuilder();
      }
    };
    this.editProfileSubcomponentFactoryProvider = new Provider<EditProfileSubcomponent.Factory>() {
      @Override
      public EditProfileSubcomponent.Factory get() {
        return new EditProfileSubcomponentBuilder();
      }
    };
    this.careNetworkTabSubcomponentFactoryProvider = new Provider<CareNetworkTabSubcomponent.Factory>() {
      @Override
      public CareNetworkTabSubcomponent.Factory get() {
        return new CareNetworkTabSubcomponentBuilder();
      }
    };
    this.homeSubcomponentFactoryProvider = new Provider<HomeSubcomponent.Factory>() {
      @Override
      public HomeSubcomponent.Factory get() {
        return new HomeSubcomponentBuilder();
      }
    };
    this.govIdVerifySubcomponentFactoryProvider = new Provider<GovIdVerifySubcomponent.Factory>() {
      @Override
      public GovIdVerifySubcomponent.Factory get() {
        return new GovIdVerifySubcomponentBuilder();
      }
    };
    this.personalDetailsSubcomponentFactoryProvider = new Provider<PersonalDetailsSubcomponent.Factory>() {
      @Override
      public PersonalDetailsSubcomponent.Factory get() {
        return new PersonalDetailsSubcomponentBuilder();
      }
    };
    this.messageTabSubcomponentFactoryProvider = new Provider<MessageTabSubcomponent.Factory>() {
      @Override
      public MessageTabSubcomponent.Factory get() {
        return new MessageTabSubcomponentBuilder();
      }
    };
    this.chatSubcomponentFactoryProvider = new Provider<ChatSubcomponent.Factory>() {
      @Override
      public ChatSubcomponent.Factory get() {
        return new ChatSubcomponentBuilder();
      }
    };
    this.groupSubcomponentFactoryProvider = new Provider<GroupSubcomponent.Factory>() {
      @Override
      public GroupSubcomponent.Factory get() {
        return new GroupSubcomponentBuilder();
      }
    };
    this.scheduleSubcomponentFactoryProvider = new Provider<ScheduleSubcomponent.Factory>() {
      @Override
      public ScheduleSubcomponent.Factory get() {
        return new ScheduleSubcomponentBuilder();
      }
    };
    this.videoSubcomponentFactoryProvider = new Provider<VideoSubcomponent.Factory>() {
      @Override
      public VideoSubcomponent.Factory get() {
        return new VideoSubcomponentBuilder();
      }
    };
    this.idVerificationSubcomponentFactoryProvider = new Provider<IdVerificationSubcomponent.Factory>() {
      @Override
      public IdVerificationSubcomponent.Factory get() {
        return new IdVerificationSubcomponentBuilder();
      }
    };
    // The Application and Context providers must exist before any module factory below that takes
    // them. For example, the encrypted store needs contextProvider, and the HTTP cache and API
    // client need applicationProvider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.contextProvider = InstanceFactory.create(contextParam);
    // Built from the Context, and memoized so that the API client and getEncryptedPreferenceStore
    // share one store instance.
    this.encryptedPreferenceStoreProvider = DoubleCheck.provider(PreferencesModule_ProvideEncryptedPreferenceStoreFactory.create(preferencesModuleParam, contextProvider));
    // Must be assigned before apiClientProvider, which takes this provider as one of its inputs.
    this.httpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideCacheFactory.create(networkModuleParam, applicationProvider));
    // Depends on the application, the encrypted store and the HTTP cache, so all three must
    // already be assigned. Memoizing it means one client is shared by the API service, Retrofit
    // and Picasso.
    this.apiClientProvider = DoubleCheck.provider(NetworkModule_ProvideApiClientFactory.create(networkModuleParam, applicationProvider, encryptedPreferenceStoreProvider, httpCacheProvider));
    // Reads apiClientProvider, so this line has to come after the client is wired.
    this.apiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModuleParam, apiClientProvider));
    // Also built from the shared API client, and memoized separately from the API service so that
    // getRetrofit returns one instance.
    this.retrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, apiClientProvider));
    // This binding and the next four take only the preferences or network-service module plus the
    // Application. They do not depend on one another, so their relative order does not matter.
    this.lokaliseManagerProvider = DoubleCheck.provider(PreferencesModule_ProvideLokaliseManagerFactory.create(preferencesModuleParam, applicationProvider));
    this.localizedStringsProvider = DoubleCheck.provider(PreferencesModule_ProvideLocalizedStringsFactory.create(preferencesModuleParam, applicationProvider));
    this.userSessionProvider = DoubleCheck.provider(PreferencesModule_ProvideUserSessionFactory.create(preferencesModuleParam, applicationProvider));
    this.textHelperProvider = DoubleCheck.provider(PreferencesModule_ProvideTextHelperFactory.create(preferencesModuleParam, applicationProvider));
    this.networkMonitorProvider = DoubleCheck.provider(NetworkServiceModule_ProvideNetworkMonitorFactory.create(networkServiceModuleParam, applicationProvider));
    // From here on, most bindings take only their module, with no other provider as input. The
    // exception is Picasso, which needs the API client assigned above.
    this.fragmentNavigatorProvider = DoubleCheck.provider(PreferencesModule_ProvideFragmentNavigatorFactory.create(preferencesModuleParam));
    this.apiRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideApiRepositoryFactory.create(networkModuleParam));
    this.inputValidatorProvider = DoubleCheck.provider(PreferencesModule_ProvideInputValidatorFactory.create(preferencesModuleParam));
    this.languageUtilsProvider = DoubleCheck.provider(PreferencesModule_ProvideLanguageUtilsFactory.create(preferencesModuleParam));
    this.viewHelperProvider = DoubleCheck.provider(PreferencesModule_ProvideViewHelperFactory.create(preferencesModuleParam));
    this.dateUtilsProvider = DoubleCheck.provider(PreferencesModule_ProvideDateUtilsFactory.create(preferencesModuleParam));
    this.countryUtilsProvider = DoubleCheck.provider(PreferencesModule_ProvideCountryUtilsFactory.create(preferencesModuleParam));
    this.countryRepositoryProvider = DoubleCheck.provider(PreferencesModule_ProvideCountryRepositoryFactory.create(preferencesModuleParam));
    // Picasso is built from the shared API client, so image requests go through the same client as
    // the API calls.
    this.picassoProvider = DoubleCheck.provider(NetworkModule_ProvidePicassoFactory.create(networkModuleParam, apiClientProvider));
    this.imageCodecProvider = DoubleCheck.provider(PreferencesModule_ProvideImageCodecFactory.create(preferencesModuleParam));
    this.analyticsWrapperProvider = DoubleCheck.provider(PreferencesModule_ProvideAnalyticsWrapperFactory.create(preferencesModuleParam, applicationProvider));
    this.logglyLoggerProvider = DoubleCheck.provider(PreferencesModule_ProvideLogglyLoggerFactory.create(preferencesModuleParam, applicationProvider));
    this.gsonProvider = DoubleCheck.provider(PreferencesModule_ProvideGsonFactory.create(preferencesModuleParam));
    // The five repository-module bindings take only the module. Each is memoized, so every getter
    // and every dependant receives the same instance.
    this.episodeImplProvider = DoubleCheck.provider(RepositoryModule_ProvideEpisodeImplFactory.create(repositoryModuleParam));
    this.socketMessageHandlerProvider = DoubleCheck.provider(RepositoryModule_ProvideSocketMessageHandlerFactory.create(repositoryModuleParam));
    this.memberDetailsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMemberDetailsRepositoryFactory.create(repositoryModuleParam));
    this.groupCacheStoreProvider = DoubleCheck.provider(RepositoryModule_ProvideGroupCacheStoreFactory.create(repositoryModuleParam));
    this.episodeCountUpdaterProvider = DoubleCheck.provider(RepositoryModule_ProvideEpisodeCountUpdaterFactory.create(repositoryModuleParam));
    // Every ViewModel class mapped to the provider that creates it
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(11).put(EditProfileViewModel.class, (Provider) EditProfileViewModel_Factory.create()).put(MyGroupViewModel.class, (Provider) MyGroupViewModel_Factory.create()).put(AccountViewModel.class, (Provider) AccountViewModel_Factory.create()).put(IdentityVerifyViewModel.class, (Provider) IdentityVerifyViewModel_Factory.create()).put(PatientRegistrationViewModel.class, (Provider) PatientRegistrationViewModel_Factory.create()).put(MessageTabViewModel.class, (Provider) ChatFragment_Factory.create()).put(ChatViewModel.class, (Provider) ChatViewModel_Factory.create()).put(CareNetworkGroupViewModel.class, (Provider) CareNetworkGroupViewModel_Factory.create()).put(ScheduleViewModel.class, (Provider) ScheduleViewModel_Factory.create()).put(VideoConsultsViewModel.class, (Provider) VideoConsultsViewModel_Factory.create()).put(IdentityVerificationViewModel.class, (Provider) IdentityVerificationViewModel_Factory.create()).build();
    // Must follow the map assignment above, because the factory captures viewModelProviders at
    // this point. The factory itself is memoized, so one instance serves every injected fragment
    // and activity.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelProviders));
  }

  /**
   * Each provider-backed getter in this class returns provider.get(). For memoized bindings, the
   * first call builds the object and every later call returns that same object.
   */
  @Override
  public LanguageUtils getLanguageUtils() {
    return languageUtilsProvider.get();
  }

  /**
   * Sets the application's androidInjector field. This must run before any registered fragment or
   * activity asks the application to inject it, since dispatch goes through that field.
   */
  @Override
  public void inject(MyDocApplication application) {
    injectApplication(application);
  }

  @Override
  public InputValidator getInputValidator() {
    return inputValidatorProvider.get();
  }

  @Override
  public ViewHelper getViewHelper() {
    return viewHelperProvider.get();
  }

  @Override
  public CountryUtils getCountryUtils() {
    return countryUtilsProvider.get();
  }

  @Override
  public Picasso getImageLoader() {
    return picassoProvider.get();
  }

  @Override
  public ImageCodec getImageCodec() {
    return imageCodecProvider.get();
  }

  @Override
  public DateUtils getDateUtils() {
    return dateUtilsProvider.get();
  }

  /**
   * Returns the stored field directly, which is the same Application that applicationProvider
   * wraps.
   */
  @Override
  public Application getApplication() {
    return application;
  }

  @Override
  public LogglyLogger getLogglyLogger() {
    return logglyLoggerProvider.get();
  }

  @Override
  public AnalyticsWrapper getAnalyticsWrapper() {
    return analyticsWrapperProvider.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public CountryRepository getCountryRepository() {
    return countryRepositoryProvider.get();
  }

  @Override
  public EpisodeImpl getEpisodeImpl() {
    return episodeImplProvider.get();
  }

  @Override
  public SocketMessageHandler getSocketMessageHandler() {
    return socketMessageHandlerProvider.get();
  }

  @Override
  public MemberDetailsRepository getMemberDetailsRepository() {
    return memberDetailsRepositoryProvider.get();
  }

  @Override
  public GroupCacheStore getGroupCacheStore() {
    return groupCacheStoreProvider.get();
  }

  @Override
  public EpisodeCountUpdater getEpisodeCountUpdater() {
    return episodeCountUpdaterProvider.get();
  }

  @Override
  public EncryptedPreferenceStore getEncryptedPreferenceStore() {
    return encryptedPreferenceStoreProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public ApiServiceInterface getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public LokaliseManager getLokaliseManager() {
    return lokaliseManagerProvider.get();
  }

  @Override
  public LocalizedStrings getLocalizedStrings() {
    return localizedStringsProvider.get();
  }

  @Override
  public UserSession getUserSession() {
    return userSessionProvider.get();
  }

  @Override
  public TextHelper getTextHelper() {
    return textHelperProvider.get();
  }

  @Override
  public NetworkMonitor getNetworkMonitor() {
    return networkMonitorProvider.get();
  }

  @Override
  public FragmentNavigator getFragmentNavigator() {
    return fragmentNavigatorProvider.get();
  }

  @Override
  public ApiRepository getApiRepository() {
    return apiRepositoryProvider.get();
  }

  /**
   * Each call builds a new dispatching injector and a new map. The subcomponent factory providers
   * and the memoized bindings behind them are still shared across calls.
   */
  private MyDocApplication injectApplication(MyDocApplication instance) {
    instance.androidInjector = dispatchingActivityInjector();
    return instance;
  }

  // Every injectable Android class mapped to the factory of its subcomponent
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
    // Sized for 12 entries and holds 12, one per injectable class. Guava's builder throws
    // IllegalArgumentException on build() if a class is put twice, so each class may appear only
    // once. The raw casts are needed because each specific Factory provider type is not a subtype
    // of Provider<AndroidInjector.Factory<?>>. MessageTabFragment is served by the MessageTab
    // subcomponent, and UpdatePersonalDetailsFragment by the PersonalDetails subcomponent.
    // ProfileTabFragment goes to ProfileTab, and GovIdVerifyFragment to GovIdVerify.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(12)
        .put(ProfileTabFragment.class, (Provider) profileTabSubcomponentFactoryProvider)
        .put(EditProfileFragment.class, (Provider) editProfileSubcomponentFactoryProvider)
        .put(CareNetworkTabFragment.class, (Provider) careNetworkTabSubcomponentFactoryProvider)
        .put(HomeFragment.class, (Provider) homeSubcomponentFactoryProvider)
        .put(GovIdVerifyFragment.class, (Provider) govIdVerifySubcomponentFactoryProvider)
        .put(UpdatePersonalDetailsFragment.class, (Provider) personalDetailsSubcomponentFactoryProvider)
        .put(MessageTabFragment.class, (Provider) messageTabSubcomponentFactoryProvider)
        .put(ChatFragment.class, (Provider) chatSubcomponentFactoryProvider)
        .put(GroupFragment.class, (Provider) groupSubcomponentFactoryProvider)
        .put(ScheduleFragment.class, (Provider) scheduleSubcomponentFactoryProvider)
        .put(VideoTabFragment.class, (Provider) videoSubcomponentFactoryProvider)
        .put(IdVerificationActivity.class, (Provider) idVerificationSubcomponentFactoryProvider)
        .build();
  }

  /**
   * The activity receives the shared memoized ViewModel factory. Calling this method again on a
   * new instance injects that same factory object.
   */
  private IdVerificationActivity injectIdVerificationActivity(
      IdVerificationActivity instance) {
    IdVerificationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The same pattern is used by every inject method below. Each one sets only the viewModelFactory
   * member and returns the instance it was given.
   */
  private VideoTabFragment injectVideoTabFragment(VideoTabFragment instance) {
    VideoTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ScheduleFragment injectScheduleFragment(ScheduleFragment instance) {
    ScheduleFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private GroupFragment injectGroupFragment(GroupFragment instance) {
    GroupFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Reached only through ChatSubcomponentImpl.inject, which the dispatching injector calls for a
   * ChatFragment.
   */
  private ChatFragment injectChatFragment(ChatFragment instance) {
    ChatFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Reached through MessageTabSubcomponentImpl, matching the MessageTabFragment entry in
   * activityInjectorMap.
   */
  private MessageTabFragment injectMessageTabFragment(MessageTabFragment instance) {
    MessageTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Reached through PersonalDetailsSubcomponentImpl, which is the subcomponent mapped to
   * UpdatePersonalDetailsFragment.
   */
  private UpdatePersonalDetailsFragment injectUpdatePersonalDetailsFragment(
      UpdatePersonalDetailsFragment instance) {
    UpdatePersonalDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private GovIdVerifyFragment injectGovIdVerifyFragment(GovIdVerifyFragment instance) {
    GovIdVerifyFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Uses HomeFragmentMembersInjector rather than an underscore-named injector, but the effect is
   * the same as the other inject methods: only viewModelFactory is set.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
    EditProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private CareNetworkTabFragment injectCareNetworkTabFragment(CareNetworkTabFragment instance) {
    CareNetworkTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ProfileTabFragment injectProfileTabFragment(ProfileTabFragment instance) {
    ProfileTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Each builder in this class is an inner, non-static class, so the Impl it creates can call the
   * outer component's inject methods. create() throws NullPointerException if given null.
   */
  private final class ProfileTabSubcomponentBuilder implements ProfileTabSubcomponent.Factory {
    @Override
    public ProfileTabSubcomponent create(ProfileTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileTabSubcomponentImpl(instance);
    }
  }

  /**
   * The constructor ignores the instance it receives and keeps no state. Each Impl is only a
   * bridge to the outer inject method.
   */
  private final class ProfileTabSubcomponentImpl implements ProfileTabSubcomponent {
    private ProfileTabSubcomponentImpl(ProfileTabFragment instance) {
    }

    /**
     * Delegates to the outer injectProfileTabFragment, so the fragment gets the component-wide
     * memoized ViewModel factory.
     */
    @Override
    public void inject(ProfileTabFragment fragment) {
      injectProfileTabFragment(fragment);
    }
  }

  /**
   * Mapped from EditProfileFragment in activityInjectorMap, and rejects a null fragment before
   * building the Impl.
   */
  private final class EditProfileSubcomponentBuilder implements EditProfileSubcomponent.Factory {
    @Override
    public EditProfileSubcomponent create(EditProfileFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditProfileSubcomponentImpl(instance);
    }
  }

  private final class EditProfileSubcomponentImpl implements EditProfileSubcomponent {
    private EditProfileSubcomponentImpl(EditProfileFragment instance) {
    }

    @Override
    public void inject(EditProfileFragment fragment) {
      injectEditProfileFragment(fragment);
    }
  }

  /**
   * Serves CareNetworkTabFragment, following the same null-check-then-wrap steps as the other
   * builders.
   */
  private final class CareNetworkTabSubcomponentBuilder implements CareNetworkTabSubcomponent.Factory {
    @Override
    public CareNetworkTabSubcomponent create(CareNetworkTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CareNetworkTabSubcomponentImpl(instance);
    }
  }

  private final class CareNetworkTabSubcomponentImpl implements CareNetworkTabSubcomponent {
    private CareNetworkTabSubcomponentImpl(CareNetworkTabFragment instance) {
    }

    @Override
    public void inject(CareNetworkTabFragment fragment) {
      injectCareNetworkTabFragment(fragment);
    }
  }

  /**
   * Serves HomeFragment. The Impl it returns forwards to injectHomeFragment.
   */
  private final class HomeSubcomponentBuilder implements HomeSubcomponent.Factory {
    @Override
    public HomeSubcomponent create(HomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HomeSubcomponentImpl(instance);
    }
  }

  private final class HomeSubcomponentImpl implements HomeSubcomponent {
    private HomeSubcomponentImpl(HomeFragment instance) {
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }
  }

  /**
   * Serves GovIdVerifyFragment, which activityInjectorMap pairs with the GovIdVerify subcomponent.
   */
  private final class GovIdVerifySubcomponentBuilder implements GovIdVerifySubcomponent.Factory {
    @Override
    public GovIdVerifySubcomponent create(GovIdVerifyFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GovIdVerifySubcomponentImpl(instance);
    }
  }

  private final class GovIdVerifySubcomponentImpl implements GovIdVerifySubcomponent {
    private GovIdVerifySubcomponentImpl(GovIdVerifyFragment instance) {
    }

    @Override
    public void inject(GovIdVerifyFragment fragment) {
      injectGovIdVerifyFragment(fragment);
    }
  }

  /**
   * The builder's name differs from the fragment it serves: it takes an
   * UpdatePersonalDetailsFragment.
   */
  private final class PersonalDetailsSubcomponentBuilder implements PersonalDetailsSubcomponent.Factory {
    @Override
    public PersonalDetailsSubcomponent create(UpdatePersonalDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PersonalDetailsSubcomponentImpl(instance);
    }
  }

  private final class PersonalDetailsSubcomponentImpl implements PersonalDetailsSubcomponent {
    private PersonalDetailsSubcomponentImpl(UpdatePersonalDetailsFragment instance) {
    }

    @Override
    public void inject(UpdatePersonalDetailsFragment fragment) {
      injectUpdatePersonalDetailsFragment(fragment);
    }
  }

  /**
   * Pairs MessageTabFragment with MessageTabSubcomponent. This must match the MessageTabFragment
   * entry in activityInjectorMap.
   */
  private final class MessageTabSubcomponentBuilder implements MessageTabSubcomponent.Factory {
    @Override
    public MessageTabSubcomponent create(MessageTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MessageTabSubcomponentImpl(instance);
    }
  }

  private final class MessageTabSubcomponentImpl implements MessageTabSubcomponent {
    private MessageTabSubcomponentImpl(MessageTabFragment instance) {
    }

    @Override
    public void inject(MessageTabFragment fragment) {
      injectMessageTabFragment(fragment);
    }
  }

  /**
   * Serves ChatFragment. A new builder is obtained from chatSubcomponentFactoryProvider on every
   * dispatch.
   */
  private final class ChatSubcomponentBuilder implements ChatSubcomponent.Factory {
    @Override
    public ChatSubcomponent create(ChatFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ChatSubcomponentImpl(instance);
    }
  }

  private final class ChatSubcomponentImpl implements ChatSubcomponent {
    private ChatSubcomponentImpl(ChatFragment instance) {
    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }
  }

  /**
   * Serves GroupFragment, and creates a new stateless Impl per inject request.
   */
  private final class GroupSubcomponentBuilder implements GroupSubcomponent.Factory {
    @Override
    public GroupSubcomponent create(GroupFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GroupSubcomponentImpl(instance);
    }
  }

  private final class GroupSubcomponentImpl implements GroupSubcomponent {
    private GroupSubcomponentImpl(GroupFragment instance) {
    }

    @Override
    public void inject(GroupFragment fragment) {
      injectGroupFragment(fragment);
    }
  }

  /**
   * Serves ScheduleFragment; a null fragment fails here, before any injection happens.
   */
  private final class ScheduleSubcomponentBuilder implements ScheduleSubcomponent.Factory {
    @Override
    public ScheduleSubcomponent create(ScheduleFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ScheduleSubcomponentImpl(instance);
    }
  }

  private final class ScheduleSubcomponentImpl implements ScheduleSubcomponent {
    private ScheduleSubcomponentImpl(ScheduleFragment instance) {
    }

    @Override
    public void inject(ScheduleFragment fragment) {
      injectScheduleFragment(fragment);
    }
  }

  /**
   * Serves VideoTabFragment. Its Impl forwards to injectVideoTabFragment.
   */
  private final class VideoSubcomponentBuilder implements VideoSubcomponent.Factory {
    @Override
    public VideoSubcomponent create(VideoTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VideoSubcomponentImpl(instance);
    }
  }

  private final class VideoSubcomponentImpl implements VideoSubcomponent {
    private VideoSubcomponentImpl(VideoTabFragment instance) {
    }

    @Override
    public void inject(VideoTabFragment fragment) {
      injectVideoTabFragment(fragment);
    }
  }

  /**
   * The only builder in this class that serves an activity rather than a fragment. It still
   * injects only the shared ViewModel factory.
   */
  private final class IdVerificationSubcomponentBuilder implements IdVerificationSubcomponent.Factory {
    @Override
    public IdVerificationSubcomponent create(IdVerificationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new IdVerificationSubcomponentImpl(instance);
    }
  }

  private final class IdVerificationSubcomponentImpl implements IdVerificationSubcomponent {
    private IdVerificationSubcomponentImpl(IdVerificationActivity instance) {
    }

    @Override
    public void inject(IdVerificationActivity activity) {
      injectIdVerificationActivity(activity);
    }
  }

  /**
   * Collects the two required inputs, then constructs the component. It is static because it needs
   * no outer instance; the component does not exist until build() runs.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private Application application;

    private Context context;

    /**
     * Delegates to the internal setter, which rejects null immediately. Calling it twice keeps the
     * last value.
     */
    @Override
    public AppComponent.Builder setApplication(Application application) {
      this.setApplicationInternal(application);
      return this;
    }

    /**
     * Same rules as setApplication: null fails at once, and the last non-null value wins.
     */
    @Override
    public AppComponent.Builder setContext(Context context) {
      this.setContextInternal(context);
      return this;
    }

    /**
     * Fails fast if either input was never set, and creates the four modules with their
     * no-argument constructors. Each call builds a new, independent component with its own
     * memoized instances.
     */
    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type. For example,
      // calling build() without setContext fails at the next line with Context in the message.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerAppComponent(new NetworkServiceModule(), new PreferencesModule(), new NetworkModule(), new RepositoryModule(), application, context);
    }

    /**
     * checkNotNull throws NullPointerException for a null argument. A later null in build() can
     * therefore only mean the setter was never called.
     */
    public AppComponentBuilder setApplicationInternal(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Context counterpart of setApplicationInternal, with the same null rejection and chaining
     * return.
     */
    public AppComponentBuilder setContextInternal(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
