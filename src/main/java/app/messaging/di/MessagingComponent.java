/*
 * Builds a dependency graph for the messaging screens. Builder takes the caller's inputs, creates
 * fresh modules and passes everything to MessagingComponentImpl. That constructor stores the
 * inputs and then builds provider fields in dependency order. The root then offers factories for
 * six screen subcomponents. Each subcomponent keeps a reference to the root and reads its plain
 * fields and providers to fill a fragment or activity through static injector calls. Apart from
 * values read through a provider's get(), the getters build new objects on every call, so each
 * injection gets its own object tree.
 */
package app.messaging.di;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistryOwner;

import app.brisator.BrisaTorModule;
import app.brisator.BrisaTorRepositoryFactory;
import app.brisator.BrisaTorViewerComponent;
import app.brisator.BrisaTorViewerModule;
import app.brisator.BrisaTorViewerViewModelProvider;
import auth.AuthInterceptor;
import cache.MessagingCache;
import conversation.AttachmentPresenterProvider;
import conversation.ConversationComponent;
import conversation.ConversationEventsProvider;
import conversation.ConversationModule;
import conversation.ConversationPresenterProvider;
import conversation.ConversationScreenModule;
import conversation.ImageViewerComponent;
import conversation.ImageViewerPresenterProvider;
import conversation.MessageLogListenerProvider;
import conversation.MessageLogPresenterProvider;
import conversationfields.ConversationFieldModule;
import conversationfields.ConversationFieldServiceProvider;
import conversationlist.ConversationListComponent;
import conversationlist.ConversationListDataModule;
import conversationlist.ConversationListPresenterProvider;
import conversationlist.ConversationListRepositoryProvider;
import conversationlist.ConversationListScreenModule;
import conversationlist.ConversationListScreenProvider;
import core.CoroutineDispatchers;
import core.DateModule;
import core.DateProviders;
import core.JsonProvider;
import core.SessionProviders;
import device.NetworkMonitor;
import device.StorageModule;
import events.EventBridgeFactory;
import events.ZendeskEventBridge;
import guide.GuideArticleRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import lifecycle.ForegroundObserver;
import messaging.viewmodel.factory.ConversationExtensionComponent;
import messaging.viewmodel.factory.ConversationExtensionViewModelFactory;
import messaging.viewmodel.factory.ConversationExtensionViewModelProvider;
import navigation.FragmentManagerProvider;
import navigation.NavigationModule;
import retrofit2.Retrofit;
import zendesk.android.ZendeskCredentials;
import zendesk.android.messaging.model.MessagingSettings;
import zendesk.android.messaging.model.UserColors;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.messaging.android.internal.ConversationListHelperProvider;
import zendesk.messaging.android.internal.ConversationPresenterHelper;
import zendesk.messaging.android.internal.EventsHandler;
import zendesk.messaging.android.internal.MessagingEntryPointHandler;
import zendesk.messaging.android.internal.MessagingStateManager;
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor;
import zendesk.messaging.android.internal.analytics.AnalyticsProcessorFactory;
import zendesk.messaging.android.internal.conversationscreen.AttachmentPresenter;
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment;
import zendesk.messaging.android.internal.conversationscreen.ConversationPresenter;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenInjector;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerInjector;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerPresenter;
import zendesk.messaging.android.internal.conversationscreen.MessageLogEntryMapper;
import zendesk.messaging.android.internal.conversationscreen.MessageLogListener;
import zendesk.messaging.android.internal.conversationscreen.MessageLogPresenter;
import zendesk.messaging.android.internal.conversationscreen.cache.ConversationCacheProvider;
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingStorage;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionInjector;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionViewModel;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerInjector;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerViewModel;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListInjector;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListPresenter;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationFilter;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationListDataProvider;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationListMapper;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationListViewModelProvider;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationListCacheModule;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationListCacheProvider;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationListLocalDataProvider;
import zendesk.messaging.android.internal.messagingscreen.BackNavigationResolver;
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity;
import zendesk.messaging.android.internal.messagingscreen.MessagingActivityInjector;
import zendesk.messaging.android.internal.messagingscreen.MessagingNavigator;
import zendesk.messaging.android.internal.messagingscreen.MessagingViewModel;
import zendesk.messaging.android.internal.rest.ApiServiceProvider;
import zendesk.messaging.android.internal.rest.AuthInterceptorProvider;
import zendesk.messaging.android.internal.rest.OkHttpClientProvider;
import zendesk.messaging.android.internal.rest.RestModule;
import zendesk.messaging.android.internal.rest.RetrofitProvider;
import zendesk.messaging.android.internal.validation.ConversationFieldManager;
import zendesk.messaging.android.internal.validation.ConversationFieldRepository;
import zendesk.messaging.android.internal.validation.ConversationFieldRules;
import zendesk.messaging.android.internal.validation.ConversationFieldService;
import zendesk.messaging.android.internal.validation.ConversationFieldValidator;

/** Dependency graph for the messaging screens and their subcomponents. */
public abstract class MessagingComponent {

  /**
   * Returns a new Builder on every call; builders hold no state, so separate calls share nothing.
   */
  public static MessagingGraph.Factory createBuilder() {
    return new Builder();
  }

  /**
   * Each build call creates its own MessagingComponentImpl with its own modules and providers, so
   * two graphs built here share no object created in this file.
   */
  public static final class Builder implements MessagingGraph.Factory {
    public Builder() {}

