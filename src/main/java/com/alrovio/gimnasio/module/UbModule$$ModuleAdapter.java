/*
 * Registers UbModule's provider methods with a Dagger 1 object graph through one binding adapter
 * per provided type. getBindings puts each adapter under a string key. During linking, each
 * adapter's attach looks up the keys of the types its module method takes, and getDependencies
 * reports those same bindings for graph checks. get then calls the module method with the resolved
 * values. Keys are compared as exact strings, so a key here, in a requestBinding call and in the
 * injects list must match character for character, qualifier included.
 */
package com.alrovio.gimnasio.module;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A manifest of types that can be provided by type Alrovio module.
 */
public final class UbModule$$ModuleAdapter extends ModuleAdapter<UbModule> {
    /**
     * Members-injection keys, each the "members/" prefix plus a fully qualified class name, one
     * for every class the graph may inject fields into. This list has to name the same classes as
     * the injects attribute on UbModule. An inject request for a class missing here has no
     * registered entry and fails.
     */
    private static final String[] INJECTS = {
            "members/com.alrovio.gimnasio.activities.AlrovioActivity",
            "members/com.alrovio.gimnasio.activities.SplashActivity",
            "members/com.alrovio.gimnasio.activities.DashboardActivity",
            "members/com.alrovio.gimnasio.activities.LoginActivity",
            "members/com.alrovio.gimnasio.activities.RegisterActivity",
            "members/com.alrovio.gimnasio.activities.RemembermeActivity",
            "members/com.alrovio.gimnasio.activities.TutorialActivity",
            "members/com.alrovio.gimnasio.activities.XwalklcActivity",
            "members/com.alrovio.gimnasio.activities.XwalklcVActivity",
            "members/com.alrovio.gimnasio.services.DataService",
            "members/com.alrovio.gimnasio.fragments.CuponFragment",
            "members/com.alrovio.gimnasio.fragments.DashboardFragment",
            "members/com.alrovio.gimnasio.fragments.EntrenamientoFragment",
            "members/com.alrovio.gimnasio.fragments.EntrenamientosFragment",
            "members/com.alrovio.gimnasio.fragments.FingameFragment",
            "members/com.alrovio.gimnasio.fragments.FinsessionFragment",
            "members/com.alrovio.gimnasio.fragments.Fses1Fragment",
            "members/com.alrovio.gimnasio.fragments.Fses2Fragment",
            "members/com.alrovio.gimnasio.fragments.FStats1Fragment",
            "members/com.alrovio.gimnasio.fragments.FStats2Fragment",
            "members/com.alrovio.gimnasio.fragments.FullStatsFragment",
            "members/com.alrovio.gimnasio.fragments.GameFragment",
            "members/com.alrovio.gimnasio.fragments.GamelistFragment",
            "members/com.alrovio.gimnasio.fragments.MejoraFragment",
            "members/com.alrovio.gimnasio.fragments.MicuentaFragment",
            "members/com.alrovio.gimnasio.fragments.MiperfilFragment",
            "members/com.alrovio.gimnasio.fragments.Miperfil2Fragment",
            "members/com.alrovio.gimnasio.fragments.MisalertasFragment",
            "members/com.alrovio.gimnasio.fragments.MisdatosFragment",
            "members/com.alrovio.gimnasio.fragments.ProfileFragment",
            "members/com.alrovio.gimnasio.fragments.RegaccountFragment",
            "members/com.alrovio.gimnasio.fragments.RegprofileFragment",
            "members/com.alrovio.gimnasio.fragments.Regprofile2Fragment",
            "members/com.alrovio.gimnasio.fragments.StatsFragment",
            "members/com.alrovio.gimnasio.fragments.TutSectionFragment",
            "members/com.alrovio.gimnasio.fragments.AlrovioFragment",
            "members/com.alrovio.gimnasio.adapters.DashThumbAdapter",
            "members/com.alrovio.gimnasio.adapters.GameListAdapter",
            "members/com.alrovio.gimnasio.adapters.TrainListAdapter",
            "members/com.alrovio.gimnasio.adapters.FinsesThumbAdapter",
            "members/com.alrovio.gimnasio.helpers.GameDownloader",
            "members/com.alrovio.gimnasio.analytics.Analytic",
    };

    /**
     * Both arrays are empty: the module asks for no static field injection and includes no other
     * modules, so any dependency it does not provide itself must come from another module in the
     * graph.
     */
    private static final Class<?>[] STATIC_INJECTIONS = { };

