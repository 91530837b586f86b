/*
 * Runs the main signed-in screen: a left drawer menu, a header and the R.id.pagina container whose
 * fragment changes as the user moves around. Screens are numbered pages held by the injected
 * Navigator. Callers store the next page, and cambiaPantalla either opens it or first reloads the
 * user; DbApiCallback then calls goPantalla, which advances the Navigator and commits the
 * fragment. EventBus subscribers turn game, session, loading and error events into the same calls.
 * The activity also binds the Play billing service, keeps the product list, starts and reports
 * purchases, and copies bundled game assets to internal storage.
 */
package com.alrovio.gimnasio.activities;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.adapters.MenuAdapter;
import com.alrovio.gimnasio.analytics.Analytic;
import com.alrovio.gimnasio.data.Billing.Compra;
import com.alrovio.gimnasio.data.Billing.Product;
import com.alrovio.gimnasio.data.api.models.Error;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.Gplay;
import com.alrovio.gimnasio.data.api.models.Nonce;
import com.alrovio.gimnasio.data.api.models.SesContainer;
import com.alrovio.gimnasio.data.api.models.SessGame;
import com.alrovio.gimnasio.data.api.models.Session;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvEndSession;
import com.alrovio.gimnasio.event.EvErrorConnection;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.event.EvIAPConnected;
import com.alrovio.gimnasio.event.EvLogout;
import com.alrovio.gimnasio.event.EvNewSession;
import com.alrovio.gimnasio.event.EvNoSave;
import com.alrovio.gimnasio.event.EvPlayGame;
import com.alrovio.gimnasio.event.EvPlayGameSession;
import com.alrovio.gimnasio.event.EvReloadGames;
import com.alrovio.gimnasio.event.EvResetSubPage;
import com.alrovio.gimnasio.event.EvResume;
import com.alrovio.gimnasio.event.EvReviewData;
import com.alrovio.gimnasio.event.EvUser;
import com.alrovio.gimnasio.fragments.CuponFragment;
import com.alrovio.gimnasio.fragments.DashboardFragment;
import com.alrovio.gimnasio.fragments.EntrenamientoFragment;
import com.alrovio.gimnasio.fragments.EntrenamientosFragment;
import com.alrovio.gimnasio.fragments.FingameFragment;
import com.alrovio.gimnasio.fragments.FinsessionFragment;
import com.alrovio.gimnasio.fragments.FullStatsFragment;
import com.alrovio.gimnasio.fragments.GameFragment;
import com.alrovio.gimnasio.fragments.GamelistFragment;
import com.alrovio.gimnasio.fragments.MejoraFragment;
import com.alrovio.gimnasio.fragments.MicuentaFragment;
import com.alrovio.gimnasio.fragments.Miperfil2Fragment;
import com.alrovio.gimnasio.fragments.MisalertasFragment;
import com.alrovio.gimnasio.fragments.MisdatosFragment;
import com.alrovio.gimnasio.fragments.ProfileFragment;
import com.alrovio.gimnasio.fragments.StatsFragment;
import com.alrovio.gimnasio.fragments.AlrovioFragment;
import com.alrovio.gimnasio.helpers.BuyValidator;
import com.alrovio.gimnasio.helpers.GameDownloader;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.models.Page;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.PrefUtils;
import com.alrovio.gimnasio.util.ReviewData;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class DashboardActivity extends AlrovioActivity
{

    /**
     * Holds the current and the next Page; screen changes store a page here and goPantalla
     * advances it.
     */
    @Inject Navigator capitan;
    @Inject Userton userton;
    @Inject CheckGame checkGame;
    @Inject ReviewData reviewData;
    @Inject PrefUtils prefutils;
    Context ctx;
    @BindView(R.id.loadingDashboard) ProgressBar loadingDashboard;
    /**
     * Built in onCreate and filled from the application's graph; onDestroy flushes it.
     */
    public Analytic analytic;

    @BindView(R.id.container) RelativeLayout frame;
    /**
     * True from the moment checkData starts a review run until EvReviewData clears it; checkData
     * does nothing while it is true.
     */
    private Boolean revdata = false;
    /**
     * goPantalla adds custom transition animations only when this is true; onResume sets it back
     * to false.
     */
    private Boolean animTransition = false;
    /**
     * Lets onReviewDataEvent call setUser only for the first review result of this activity
     * instance.
     */
    private Boolean menuInitialized = false;
    private float lastTranslate = 0.0F;

    private ActionBarDrawerToggle mDrawerToggle;
    @BindView(R.id.menuDrawer) ListView menuDrawer;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;

    @BindView(R.id.abs_title) TextView titulo;
    /**
     * True when the activity is recreated from saved state; onCreate then skips the asset check,
     * the intent handling and the first user request.
     */
    Boolean fromSavedInstanceState;
    private CharSequence mTitle;

    @BindView(R.id.icn_menu) ImageView icn_menu;

    private String[] mMenuPrincipal;

    TextView PopUpTitle;

    ProfileFragment fragment_profile;

    Gson gson;
    @BindView(R.id.cabeceraMejora) Button cabMejora;
    @BindView(R.id.logopremium) ImageView logopremium;
    @BindView(R.id.logopremium2) RelativeLayout logopremium2;
    @BindView(R.id.ub_menu) RelativeLayout Ubmenu;
    @BindView(R.id.textView) TextView titleAlrovio;


    /**
     * Null until onServiceConnected receives the billing binder, and null again after a
     * disconnect; ConsumeAll, getProducts, getProductos and onDestroy check it before use.
     */
    IInAppBillingService mService;
    ArrayList<String> skuList ;
    Bundle querySkus;
    Bundle productosData;
    /**
     * Filled by getProducts on its worker thread and handed out by getProductos.
     */
    ArrayList<Product> productos = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        fromSavedInstanceState = savedInstanceState != null;

        // Views must be bound before setTitulo, initMenu or any other code here touches the
        // @BindView fields.
        ButterKnife.bind(this);

        // Lifts every StrictMode check for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Alrovio alrovio = (Alrovio) this.getApplication();
        analytic = new Analytic(this);
        alrovio.inject(analytic);
        ctx = getBaseContext();

        FragmentManager fm = getSupportFragmentManager();
        // The profile fragment is declared in the layout; the drawer listener in initMenu asks it
        // for first focus.
        fragment_profile = (ProfileFragment) fm.findFragmentById(R.id.fragment_profile);

        this.gson = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();

        // Copies the activity's accessibility flag into Userton before the first API call below.
        userton.setAccessible(getAccesibleOn());

        // Binding starts on every create, recreation included. When the service connects, owned
        // purchases are handled and the product list is fetched.
        initPlayConnection();

        if (!fromSavedInstanceState)
        {
            Intent intent = getIntent();

            checkData();
            this.revdata = false;

            // A "fragment" extra of "fin juego" or "fin sesion" queues the end-of-game page 100 or
            // the end-of-session page 101. Any other value is ignored here.
            if (intent.getStringExtra("fragment") != null && !intent.getStringExtra("fragment").equals(""))
            {
                String fs = intent.getStringExtra("fragment");

                if (fs.equals("fin juego")) { capitan.setNext(100); }
                else if (fs.equals("fin sesion")) { capitan.setNext(101); }
            }

            // The reply reaches DbApiCallback, which opens the stored next page.
            getUser(new DbApiCallback(this));
        }

        // The menu is rebuilt after recreation too, because setContentView has created new views.
        initMenu();
    }






    /**
     * Binds to the Play Store's in-app billing service by action and explicit package, and the
     * outcome arrives in mServiceConn. Without Play services nothing is bound. In that case
     * EvIAPConnected(false) is posted only when the current page is 22, the MejoraFragment page.
     */
    public void initPlayConnection() {
        if(isGooglePlayAvailable()){
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);
        } else {
            if(capitan.getActualId() == 22)
                EventBus.getDefault().post(new EvIAPConnected(false));

        }

    }



    @Override
    protected void onResume()
    {

        super.onResume();
        EventBus.getDefault().post(new EvResume());

        this.animTransition = false;


        // Page 100 (end of game) opens at once from the stored next page. Any other case reloads
        // the user, and DbApiCallback then opens the next page.
        Page p = capitan.getNext();
        if(p != null && p.getId() == 100)
            this.goPantalla();
        else
        {
            getUser(new DbApiCallback(this));
        }
    }

    @Override
    protected void onDestroy()
    {
        // mService is null when the service never connected or has disconnected, and then no
        // unbind is attempted.
        if (this.analytic != null) { this.analytic.flush(); }
        if (mService != null)
            unbindService(mServiceConn);
        super.onDestroy();

    }

    public void getUser(DbApiCallback cb)
    {
        // The reply goes to cb; every caller here passes a DbApiCallback, whose response handler
        // opens a page.
        mobapi.User(cb);
    }






    /**
     * Starts a review-data run only when none is pending. reviewData is taken off EventBus,
     * switched to not active and not data-only, and started; the asset check then runs in the same
     * call.
     */
    private void checkData()
    {
        if(!this.revdata)
        {

            EventBus.getDefault().unregister(reviewData);
            this.revdata = true;
            reviewData.setActive(false);
            reviewData.setOnlydata(false);
            reviewData.reviewData();
            checkFiles();
        }
    }

    private void checkFiles()
    {
        Context context = getApplicationContext();
        // Resolves to <filesDir>/<LOCAL_GAME_DIR>/assets in the app's private storage.
        String Basedir = context.getFilesDir().getPath() + File.separator + Alrovio.LOCAL_GAME_DIR + File.separator + "assets";
        File f = new File(Basedir);
        // A missing folder is copied at once. On a fresh install with no stored version, the
        // version check below copies it a second time.
        if(!f.exists())
            copyAssetFolder(getAssets(), "games/assets", Basedir);

        // Bump both "08" strings together to force a fresh copy of the assets on the next launch.
        // The version is stored only when the copy succeeded, so a failed copy is tried again.
        if(!prefutils.getFromPrefs(PrefUtils.PREFS_LAST_ASSETS_VERSION, "00").equals("08"))
        {
            if(copyAssetFolder(getAssets(), "games/assets", Basedir))
                prefutils.saveToPrefs(PrefUtils.PREFS_LAST_ASSETS_VERSION, "08");

        }
    }


    /**
     * Any title other than "alrovio" shows plain text and moves accessibility focus to the menu,
     * but only when the text changes. "alrovio" shows the premium logo or the upgrade button
     * based on the user's plan.
     */
    public void setTitulo(String tit) {
        if (!tit.equals("alrovio")) {
            titulo.setVisibility(View.VISIBLE);
            logopremium2.setVisibility(View.GONE);
            cabMejora.setVisibility(View.GONE);
            // Repeated calls with the same text neither reset the text nor move the accessibility
            // focus.
            if(!titulo.getText().equals(tit)){
                titulo.setText(tit);
                focusMenu();
            }
        }
        else {
            try {

                // premium() may throw UsertonException; the catch below then shows the plain title
                // without the logo.
                if (userton.premium()) {
                    titulo.setVisibility(View.GONE);
                    logopremium2.setVisibility(View.VISIBLE);
                    cabMejora.setVisibility(View.GONE);
                    if (getAccesibleOn()) {
                        titleAlrovio.setContentDescription(getString(R.string.titleunobrain_once));
                    }
                }
                else {
                    titulo.setVisibility(View.VISIBLE);
                    logopremium2.setVisibility(View.GONE);

                    // In accessible mode the upgrade button stays hidden and the title view gets a
                    // spoken description instead.
                    if (getAccesibleOn()){
                        cabMejora.setVisibility(View.GONE);
                        titleAlrovio.setContentDescription(getString(R.string.titleunobrain_once));
                        }
                    else
                        cabMejora.setVisibility(View.VISIBLE);

                    titulo.setText(tit);
                }
            } catch (Userton.UsertonException e) {
                e.printStackTrace();
                titulo.setVisibility(View.VISIBLE);
                logopremium2.setVisibility(View.GONE);

                titulo.setText(tit);
            }
        }
    }

    public void cambiaPantalla(int p)
    {
        this.cambiaPantalla(p, null);
    }

    public void cambiaPantalla(int p, Bundle args)
    {
           // The page, with its arguments, becomes the Navigator's next page before the dispatch
           // below.
           capitan.setNext(new Page(p,args));
           cambiaPantalla();
    }

    public void cambiaPantalla()
    {
        // A page asked for from here on ends the end-of-game or end-of-session request
        getIntent().removeExtra("fragment");
        // With no next page stored, nothing happens.
        if(capitan.getNext() != null)
        {
            int position = capitan.getNext().getId();

            // In accessible mode the menu has an extra entry, so the positions shift
            if (getAccesibleOn()) {
                // Example: page 5 becomes 6, page 7 becomes 8 and then 9, page 8 becomes 9 and
                // page 9 becomes 10. Pages below 3 or from 10 up keep their number.
                if (position >= 3 && position < 10)
                    position++;
                if (position == 8)
                    position = 9;
            }

            // Shifted positions 0, 3, 4, 7, 21 and 101 show the spinner and reload the user first,
            // and DbApiCallback then calls goPantalla. Every other position opens immediately.
            switch (position) {
                case 0:
                        showLoading();
                        getUser(new DbApiCallback(this));
                    break;

                case 3:
                        showLoading();
                        getUser(new DbApiCallback(this));
                    break;

                case 4:
                case 7:
                case 21:
                case 101:
                    showLoading();
                    getUser(new DbApiCallback(this));
                    break;

                default:
                    goPantalla();
                    break;
            }
        }
    }

    /**
     * Opens the Navigator's next page. It calls goNext and reads the actual page, lets the intent
     * extra or a finished session replace it, maps the id to a fragment and commits that fragment
     * into R.id.pagina, unless the same page is already shown.
     */
    public void goPantalla() {
        Boolean notcheckGame = false;
        // Cleared only for pages 100 and 101, so the "fragment" extra survives while those results
        // pages are shown.
        Boolean remXtra = true;

        String tag = "dashboard";

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment f = null;
        Boolean goFragment = true;

        Intent intent = getIntent();
        // Taken before the commit, so the same-page check below compares against what was on
        // screen.
        AlrovioFragment ff = getActiveFragment();

        capitan.goNext();
        Page p = capitan.getActual();

        try {
            // Only probes for a user id. Without one, Userton throws and a logout is posted, but
            // the page is still opened.
            this.userton.getUid().intValue();
        } catch (Userton.UsertonException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new EvLogout());
        }

        if (intent.getStringExtra("fragment") != null && !intent.getStringExtra("fragment").equals(""))
        {
            String fs = intent.getStringExtra("fragment");

            // A pending end-of-game or end-of-session request wins over the page just advanced to.
            // p is then read from next without advancing the Navigator again.
            if (fs.equals("fin juego") && p.getId() != 100)
            {
                capitan.setNext(new Page(100));
                p = capitan.getNext();
            }
            else if (fs.equals("fin sesion") && p.getId() != 101) {
                Utils.Logd("final de sessión línea 489 en DashboardActivity");
                capitan.setNext(new Page(101));
                p = capitan.getNext();
            }
        }

        Session sess = userton.getSession();

        // A loaded session with games, all finished, turns a request for home (0) into the session
        // results page 101.
        if (sess != null && sess.games.length > 0 && sess.finished() && p.getId() == 0) {
            Utils.Logd("final de sessión línea 502 en DashboardActivity");
            capitan.setNext(new Page(101));
            p = capitan.getNext();
        }

        int position = p.getId();

        // The same accessible-mode shift as in cambiaPantalla, applied to the page actually
        // chosen.
        if (getAccesibleOn()) {
            if (position >= 3 && position < 10)
                position++;
            if (position == 8)
                position = 9;
        }

        switch (position)
        {
            case 0:
                // When billing is connected, each visit to home checks owned purchases through
                // ConsumeAll.
                if (mService != null)
                    ConsumeAll();
                f = new DashboardFragment();
                break;

            case 1:
                f = new GamelistFragment();
                break;
            case 2:
                f = new StatsFragment();
                setTitulo(getString(R.string.title_stats));
                break;

            case 3:
                setTitulo("Entrenamientos");
                f = new EntrenamientosFragment();
                break;
            case 4:
                setTitulo("Mi cuenta");
                f = new MicuentaFragment();
                break;
            case 5:
                setTitulo("Mis datos");
                f = new MisdatosFragment();
                break;
            case 6:
                setTitulo("Mi perfil");
                f = new Miperfil2Fragment();
                break;
            case 7:
                setTitulo("Mis alertas");
                f = new MisalertasFragment();
                break;
            case 8:
                setTitulo("Canjear Cupón");
                f = new CuponFragment();
                break;
            case 9:
                // The logout entry posts EvLogout and commits no fragment.
                EventBus.getDefault().post(new EvLogout());
                goFragment = false;
                break;

            case 21:
                f = new FullStatsFragment();
                break;
            case 22:
                f = new MejoraFragment();
                break;



            case 100:
                f = new FingameFragment();
                remXtra = false;
                break;

            case 101:
                f = new FinsessionFragment();
                remXtra = false;
                break;

            case 300:
                f = new EntrenamientoFragment();
                break;

            case 400:
                f = new GameFragment();
                break;

            case 500:
                // Uses the same fragment as 400; callers tell the two apart by the inSession
                // argument.
                f = new GameFragment();
                notcheckGame = true;
                break;

            default:
                // An unknown id leaves only the spinner showing and commits nothing.
                f = null;
                this.showLoading();
                break;
        }




        // A non-empty extra is blanked once used, except on pages 100 and 101; cambiaPantalla
        // removes it entirely.
        if (intent.getStringExtra("fragment") != null && !intent.getStringExtra("fragment").equals("") && remXtra) {
            intent.putExtra("fragment", "");
        }

        if (goFragment && f != null)
        {
            // The same page (same fragment type and arguments, as the Navigator compares them) is not
            // replaced again; the session results page is only asked to reset to its first sub-page.
            if (ff != null && ff.getClass().equals(f.getClass()) && ff.getArguments() == p.getArgs())
            {
               // Re-showing the session results page only asks it to go back to its first
               // sub-page.
               if (position == 101)
                   EventBus.getDefault().post(new EvResetSubPage());
            }
            else
            {
                // The spinner stays up until hideLoading runs, for example on EvHideLoading.
                this.showLoading();

                f.setArguments(p.getArgs());
                // The first page replaces the container without a back-stack entry, so Back from
                // it leaves the activity. Later pages are pushed, all under the tag "dashboard",
                // which getActiveFragment relies on.
                if(!capitan.isFirst()) {

                        FragmentTransaction t = fragmentManager.beginTransaction();
                        if (this.animTransition) {
                            t.setCustomAnimations(R.anim.activity_open_translate, R.anim.activity_close_scale, R.anim.activity_open_scale, R.anim.activity_close_translate);
                        }

                        // commitAllowingStateLoss does not throw when state has already been
                        // saved, as can happen when an API reply arrives while the activity is in
                        // the background. executePendingTransactions applies the change at once,
                        // so the next getActiveFragment call already sees it.
                        if (!isFinishing() && !isDestroyed()) {
                            t.replace(R.id.pagina, f, tag)
                                    .addToBackStack(tag)
                                    .commitAllowingStateLoss();
                            fragmentManager.executePendingTransactions();
                        }
                }
                else {

                    FragmentTransaction t = fragmentManager.beginTransaction();
                    t.replace(R.id.pagina, f, tag);

                    if (!isFinishing() && !isDestroyed()) {
                        t.commitAllowingStateLoss();
                        fragmentManager.executePendingTransactions();
                    }

                }
            }
        }
    }

    public void onSectionAttached(int number)
    {
        // Keeps a title for sections 1 to 3; any other number leaves mTitle unchanged.
        switch(number)
        {
            case 1:
                mTitle = getString(R.string.title_section1);
                break;
            case 2:
                mTitle = getString(R.string.title_section2);
                break;
            case 3:
                mTitle = getString(R.string.title_section3);
                break;

            default:
                break;
        }
    }

    public void setUser()
    {
        // Shows the premium logo, or the title with the upgrade button, as in setTitulo, then
        // identifies the user in analytics. A UsertonException stops the method where it is thrown
        // and is only logged.
        try
        {

            if (userton.premium()) {
                titulo.setVisibility(View.GONE);
                logopremium2.setVisibility(View.VISIBLE);
                cabMejora.setVisibility(View.GONE);
            }
            else
            {
                titulo.setVisibility(View.VISIBLE);
                logopremium2.setVisibility(View.GONE);

                if (getAccesibleOn()) {
                    cabMejora.setVisibility(View.GONE);
                } else
                    cabMejora.setVisibility(View.VISIBLE);
            }

            this.analytic.identify(userton.getUid());
        }
        catch (Userton.UsertonException e)
        {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onReviewDataEvent(EvReviewData e)
    {
        // A finished review lets checkData start another run; the header is set from the user only
        // on the first result.
        this.revdata = false;
        if(!menuInitialized)
        {
            this.setUser();
            this.menuInitialized = true;
        }
    }

    @Subscribe
    public void onNewSessionEvent(EvNewSession event)
    {
        // A new session sends the user back to home only while the session results page is
        // showing.
        if(capitan.getActualId()== 101) {
            cambiaPantalla(0);
        }
    }

    @Subscribe
    public void onReloadGamesEvent(EvReloadGames e)
    {
        // The game list is fetched again and stored in Userton. On a failure it is only logged and
        // saveJuegos is not called.
        mobapi.Games(new ApiArrayCallback<Game>() {
            @Override
            public void onApiResponse(ArrayList<Game> response) {
                userton.saveJuegos(response);
            }

            @Override
            public void onApiError(Error error) {
                Log.d(Alrovio.DEBUG_TAG, "Error cargando juegos");
            }
        }, true, getAccesibleOn());
    }


    public void tilt()
    {
        this.tilt(this.frame);
    }


    public void initMenu()
    {
        this.icn_menu.setVisibility(View.VISIBLE);
        // Accessible mode uses nav_options_once, and its extra entry is what the position shift in
        // cambiaPantalla and goPantalla accounts for.
        mMenuPrincipal = getResources().getStringArray(R.array.nav_options);
        if (getAccesibleOn())
            mMenuPrincipal = getResources().getStringArray(R.array.nav_options_once);

        MenuAdapter mAdapt = new MenuAdapter(this, mMenuPrincipal);
        this.menuDrawer.setAdapter(mAdapt);

        this.menuDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A tap only queues the page and closes the drawer; the switch happens in
                // onDrawerClosed.
                goMenu(position);
            }
        });

        this.mDrawerToggle = new ActionBarDrawerToggle(this, this.mDrawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        {
            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
                // Every close, including one without a tap, dispatches whatever next page is
                // stored.
                cambiaPantalla();
            }

            @Override
            public void onDrawerOpened(View drawerView)
            {
                Log.d(Alrovio.DEBUG_TAG, "pasamos por el listener del menu 2");

                super.onDrawerOpened(drawerView);
                // Opening the drawer hands focus to the profile fragment inside it.
                fragment_profile.firstFocus();
            }
        };
        this.mDrawerLayout.setDrawerListener(this.mDrawerToggle);

        this.icn_menu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }
                else {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });
    }



    public void goMenu(int position)
    {
        // The list position is used directly as the page id, before the accessible-mode shift.
        capitan.setNext(position);
        this.mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        } else if (mDrawerToggle.onOptionsItemSelected(item)) {
            // Drawer-toggle items navigate by their menu order, used as the page id.
            cambiaPantalla(item.getOrder());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void userLoaded(Boolean loaded, User u)
    {
        super.userLoaded(loaded, u);

        if(!loaded)
            EventBus.getDefault().post(new EvLogout());
        else
            this.setUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayGameSessionEvent(EvPlayGameSession ev)
    {
        Boolean ok = false;
        String game = ev.game;
        // check returns an empty string when the game is not available locally. A download then
        // starts, and the game page opens right away with ok=false and location "data". Otherwise
        // ok=true with the found location.
        String location = checkGame.check(game);

        if (location.equals(""))
        {
            GameDownloader gd = new GameDownloader(getBaseContext(), this, game);
            gd.execute(new String[] {game});
            location = "data";
        }
        else
            ok = true;

        Bundle args = new Bundle();
        args.putBoolean("ok", ok);
        args.putString("game", game);
        args.putString("location", location);
        args.putBoolean("inSession", true);

        // Page 500 is the in-session game page.
        this.cambiaPantalla(500, args);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndSessionEvent(EvEndSession ev)
    {
        Utils.Logd("final de sessión línea 805 en DashboardActivity");
        // Page 101 reloads the user before the results page opens, as cambiaPantalla does for that
        // id.
        this.cambiaPantalla(101);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayGameEvent(EvPlayGame ev)
    {
        String game = ev.game;
        Game g = userton.getJuego(game);

        try {
            // A closed game for a user without premium logs the attempt and opens the upgrade page
            // 22 instead. If the drawer is open it is only closed, and onDrawerClosed then
            // dispatches whatever page is stored.
            if (!g.open && !userton.premium()) {
                analytic.mejora_premium("GameList", game);


                if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                else {
                    this.cambiaPantalla(22);
                }
            }
            else {

                Boolean ok = false;
                // The same availability check and download as onPlayGameSessionEvent, but the page
                // is 400 and inSession is false.
                String location = checkGame.check(game);

                if (location.equals("")) {
                    GameDownloader gd = new GameDownloader(getBaseContext(), this, game);
                    gd.execute(new String[]{game});
                    location = "data";
                } else
                    ok = true;

                Bundle args = new Bundle();
                args.putBoolean("ok", ok);
                args.putString("game", game);
                args.putString("location", location);
                args.putBoolean("inSession", false);

                this.cambiaPantalla(400, args);
            }
        }
        catch (Userton.UsertonException e) {
            e.printStackTrace();
        }
    }

    public void DetalleEntrenamiento(int tid, String nombre)
    {
        Bundle args = new Bundle();
        args.putInt("tid", tid);
        args.putString("nombre", nombre);
        // Page 300 shows one training, identified by the tid and nombre arguments.
        this.cambiaPantalla(300, args);
    }

    public void goFullStats(View v)
    {
        try {
            if(userton.premium())
                this.cambiaPantalla(21);
            else
            {
                String pantalla;
                // The clicked view decides which screen is reported to analytics as the upgrade
                // source.
                if(v.getId()==R.id.goFullStats)
                    pantalla = "Statistics";
                else
                    pantalla = "PostSession";

                analytic.mejora_premium("StatisticsView", pantalla);
                if(mDrawerLayout.isDrawerOpen(Gravity.LEFT))
                {
                    this.mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                else {
                    this.cambiaPantalla(22);
                }
            }
        }
        catch (Userton.UsertonException e) {
            e.printStackTrace();
        }



    }

    public void mejorapremium(View v){
        String origen = "";
        String sub = "";
        // The clicked view and, for the header button, the current page (0 home, 101 session
        // results) decide the analytics labels; other cases leave them empty.
        if (v.getId() == R.id.mejora_btn_profile){
            origen = "SideMenu";
        }else if (v.getId() == R.id.cabeceraMejora){
            origen = "Header";
            if (capitan.getActualId()== 0){
                sub = "StartScreen";
            } else if (capitan.getActualId()==101){
                sub = "PostSession";
            }
        }

        analytic.mejora_premium(origen, sub);

        if(mDrawerLayout.isDrawerOpen(Gravity.LEFT))
        {
            this.mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
        // Unlike goFullStats, the upgrade page is requested even when the drawer was open.
        this.cambiaPantalla(22);
    }

    public void playSession(View v)
    {
        Session ses = this.userton.getSession();

        // Without a session, getSession loads one and opens home or the results page. With one,
        // the next playable game starts, and nothing happens when none is left.
        if (ses == null)
        {
            getSession();
        }
        else
        {
            SessGame g = ses.getNextPlayable();
            if (g != null)
                EventBus.getDefault().post(new EvPlayGameSession(g.game.keyname));
        }
    }

    public void playAgain(View v)
    {
        // The last game goes through onPlayGameEvent, so the premium check applies again.
        if (userton.getLastgame() != null)
            EventBus.getDefault().post(new EvPlayGame(userton.getLastgame()));
    }

    public void verJuegos(View v)
    {
        this.cambiaPantalla(1);
    }

    public void toggleDrawer(View v)
    {
    }

    public void showLoading()
    {
        // The view is set only by ButterKnife.bind in onCreate; while it is null the call does
        // nothing.
        if(this.loadingDashboard != null)
            this.loadingDashboard.setVisibility(View.VISIBLE);
    }

    public void hideLoading()
    {
        if(this.loadingDashboard != null)
            this.loadingDashboard.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideLoadingEvent(EvHideLoading e)
    {
        hideLoading();
    }

    private ProgressDialog loadingDialog = null;


    /**
     * Copies an asset folder tree into toPath, creating directories as needed. Names containing a
     * dot are copied as files; all other names are treated as folders and copied recursively.
     * Results are combined with &=, so one failure makes the result false while the remaining
     * entries are still copied; an exception while listing yields false.
     */
    public static boolean copyAssetFolder(AssetManager assetManager, String fromAssetPath, String toPath)
    {
        boolean res = true;
        try
        {
            String[] files = assetManager.list(fromAssetPath);
            // An empty asset folder still produces an empty directory and returns true.
            new File(toPath).mkdirs();

            for (String file : files)
            {
                if(file.contains("."))
                    res &= copyAsset(assetManager, fromAssetPath + "/" + file, toPath + "/" + file);
                else
                    res &= copyAssetFolder(assetManager, fromAssetPath + "/" + file, toPath + "/" + file);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    /**
     * Any existing file at toPath is overwritten. The streams opened so far are closed also when
     * an exception is thrown.
     */
    private static boolean copyAsset(AssetManager assetManager, String fromAssetPath, String toPath)
    {
        boolean res = true;
        try (InputStream in = assetManager.open(fromAssetPath))
        {
            // createNewFile returns false for an existing file, which is ignored; opening the
            // FileOutputStream then truncates that file.
            new File(toPath).createNewFile();
            try (OutputStream out = new FileOutputStream(toPath))
            {
                copyFile(in, out);
                out.flush();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    private static void copyFile(InputStream in, OutputStream out) throws IOException
    {
        // Moves the stream in 1024-byte chunks until read returns -1. Only the bytes read are
        // written, so a last chunk of 300 bytes writes 300. The caller closes both streams.
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
    }





    /**
     * On connect, the binder becomes the billing interface, owned purchases are handled first, and
     * the product list is fetched after that. On disconnect mService is cleared, so onDestroy
     * skips unbinding.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            if(mService != null){

                ConsumeAll();
                getProducts();
            }
        }
    };



    private void getProducts(){
        // The product ids come from the productsIds resource array and are sent under
        // ITEM_ID_LIST.
        skuList= new ArrayList<>(Arrays.asList(getResources()
                .getStringArray(R.array.productsIds)));

        querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);


        // getSkuDetails is a blocking remote call, so it runs on a new thread, and its results are
        // added to productos there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();
                try {
                    if(mService != null) {
                        // Billing API version 3, in-app product type.
                        productosData = mService.getSkuDetails(3,getPackageName(), "inapp", querySkus);

                        if (productosData != null) {
                            int response = productosData.getInt("RESPONSE_CODE");
                            // Only RESPONSE_CODE 0, the billing OK result, parses DETAILS_LIST and
                            // posts EvIAPConnected(true). Any other code adds nothing and posts
                            // nothing.
                            if (response == 0) {
                                ArrayList<String> responseList
                                        = productosData.getStringArrayList("DETAILS_LIST");
                                for (String thisResponse : responseList) {
                                    Product object = gson.fromJson(thisResponse, Product.class);
                                    productos.add(object);



                                }

                                EventBus.getDefault().post(new EvIAPConnected(true));
                            }
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public ArrayList<Product> getProductos(){
        // An empty list or a lost service triggers a new bind. The list is returned as it is now,
        // possibly still empty, and is filled later on the worker thread.
        if(productos.size()==0 || mService == null)
            initPlayConnection();

        return productos;
    }

    public void compra(final String idProd)
    {

        analytic.compra("inicio", idProd);

        // The server is asked first for the purchase data. Its p field is the product passed to
        // Play, and its nn field goes through userton.getBuyData to form the developer payload.
        mobapi.Gplay(idProd, new ApiCallback<Nonce>() {
            @Override
            public void onApiResponse(Nonce response) {


            try {
                Utils.Logd("intentamos comprar "+response.p);

                Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                        response.p, "inapp",userton.getBuyData(response.nn));

                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                // Request code 1001 routes the Play purchase result to onActivityResult; the three
                // zeros are empty flag values.
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        1001, new Intent(),
                        Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));


            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
            }

            @Override
            public void onApiError(Error error) {
                Utils.Logd("error de conexión al intentar comprar");
            }
        });

    }

    public void ConsumePurchase(String token){
        try {
            // Consuming by token lets the same in-app product be bought again.
            mService.consumePurchase(3, getPackageName(), token);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void ConsumeAll()
    {
        // Asks the billing service for owned in-app purchases and handles each one. A BuyValidator
        // result of 1 consumes it, 2 sends it to the server through procesarCompra, and anything
        // else leaves it.
        if (mService != null)
        {
            int response;
            try {
                Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
                response = ownedItems.getInt("RESPONSE_CODE");
                if (response == 0)
                {
                    ArrayList<String> ownedSkus =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String>  purchaseDataList =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String>  signatureList =
                            ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    String continuationToken =
                            ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                    // The purchase data, signature and sku lists are read in parallel by the same
                    // index.
                    for (int i = 0; i < purchaseDataList.size(); ++i)
                    {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        Compra  compra = gson.fromJson(purchaseData, Compra.class);


                        BuyValidator bvl = new BuyValidator(userton);

                        switch (bvl.valida(compra)){
                            case 1:

                                ConsumePurchase(compra.purchaseToken);

                                break;
                            case 2:
                                procesarCompra(purchaseData, signature);

                                break;
                            default:
                                break;

                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(Alrovio.DEBUG_TAG, "Código respuesta: " + requestCode);
        Log.d(Alrovio.DEBUG_TAG, "Código resultado: " + resultCode);

        // Only a completed purchase from the flow started in compra reaches the server; a cancel
        // or another request code is ignored.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {

                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);

                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                procesarCompra(purchaseData, dataSignature);

            }

        }
    }

    public void procesarCompra(final String purchaseData,final String dataSignature)
    {
        // Parses the purchase JSON for its token and sends data, token and signature to the
        // server. On success it reloads the user with home as the next page. A failure with error
        // code "03" consumes the purchase; other failures are only logged.
        final Compra  compra = gson.fromJson(purchaseData, Compra.class);
        final Gplay gplay = new Gplay();
        gplay.purchaseData = purchaseData;
        gplay.token = compra.purchaseToken;
        gplay.signature = dataSignature;
        Utils.Logd(purchaseData);
        Utils.Logd("token: "+gplay.token);
        Utils.Logd("signature: "+gplay.signature);

        // Inside the anonymous callback, this would be the callback, so the activity is captured
        // for DbApiCallback.
        final DashboardActivity activity = this;

        mobapi.GPlay(gplay, new ApiCallback<Error>() {
            @Override
            public void onApiResponse(Error response) {
                capitan.setNext(0);
                getUser(new DbApiCallback(activity));
            }

            @Override
            public void onApiError(Error error) {
                Utils.Logd(error.error);
                Utils.Logd("FALLÓ LA COMPRA :(");

                if(error.errorCode.equals("03")){

                    ConsumePurchase(compra.purchaseToken);
                }
            }
        });
    }

    @Override
    public void showNetworkError()
    {
        ubAlert(getResources().getString(R.string.no_data_connection), new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
    }

    public void showNetworkDGError()
    {
        ubAlert(getResources().getString(R.string.no_connection_game_download_text), new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
   }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorConnectionEvent(EvErrorConnection event)
    {
        showNetworkError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoSaveEvent(EvNoSave event)
    {
        // The dialog can be cancelled; only the negative button also calls userton.QuitAviso.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(R.string.noSaveWarning);
        builder.setTitle(R.string.noSaveTitle);
        builder.setNegativeButton(R.string.boton_nomas, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                userton.QuitAviso();
                dialog.cancel();
            }
        });

        builder.show();
    }

    public AlrovioFragment getActiveFragment()
    {
        // Reads the name of the newest back-stack entry, or "dashboard" when the stack is empty,
        // and finds the fragment by that tag. Since goPantalla tags every page "dashboard", this
        // is the fragment in the container. It returns null when none is there, and a fragment of
        // another type would make the cast throw.
        String tag = "dashboard";
        if (getSupportFragmentManager().getBackStackEntryCount() != 0)
        {
            tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName();
        }

        return (AlrovioFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer. The session results and full statistics pages step
        // back through their own sub-pages and leave only from sub-page 0. Any other page also
        // moves the Navigator back, so it follows the popped back stack.
        if(mDrawerLayout.isDrawerOpen(Gravity.LEFT))
        {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
        else {

            AlrovioFragment f = getActiveFragment();
            // Without an active fragment the Navigator is not moved.
            if (f == null) { super.onBackPressed(); }
            else if (f.getClass().equals(FinsessionFragment.class))
            {
                FinsessionFragment ff = (FinsessionFragment) f;
                ff.getChildFragmentManager();
                if (ff.currentPos() == 0) { super.onBackPressed(); }
                else { ff.Back(); }
            }
            else if (f.getClass().equals(FullStatsFragment.class))
            {
                FullStatsFragment ff = (FullStatsFragment) f;
                ff.getChildFragmentManager();
                if (ff.currentPos() == 0) { super.onBackPressed(); }
                else { ff.Back(); }
            }
            else {
                capitan.goBack();
                super.onBackPressed();
            }
        }
    }

    private void getSession()
    {
        // Loads the current session, sending accessibility as 1 or 0. No session means logout. A
        // stored session opens the results page 101 when finished and home otherwise. Errors are
        // only logged.
        int accessibility = 0;
        if (getAccesibleOn())
            accessibility = 1;

        mobapi.Session(new ApiCallback<SesContainer>() {
            @Override
            public void onApiResponse(SesContainer response) {
                Session session = response.session;
                if (session == null)
                {
                    EventBus.getDefault().post(new EvLogout());
                }
                else
                {
                    userton.setSession(session);
                    if (session.finished())
                    {
                        Utils.Logd("final de sessión línea 1370 en DashboardActivity al cargar la session");
                        capitan.setNext(101);
                        goPantalla();
                    }
                    else
                    {
                        capitan.setNext(0);
                        goPantalla();
                    }
                }
            }

            @Override
            public void onApiError(Error error)
            {
                Log.d(Alrovio.DEBUG_TAG, error.error);
            }
        }, accessibility);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.dashboard, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // The two context menu entries open home (0) or the game list (1).
        switch (item.getItemId())
        {
            case R.id.CtxtInicio:
                this.cambiaPantalla(0);
                break;

            case R.id.CtxtJuegos:
                this.cambiaPantalla(1);
                break;

            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * Handles a user reply: hides the spinner, reports the user to the activity, stores the server
     * time difference when a timestamp is present, posts EvUser and opens the next page.
     */
    public class DbApiCallback implements ApiCallback<User>
    {
        DashboardActivity activity;
        public DbApiCallback(DashboardActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onApiResponse(User response)
        {
            activity.hideLoading();
            activity.userLoaded(true, response);
            if (response != null && response.timestamp != null && !response.timestamp.equals(""))
            {
                userton.setTimediff(response.timestamp);
            }
            EventBus.getDefault().post(new EvUser(response));

            // When the Navigator's actual id is -1, the session is requested and home opens at
            // once; the session reply may then switch to page 101.
            if (capitan.getActualId() == -1)
            {
                getSession();
                capitan.setNext(0);
                goPantalla();
            }
            else { goPantalla(); }
        }

        @Override
        public void onApiError(Error error)
        {
            activity.hideLoading();
            // Any failure to load the user logs out.
            EventBus.getDefault().post(new EvLogout());
        }
    }

    public boolean isGooglePlayAvailable()
        {
           // Only SUCCESS counts; a missing, disabled or outdated Play services install returns
           // false.
           int val = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
           return (val == ConnectionResult.SUCCESS);
    }

    @Override
    public void focusMenu(){
        Utils.Logd("intentamos pasar el foco al menu");
        // setTitulo calls this when the title text changes.
        accessibleFocus(icn_menu);
    }


}