    @Override
    public MessagingGraph build(
        Context context,
        ZendeskCredentials credentials,
        String conversationId,
        MessagingSettings settings,
        ConversationKit conversationKit,
        Function1 callbackFunction,
        CoroutineScope coroutineScope,
        UserColors userColors,
        UserColors userColorsRef,
        AuthInterceptor authInterceptor,
        Function0 onDismissed,
        Function0 onReset,
        ForegroundObserver foregroundObserver) {
      // All thirteen arguments go through fe.d_2.b, in parameter order, before any module or
      // component is created.
      fe.d_2.b(context);
      fe.d_2.b(credentials);
      fe.d_2.b(conversationId);
      fe.d_2.b(settings);
      fe.d_2.b(conversationKit);
      fe.d_2.b(callbackFunction);
      fe.d_2.b(coroutineScope);
      fe.d_2.b(userColors);
      fe.d_2.b(userColorsRef);
      fe.d_2.b(authInterceptor);
      fe.d_2.b(onDismissed);
      fe.d_2.b(onReset);
      fe.d_2.b(foregroundObserver);
      // The constructor takes 21 positional arguments. userColors and userColorsRef have the same
      // type, and so do onDismissed and onReset, so swapping either pair would still compile but
      // bind the values to the wrong fields. The eight modules are created here, once per graph.
      return new MessagingComponentImpl(
          new MessagingStorageModule(),
          new RestModule(),
          new ConversationFieldModule(),
          new DateModule(),
          new BrisaTorModule(),
          new AnalyticsModule(),
          new BrisaTorViewerModule(),
          new NetworkUtils(),
          context,
          credentials,
          conversationId,
          settings,
          conversationKit,
          callbackFunction,
          coroutineScope,
          userColors,
          userColorsRef,
          authInterceptor,
          onDismissed,
          onReset,
          foregroundObserver);
    }
  }

  /**
   * The root graph. Final fields keep the raw inputs that subcomponents read directly. The
   * non-final fe.e_2 fields are assigned only in initialize and are read through get() by this
   * class and by the subcomponents.
   */
  public static final class MessagingComponentImpl implements MessagingGraph {
    /**
     * Like every fe.e_2 field here, this stays null until initialize assigns it, so get() cannot
     * be called on it before the constructor returns.
     */
    public fe.e_2 settingsProvider;

    public fe.e_2 coroutineScopeProvider;

    /**
     * Built from analyticsModule, context, conversation id, settings and coroutine scope; its only
     * shown consumer is analyticsProcessorProvider.
     */
    public fe.e_2 analyticsServiceProvider;

    /**
     * Read by the extension, conversation, conversation-list and messaging subcomponents, and by
     * getAnalyticsProcessor.
     */
    public fe.e_2 analyticsProcessorProvider;

    public fe.e_2 conversationCacheProvider;

    public fe.e_2 cacheStorageProvider;

    public fe.e_2 cacheSettingsProvider;

    /**
     * Read by ConversationSubcomponent.getMessagingStorage, which pairs it with a session storage.
     */
    public fe.e_2 messagingCacheProvider;

    /**
     * Read by BrisaTorViewerSubcomponent and by ConversationSubcomponent when they inject their
     * fragments.
     */
    public fe.e_2 brisaTorRepositoryProvider;

    /**
     * This and the next two providers are consumed only by
     * ConversationListSubcomponent.initialize. ConversationSubcomponent instead builds its date
     * provider and session storage straight from dateModule.
     */
    public fe.e_2 dateProvider;

    public fe.e_2 networkStatusProvider;

    public fe.e_2 sessionStorageProvider;

    public fe.e_2 conversationIdProvider;

    public fe.e_2 contextProvider;

    public fe.e_2 storageProvider;

    /**
     * Derived from storageProvider. It is separate from the authInterceptor constructor argument,
     * which is the one the injectors receive.
     */
    public fe.e_2 authInterceptorProvider;

    public fe.e_2 apiServiceProvider;

    public fe.e_2 okHttpClientProvider;

    public fe.e_2 retrofitProvider;

    public fe.e_2 callbackFunctionProvider;

    public fe.e_2 conversationKitProvider;

    /**
     * The event bridge is shared through get() by the root and by every subcomponent except the
     * image viewer.
     */
    public fe.e_2 eventBridgeProvider;

    /**
     * Passed to every factory, so each subcomponent can reach the root's public fields and
     * providers.
     */
    public final MessagingComponentImpl selfReference = this;

    /**
     * Kept because getConversationFieldService reads it on each call. The storage, rest, analytics
     * and BrisaTor modules are needed only inside initialize and are not stored.
     */
    public final ConversationFieldModule conversationFieldModule;

    public final ConversationKit conversationKit;

    public final AuthInterceptor authInterceptor;

    /**
     * Kept because getCoroutineDispatcher and ConversationSubcomponent build date providers and
     * session storage from it on demand.
     */
    public final DateModule dateModule;

    /**
     * Every subcomponent's injector receives this same settings instance.
     */
    public final MessagingSettings settings;

    /**
     * Injected alongside userColors into the fragment or activity of every subcomponent. Only the
     * field name tells the two apart, because they share a type.
     */
    public final UserColors userColorsRef;

    public final UserColors userColors;

    public final Context context;

    public final Function0 onDismissed;

    public final Function0 onReset;

    public final CoroutineScope coroutineScope;

    /**
     * Used both by isNetworkConnected and, in initialize, to build networkStatusProvider.
     */
    public final NetworkUtils networkUtils;

    public final ForegroundObserver foregroundObserver;

    /**
     * Stored because BrisaTorViewerSubcomponent passes it to the view model provider on each
     * injection.
     */
    public final BrisaTorViewerModule brisaTorViewerModule;

    /**
     * Kept as a plain string for the article viewer injection; initialize also turns it into
     * conversationIdProvider.
     */
    public final String conversationId;