    private static final Class<?>[] INCLUDES = { };

    public UbModule$$ModuleAdapter() {
        // In Dagger 1's ModuleAdapter argument order, the values after the arrays are overrides =
        // false, complete = false and library = true, matching the @Module attributes on UbModule.
        // complete = false lets linking succeed when some dependencies are supplied by other
        // modules.
        super(UbModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public void getBindings(BindingsGroup map, UbModule module) {
        map.contributeProvidesBinding("@javax.inject.Named(value=App)/android.content.Context", new ProvideAppContextProvidesAdapter(module));
        map.contributeProvidesBinding("okhttp3.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
        map.contributeProvidesBinding("com.android.volley.RequestQueue", new ProvideRequestQueueProvidesAdapter(module));
        map.contributeProvidesBinding("com.android.volley.toolbox.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.alrovio.gimnasio.data.Daomobapi", new ProvideDaomobapiProvidesAdapter(module));
        map.contributeProvidesBinding("com.alrovio.gimnasio.data.Mobapi", new ProvideMobapiProvidesAdapter(module));
        map.contributeProvidesBinding("com.alrovio.gimnasio.util.Userton", new ProvideUsertonProvidesAdapter(module));
        map.contributeProvidesBinding("com.alrovio.gimnasio.util.PrefUtils", new ProvidePrefUtilsProvidesAdapter(module));
        map.contributeProvidesBinding("com.alrovio.gimnasio.util.CheckGame", new ProvideCheckGameProvidesAdapter(module));
        map.contributeProvidesBinding("com.alrovio.gimnasio.util.ReviewData", new ProvideReviewDataProvidesAdapter(module));
        map.contributeProvidesBinding("com.alrovio.gimnasio.util.Navigator", new ProvideNavigatorProvidesAdapter(module));
    }

    /**
     * Provides the Navigator Adapter
     */
    public static final class ProvideNavigatorProvidesAdapter extends ProvidesBinding<Navigator> implements Provider<Navigator> {
        private final UbModule module;

        public ProvideNavigatorProvidesAdapter(UbModule module) {
            // Arguments are the bound key, the singleton flag, the module class name and the
            // provider method name. The flag is true, mirroring @Singleton on provideNavigator, so
            // the graph wraps this binding and keeps the first instance it returns.
            super("com.alrovio.gimnasio.util.Navigator", true, "com.alrovio.gimnasio.module.UbModule", "provideNavigator");
            this.module = module;

            // Marks the binding as library, so graph validation does not report it when nothing in
            // the graph consumes a Navigator.
            setLibrary(true);

        }

        @Override
        public Navigator get() {
            // No attach or getDependencies is needed because provideNavigator takes no parameters.
            // Each call builds a new Navigator, and the singleton wrapping set up in the
            // constructor is what keeps it to one.
            return module.provideNavigator();
        }
    }

    /**
     * Provides the ReviewData Adapter
     */
    public static final class ProvideReviewDataProvidesAdapter extends ProvidesBinding<ReviewData> implements Provider<ReviewData> {
        private final UbModule module;
        /**
         * These Binding fields stay null until attach runs during linking, so get is only usable
         * once the graph has been linked.
         */
        private Binding<Userton> userton;
        private Binding<Mobapi> mobapi;
        private Binding<Daomobapi> daomobapi;
        public ProvideReviewDataProvidesAdapter(UbModule module) {
            super("com.alrovio.gimnasio.util.ReviewData", true, "com.alrovio.gimnasio.module.UbModule", "provideReviewData");
            this.module = module;

            setLibrary(true);

        }

        @Override
        public void attach(Linker linker) {
            // Resolves each parameter type of provideReviewData by its key. The module class and
            // this class's loader are passed so the linker can name the requester in errors and
            // load the bound classes.
            userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", UbModule.class, getClass().getClassLoader());
            mobapi = (Binding<Mobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Mobapi", UbModule.class, getClass().getClassLoader());
            daomobapi = (Binding<Daomobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Daomobapi", UbModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(userton);
            getBindings.add(mobapi);
            getBindings.add(daomobapi);
        }

        @Override
        public ReviewData get() {
            // Values are passed in the module method's parameter order. With singleton bindings
            // each get returns the one shared instance, so ReviewData, Mobapi and Userton all see
            // the same Daomobapi.
            return module.provideReviewData(userton.get(), mobapi.get(), daomobapi.get());
        }
    }

    /**
     * Provides the CheckGame Adapter
     */
    public static final class ProvideCheckGameProvidesAdapter extends ProvidesBinding<CheckGame> implements Provider<CheckGame> {
        private final UbModule module;
        private Binding<Context> context;
        public ProvideCheckGameProvidesAdapter(UbModule module) {
            super("com.alrovio.gimnasio.util.CheckGame", true, "com.alrovio.gimnasio.module.UbModule", "provideCheckGame");
            this.module = module;

            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // Asks for the qualified app context. An unqualified "android.content.Context" key
            // would be a separate binding, and this module does not provide one.
            context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=App)/android.content.Context", UbModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(context);
        }

        @Override
        public CheckGame get() {
            return module.provideCheckGame(context.get());
        }
    }

    /**
     * Provides the PrefUtils Adapter
     */
    public static final class ProvidePrefUtilsProvidesAdapter extends ProvidesBinding<PrefUtils> implements Provider<PrefUtils> {
        private final UbModule module;

        public ProvidePrefUtilsProvidesAdapter(UbModule module) {
            super("com.alrovio.gimnasio.util.PrefUtils", true, "com.alrovio.gimnasio.module.UbModule", "providePrefUtils");
            this.module = module;
            setLibrary(true);
        }
        @Override
        public PrefUtils get() {
            // providePrefUtils reads the module's own context field instead of taking the
            // qualified context binding, so this adapter has nothing to attach or report.
            return module.providePrefUtils();
        }
    }

    /**
     *  Provides the userton adapter
     */
    public static final class ProvideUsertonProvidesAdapter extends ProvidesBinding<Userton> implements Provider<Userton> {
        private final UbModule module;
        private Binding<Context> context;
        private Binding<PrefUtils> prefs;
        private Binding<Daomobapi> daomobapi;
        public ProvideUsertonProvidesAdapter(UbModule module) {
            super("com.alrovio.gimnasio.util.Userton", true, "com.alrovio.gimnasio.module.UbModule", "provideUserton");
            this.module = module;

            setLibrary(true);
        }
        @Override
        public void attach(Linker linker) {
            // Userton needs the context, PrefUtils and Daomobapi. None of these depends on
            // Userton, so this part of the graph forms no cycle. Mobapi and ReviewData depend on
            // Userton, so they are linked after it.
            context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=App)/android.content.Context", UbModule.class, getClass().getClassLoader());
            prefs = (Binding<PrefUtils>) linker.requestBinding("com.alrovio.gimnasio.util.PrefUtils", UbModule.class, getClass().getClassLoader());
            daomobapi = (Binding<Daomobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Daomobapi", UbModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(context);
            getBindings.add(prefs);
            getBindings.add(daomobapi);
        }

        @Override
        public Userton get() {
            return module.provideUserton(context.get(), prefs.get(), daomobapi.get());
        }
    }

    /**
     * Provides the mobapi Adapter
     */
    public static final class ProvideMobapiProvidesAdapter extends ProvidesBinding<Mobapi> implements  Provider<Mobapi> {

        private final UbModule module;
        private Binding<RequestQueue> requestQueue;
        private Binding<Userton> userton;
        private Binding<Daomobapi> daomobapi;
        private Binding<Context> context;

        public ProvideMobapiProvidesAdapter(UbModule module) {
            super("com.alrovio.gimnasio.data.Mobapi", true, "com.alrovio.gimnasio.module.UbModule", "provideMobapi");
            this.module = module;

            setLibrary(true);
        }
        @Override
        public void attach(Linker linker) {
            // Mobapi sits at the end of two chains. One is the request queue, which itself needs
            // OkHttpClient and the context. The other is Userton, which needs PrefUtils and
            // Daomobapi. The linker resolves all of them before get can be called.
            requestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", UbModule.class, getClass().getClassLoader());
            userton = (Binding<Userton>) linker.requestBinding("com.alrovio.gimnasio.util.Userton", UbModule.class, getClass().getClassLoader());
            daomobapi = (Binding<Daomobapi>) linker.requestBinding("com.alrovio.gimnasio.data.Daomobapi", UbModule.class, getClass().getClassLoader());
            context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=App)/android.content.Context", UbModule.class, getClass().getClassLoader());
        }
        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(requestQueue);
            getBindings.add(userton);
            getBindings.add(daomobapi);
            getBindings.add(context);
        }
        @Override
        public Mobapi get() {
            // The order must match provideMobapi(RequestQueue, Userton, Daomobapi, Context),
            // because the values are passed by position.
            return module.provideMobapi(requestQueue.get(), userton.get(), daomobapi.get(), context.get());
        }
    }

    /**
     * Provides the Daomobapi Adapter
     */
    public static final class ProvideDaomobapiProvidesAdapter extends ProvidesBinding<Daomobapi> implements Provider<Daomobapi> {
        private final UbModule module;
        private Binding<Context> context;
        public ProvideDaomobapiProvidesAdapter(UbModule module) {
            // The key and method name must name provideDaomobapi exactly. Userton, Mobapi and
            // ReviewData all request this key, so with the singleton flag set all three share one
            // Daomobapi.
            super("com.alrovio.gimnasio.data.Daomobapi", true, "com.alrovio.gimnasio.module.UbModule", "provideDaomobapi");
            this.module = module;
            setLibrary(true);
        }
        @Override
        public void attach(Linker linker) {
            context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=App)/android.content.Context", UbModule.class, getClass().getClassLoader());
        }
        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(context);
        }
        @Override
        public Daomobapi get() {
            return module.provideDaomobapi(context.get());
        }
    }

