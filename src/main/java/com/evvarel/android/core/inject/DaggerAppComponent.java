/*
 * Builds the app's object graph from one input, the Application, through Builder. The component
 * stores lazily created providers for the API manager, the database, the data sources and the
 * repositories, and each of these providers hands out a single shared instance. Injection runs
 * top-down. The application receives a dispatcher that knows only MainActivity. Each activity's
 * subcomponent receives a dispatcher keyed by the activity and twelve fragment classes, and each
 * fragment subcomponent then sets the fragment's dispatcher and its view-model factory fields. The
 * provider fields are assigned once in initialize, in dependency order, and the nested
 * subcomponent classes read them afterwards through the enclosing instance.
 */
package com.evvarel.android.core.inject;

import android.app.Application;

import com.evvarel.android.ChannelRepositoryModule;
import com.evvarel.android.ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory;
import com.evvarel.android.FeedRepositoryModule;
import com.evvarel.android.FeedRepositoryModule_ProvideFeedLocalDataSourceFactory;
import com.evvarel.android.FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory;
import com.evvarel.android.HomeRepositoryModule;
import com.evvarel.android.HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory;
import com.evvarel.android.MainActivity;
import com.evvarel.android.RadioStationRepositoryModule;
import com.evvarel.android.RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory;
import com.evvarel.android.ShowRepositoryModule;
import com.evvarel.android.ShowRepositoryModule_ProvideShowRemoteDataSourceFactory;
import com.evvarel.android.UserRepositoryModule;
import com.evvarel.android.UserRepositoryModule_ProvideUserLocalDataSourceFactory;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.data.DataModule;
import com.evvarel.android.core.data.DataModule_ProvidesZoomerApiManagerFactory;
import com.evvarel.android.core.data.DataModule_ProvidesZoomerDatabaseFactory;
import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.channels.ChannelCollectionFragment;
import com.evvarel.android.features.channels.ChannelCollectionFragment_MembersInjector;
import com.evvarel.android.features.channels.ChannelViewModelFactory;
import com.evvarel.android.features.channels.source.ChannelDataSource;
import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.features.channels.source.ChannelRepository_Factory;
import com.evvarel.android.features.feed.ChannelFeedCollectionFragment;
import com.evvarel.android.features.feed.ChannelPlayerFragment;
import com.evvarel.android.features.feed.ChannelPlayerFragment_MembersInjector;
import com.evvarel.android.features.feed.FeedCollectionFragment;
import com.evvarel.android.features.feed.FeedCollectionFragment_MembersInjector;
import com.evvarel.android.features.feed.FeedPlayerFragment;
import com.evvarel.android.features.feed.FeedPlayerFragment_MembersInjector;
import com.evvarel.android.features.feed.FeedViewModelFactory;
import com.evvarel.android.features.feed.source.FeedDataSource;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.feed.source.FeedRepository_Factory;
import com.evvarel.android.features.home.HomeFragment;
import com.evvarel.android.features.home.HomeFragment_MembersInjector;
import com.evvarel.android.features.home.HomeViewModelFactory;
import com.evvarel.android.features.home.source.HomeDataSource;
import com.evvarel.android.features.home.source.HomeRepository;
import com.evvarel.android.features.home.source.HomeRepository_Factory;
import com.evvarel.android.features.media.MediaDetailsFragment;
import com.evvarel.android.features.media.MediaDetailsFragment_MembersInjector;
import com.evvarel.android.features.media.MediaDetailsViewModelFactory;
import com.evvarel.android.features.radio.ParentRadioFragment;
import com.evvarel.android.features.radio.ParentRadioFragment_MembersInjector;
import com.evvarel.android.features.radio.RadioFragment;
import com.evvarel.android.features.radio.RadioFragment_MembersInjector;
import com.evvarel.android.features.radio.RadioStationViewModelFactory;
import com.evvarel.android.features.radio.source.RadioStationDataSource;
import com.evvarel.android.features.radio.source.RadioStationRepository;
import com.evvarel.android.features.radio.source.RadioStationRepository_Factory;
import com.evvarel.android.features.shows.ShowCategoryCollectionFragment;
import com.evvarel.android.features.shows.ShowCategoryCollectionFragment_MembersInjector;
import com.evvarel.android.features.shows.ShowCollectionFragment;
import com.evvarel.android.features.shows.ShowCollectionFragment_MembersInjector;
import com.evvarel.android.features.shows.ShowDetailsFragment;
import com.evvarel.android.features.shows.ShowDetailsFragment_MembersInjector;
import com.evvarel.android.features.shows.ShowViewModelFactory;
import com.evvarel.android.features.shows.source.ShowDataSource;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.features.shows.source.ShowRepository_Factory;
import com.evvarel.android.features.user.UserDataSource;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.features.user.UserRepository_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerApplication;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one provider field per binding. After the constructor returns, every repository and
 * data-source provider yields the same object for the life of this component, so all screens in
 * all activities share one FeedRepository, one UserRepository, and so on. Two builds of the
 * component produce two separate sets of these shared objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Built from the remote and local feed sources. It is read by getFeedRepository and by the home,
   * feed, channel player, feed player and media details view-model factories.
   */
  private Provider<FeedRepository> feedRepositoryProvider;
  
  private Provider<HomeRepository> homeRepositoryProvider;
  
  /**
   * Created on first get from the Application. Only the user local data source depends on it, so
   * the database is not opened until something asks for the user repository.
   */
  private Provider<ZoomerDatabase> providesZoomerDatabaseProvider;
  
  private Provider<UserDataSource> provideUserLocalDataSourceProvider;
  
  /**
   * Reached through the home and feed view-model factories. The first such request also creates
   * the database, following the chain user repository, then local source, then database.
   */
  private Provider<UserRepository> userRepositoryProvider;
  
  private Provider<ShowDataSource> provideShowRemoteDataSourceProvider;
  
  /**
   * Backs every ShowViewModelFactory and the home factory. Wrapped in DoubleCheck, so the
   * category, collection, details and feed player screens all read the same repository.
   */
  private Provider<ShowRepository> showRepositoryProvider;
  
  private Provider<RadioStationDataSource> provideRadioRemoteDataSourceProvider;
  
  /**
   * Shared by RadioFragment and ParentRadioFragment. Each of them builds its own
   * RadioStationViewModelFactory per injection over this one repository.
   */
  private Provider<RadioStationRepository> radioStationRepositoryProvider;
  
  private Provider<ChannelDataSource> provideChannelRemoteDataSourceProvider;
  
  private Provider<ChannelRepository> channelRepositoryProvider;
  
  /**
   * Shared by the home, feed, show, radio and channel remote data sources. Because it is wrapped
   * in DoubleCheck, all five receive the same manager object, whichever of them is created first.
   */
  private Provider<ZoomerApiManager> providesZoomerApiManagerProvider;
  
  /**
   * Wraps the Application given to the builder so it can be passed where a Provider is expected.
   * Its get returns that same object every time, and the feed local data source and the database
   * factory take it.
   */
  private Provider<Application> applicationProvider;
  
  /**
   * Two fields share the FeedDataSource type: this remote one and the local one below. They are
   * told apart only by the module method that fills each, so swapping them in initialize would
   * still compile.
   */
  private Provider<FeedDataSource> provideFeedRemoteDataSourceProvider;
  
  private Provider<FeedDataSource> provideFeedLocalDataSourceProvider;
  
  private Provider<HomeDataSource> provideHomeRemoteDataSourceProvider;
  
  /**
   * Not wrapped in DoubleCheck. Each get returns a new MainActivitySubcomponentFactory, and that
   * factory creates a new subcomponent for every activity it is given.
   */
  private Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
  
  /**
   * Kept as a plain field as well as inside applicationProvider, because HomeViewModelFactory
   * receives the Application object itself rather than a provider of it.
   */
  private final Application application;
  
  /**
   * Private, so the only way to get here is Builder.build, which supplies freshly constructed
   * modules and an Application already checked for null. After initialize returns, every provider
   * field is non-null.
   */
  private DaggerAppComponent(DataModule dataModule, HomeRepositoryModule homeRepositoryModule, FeedRepositoryModule feedRepositoryModule, RadioStationRepositoryModule radioStationRepositoryModule, ChannelRepositoryModule channelRepositoryModule, UserRepositoryModule userRepositoryModule, ShowRepositoryModule showRepositoryModule, Application applicationParam) {
    
    this.application = applicationParam;
    initialize(dataModule, homeRepositoryModule, feedRepositoryModule, radioStationRepositoryModule, channelRepositoryModule, userRepositoryModule, showRepositoryModule, applicationParam);
    
  }
  
  /**
   * Returns a new, empty builder each time. The caller must call application before build, or
   * build throws instead of returning a half-wired component.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
    
  }
  
  /**
   * The application-level map has a single key, MainActivity, so the dispatcher built from it can
   * inject only that activity. Fragments are served by the activity subcomponent's larger map. The
   * raw cast lets the typed factory provider fit the wildcard value type of the map.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
    
  }
  
  /**
   * Builds a new DispatchingAndroidInjector on every call, from the class-keyed map and an empty
   * string-keyed map, and caches nothing. The dispatcher finds a factory by the runtime class of
   * the object it is asked to inject, and it fails, rather than silently skipping, when that class
   * has no entry.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(
      ) {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }
  
  /**
   * Order matters here. Each DoubleCheck.provider call receives providers already stored in
   * fields, so a field must be assigned before any later line reads it. Moving a remote
   * data-source line above the API manager line, for example, would pass null into its factory.
   * Nothing is constructed in this method: each wrapped provider builds its object on first get
   * and caches it. The raw Provider casts let each factory's provider sit under the declared field
   * type, and they cause the unchecked warning suppressed here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DataModule dataModule, final HomeRepositoryModule homeRepositoryModule, final FeedRepositoryModule feedRepositoryModule, final RadioStationRepositoryModule radioStationRepositoryModule, final ChannelRepositoryModule channelRepositoryModule, final UserRepositoryModule userRepositoryModule, final ShowRepositoryModule showRepositoryModule, final Application applicationParam) {
    // An anonymous provider rather than a stored instance, so each lookup of MainActivity in the
    // dispatcher map yields a new factory. That factory is an inner class and keeps a reference to
    // this component.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    // Must come first among the data lines, because the feed, home, show, radio and channel remote
    // sources below all take this provider.
    this.providesZoomerApiManagerProvider = DoubleCheck.provider((Provider) DataModule_ProvidesZoomerApiManagerFactory.create(dataModule));
    this.provideFeedRemoteDataSourceProvider = DoubleCheck.provider((Provider) FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory.create(feedRepositoryModule, providesZoomerApiManagerProvider));
    // Must precede the feed local data source and the database lines, since both read
    // applicationProvider when they are created.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.provideFeedLocalDataSourceProvider = DoubleCheck.provider((Provider) FeedRepositoryModule_ProvideFeedLocalDataSourceFactory.create(feedRepositoryModule, applicationProvider));
    // Trace: the first feedRepositoryProvider.get() calls the remote source provider, which calls
    // the API manager provider once, and then the local source provider, which reads the
    // Application. Later calls return the cached FeedRepository and touch neither source.
    this.feedRepositoryProvider = DoubleCheck.provider((Provider) FeedRepository_Factory.create(provideFeedRemoteDataSourceProvider, provideFeedLocalDataSourceProvider));
    this.provideHomeRemoteDataSourceProvider = DoubleCheck.provider((Provider) HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory.create(homeRepositoryModule, providesZoomerApiManagerProvider));
    // The home repository takes only the remote home source. When a home screen is injected after
    // any feed screen, both reuse the one API manager created earlier.
    this.homeRepositoryProvider = DoubleCheck.provider((Provider) HomeRepository_Factory.create(provideHomeRemoteDataSourceProvider));
    // The database is created lazily from the Application on the first user-repository request,
    // not when the component is built.
    this.providesZoomerDatabaseProvider = DoubleCheck.provider((Provider) DataModule_ProvidesZoomerDatabaseFactory.create(dataModule, applicationProvider));
    this.provideUserLocalDataSourceProvider = DoubleCheck.provider((Provider) UserRepositoryModule_ProvideUserLocalDataSourceFactory.create(userRepositoryModule, providesZoomerDatabaseProvider));
    // Chain: user repository, then user local source, then database, then Application. Each step
    // is cached, so a second request for any link returns the same object.
    this.userRepositoryProvider = DoubleCheck.provider((Provider) UserRepository_Factory.create(provideUserLocalDataSourceProvider));
    this.provideShowRemoteDataSourceProvider = DoubleCheck.provider((Provider) ShowRepositoryModule_ProvideShowRemoteDataSourceFactory.create(showRepositoryModule, providesZoomerApiManagerProvider));
    // The show repository depends only on its remote source, which in turn reuses the shared API
    // manager.
    this.showRepositoryProvider = DoubleCheck.provider((Provider) ShowRepository_Factory.create(provideShowRemoteDataSourceProvider));
    this.provideRadioRemoteDataSourceProvider = DoubleCheck.provider((Provider) RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory.create(radioStationRepositoryModule, providesZoomerApiManagerProvider));
    // The radio repository follows the same pattern, with one remote source over the shared API
    // manager.
    this.radioStationRepositoryProvider = DoubleCheck.provider((Provider) RadioStationRepository_Factory.create(provideRadioRemoteDataSourceProvider));
    this.provideChannelRemoteDataSourceProvider = DoubleCheck.provider((Provider) ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory.create(channelRepositoryModule, providesZoomerApiManagerProvider));
    // Last in the list because nothing in this method reads it. The view-model factories fetch it
    // later, when a fragment is injected.
    this.channelRepositoryProvider = DoubleCheck.provider((Provider) ChannelRepository_Factory.create(provideChannelRemoteDataSourceProvider));
  }
  
  /**
   * This overload and inject(DaggerApplication) do identical work. Each sets the application's
   * AndroidInjector field to a new dispatcher that knows only MainActivity.
   */
  @Override
  public void inject(ZoomerApplication zoomerApplication) {
    injectZoomerApplication(zoomerApplication);
  }
  
  /**
   * Returns the component-wide FeedRepository. If no screen has needed it yet, this first call
   * builds it together with its two data sources and, if needed, the API manager.
   */
  @Override
  public FeedRepository getFeedRepository() {
    return feedRepositoryProvider.get();
  }
  
  @Override
  public void inject(DaggerApplication daggerApplication) {
    injectDaggerApplication(daggerApplication);
  }
  
  /**
   * Returns the same instance it was given, after its injector field has been set.
   */
  private ZoomerApplication injectZoomerApplication(ZoomerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }
  
  /**
   * Same body as injectZoomerApplication. Either entry point leaves the application with an
   * equivalent dispatcher.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }
  
  /**
   * Creates one subcomponent per activity instance, so each MainActivity gets its own set of
   * fragment factory providers while repositories stay shared at the component level.
   */
  private final class MainActivitySubcomponentFactory implements ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MainActivity.MainActivitySubcomponent create(MainActivity mainActivity) {
      // Throws NullPointerException for a null activity instead of building a subcomponent around
      // nothing.
      Preconditions.checkNotNull(mainActivity);
      return new MainActivitySubcomponentImpl(mainActivity);
    }
  }
  
  /**
   * Per-activity scope holding only providers of fragment subcomponent factories. Every repository
   * comes from the enclosing DaggerAppComponent, so fragments in two different MainActivity
   * instances still use the same repository objects.
   */
  private final class MainActivitySubcomponentImpl implements ActivityBindingModule_MainActivity.MainActivitySubcomponent {
    private Provider<MainModule_ShowHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_RadioFragment.RadioFragmentSubcomponent.Factory> radioFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent.Factory> parentRadioFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent.Factory> channelCollectionFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent.Factory> channelFeedCollectionFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent.Factory> feedCollectionFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent.Factory> channelPlayerFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent.Factory> feedPlayerFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent.Factory> showCategoryCollectionFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent.Factory> showCollectionFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent.Factory> showDetailsFragmentSubcomponentFactoryProvider;
    
    private Provider<MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent.Factory> mediaDetailsFragmentSubcomponentFactoryProvider;
    
    private MainActivitySubcomponentImpl(MainActivity mainActivity) {
      
      initialize(mainActivity);
      
    }
    
    /**
     * Thirteen entries, MainActivity plus twelve fragment classes, matching the capacity passed to
     * newMapBuilder. The MainActivity entry reads the outer component's field, since this class
     * has no such field. A fragment class absent from this map makes the dispatcher fail when that
     * fragment asks to be injected through the activity.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(13).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(RadioFragment.class, (Provider) radioFragmentSubcomponentFactoryProvider).put(ParentRadioFragment.class, (Provider) parentRadioFragmentSubcomponentFactoryProvider).put(ChannelCollectionFragment.class, (Provider) channelCollectionFragmentSubcomponentFactoryProvider).put(ChannelFeedCollectionFragment.class, (Provider) channelFeedCollectionFragmentSubcomponentFactoryProvider).put(FeedCollectionFragment.class, (Provider) feedCollectionFragmentSubcomponentFactoryProvider).put(ChannelPlayerFragment.class, (Provider) channelPlayerFragmentSubcomponentFactoryProvider).put(FeedPlayerFragment.class, (Provider) feedPlayerFragmentSubcomponentFactoryProvider).put(ShowCategoryCollectionFragment.class, (Provider) showCategoryCollectionFragmentSubcomponentFactoryProvider).put(ShowCollectionFragment.class, (Provider) showCollectionFragmentSubcomponentFactoryProvider).put(ShowDetailsFragment.class, (Provider) showDetailsFragmentSubcomponentFactoryProvider).put(MediaDetailsFragment.class, (Provider) mediaDetailsFragmentSubcomponentFactoryProvider).build();
    }
    
    /**
     * Rebuilt on each call, like the outer version. It is used for the activity and again for
     * every fragment injected below, so each fragment ends up with its own dispatcher carrying the
     * same thirteen keys.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
    
    /**
     * Each provider assigned here returns a new factory on every get and caches nothing. None of
     * them reads another field, so the order of these twelve assignments has no effect.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity mainActivity) {
      this.homeFragmentSubcomponentFactoryProvider = new Provider<MainModule_ShowHomeFragment.HomeFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ShowHomeFragment.HomeFragmentSubcomponent.Factory get() {
          return new HomeFragmentSubcomponentFactory();
        }
      };
      this.radioFragmentSubcomponentFactoryProvider = new Provider<MainModule_RadioFragment.RadioFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_RadioFragment.RadioFragmentSubcomponent.Factory get() {
          return new RadioFragmentSubcomponentFactory();
        }
      };
      this.parentRadioFragmentSubcomponentFactoryProvider = new Provider<MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent.Factory get() {
          return new ParentRadioFragmentSubcomponentFactory();
        }
      };
      this.channelCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent.Factory get() {
          return new ChannelCollectionFragmentSubcomponentFactory();
        }
      };
      this.channelFeedCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent.Factory get() {
          return new ChannelFeedCollectionFragmentSubcomponentFactory();
        }
      };
      this.feedCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent.Factory get() {
          return new FeedCollectionFragmentSubcomponentFactory();
        }
      };
      this.channelPlayerFragmentSubcomponentFactoryProvider = new Provider<MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent.Factory get() {
          return new ChannelPlayerFragmentSubcomponentFactory();
        }
      };
      this.feedPlayerFragmentSubcomponentFactoryProvider = new Provider<MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent.Factory get() {
          return new FeedPlayerFragmentSubcomponentFactory();
        }
      };
      this.showCategoryCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent.Factory get() {
          return new ShowCategoryCollectionFragmentSubcomponentFactory();
        }
      };
      this.showCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent.Factory get() {
          return new ShowCollectionFragmentSubcomponentFactory();
        }
      };
      this.showDetailsFragmentSubcomponentFactoryProvider = new Provider<MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent.Factory get() {
          return new ShowDetailsFragmentSubcomponentFactory();
        }
      };
      this.mediaDetailsFragmentSubcomponentFactoryProvider = new Provider<MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent.Factory get() {
          return new MediaDetailsFragmentSubcomponentFactory();
        }
      };
    }
    
    /**
     * Called when a MainActivity is injected. It sets the activity's dispatcher, which the
     * dispatcher above later uses to find fragment factories.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }
    
    /**
     * MainActivity takes only its AndroidInjector from this subcomponent. Its fragments receive
     * their view-model factories from their own subcomponents.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
    
    /**
     * Each fragment factory below follows the same pattern: reject null, then return a new
     * subcomponent for that one fragment instance.
     */
    private final class HomeFragmentSubcomponentFactory implements MainModule_ShowHomeFragment.HomeFragmentSubcomponent.Factory {
      @Override
      public MainModule_ShowHomeFragment.HomeFragmentSubcomponent create(HomeFragment homeFragment) {
        Preconditions.checkNotNull(homeFragment);
        return new HomeFragmentSubcomponentImpl(homeFragment);
      }
    }
    
    /**
     * Holds no state of its own. Each inject call builds a new HomeViewModelFactory, but the
     * repositories inside it are the component-wide singletons.
     */
    private final class HomeFragmentSubcomponentImpl implements MainModule_ShowHomeFragment.HomeFragmentSubcomponent {
      private HomeFragmentSubcomponentImpl(HomeFragment homeFragment) {
        
        
      }
      
      /**
       * Takes the Application plus four repositories. The first call can trigger construction of
       * the home, user, show and feed chains, including the database behind the user repository.
       */
      private HomeViewModelFactory getHomeViewModelFactory() {
        return new HomeViewModelFactory(DaggerAppComponent.this.application, DaggerAppComponent.this.homeRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get(), DaggerAppComponent.this.showRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get());
      }
      
      @Override
      public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
      }
      
      /**
       * Sets the injector first, then the view-model factory. Injecting the same fragment again
       * replaces both fields with new objects.
       */
      private HomeFragment injectHomeFragment(HomeFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        HomeFragment_MembersInjector.injectViewModelFactory(instance, getHomeViewModelFactory());
        return instance;
      }
    }
    
    private final class RadioFragmentSubcomponentFactory implements MainModule_RadioFragment.RadioFragmentSubcomponent.Factory {
      @Override
      public MainModule_RadioFragment.RadioFragmentSubcomponent create(RadioFragment radioFragment) {
        Preconditions.checkNotNull(radioFragment);
        return new RadioFragmentSubcomponentImpl(radioFragment);
      }
    }
    
    /**
     * RadioFragment and ParentRadioFragment each build a separate RadioStationViewModelFactory per
     * injection, but both factories wrap the same RadioStationRepository.
     */
    private final class RadioFragmentSubcomponentImpl implements MainModule_RadioFragment.RadioFragmentSubcomponent {
      private RadioFragmentSubcomponentImpl(RadioFragment radioFragment) {
        
        
      }
      
      /**
       * Only the radio repository is needed. On its first get it creates the radio remote source,
       * which reuses the shared API manager.
       */
      private RadioStationViewModelFactory getRadioStationViewModelFactory() {
        return new RadioStationViewModelFactory(DaggerAppComponent.this.radioStationRepositoryProvider.get());
      }
      
      @Override
      public void inject(RadioFragment radioFragment) {
        injectRadioFragment(radioFragment);
      }
      
      /**
       * Same two steps as the other fragments: dispatcher first, then the factory built just
       * above.
       */
      private RadioFragment injectRadioFragment(RadioFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        RadioFragment_MembersInjector.injectMViewModelFactory(instance, getRadioStationViewModelFactory());
        return instance;
      }
    }
    
    private final class ParentRadioFragmentSubcomponentFactory implements MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent.Factory {
      @Override
      public MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent create(
          ParentRadioFragment parentRadioFragment) {
        Preconditions.checkNotNull(parentRadioFragment);
        return new ParentRadioFragmentSubcomponentImpl(parentRadioFragment);
      }
    }
    
    /**
     * Mirrors the radio subcomponent exactly, with the same repository and the same kind of
     * factory. Only the fragment type and its injector helper differ.
     */
    private final class ParentRadioFragmentSubcomponentImpl implements MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent {
      private ParentRadioFragmentSubcomponentImpl(ParentRadioFragment parentRadioFragment) {
        
        
      }
      
      private RadioStationViewModelFactory getRadioStationViewModelFactory() {
        return new RadioStationViewModelFactory(DaggerAppComponent.this.radioStationRepositoryProvider.get());
      }
      
      @Override
      public void inject(ParentRadioFragment parentRadioFragment) {
        injectParentRadioFragment(parentRadioFragment);
      }
      
      /**
       * The factory passed here is a fresh object whose repository is the one already handed to
       * RadioFragment, if that fragment was injected first.
       */
      private ParentRadioFragment injectParentRadioFragment(ParentRadioFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ParentRadioFragment_MembersInjector.injectViewModelFactory(instance, getRadioStationViewModelFactory());
        return instance;
      }
    }
    
    private final class ChannelCollectionFragmentSubcomponentFactory implements MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent create(
          ChannelCollectionFragment channelCollectionFragment) {
        Preconditions.checkNotNull(channelCollectionFragment);
        return new ChannelCollectionFragmentSubcomponentImpl(channelCollectionFragment);
      }
    }
    
    /**
     * The channel collection screen needs only the channel repository. Its factory is rebuilt on
     * each injection.
     */
    private final class ChannelCollectionFragmentSubcomponentImpl implements MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent {
      private ChannelCollectionFragmentSubcomponentImpl(ChannelCollectionFragment channelCollectionFragment) {
        
        
      }
      
      private ChannelViewModelFactory getChannelViewModelFactory() {
        return new ChannelViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get());
      }
      
      @Override
      public void inject(ChannelCollectionFragment channelCollectionFragment) {
        injectChannelCollectionFragment(channelCollectionFragment);
      }
      
      /**
       * Sets the dispatcher, then a new ChannelViewModelFactory over the shared channel
       * repository.
       */
      private ChannelCollectionFragment injectChannelCollectionFragment(ChannelCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ChannelCollectionFragment_MembersInjector.injectViewModelFactory(instance, getChannelViewModelFactory());
        return instance;
      }
    }
    
    private final class ChannelFeedCollectionFragmentSubcomponentFactory implements MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent create(
          ChannelFeedCollectionFragment channelFeedCollectionFragment) {
        Preconditions.checkNotNull(channelFeedCollectionFragment);
        return new ChannelFeedCollectionFragmentSubcomponentImpl(channelFeedCollectionFragment);
      }
    }
    
    /**
     * Takes the same three repositories as the plain feed screens: channel, feed and user. A
     * channel feed screen and a feed screen therefore see the same data objects.
     */
    private final class ChannelFeedCollectionFragmentSubcomponentImpl implements MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent {
      private ChannelFeedCollectionFragmentSubcomponentImpl(
          ChannelFeedCollectionFragment channelFeedCollectionFragment) {
        
        
      }
      
      /**
       * Argument order is channel, feed, user. All four feed-style subcomponents pass the
       * repositories in that same order.
       */
      private FeedViewModelFactory getFeedViewModelFactory() {
        return new FeedViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get());
      }
      
      @Override
      public void inject(ChannelFeedCollectionFragment channelFeedCollectionFragment) {
        injectChannelFeedCollectionFragment(channelFeedCollectionFragment);
      }
      
      private ChannelFeedCollectionFragment injectChannelFeedCollectionFragment(
          ChannelFeedCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Passes the channel feed fragment to FeedCollectionFragment's injector, which compiles
        // only because the fragment is accepted as a FeedCollectionFragment. It therefore receives
        // its factory through that type's field.
        FeedCollectionFragment_MembersInjector.injectViewModelFactory(instance, getFeedViewModelFactory());
        return instance;
      }
    }
    
    private final class FeedCollectionFragmentSubcomponentFactory implements MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent create(
          FeedCollectionFragment feedCollectionFragment) {
        Preconditions.checkNotNull(feedCollectionFragment);
        return new FeedCollectionFragmentSubcomponentImpl(feedCollectionFragment);
      }
    }
    
    /**
     * Identical wiring to the channel feed subcomponent, except that the fragment is injected
     * under its own type.
     */
    private final class FeedCollectionFragmentSubcomponentImpl implements MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent {
      private FeedCollectionFragmentSubcomponentImpl(FeedCollectionFragment feedCollectionFragment) {
        
        
      }
      
      private FeedViewModelFactory getFeedViewModelFactory() {
        return new FeedViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get());
      }
      
      @Override
      public void inject(FeedCollectionFragment feedCollectionFragment) {
        injectFeedCollectionFragment(feedCollectionFragment);
      }
      
      private FeedCollectionFragment injectFeedCollectionFragment(FeedCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        FeedCollectionFragment_MembersInjector.injectViewModelFactory(instance, getFeedViewModelFactory());
        return instance;
      }
    }
    
    private final class ChannelPlayerFragmentSubcomponentFactory implements MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent.Factory {
      @Override
      public MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent create(
          ChannelPlayerFragment channelPlayerFragment) {
        Preconditions.checkNotNull(channelPlayerFragment);
        return new ChannelPlayerFragmentSubcomponentImpl(channelPlayerFragment);
      }
    }
    
    /**
     * The channel player receives a FeedViewModelFactory, not a channel-specific one, built over
     * the channel, feed and user repositories.
     */
    private final class ChannelPlayerFragmentSubcomponentImpl implements MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent {
      private ChannelPlayerFragmentSubcomponentImpl(ChannelPlayerFragment channelPlayerFragment) {
        
        
      }
      
      private FeedViewModelFactory getFeedViewModelFactory() {
        return new FeedViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get());
      }
      
      @Override
      public void inject(ChannelPlayerFragment channelPlayerFragment) {
        injectChannelPlayerFragment(channelPlayerFragment);
      }
      
      /**
       * Dispatcher first, then the feed view-model factory, through the injector helper for this
       * fragment type.
       */
      private ChannelPlayerFragment injectChannelPlayerFragment(ChannelPlayerFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ChannelPlayerFragment_MembersInjector.injectViewModelFactory(instance, getFeedViewModelFactory());
        return instance;
      }
    }
    
    private final class FeedPlayerFragmentSubcomponentFactory implements MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent.Factory {
      @Override
      public MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent create(
          FeedPlayerFragment feedPlayerFragment) {
        Preconditions.checkNotNull(feedPlayerFragment);
        return new FeedPlayerFragmentSubcomponentImpl(feedPlayerFragment);
      }
    }
    
    /**
     * The only fragment here with two view-model factory fields, one built over feed-side
     * repositories and one over the show repository.
     */
    private final class FeedPlayerFragmentSubcomponentImpl implements MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent {
      private FeedPlayerFragmentSubcomponentImpl(FeedPlayerFragment feedPlayerFragment) {
        
        
      }
      
      private FeedViewModelFactory getFeedViewModelFactory() {
        return new FeedViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get());
      }
      
      private ShowViewModelFactory getShowViewModelFactory() {
        return new ShowViewModelFactory(DaggerAppComponent.this.showRepositoryProvider.get());
      }
      
      @Override
      public void inject(FeedPlayerFragment feedPlayerFragment) {
        injectFeedPlayerFragment(feedPlayerFragment);
      }
      
      /**
       * Order: dispatcher, then the feed factory, then the show factory. Each factory is a new
       * object, while the channel, feed, user and show repositories behind them are shared.
       */
      private FeedPlayerFragment injectFeedPlayerFragment(FeedPlayerFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        FeedPlayerFragment_MembersInjector.injectFeedViewModelFactory(instance, getFeedViewModelFactory());
        FeedPlayerFragment_MembersInjector.injectShowViewModelFactory(instance, getShowViewModelFactory());
        return instance;
      }
    }
    
    private final class ShowCategoryCollectionFragmentSubcomponentFactory implements MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent create(
          ShowCategoryCollectionFragment showCategoryCollectionFragment) {
        Preconditions.checkNotNull(showCategoryCollectionFragment);
        return new ShowCategoryCollectionFragmentSubcomponentImpl(showCategoryCollectionFragment);
      }
    }
    
    /**
     * The three show screens, category, collection and details, each get their own
     * ShowViewModelFactory instance over the one ShowRepository.
     */
    private final class ShowCategoryCollectionFragmentSubcomponentImpl implements MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent {
      private ShowCategoryCollectionFragmentSubcomponentImpl(
          ShowCategoryCollectionFragment showCategoryCollectionFragment) {
        
        
      }
      
      private ShowViewModelFactory getShowViewModelFactory() {
        return new ShowViewModelFactory(DaggerAppComponent.this.showRepositoryProvider.get());
      }
      
      @Override
      public void inject(ShowCategoryCollectionFragment showCategoryCollectionFragment) {
        injectShowCategoryCollectionFragment(showCategoryCollectionFragment);
      }
      
      /**
       * Sets the dispatcher, then a new show factory. The repository inside it is created on the
       * first such injection across all show screens.
       */
      private ShowCategoryCollectionFragment injectShowCategoryCollectionFragment(
          ShowCategoryCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ShowCategoryCollectionFragment_MembersInjector.injectViewModelFactory(instance, getShowViewModelFactory());
        return instance;
      }
    }
    
    private final class ShowCollectionFragmentSubcomponentFactory implements MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent create(
          ShowCollectionFragment showCollectionFragment) {
        Preconditions.checkNotNull(showCollectionFragment);
        return new ShowCollectionFragmentSubcomponentImpl(showCollectionFragment);
      }
    }
    
    /**
     * Same wiring as the category subcomponent, with a fresh factory per injection over the shared
     * show repository.
     */
    private final class ShowCollectionFragmentSubcomponentImpl implements MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent {
      private ShowCollectionFragmentSubcomponentImpl(ShowCollectionFragment showCollectionFragment) {
        
        
      }
      
      private ShowViewModelFactory getShowViewModelFactory() {
        return new ShowViewModelFactory(DaggerAppComponent.this.showRepositoryProvider.get());
      }
      
      @Override
      public void inject(ShowCollectionFragment showCollectionFragment) {
        injectShowCollectionFragment(showCollectionFragment);
      }
      
      private ShowCollectionFragment injectShowCollectionFragment(ShowCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ShowCollectionFragment_MembersInjector.injectViewModelFactory(instance, getShowViewModelFactory());
        return instance;
      }
    }
    
    private final class ShowDetailsFragmentSubcomponentFactory implements MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent.Factory {
      @Override
      public MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent create(
          ShowDetailsFragment showDetailsFragment) {
        Preconditions.checkNotNull(showDetailsFragment);
        return new ShowDetailsFragmentSubcomponentImpl(showDetailsFragment);
      }
    }
    
    /**
     * Same show wiring again. Details, collection and category views all read the same repository
     * instance.
     */
    private final class ShowDetailsFragmentSubcomponentImpl implements MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent {
      private ShowDetailsFragmentSubcomponentImpl(ShowDetailsFragment showDetailsFragment) {
        
        
      }
      
      private ShowViewModelFactory getShowViewModelFactory() {
        return new ShowViewModelFactory(DaggerAppComponent.this.showRepositoryProvider.get());
      }
      
      @Override
      public void inject(ShowDetailsFragment showDetailsFragment) {
        injectShowDetailsFragment(showDetailsFragment);
      }
      
      private ShowDetailsFragment injectShowDetailsFragment(ShowDetailsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ShowDetailsFragment_MembersInjector.injectViewModelFactory(instance, getShowViewModelFactory());
        return instance;
      }
    }
    
    private final class MediaDetailsFragmentSubcomponentFactory implements MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent.Factory {
      @Override
      public MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent create(
          MediaDetailsFragment mediaDetailsFragment) {
        Preconditions.checkNotNull(mediaDetailsFragment);
        return new MediaDetailsFragmentSubcomponentImpl(mediaDetailsFragment);
      }
    }
    
    /**
     * The only fragment whose factory takes the FeedRepository alone. It shares that repository
     * with getFeedRepository and with the feed and home screens.
     */
    private final class MediaDetailsFragmentSubcomponentImpl implements MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent {
      private MediaDetailsFragmentSubcomponentImpl(MediaDetailsFragment mediaDetailsFragment) {
        
        
      }
      
      private MediaDetailsViewModelFactory getMediaDetailsViewModelFactory() {
        return new MediaDetailsViewModelFactory(DaggerAppComponent.this.feedRepositoryProvider.get());
      }
      
      @Override
      public void inject(MediaDetailsFragment mediaDetailsFragment) {
        injectMediaDetailsFragment(mediaDetailsFragment);
      }
      
      /**
       * Dispatcher first, then a new MediaDetailsViewModelFactory over the shared feed repository.
       */
      private MediaDetailsFragment injectMediaDetailsFragment(MediaDetailsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        MediaDetailsFragment_MembersInjector.injectMViewModelFactory(instance, getMediaDetailsViewModelFactory());
        return instance;
      }
    }
  }
  
  /**
   * Collects the one required input. Every build creates fresh module objects and a new component,
   * so two builds give two graphs with separate singletons.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;
    
    @Override
    public Builder application(Application application) {
      // Throws NullPointerException in the setter itself, so a null Application is caught where it
      // is passed rather than later at build time.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
    
    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming the Application class if the setter was never called,
      // so build cannot return a component without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Modules are passed in the order the constructor declares. The Application also reaches
      // initialize, where it is wrapped for the feed local source and the database.
      return new DaggerAppComponent(new DataModule(), new HomeRepositoryModule(), new FeedRepositoryModule(), new RadioStationRepositoryModule(), new ChannelRepositoryModule(), new UserRepositoryModule(), new ShowRepositoryModule(), application);
    }
  }
}