    /**
     * The final fields are assigned first and initialize runs last. initialize builds providers
     * from its own parameters, so the graph is usable only once it returns.
     */
    public MessagingComponentImpl(
        MessagingStorageModule messagingStorageModule,
        RestModule restModule,
        ConversationFieldModule conversationFieldModule,
        DateModule dateModule,
        BrisaTorModule brisaTorModule,
        AnalyticsModule analyticsModule,
        BrisaTorViewerModule brisaTorViewerModule,
        NetworkUtils networkUtils,
        Context context,
        ZendeskCredentials credentials,
        String conversationId,
        MessagingSettings settings,
        ConversationKit conversationKit,
        Function1 callbackFunction,
        CoroutineScope coroutineScope,
        UserColors userColors,
        UserColors userColorsRef,
        AuthInterceptor authInterceptor,
        Function0 onDismissed,
        Function0 onReset,
        ForegroundObserver foregroundObserver) {
      this.conversationFieldModule = conversationFieldModule;
      this.conversationKit = conversationKit;
      this.authInterceptor = authInterceptor;
      this.dateModule = dateModule;
      this.settings = settings;
      this.userColorsRef = userColorsRef;
      this.userColors = userColors;
      this.context = context;
      this.onDismissed = onDismissed;
      this.onReset = onReset;
      this.coroutineScope = coroutineScope;
      this.networkUtils = networkUtils;
      this.foregroundObserver = foregroundObserver;
      this.brisaTorViewerModule = brisaTorViewerModule;
      this.conversationId = conversationId;
      initialize(
          messagingStorageModule,
          restModule,
          conversationFieldModule,
          dateModule,
          brisaTorModule,
          analyticsModule,
          brisaTorViewerModule,
          networkUtils,
          context,
          credentials,
          conversationId,
          settings,
          conversationKit,
          callbackFunction,
          coroutineScope,
          userColors,
          userColorsRef,
          authInterceptor,
          onDismissed,
          onReset,
          foregroundObserver);
    }

    /**
     * Builds a new repository on each call, on top of a new service from
     * getConversationFieldService.
     */
    public final ConversationFieldRepository getConversationFieldRepository() {
      return new ConversationFieldRepository(getConversationFieldService());
    }

    /**
     * Calls the module's provider method on each call, with the Retrofit instance from
     * retrofitProvider. The cast assumes that provider yields Retrofit.
     */
    public final ConversationFieldService getConversationFieldService() {
      return ConversationFieldServiceProvider.provideConversationFieldService(
          conversationFieldModule, (Retrofit) retrofitProvider.get());
    }

    /**
     * Pairs new rules with a new repository. A call to getConversationFieldManager therefore
     * builds the chain manager, validator, repository, service, and only the Retrofit at its end
     * comes from a provider.
     */
    public final ConversationFieldValidator getConversationFieldValidator() {
      return new ConversationFieldValidator(
          new ConversationFieldRules(), getConversationFieldRepository());
    }

    /**
     * Each create call takes providers assigned earlier in this method, so the order is a
     * dependency order. Moving a line above the one that assigns its input would pass a null field
     * into create. For example, retrofitProvider needs conversationIdProvider, apiServiceProvider
     * and okHttpClientProvider to be set already.
     */
    public final void initialize(
        MessagingStorageModule messagingStorageModule,
        RestModule restModule,
        ConversationFieldModule conversationFieldModule,
        DateModule dateModule,
        BrisaTorModule brisaTorModule,
        AnalyticsModule analyticsModule,
        BrisaTorViewerModule brisaTorViewerModule,
        NetworkUtils networkUtils,
        Context context,
        ZendeskCredentials credentials,
        String conversationId,
        MessagingSettings settings,
        ConversationKit conversationKit,
        Function1 callbackFunction,
        CoroutineScope coroutineScope,
        UserColors userColors,
        UserColors userColorsRef,
        AuthInterceptor authInterceptor,
        Function0 onDismissed,
        Function0 onReset,
        ForegroundObserver foregroundObserver) {
      // Raw inputs go through fe.c_2.a. Derived providers either go through fe.a_2.a or are kept
      // exactly as create returns them.
      this.conversationIdProvider = fe.c_2.a(conversationId);
      this.contextProvider = fe.c_2.a(context);
      // Storage depends only on context and feeds the auth interceptor provider, the analytics
      // processor and the conversation-list data providers.
      this.storageProvider = StorageModule.create(contextProvider);
      this.authInterceptorProvider = AuthInterceptorProvider.create(storageProvider);
      // The API service takes the interceptor provider built one line above.
      this.apiServiceProvider =
          fe.a_2.a(ApiServiceProvider.create(restModule, authInterceptorProvider));
      this.okHttpClientProvider =
          fe.a_2.a(OkHttpClientProvider.create(restModule, JsonProvider.create()));
      // Retrofit combines the conversation id with the API service and HTTP client providers built
      // just above.
      this.retrofitProvider =
          fe.a_2.a(
              RetrofitProvider.create(
                  restModule, conversationIdProvider, apiServiceProvider, okHttpClientProvider));
      this.callbackFunctionProvider = fe.c_2.a(callbackFunction);
      this.conversationKitProvider = fe.c_2.a(conversationKit);
      // Built from the callback function and conversationKit providers, which are assigned on the
      // two lines before it.
      this.eventBridgeProvider =
          fe.a_2.a(EventBridgeFactory.create(callbackFunctionProvider, conversationKitProvider));
      this.settingsProvider = fe.c_2.a(settings);
      this.coroutineScopeProvider = fe.c_2.a(coroutineScope);
      // Needs settingsProvider and coroutineScopeProvider, assigned just above, as well as context
      // and conversation id.
      this.analyticsServiceProvider =
          fe.a_2.a(
              AnalyticsServiceProvider.create(
                  analyticsModule,
                  contextProvider,
                  conversationIdProvider,
                  settingsProvider,
                  coroutineScopeProvider));
      // Takes the analytics service built above, plus conversationKit, storage and settings.
      this.analyticsProcessorProvider =
          fe.a_2.a(
              AnalyticsProcessorFactory.create(
                  analyticsServiceProvider,
                  conversationKitProvider,
                  storageProvider,
                  settingsProvider));
      // Uses its own JsonProvider.create() call, separate from the one handed to the HTTP client.
      this.conversationCacheProvider = ConversationCacheProvider.create(JsonProvider.create());
      // Cache storage wraps the conversation cache; the next provider wraps settings. Both then
      // feed messagingCacheProvider.
      this.cacheStorageProvider =
          fe.a_2.a(CacheStorageFactory.create(messagingStorageModule, conversationCacheProvider));
      this.cacheSettingsProvider =
          fe.a_2.a(CacheSettingsFactory.create(messagingStorageModule, settingsProvider));
      // Combines context with the two cache providers above, so it must come after both.
      this.messagingCacheProvider =
          fe.a_2.a(
              MessagingCacheFactory.create(
                  messagingStorageModule,
                  contextProvider,
                  cacheStorageProvider,
                  cacheSettingsProvider));
      // Takes the same context, conversation id, settings and scope inputs as the analytics
      // service, paired with brisaTorModule.
      this.brisaTorRepositoryProvider =
          fe.a_2.a(
              BrisaTorRepositoryFactory.create(
                  brisaTorModule,
                  contextProvider,
                  conversationIdProvider,
                  settingsProvider,
                  coroutineScopeProvider));
      this.dateProvider = DateProviders.create(dateModule);
      // Network status is derived from the networkUtils instance, which is also stored for
      // isNetworkConnected.
      this.networkStatusProvider = NetworkUtilsFactory.create(networkUtils, contextProvider);
      this.sessionStorageProvider = SessionProviders.create(dateModule);
    }