    /**
     * Provides the ImageLoader Adapter
     */
    public static final class ProvideImageLoaderProvidesAdapter extends ProvidesBinding<ImageLoader> implements Provider<ImageLoader> {
        private final UbModule module;
        private Binding<RequestQueue> requestQueue;
        public ProvideImageLoaderProvidesAdapter(UbModule module) {
            super("com.android.volley.toolbox.ImageLoader", true, "com.alrovio.gimnasio.module.UbModule", "provideImageLoader");
            this.module = module;
            setLibrary(true);
        }
        @Override
        public void attach(Linker linker) {
            // The request queue is ImageLoader's only input, so image loads go through the same
            // singleton queue, and therefore the same HTTP client, as Mobapi's requests.
            requestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", UbModule.class, getClass().getClassLoader());
        }
        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(requestQueue);
        }
        @Override
        public ImageLoader get() {
            return module.provideImageLoader(requestQueue.get());
        }
    }

    /**
     * Provides the RequestQueue Adapter
     */
    public static final class ProvideRequestQueueProvidesAdapter extends ProvidesBinding<RequestQueue> implements Provider<RequestQueue> {
        private final UbModule module;
        private Binding<OkHttpClient> okHttpClient;
        private Binding<Context> context;
        public ProvideRequestQueueProvidesAdapter(UbModule module) {
            super("com.android.volley.RequestQueue", true, "com.alrovio.gimnasio.module.UbModule", "provideRequestQueue");
            this.module = module;
            setLibrary(true);
        }
        @Override
        public void attach(Linker linker) {
            // The OkHttpClient resolved here is the singleton from
            // ProvideOkHttpClientProvidesAdapter, so the Volley stack built in provideRequestQueue
            // reuses that one client.
            okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", UbModule.class, getClass().getClassLoader());
            context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=App)/android.content.Context", UbModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(okHttpClient);
            getBindings.add(context);
        }

        @Override
        public RequestQueue get() {
            // The client comes first and the context second, matching provideRequestQueue's
            // parameters. The module method builds and starts a Volley queue, so the singleton
            // flag keeps the graph from starting more than one.
            return module.provideRequestQueue(okHttpClient.get(), context.get());
        }
    }

    /**
     * Provides the OkHttpClient Adapter
     */
    public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
        private final UbModule module;

        public ProvideOkHttpClientProvidesAdapter(UbModule module) {
            super("okhttp3.OkHttpClient", true, "com.alrovio.gimnasio.module.UbModule", "provideOkHttpClient");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public OkHttpClient get() {
            // Each call creates a default OkHttpClient. The singleton flag passed to the
            // constructor makes the graph call this only once and hand that client to every
            // consumer.
            return module.provideOkHttpClient();
        }
    }

    /**
     * Provides the AppContext Adapter
     */
    public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
        private final UbModule module;
        public ProvideAppContextProvidesAdapter(UbModule module) {
            // The singleton flag is false here, mirroring the unscoped provideAppContext. No
            // caching is needed because the module returns the same stored context on every call.
            super("@javax.inject.Named(value=App)/android.content.Context", false, "com.alrovio.gimnasio.module.UbModule", "provideAppContext");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Context get() {
            return module.provideAppContext();
        }
    }
}
