/*
 * Shows the game catalogue in a grid: the cached list goes up first, and when the device is online
 * a fresh list is fetched whose download flags are checked against local files. onCreateView
 * starts loadTask, whose background step calls getList, and getList moves its work back to the UI
 * thread. The cached list from userton goes straight to setList, while the Mobapi response goes to
 * checkListTask. checkListTask corrects each game's downloaded flag off the main thread and then
 * either saves the list through userton or posts it as EvGamelist, which onGamelistEvent turns
 * into a new adapter. ScrollPosition is tracked by the scroll listener and reapplied after each
 * adapter change. playGame, by key, position or Game, posts EvPlayGame or shows the activity's
 * network error.
 */
package com.alrovio.gimnasio.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.adapters.GameListAdapter;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.event.EvGamelist;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.event.EvPlayGame;
import com.alrovio.gimnasio.interfaces.ApiArrayCallback;
import com.alrovio.gimnasio.util.CheckGame;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GamelistFragment extends AlrovioFragment {

    @BindView(R.id.gridJuegos) GridView GridGames;
    GameListAdapter NavAdapter;
    private View rootView;
    /**
     * Base text size for the adapter; in landscape it drops by one for each column past two.
     */
    public int AreaTextSize = 12;
    /**
     * Base bar width, adjusted for landscape the same way as AreaTextSize.
     */
    public int BarraAncho = 12;
    public Boolean firstTime =  true;

    DashboardActivity activity;
    private ArrayList<Game> Games;
    Parcelable Gridstate;

    @Inject Mobapi mobapi;
    @Inject Userton userton;
    @Inject CheckGame checkGame;

    /**
     * Index of the first visible grid item, written by the scroll listener and reapplied only when
     * greater than zero.
     */
    private int ScrollPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a DashboardActivity, otherwise this cast throws.
        activity = (DashboardActivity) getActivity();
        userton.setAccessible(activity.getAccesibleOn());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so userton follows the activity's current accessibility
        // setting.
        userton.setAccessible(activity.getAccesibleOn());
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        // Inyeccion de dependencias con Dagger
        Alrovio alrovio = (Alrovio) a.getApplication();
        // Injection happens in onAttach, which runs before onCreate, so userton is already set
        // when onCreate uses it.
        alrovio.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_listgames, container, false);
        ButterKnife.bind(this, rootView);

        activity.setTitulo("Juegos");

        // firstTime only stays true when there is no saved state; every EvGamelist event builds
        // the grid's adapter from its list.
        if (savedInstanceState != null){
            firstTime = false;
        } else {
            firstTime = true;
        }

        new GamelistFragment.loadTask().execute();

        // With accessibility on, the grid starts unclickable and unfocusable; launchFocusMenu
        // makes it clickable again after the waitFocus delay, but focusability stays off.
        if (activity.getAccesibleOn()) {
            launchFocusMenu();
            GridGames.setClickable(false);
            GridGames.setFocusableInTouchMode(false);
            GridGames.setFocusable(false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ScrollPosition is a plain field that is not saved in the Bundle, so this only restores a
        // position when the same fragment instance rebuilds its view.
        if(ScrollPosition>0) {
            GridGames.setSelection(ScrollPosition);
        }

        GridGames.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ScrollPosition = firstVisibleItem;
                Utils.Logd(String.valueOf(ScrollPosition)+" <-- posición del scroll"
                );
            }
        });
    }

    /**
     * Stores the list in any case, but builds the adapter only while the fragment is added,
     * because getResources needs an attached fragment.
     */
    public void setList(ArrayList<Game> Games){
        this.Games = Games;
        if (isAdded()) {

            NavAdapter = new GameListAdapter(activity, this.Games, AreaTextSize, BarraAncho, this);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                // Integer division sets the column count: an 800 px wide screen gives 2 columns
                // and keeps sizes at 12, while 1920 px gives 4 columns with text size 12 - (4 - 2)
                // = 10.
                int NCols = (int) Math.floor(width / 400);
                NavAdapter.textSize = AreaTextSize - (NCols - 2);
                NavAdapter.barraSize = BarraAncho - (NCols - 2);
                GridGames.setNumColumns(NCols);
            }

            GridGames.setAdapter(NavAdapter);

            if(ScrollPosition>0) {
                GridGames.setSelection(ScrollPosition);
            }

            Utils.Logd("en el setList cambio a la posición: " + String.valueOf(ScrollPosition));
            // Loading is hidden only once an adapter is in place.
            EventBus.getDefault().post(new EvHideLoading());

        }
    }

    /**
     * Linear search by keyname; nothing happens when no game matches, and Games must already have
     * been set by setList.
     */
    public void playGame(String key){
        Iterator<Game> itr = Games.iterator();
        while(itr.hasNext()) {
            Game g = itr.next();
            if (g.keyname.equals(key)){
                playGame(g);
                break;
            }
        }
    }

    public void playGame(int position){
        // The position indexes Games directly, so an out-of-range value throws.
        Game g = this.Games.get(position);
        playGame(g);
    }

    public void playGame(Game g){

        Boolean go = false;
        // A game may start when it is already downloaded or the device is online; otherwise the
        // activity shows its network error.
        if (g.downloaded || mobapi.isOnline()) {
            go = true;
        }

        if (go) {
            EventBus.getDefault().post(new EvPlayGame(g.keyname));
        } else {
            if (!mobapi.isOnline()) {
                activity.showNetworkDGError();
            } else {
                EventBus.getDefault().post(new EvPlayGame(g.keyname));
            }
        }
    }

    public void getList(){
        // activity is null before onCreate, and in that case nothing loads.
        if (activity != null) {
            // Runs on the UI thread because setList touches views, while getList itself is called
            // from loadTask's background thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //Si hay caché mostramos esta
                    ArrayList<Game> cached = userton.getJuegos();
                    // With an empty cache the grid waits for the API list.
                    if (!cached.isEmpty()) {
                        setList(cached);
                    }
                    if (mobapi.isOnline()) {
                        mobapi.Games(new ApiArrayCallback<Game>() {
                            @Override
                            public void onApiResponse(ArrayList<Game> response) {
                                // The response goes to checkListTask so the per-game file checks
                                // run off the main thread.
                                new GamelistFragment.checkListTask().execute(response);
                            }

                            @Override
                            public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
                                // Errors are only logged; the grid keeps the cached list, or stays
                                // empty if there was none.
                                Utils.Logd("error " + error.error);
                            }
                        }, true, activity.getAccesibleOn());
                    }
                }
            });
        }
    }


    /**
     * MAIN mode delivers the event on the UI thread, which setList needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGamelistEvent (EvGamelist event){
        if (firstTime){
            setList(event.list);
            firstTime = false;
        } else {
            // A later list gets an adapter of its own too: the old one keeps the old list, and
            // there is none yet if setList ran while detached or after a restore with no cache.
            setList(event.list);
            Utils.Logd("en el evento gamelist cambio a la posición: " + String.valueOf(ScrollPosition));
            if(ScrollPosition>0) {
                GridGames.setSelection(ScrollPosition);
            }
        }
    }

    public class loadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // getList only posts a Runnable to the UI thread, so this background step does little
            // itself.
            getList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            this.cancel(true);
        }
    }

    public class checkListTask extends AsyncTask<ArrayList<Game>, Void, ArrayList<Game>> {
        /**
         * Turns true when at least one game's downloaded flag had to be changed.
         */
        private Boolean update = false;

        @Override
        protected ArrayList<Game> doInBackground(ArrayList<Game>... arrayLists) {
            ArrayList<Game> response = arrayLists[0];
            Iterator<Game> itr = response.iterator();
            while(itr.hasNext()) {
                Game gg = itr.next();
                // An empty result from check clears the downloaded flag, and any other result sets
                // it; only a real change sets update.
                String file =  checkGame.check(gg.keyname);
                if (file.equals("")){
                    if (gg.downloaded) {
                        update = true;
                        gg.downloaded = false;
                    }
                } else if (!gg.downloaded) {
                    update = true;
                    gg.downloaded = true;
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(ArrayList<Game> games) {
            // When flags changed, the corrected list is handed to userton.saveJuegos and not
            // posted here; when nothing changed, it is posted as EvGamelist for onGamelistEvent.
            if(update) {
                userton.saveJuegos(games);
            } else {
                //Recargamos la lista
                EventBus.getDefault().post(new EvGamelist(games));
            }
            super.onPostExecute(games);
        }
    }

    public void launchFocusMenu(){
        // The Handler binds to the calling thread's looper; this method is called from
        // onCreateView, so the Runnable runs on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the delay, focus moves to the activity's menu and the grid becomes
                // clickable again.
                activity.focusMenu();
                GridGames.setClickable(true);
            }
        }, waitFocus);
    }
}