    /**
     * Returns a new monitor on every call. One ConversationPresenter build calls this four times:
     * twice through the attachment presenters and twice through the state manager and its filter.
     */
    public final NetworkMonitor getNetworkMonitor() {
      return new NetworkMonitor(context);
    }

    /**
     * Reads connectivity at call time. Callers pass the boolean on as a snapshot, so the value
     * they hold does not follow later changes.
     */
    public final boolean isNetworkConnected() {
      return networkUtils.isConnected(context);
    }

    @Override
    public CoroutineDispatcher getCoroutineDispatcher() {
      // The dispatcher comes from dateModule through CoroutineDispatchers, not from any provider
      // field.
      return CoroutineDispatchers.provideCoroutineDispatcher(dateModule);
    }

    @Override
    public BrisaTorViewerComponent.Factory createBrisaTorViewerComponent() {
      // Each call returns a new factory; all of them point at this same root.
      return new BrisaTorViewerFactory(selfReference);
    }

    @Override
    public ConversationFieldManager getConversationFieldManager() {
      // Builds a fresh validator chain on each call but reuses the event bridge from its provider.
      // It passes the raw authInterceptor argument, not authInterceptorProvider.
      return new ConversationFieldManager(
          getConversationFieldValidator(),
          conversationKit,
          (ZendeskEventBridge) eventBridgeProvider.get(),
          authInterceptor);
    }

    @Override
    public ConversationExtensionComponent.Factory createConversationExtensionFactory() {
      // Like every factory method here, this returns a new factory bound to selfReference.
      return new ConversationExtensionFactory(selfReference);
    }

    @Override
    public ConversationComponent.Factory createConversationScreenComponent() {
      return new ConversationFactory(selfReference);
    }

    @Override
    public ZendeskEventBridge getEventsHandler() {
      // Despite the method name, this returns the event bridge from eventBridgeProvider, the same
      // object the subcomponents cast and read.
      return (ZendeskEventBridge) eventBridgeProvider.get();
    }

    @Override
    public ImageViewerComponent.Factory createImageViewerComponent() {
      // Image viewer subcomponents built from this factory read only the root's plain fields.
      return new ImageViewerFactory(selfReference);
    }

    @Override
    public ConversationListComponent.Factory createConversationListComponent() {
      // Each ConversationListSubcomponent built from this factory creates its own provider fields
      // on top of the root's.
      return new ConversationListFactory(selfReference);
    }

    @Override
    public AnalyticsProcessor getAnalyticsProcessor() {
      // Shares the processor that the subcomponents read from the same provider.
      return (AnalyticsProcessor) analyticsProcessorProvider.get();
    }

    @Override
    public MessagingViewComponent.Factory createMessagingComponent() {
      // The factory returned here builds the subcomponent that fills MessagingActivity.
      return new MessagingFactory(selfReference);
    }
  }

  /**
   * Fills a ConversationExtensionBottomSheetFragment. The factory, owner and bundle come from
   * ConversationExtensionFactory.create; analytics, the event bridge, colors, settings and the
   * interceptor come from the root.
   */
  public static final class ConversationExtensionSubcomponent
      implements ConversationExtensionComponent {
    public final ConversationExtensionSubcomponent self = this;

    public final MessagingComponentImpl component;

    /**
     * A new view model factory is created for every subcomponent, so two subcomponents never share
     * one.
     */
    public final ConversationExtensionViewModelFactory factory;

    public final SavedStateRegistryOwner owner;

    /**
     * This is the savedInstanceState given to the factory. Unlike owner, it is not passed through
     * fe.d_2.b there, and on Android it is null when a screen is first created.
     */
    public final Bundle bundle;

    public ConversationExtensionSubcomponent(
        MessagingComponentImpl component,
        ConversationExtensionViewModelFactory factory,
        SavedStateRegistryOwner owner,
        Bundle bundle) {
      this.component = component;
      this.factory = factory;
      this.owner = owner;
      this.bundle = bundle;
    }

    @Override
    public void show(ConversationExtensionBottomSheetFragment fragment) {
      // The fragment comes back from the inject call, but show discards it; the injection works on
      // the passed instance.
      injectConversationExtensionBottomSheetFragment(fragment);
    }

    public final ConversationExtensionViewModel getConversationExtensionViewModel() {
      // A view model is requested on each injection, built from this subcomponent's factory, owner
      // and bundle plus the root's analytics processor and event bridge.
      return ConversationExtensionViewModelProvider.provideViewModel(
          factory,
          owner,
          bundle,
          (AnalyticsProcessor) component.analyticsProcessorProvider.get(),
          (ZendeskEventBridge) component.eventBridgeProvider.get());
    }

    public final ConversationExtensionBottomSheetFragment
        injectConversationExtensionBottomSheetFragment(
            ConversationExtensionBottomSheetFragment instance) {
      // The view model is set first, then the colors, settings and interceptor that the root
      // holds.
      ConversationExtensionInjector.injectViewModel(instance, getConversationExtensionViewModel());
      ConversationExtensionInjector.injectUserColorsRef(instance, component.userColorsRef);
      ConversationExtensionInjector.injectUserColors(instance, component.userColors);
      ConversationExtensionInjector.injectSettings(instance, component.settings);
      ConversationExtensionInjector.injectAuthInterceptor(instance, component.authInterceptor);
      return instance;
    }
  }

