/*
 * Declares how the app's shared services are built for Dagger 1. It starts from an application
 * Context supplied at construction and layers an OkHttp client, a Volley request queue and an
 * image loader on it. The app's data, user, preference, game-check, review and navigation objects
 * are built from these. Every provider except the context is @Singleton, so each graph builds each
 * object once and hands out that same instance afterwards.
 */
package com.alrovio.gimnasio.module;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.activities.LoginActivity;
import com.alrovio.gimnasio.activities.RegisterActivity;
import com.alrovio.gimnasio.activities.RemembermeActivity;
import com.alrovio.gimnasio.activities.SplashActivity;
import com.alrovio.gimnasio.activities.TutorialActivity;
import com.alrovio.gimnasio.activities.AlrovioActivity;
import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.activities.XwalklcVActivity;
import com.alrovio.gimnasio.adapters.DashThumbAdapter;
import com.alrovio.gimnasio.adapters.FinsesThumbAdapter;
import com.alrovio.gimnasio.adapters.GameListAdapter;
import com.alrovio.gimnasio.adapters.TrainListAdapter;
import com.alrovio.gimnasio.analytics.Analytic;
import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.fragments.CuponFragment;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.fragments.EntrenamientoFragment;
import com.alrovio.gimnasio.fragments.EntrenamientosFragment;
import com.alrovio.gimnasio.fragments.FStats1Fragment;
import com.alrovio.gimnasio.fragments.FStats2Fragment;
import com.alrovio.gimnasio.fragments.FingameFragment;
import com.alrovio.gimnasio.fragments.FinsessionFragment;
import com.alrovio.gimnasio.fragments.Fses1Fragment;
import com.alrovio.gimnasio.fragments.Fses2Fragment;
import com.alrovio.gimnasio.fragments.FullStatsFragment;
import com.alrovio.gimnasio.fragments.GameFragment;
import com.alrovio.gimnasio.fragments.GamelistFragment;
import com.alrovio.gimnasio.fragments.MejoraFragment;
import com.alrovio.gimnasio.fragments.MicuentaFragment;
import com.alrovio.gimnasio.fragments.Miperfil2Fragment;
import com.alrovio.gimnasio.fragments.MiperfilFragment;
import com.alrovio.gimnasio.fragments.MisalertasFragment;
import com.alrovio.gimnasio.fragments.MisdatosFragment;
import com.alrovio.gimnasio.fragments.ProfileFragment;
import com.alrovio.gimnasio.fragments.RegaccountFragment;
import com.alrovio.gimnasio.fragments.Regprofile2Fragment;
import com.alrovio.gimnasio.fragments.RegprofileFragment;
import com.alrovio.gimnasio.fragments.StatsFragment;
import com.alrovio.gimnasio.fragments.TutSectionFragment;
import com.alrovio.gimnasio.fragments.AlrovioFragment;
import com.alrovio.gimnasio.helpers.GameDownloader;
import com.alrovio.gimnasio.services.DataService;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.LruBitmapCache;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.OkHttpStack;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Dagger module that allows us to provide General Dependencies
 */
@dagger.Module(
        complete = false,
        library = true,
        injects = {
                AlrovioActivity.class,
                SplashActivity.class,
                DashboardActivity.class,
                LoginActivity.class,
                RegisterActivity.class,
                RemembermeActivity.class,
                TutorialActivity.class,
                XwalklcActivity.class,
                XwalklcVActivity.class,
                DataService.class,
                CuponFragment.class,
                DashboardFragment.class,
                EntrenamientoFragment.class,
                EntrenamientosFragment.class,
                FingameFragment.class,
                FinsessionFragment.class,
                Fses1Fragment.class,
                Fses2Fragment.class,
                FStats1Fragment.class,
                FStats2Fragment.class,
                FullStatsFragment.class,
                GameFragment.class,
                GamelistFragment.class,
                MejoraFragment.class,
                MicuentaFragment.class,
                MiperfilFragment.class,
                Miperfil2Fragment.class,
                MisalertasFragment.class,
                MisdatosFragment.class,
                ProfileFragment.class,
                RegaccountFragment.class,
                RegprofileFragment.class,
                Regprofile2Fragment.class,
                StatsFragment.class,
                TutSectionFragment.class,
                AlrovioFragment.class,
                DashThumbAdapter.class,
                GameListAdapter.class,
                TrainListAdapter.class,
                FinsesThumbAdapter.class,
                GameDownloader.class,
                Analytic.class
        }
)
public class UbModule {

    // Set once by the constructor and returned by provideAppContext. providePrefUtils also reads
    // it directly rather than through the qualified binding.
    private Context context;

    // The caller supplies the context when building the graph. Whatever is passed, null included,
    // is handed unchanged to every consumer of the Named("App") context.
    public UbModule(Context appContext) {
        context = appContext;
    }

    // Unscoped, yet it always yields the object stored in the field. The Named("App") qualifier is
    // part of the key that every context parameter in this module asks for.
    @Provides @Named("App")
    public Context provideAppContext() {
        return context;
    }

    @Provides @Singleton
    public OkHttpClient provideOkHttpClient() {
        // Uses default client settings. As a singleton it is the one client behind the
        // RequestQueue, and therefore behind Mobapi and ImageLoader.
        return new OkHttpClient();
    }

    @Provides @Singleton
    public RequestQueue provideRequestQueue(OkHttpClient okHttpClient, @Named("App") Context context) {
        // Volley.newRequestQueue builds the queue on the given context, uses an OkHttpStack
        // wrapping the shared client as its HTTP stack, and starts the queue before returning it.
        // @Singleton keeps the app to one started queue.
        return Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
    }

    @Provides @Singleton
    public ImageLoader provideImageLoader(RequestQueue requestQueue) {
        // Runtime.maxMemory is in bytes, so dividing by 1024 and then by 8 gives one eighth of the
        // heap limit in units of 1024 bytes. For example, a 256 MiB limit gives 268435456 / 1024 =
        // 262144, then / 8 = 32768, which LruBitmapCache receives as its size. Both divisions are
        // done in long before the int cast.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024L / 8);
        return new ImageLoader(requestQueue, new LruBitmapCache(maxSize));
    }

    @Provides @Singleton
    public Daomobapi provideDaomobapi(@Named("App") Context context) {
        return new Daomobapi(context);
    }

    @Provides @Singleton
    public Mobapi provideMobapi(RequestQueue requestQueue, Userton userton, Daomobapi daomobapi, @Named("App") Context context) {
        return new Mobapi(requestQueue, userton, daomobapi, context);
    }

    @Provides @Singleton
    public Userton provideUserton(@Named("App") Context context, PrefUtils prefs, Daomobapi daomobapi) {
        return new Userton(context, prefs, daomobapi);
    }

    @Provides @Singleton
    public PrefUtils providePrefUtils() {
        // Uses the context field set in the constructor rather than an injected one, so it takes
        // no parameters. The object is still the one provideAppContext returns.
        return new PrefUtils(context);
    }

    @Provides @Singleton
    public CheckGame provideCheckGame(@Named("App") Context context) {
        return new CheckGame(context);
    }

    @Provides @Singleton
    public ReviewData provideReviewData(Userton userton, Mobapi mobapi, Daomobapi daomobapi ) {
        return new ReviewData(userton, mobapi, daomobapi);
    }

    @Provides @Singleton
    public Navigator provideNavigator() {
        // Needs nothing from the graph. @Singleton makes every injection point in one graph share
        // a single Navigator.
        return new Navigator();
    }
}