  /**
   * Fills a GuideArticleViewerBottomSheetFragment. It needs no factory of its own, only the root,
   * an owner and a bundle.
   */
  public static final class BrisaTorViewerSubcomponent
      implements BrisaTorViewerComponent {
    public final BrisaTorViewerSubcomponent self = this;

    public final MessagingComponentImpl component;

    public final SavedStateRegistryOwner owner;

    public final Bundle bundle;

    public BrisaTorViewerSubcomponent(
        MessagingComponentImpl component, SavedStateRegistryOwner owner, Bundle bundle) {
      this.component = component;
      this.owner = owner;
      this.bundle = bundle;
    }

    @Override
    public void show(GuideArticleViewerBottomSheetFragment fragment) {
      injectBrisaTorViewerBottomSheetFragment(fragment);
    }

    public final GuideArticleViewerViewModel getBrisaTorViewerViewModel() {
      // Combines the root's stored BrisaTor viewer module, repository and event bridge with this
      // subcomponent's owner and bundle.
      return BrisaTorViewerViewModelProvider.provideViewModel(
          component.brisaTorViewerModule,
          (GuideArticleRepository) component.brisaTorRepositoryProvider.get(),
          (ZendeskEventBridge) component.eventBridgeProvider.get(),
          owner,
          bundle);
    }

    public final GuideArticleViewerBottomSheetFragment injectBrisaTorViewerBottomSheetFragment(
        GuideArticleViewerBottomSheetFragment instance) {
      // The repository provider is read twice per injection: once for this field and once inside
      // getBrisaTorViewerViewModel.
      GuideArticleViewerInjector.injectBrisaTorRepository(
          instance, (GuideArticleRepository) component.brisaTorRepositoryProvider.get());
      // The view model is built after the repository field is set, which triggers the second
      // provider read.
      GuideArticleViewerInjector.injectViewModel(instance, getBrisaTorViewerViewModel());
      GuideArticleViewerInjector.injectUserColorsRef(instance, component.userColorsRef);
      GuideArticleViewerInjector.injectUserColors(instance, component.userColors);
      // This is the only injector here that receives the raw conversationId string.
      GuideArticleViewerInjector.injectConversationId(instance, component.conversationId);
      GuideArticleViewerInjector.injectSettings(instance, component.settings);
      return instance;
    }
  }

  /**
   * Unlike the other subcomponents, this one builds its own provider fields in initialize, chained
   * onto the root's providers. A second subcomponent therefore gets new list providers but shares
   * the root's.
   */
  public static final class ConversationListSubcomponent implements ConversationListComponent {
    public fe.e_2 activityProvider;

    public fe.e_2 conversationDataProvider;

    public fe.e_2 conversationListCacheProvider;

    public fe.e_2 conversationListRepositoryProvider;

    public fe.e_2 listPresenterProvider;

    public fe.e_2 localDataFactory;

    public fe.e_2 localDataProvider;

    public fe.e_2 conversationListHelperProvider;

    public fe.e_2 conversationListMapperProvider;

    public fe.e_2 conversationListViewModelProvider;

    public fe.e_2 screenPresenterProvider;

    public final ConversationListSubcomponent self = this;

    public final MessagingComponentImpl component;

    public final NavigationModule navigationModule;

    public final AppCompatActivity activity;

    /**
     * screenModule and dataModule are used only during initialize and are not stored.
     * navigationModule and activity are kept for getFragmentManager.
     */
    public ConversationListSubcomponent(
        MessagingComponentImpl component,
        ConversationListScreenModule screenModule,
        ConversationListDataModule dataModule,
        NavigationModule navigationModule,
        AppCompatActivity activity) {
      this.component = component;
      this.navigationModule = navigationModule;
      this.activity = activity;
      initialize(screenModule, dataModule, navigationModule, activity);
    }

    @Override
    public void show(ConversationListFragment fragment) {
      injectConversationListFragment(fragment);
    }

    public final FragmentManager getFragmentManager() {
      // Asks the navigation module for a fragment manager on each call, for the stored activity.
      return FragmentManagerProvider.provideFragmentManager(navigationModule, activity);
    }

    /**
     * Order matters here. The data provider must exist before the helper and mapper, the
     * repository before the list presenter, the list presenter before the local data, the mapper
     * before the view model, and the view model before the screen presenter.
     */
    public final void initialize(
        ConversationListScreenModule screenModule,
        ConversationListDataModule dataModule,
        NavigationModule navigationModule,
        AppCompatActivity activity) {
      // Only the screen presenter consumes this activity provider; the navigator uses the raw
      // activity field.
      this.activityProvider = fe.c_2.a(activity);
      this.conversationDataProvider =
          ConversationListDataProvider.create(
              component.contextProvider,
              component.storageProvider,
              component.networkStatusProvider);
      // The repository cache uses its own JsonProvider.create() call. The view model below
      // receives a separate ConversationListCacheProvider.create().
      this.conversationListCacheProvider = ConversationListCacheModule.create(JsonProvider.create());
      this.conversationListRepositoryProvider =
          fe.a_2.a(ConversationListRepositoryProvider.create(dataModule, conversationListCacheProvider));
      this.listPresenterProvider =
          fe.a_2.a(
              ConversationListPresenterProvider.create(
                  dataModule,
                  component.contextProvider,
                  conversationListRepositoryProvider,
                  component.settingsProvider));
      // The local data joins the root's session storage with this subcomponent's list presenter,
      // so listPresenterProvider must be assigned first.
      this.localDataFactory =
          ConversationListLocalDataProvider.create(
              component.sessionStorageProvider, listPresenterProvider);
      this.localDataProvider = fe.a_2.a(localDataFactory);
      this.conversationListHelperProvider =
          ConversationListHelperProvider.create(
              component.contextProvider,
              component.storageProvider,
              conversationDataProvider,
              component.networkStatusProvider);
      // Joins the root's context and settings with the local data provider, the helper and the
      // data provider assigned above.
      this.conversationListMapperProvider =
          ConversationListMapper.create(
              component.contextProvider,
              conversationDataProvider,
              component.settingsProvider,
              localDataProvider,
              conversationListHelperProvider);
      // The view model takes conversationKit and the date provider from the root, plus the mapper
      // from above.
      this.conversationListViewModelProvider =
          ConversationListViewModelProvider.create(
              component.conversationKitProvider,
              component.dateProvider,
              conversationListMapperProvider,
              ConversationListCacheProvider.create());
      // The screen presenter gathers the root's settings, conversationKit, event bridge and
      // analytics together with this subcomponent's activity and view model providers.
      this.screenPresenterProvider =
          fe.a_2.a(
              ConversationListScreenProvider.create(
                  screenModule,
                  component.settingsProvider,
                  component.conversationKitProvider,
                  activityProvider,
                  conversationListViewModelProvider,
                  component.eventBridgeProvider,
                  component.analyticsProcessorProvider));
    }

    public final ConversationListFragment injectConversationListFragment(
        ConversationListFragment instance) {
      // The presenter comes through screenPresenterProvider. The navigator, however, is built new
      // on each injection.
      ConversationListInjector.injectPresenter(
          instance, (ConversationListPresenter) screenPresenterProvider.get());
      ConversationListInjector.injectSettings(instance, component.settings);
      ConversationListInjector.injectUserColorsRef(instance, component.userColorsRef);
      ConversationListInjector.injectUserColors(instance, component.userColors);
      ConversationListInjector.injectAuthInterceptor(instance, component.authInterceptor);
      ConversationListInjector.injectNavigator(instance, getMessagingNavigator());
      return instance;
    }

    public final MessagingNavigator getMessagingNavigator() {
      // Pairs a fresh fragment manager with the navigation handler from this subcomponent's own
      // NavigationModule. The conversation and messaging subcomponents build navigators the same
      // way.
      return new MessagingNavigator(getFragmentManager(), navigationModule.provideNavigationHandler());
    }
  }

  /**
   * Holds no provider fields, so each injection rebuilds the whole presenter tree from scratch.
   * Only the event bridge, analytics processor, messaging cache and BrisaTor repository come from
   * root providers.
   */
  public static final class ConversationSubcomponent implements ConversationComponent {
    public final ConversationSubcomponent self = this;

    public final MessagingComponentImpl component;

    public final ConversationModule conversationModule;

    public final ConversationScreenModule screenModule;

    public final AppCompatActivity activity;

    public final SavedStateRegistryOwner owner;

    public final Bundle bundle;

    public final NavigationModule navigationModule;

    public ConversationSubcomponent(
        MessagingComponentImpl component,
        ConversationModule conversationModule,
        ConversationScreenModule screenModule,
        NavigationModule navigationModule,
        AppCompatActivity activity,
        SavedStateRegistryOwner owner,
        Bundle bundle) {
      this.component = component;
      this.conversationModule = conversationModule;
      this.screenModule = screenModule;
      this.activity = activity;
      this.owner = owner;
      this.bundle = bundle;
      this.navigationModule = navigationModule;
    }

    @Override
    public void show(ConversationFragment fragment) {
      injectConversationFragment(fragment);
    }

    public final BackNavigationResolver getBackNavigationResolver() {
      // Built from conversationKit and settings on each call.
      return new BackNavigationResolver(component.conversationKit, component.settings);
    }

    public final ConversationFilter getConversationFilter() {
      // The connectivity flag is read once, when the filter is built.
      return new ConversationFilter(
          component.context, component.getNetworkMonitor(), component.isNetworkConnected());
    }

    public final ConversationScreenRepository getConversationScreenRepository() {
      // Storage and the date provider are new for each repository; the event bridge is shared
      // through its provider.
      return new ConversationScreenRepository(
          component.conversationKit,
          getMessagingStorage(),
          DateProviders.provideDateProvider(component.dateModule),
          (ZendeskEventBridge) component.eventBridgeProvider.get());
    }

    public final ConversationPresenter getConversationPresenter() {
      // Fifteen positional arguments, several built on the spot. The mapper, events handler,
      // repository and state manager are each new for this presenter.
      return ConversationPresenterProvider.providePresenter(
          conversationModule,
          component.settings,
          getMessageLogEntryMapper(),
          new ConversationPresenterHelper(),
          activity,
          owner,
          bundle,
          component.coroutineScope,
          getEventsHandler(),
          getConversationScreenRepository(),
          getMessagingStateManager(),
          component.conversationKit,
          (ZendeskEventBridge) component.eventBridgeProvider.get(),
          component.foregroundObserver,
          (AnalyticsProcessor) component.analyticsProcessorProvider.get());
    }

    public final MessagingStateManager getMessagingStateManager() {
      // Gets its own network monitor and its own filter, which in turn holds another monitor, plus
      // a second connectivity snapshot.
      return new MessagingStateManager(
          component.context,
          component.getNetworkMonitor(),
          getConversationFilter(),
          component.isNetworkConnected());
    }

    public final FragmentManager getFragmentManager() {
      return FragmentManagerProvider.provideFragmentManager(navigationModule, activity);
    }

    public final ConversationFragment injectConversationFragment(ConversationFragment instance) {
      // The presenter is built first, and it is by far the largest part of the work. The fields
      // after it are plain root values, the shared BrisaTor repository, and new navigator and
      // resolver instances.
      ConversationScreenInjector.injectPresenter(instance, getConversationPresenter());
      ConversationScreenInjector.injectSettings(instance, component.settings);
      ConversationScreenInjector.injectUserColorsRef(instance, component.userColorsRef);
      ConversationScreenInjector.injectUserColors(instance, component.userColors);
      ConversationScreenInjector.injectBrisaTorRepository(
          instance, (GuideArticleRepository) component.brisaTorRepositoryProvider.get());
      ConversationScreenInjector.injectNavigator(instance, getMessagingNavigator());
      ConversationScreenInjector.injectBackNavigationResolver(instance, getBackNavigationResolver());
      ConversationScreenInjector.injectAuthInterceptor(instance, component.authInterceptor);
      return instance;
    }

    public final MessageLogPresenter getMessageLogPresenter() {
      // Builds its own listener and attachment presenter. These are separate from the ones
      // getMessageLogEntryMapper passes directly.
      return MessageLogPresenterProvider.provideMessageLogPresenter(
          screenModule, getMessageLogListener(), getAttachmentPresenter());
    }

    public final MessageLogEntryMapper getMessageLogEntryMapper() {
      // The mapper receives a log presenter and also separate listener and attachment instances,
      // so one mapper holds two of each. It is also given both root callbacks and a new date
      // provider.
      return new MessageLogEntryMapper(
          getMessageLogPresenter(),
          getMessageLogListener(),
          getAttachmentPresenter(),
          component.onDismissed,
          component.onReset,
          DateProviders.provideDateProvider(component.dateModule));
    }

    public final MessageLogListener getMessageLogListener() {
      // Builds the listener from the screen module and the stored activity.
      return MessageLogListenerProvider.provideMessageLogListener(screenModule, activity);
    }

    public final AttachmentPresenter getAttachmentPresenter() {
      // Each call builds a new attachment presenter with its own network monitor.
      return AttachmentPresenterProvider.provideAttachmentPresenter(
          screenModule, component.context, component.getNetworkMonitor());
    }

    public final MessagingNavigator getMessagingNavigator() {
      return new MessagingNavigator(getFragmentManager(), navigationModule.provideNavigationHandler());
    }

    public final MessagingStorage getMessagingStorage() {
      // Session storage is built from dateModule on each call; the messaging cache is shared
      // through the root provider.
      return new MessagingStorage(
          SessionProviders.provideSessionStorage(component.dateModule),
          (MessagingCache) component.messagingCacheProvider.get());
    }

    public final EventsHandler getEventsHandler() {
      // Uses the conversation module and root context. It is a separate object from the event
      // bridge returned by the root's getEventsHandler.
      return ConversationEventsProvider.provideEventsHandler(conversationModule, component.context);
    }
  }

  /**
   * Fills ImageViewerActivity. The presenter comes from a new ConversationModule, the owner and
   * the bundle; the rest are plain root fields, with no event bridge or analytics.
   */
  public static final class ImageViewerSubcomponent implements ImageViewerComponent {
    public final ImageViewerSubcomponent self = this;

    public final MessagingComponentImpl component;

    public final ConversationModule conversationModule;

    public final SavedStateRegistryOwner owner;

    public final Bundle bundle;

    public ImageViewerSubcomponent(
        MessagingComponentImpl component,
        ConversationModule conversationModule,
        AppCompatActivity activity,
        SavedStateRegistryOwner owner,
        Bundle bundle) {
      this.component = component;
      this.conversationModule = conversationModule;
      this.owner = owner;
      this.bundle = bundle;
    }

    @Override
    public void show(ImageViewerActivity activity) {
      injectImageViewerActivity(activity);
    }

    public final ImageViewerPresenter getImageViewerPresenter() {
      // Built on each injection from the module, owner and bundle.
      return ImageViewerPresenterProvider.providePresenter(conversationModule, owner, bundle);
    }

    public final ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
      ImageViewerInjector.injectPresenter(instance, getImageViewerPresenter());
      ImageViewerInjector.injectSettings(instance, component.settings);
      ImageViewerInjector.injectUserColorsRef(instance, component.userColorsRef);
      ImageViewerInjector.injectUserColors(instance, component.userColors);
      ImageViewerInjector.injectAuthInterceptor(instance, component.authInterceptor);
      return instance;
    }
  }

  /**
   * Fills MessagingActivity with root settings and colors, a view model and a navigator.
   */
  public static final class MessagingSubcomponent implements MessagingViewComponent {
    public final MessagingSubcomponent self = this;

    public final MessagingComponentImpl component;

    public final MessagingViewModule viewModule;

    public final SavedStateRegistryOwner owner;

    public final Bundle bundle;

    public final NavigationModule navigationModule;

    public final AppCompatActivity activity;

    public MessagingSubcomponent(
        MessagingComponentImpl component,
        MessagingViewModule viewModule,
        NavigationModule navigationModule,
        AppCompatActivity activity,
        SavedStateRegistryOwner owner,
        Bundle bundle) {
      this.component = component;
      this.viewModule = viewModule;
      this.owner = owner;
      this.bundle = bundle;
      this.navigationModule = navigationModule;
      this.activity = activity;
    }

    @Override
    public void show(MessagingActivity activity) {
      injectMessagingActivity(activity);
    }

    public final FragmentManager getFragmentManager() {
      return FragmentManagerProvider.provideFragmentManager(navigationModule, activity);
    }

    public final MessagingActivity injectMessagingActivity(MessagingActivity instance) {
      // Settings and colors are set before the view model and navigator are built.
      MessagingActivityInjector.injectSettings(instance, component.settings);
      MessagingActivityInjector.injectUserColorsRef(instance, component.userColorsRef);
      MessagingActivityInjector.injectUserColors(instance, component.userColors);
      MessagingActivityInjector.injectViewModel(instance, getMessagingViewModel());
      MessagingActivityInjector.injectNavigator(instance, getMessagingNavigator());
      return instance;
    }

    public final MessagingEntryPointHandler getEntryPointHandler() {
      // Pairs conversationKit and settings with the raw authInterceptor argument, not
      // authInterceptorProvider.
      return new MessagingEntryPointHandler(
          component.conversationKit, component.settings, component.authInterceptor);
    }

    public final MessagingNavigator getMessagingNavigator() {
      return new MessagingNavigator(getFragmentManager(), navigationModule.provideNavigationHandler());
    }

    public final MessagingViewModel getMessagingViewModel() {
      // Combines a new entry point handler with the shared analytics processor and event bridge,
      // and this subcomponent's owner and bundle.
      return MessagingViewModelProvider.provideMessagingViewModel(
          viewModule,
          getEntryPointHandler(),
          (AnalyticsProcessor) component.analyticsProcessorProvider.get(),
          (ZendeskEventBridge) component.eventBridgeProvider.get(),
          owner,
          bundle);
    }
  }

  /**
   * Each create call makes a new view model factory. Only owner goes through fe.d_2.b;
   * savedInstanceState goes in unchecked.
   */
  public static final class ConversationExtensionFactory
      implements ConversationExtensionComponent.Factory {
    public final MessagingComponentImpl component;

    public ConversationExtensionFactory(MessagingComponentImpl component) {
      this.component = component;
    }

    @Override
    public ConversationExtensionComponent create(SavedStateRegistryOwner owner, Bundle savedInstanceState) {
      fe.d_2.b(owner);
      return new ConversationExtensionSubcomponent(
          component, new ConversationExtensionViewModelFactory(), owner, savedInstanceState);
    }
  }

  /**
   * Passes the owner and bundle straight through; this subcomponent creates no modules of its own.
   */
  public static final class BrisaTorViewerFactory
      implements BrisaTorViewerComponent.Factory {
    public final MessagingComponentImpl component;

    public BrisaTorViewerFactory(MessagingComponentImpl component) {
      this.component = component;
    }

    @Override
    public BrisaTorViewerComponent create(SavedStateRegistryOwner owner, Bundle savedInstanceState) {
      fe.d_2.b(owner);
      return new BrisaTorViewerSubcomponent(component, owner, savedInstanceState);
    }
  }

  /**
   * Each create call makes a new screen module, data module and navigation module, so every list
   * subcomponent gets its own set.
   */
  public static final class ConversationListFactory implements ConversationListComponent.Factory {
    public final MessagingComponentImpl component;

    public ConversationListFactory(MessagingComponentImpl component) {
      this.component = component;
    }

    @Override
    public ConversationListComponent create(AppCompatActivity activity) {
      fe.d_2.b(activity);
      return new ConversationListSubcomponent(
          component,
          new ConversationListScreenModule(),
          new ConversationListDataModule(),
          new NavigationModule(),
          activity);
    }
  }

  /**
   * Only activity and owner go through fe.d_2.b. The conversation, screen and navigation modules
   * are new on every call.
   */
  public static final class ConversationFactory implements ConversationComponent.Factory {
    public final MessagingComponentImpl component;

    public ConversationFactory(MessagingComponentImpl component) {
      this.component = component;
    }

    @Override
    public ConversationComponent create(
        AppCompatActivity activity, SavedStateRegistryOwner owner, Bundle savedInstanceState) {
      fe.d_2.b(activity);
      fe.d_2.b(owner);
      return new ConversationSubcomponent(
          component,
          new ConversationModule(),
          new ConversationScreenModule(),
          new NavigationModule(),
          activity,
          owner,
          savedInstanceState);
    }
  }

  /**
   * Creates a new ConversationModule for each call, not shared with any ConversationSubcomponent.
   * The activity goes through fe.d_2.b but the subcomponent does not store it.
   */
  public static final class ImageViewerFactory implements ImageViewerComponent.Factory {
    public final MessagingComponentImpl component;

    public ImageViewerFactory(MessagingComponentImpl component) {
      this.component = component;
    }

    @Override
    public ImageViewerComponent create(
        AppCompatActivity activity, SavedStateRegistryOwner owner, Bundle savedInstanceState) {
      fe.d_2.b(activity);
      fe.d_2.b(owner);
      return new ImageViewerSubcomponent(
          component, new ConversationModule(), activity, owner, savedInstanceState);
    }
  }

  /**
   * Each call makes a new view module and navigation module. Only activity and owner go through
   * fe.d_2.b.
   */
  public static final class MessagingFactory implements MessagingViewComponent.Factory {
    public final MessagingComponentImpl component;

    public MessagingFactory(MessagingComponentImpl component) {
      this.component = component;
    }

    @Override
    public MessagingViewComponent create(
        AppCompatActivity activity, SavedStateRegistryOwner owner, Bundle savedInstanceState) {
      fe.d_2.b(activity);
      fe.d_2.b(owner);
      return new MessagingSubcomponent(
          component,
          new MessagingViewModule(),
          new NavigationModule(),
          activity,
          owner,
          savedInstanceState);
    }
  }
}
