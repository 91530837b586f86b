/*
 * Keeps the signed-in user's state for the app: the API user record, login credentials and the
 * Basic auth token, the cached game list, session, device performance and quality, and a clock
 * offset. The token is stored in PrefUtils and can be rebuilt from username and password;
 * getBasicAuth, refreshAuth, resetAuth and saveAccount work together to keep memory, preferences
 * and the Daomobapi store in step. Game lists are merged by keyname, stored through the DAO and
 * announced on EventBus as EvGamelist. Most getters that read the user throw UsertonException
 * until setUser has supplied one.
 */
package com.alrovio.gimnasio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.facebook.model.GraphUser;
import com.alrovio.gimnasio.data.Daomobapi;
import com.alrovio.gimnasio.data.api.models.Account;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.Profile;
import com.alrovio.gimnasio.data.api.models.Rol;
import com.alrovio.gimnasio.data.api.models.Session;
import com.alrovio.gimnasio.data.api.models.Training;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvGamelist;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class Userton {
	private GraphUser FBuser = null;
	private Bitmap Screenshot = null;

	public User userAPI;
	public String basicAuth;
	public PrefUtils SharedPrefs;
	private Session session;
	private Rol rol;
	private Context mContext;
	public String username;
	public String password;

	private Integer uid;
	
	@SuppressWarnings("unused")
	private Integer tid;
	
	private String mail;
	private Boolean logued = false;

	private String lastgame;

	private float performance;
	private float lastPerformance;
	/**
	 * Baseline performance score; setPerformance sets its quality thresholds as fractions of this
	 * value.
	 */
	private float normalPerformance=55;
	private float quality=0;

	private Daomobapi dao;
	private ArrayList<Game> juegos;
	
	/**
	 * When false, refreshAuth does not read the stored token and saveAccount does not write to the
	 * DAO.
	 */
	public Boolean online = true;
	public double timediff = 0;

	public long reloj = 0;
	
	private int lastScore=0;

	public class UsertonException extends Exception {

		public UsertonException(String detailMessage) {
			super(detailMessage);
		}

		public UsertonException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}
	}

	// --------------------------------------

	public Userton(Context context, PrefUtils sharedPrefs, Daomobapi dao) {
		SharedPrefs = sharedPrefs;
		this.dao = dao;
		this.juegos = new ArrayList<Game>();
	}

	// --------------------------------------
	private Boolean accessible = false;

	public Boolean getAccessible() {
		return accessible;
	}
	public void setAccessible(Boolean value) {
		accessible = value;
	}


	/**
	 * Reads the nickname from the user record, not from the username field.
	 */
	public String getUsername() throws UsertonException {
		User user = getUser();
		if (user != null && user.account != null
				&& user.account.nickname != null) {
			return user.account.nickname;
		} else {
			throw new UsertonException("No hay nombre de usuario");
		}
	}

	public void setUsername(String name) {
		this.username = name;
		resetAuth();
	}


	public String getPassword() {
		return password;
	}

	/**
	 * resetAuth clears the stored token, so the refreshAuth after it finds an empty string and
	 * leaves basicAuth null. The next getBasicAuth then builds the token from these credentials.
	 */
	public void setPassword(String pass, Boolean md5) {

		if (md5) {
			this.password = Utils.md5(pass);
		} else {
			this.password = pass;
		}

		// si no tenemos seteados los datos, extraemos los necesarios
		if (username != null && username.equals("") && userAPI != null
				&& userAPI.account != null) {
			username = userAPI.account.nickname;
		}
		if (uid != null && uid.equals("") && userAPI != null
				&& userAPI.uid != null) {
			uid = Integer.parseInt(userAPI.uid);
		}
		resetAuth();
		refreshAuth();

	}

	public Integer getUid() throws UsertonException {
		User user = getUser();
		if (user != null && user.account != null && user.account.uid != null) {
			return user.account.uid;
		} else {
			throw new UsertonException("no uid");
		}
	}

	public Integer getTid() throws UsertonException {
		User user = getUser();
		return user.training.tid;
	}
	
	
	public String getMail() throws UsertonException {
		User user = getUser();
		if (user.account != null && user.account.mail != null) {
			return user.account.mail;
		} else {
			return "";
		}
	}

	public void setMail(String mail) {
		this.mail = mail;
	}


	/**
	 * First tries the token held in preferences. If there is none, it encodes "username:password"
	 * in Base64 with no line breaks, stores the result and returns it. If neither a token nor both
	 * credentials exist, it returns null.
	 */
	public String getBasicAuth() {
		if(basicAuth==null){
			refreshAuth();
		}

		if (basicAuth != null) {
			return basicAuth;
		} else if (username != null && password != null) {

			String cred = username + ":" + password;
			String encoded = new String(Base64.encode(cred.getBytes(),
					Base64.NO_WRAP));
			SharedPrefs.saveToPrefs(PrefUtils.PREFS_AUTH_TOKEN_KEY, encoded);
			this.setBasicAuth(encoded);
			
			// The account is written to the DAO only for a logged-in user.
			if (logued) {
				saveAccount();
			}
			
			Utils.Logd("Autenticación básica guardada");
			return this.basicAuth;
		}

		return null;
	}
	public void setBasicAuth(String auth) {
		basicAuth = auth;	
	}
	
	public void refreshAuth(){
		if(online){
			String prefAuth=SharedPrefs.getFromPrefs(PrefUtils.PREFS_AUTH_TOKEN_KEY,"");
			// An empty string means no token is stored; resetAuth writes exactly that.
			if(!prefAuth.equals("")){
				setBasicAuth(prefAuth);
				saveAccount();
			}
		}
	}
	
	public void resetAuth(){
		basicAuth=null;
		SharedPrefs.saveToPrefs(PrefUtils.PREFS_AUTH_TOKEN_KEY,"");
	}

	public void setAccount(Account account) throws UsertonException {
		
		User user = getUser();
		user.account = account;

		// nickname and password must be non-null here. A non-empty password is passed through md5
		// before it is stored.
		if (!account.nickname.equals("")) {
			this.setUsername(account.nickname);
		}
		if (!account.password.equals("")) {
			this.setPassword(account.password, true);
		}

	}

	public void setProfile(Profile profile) throws UsertonException {
		User user = getUser();
		user.profile = profile;
	}

	public void setAlarma(String alarma) throws UsertonException {
		User user = getUser();
		user.account.alarma = alarma;
	}

	public String getAlarma() throws UsertonException {
		User user = getUser();
		return user.account.alarma;
	}

	
	public void setTraining(int idTrain){
		Training t=dao.getTraining(idTrain);
		try {
			this.setTraining(t);
		} catch (UsertonException e) {
			e.printStackTrace();
		}
	}
	
	public void setTraining(Training training) throws UsertonException {
		User user = getUser();
		
			user.training = training;
	}

	public User getUser() throws UsertonException {

		if (userAPI != null) {
			return userAPI;
		} else {

			throw new UsertonException("No user");

		}

	}

	/**
	 * Copies the nickname into username and, when online, reloads any stored token for this user.
	 */
	public void setUser(User u) {
		this.userAPI = u;
		if (u.account != null) {
			this.username = u.account.nickname;
			this.refreshAuth();
		}
	}

	public GraphUser getFBuser() {
		return FBuser;
	}

	public void setFBuser(GraphUser u) {
		FBuser = u;
	}

	/**
	 * Prefers a non-empty profile name, then the account nickname, and otherwise returns "".
	 */
	public String getNombre() throws UsertonException {
		User user = getUser();
		String name = "";
		if (user.profile != null && user.profile.name != null
				&& !user.profile.name.equals("")) {
			name = user.profile.name;
		} else if (user.account != null && user.account != null
				&& user.account.nickname != null) {
			name = user.account.nickname;
		}
		return name;
	}

	public String getNombreEntrenamiento() {
		String name = "";
		if (userAPI != null && userAPI.training != null
				&& userAPI.training.name != null) {
			name = userAPI.training.name;
		}
		return name;
	}

	public Boolean premium() throws UsertonException {
		User user = getUser();
		if (user.account != null && user.account.rol != null) {
			if (user.account.rol.prem == 1) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	// JUEGOS

	public void setJuegos(ArrayList<Game> listajuegos) {
		setJuegos(listajuegos,false);
	}	
	/**
	 * If the current list is empty, it is replaced by the incoming one and no event is posted.
	 * Otherwise each incoming game is matched by keyname: unmatched games are appended, and
	 * matched ones replace the first existing entry only when force is true. For example, existing
	 * [a,b] with incoming [b',c] gives [a,b,c], or [a,b',c] when forced. EvGamelist is posted
	 * after the merge.
	 */
	public void setJuegos(ArrayList<Game> listajuegos,boolean force) {

		int tam0 = listajuegos.size();
		int tam1 = juegos.size();
		if (tam1 == 0) {
			//update directo
			juegos = listajuegos;			
		}else{
			//update uno por uno			
			
			for (int j = 0; j < tam0; j++) {			
				Game gloc=listajuegos.get(j);
				Boolean find=false;
				// The size is read again on each pass because appends from earlier passes grow the
				// list.
				tam1 = juegos.size();
				for (int i = 0; i < tam1; i++) {
					Game g2 = juegos.get(i);
					if(g2.keyname.equals(gloc.keyname)){//update uno por uno
						find=true;
						if(force){
							juegos.set(i,gloc);
							break;
						}						
					}
				}

				if(!find){
					juegos.add(gloc);
				}
			}			
			EventBus.getDefault().post(new EvGamelist(juegos));		
		}

	}

	public Game getJuego(String keyname) {

		if (juegos.size() != 0) {
			Iterator<Game> itr = juegos.iterator();
			while (itr.hasNext()) {
				Game j = itr.next();
				if (j.keyname.equals(keyname)) {
					return j;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	public void saveJuego(ArrayList<Game> listaJuego) {
		dao.saveGames(listaJuego);
		setJuegos(listaJuego,true);
	}

	/**
	 * When accessible, the list is replaced outright; otherwise it goes through a forced merge. In
	 * either case EvGamelist is posted with the result.
	 */
	public void saveJuegos(ArrayList<Game> listaJuegos) {

		dao.saveGames(listaJuegos);
		
		if(accessible){
			juegos = listaJuegos;
		}else{
			setJuegos(listaJuegos,true);
		}
		
		EventBus.getDefault().post(new EvGamelist(juegos));
	}

	/**
	 * When the list is empty, callers get a new list. Otherwise they get the held list itself, so
	 * changes they make alter this object's state.
	 */
	public ArrayList<Game> getJuegos() {
		if (juegos.isEmpty()) {
			return new ArrayList<Game>();

		} else {
			return juegos;
		}
	}

	public void deleteJuegos() {

	}

	// --------------------------------------------

	public Boolean isLogued() {
		return this.logued;
	}

	/**
	 * Logging out clears the stored token and blanks both credentials.
	 */
	public void setLogued(boolean value) {
		this.logued = value;
		if (value == false) {
			resetAuth();
			username = "";
			password = "";
		}
	}

	// Session

	public void setSession(Session ses) {
		session = ses;
	}

	public Session getSession() {
		return session;
	}



	public void setScreenshot(View v) {

		v.setDrawingCacheEnabled(true);
		Bitmap bitmap = v.getDrawingCache();
		Screenshot = bitmap;
	}

	public Bitmap getScreenshot() {

		return Screenshot;
	}


	// Ultimo juego
	public void setLastgame(String lastgame) {
		this.lastgame = lastgame;
	}

	public String getLastgame() {
		return this.lastgame;
	}

	public void saveAccount() {
		if (this.online && !this.basicAuth.equals("")) {
			try {
				if (getUid() != null) {
					dao.saveAccount(getUser(), this.basicAuth);
				}
			} catch (Userton.UsertonException e) {
				e.printStackTrace();
			}
		}		
	}


	// --------------------------------------
	// Accesores

	// cpu
	public float getPerformance() {
		return performance;
	}

	/**
	 * With the baseline of 55, the cut-offs are 47.85, 45.375, 44 and 41.25. For example, a score
	 * of 46 gives quality 1 and a score of 40 gives quality 1.5. The chosen quality is persisted
	 * through setQuality.
	 */
	public void setPerformance(float performance) {
		if (performance > (normalPerformance*0.87) ) {
			setQuality(0);
		} else if (performance > (normalPerformance*0.825)) {
			setQuality(1);
		} else if (performance >(normalPerformance* 0.8)){ 
			setQuality(1.1f);
		} else if (performance > (normalPerformance*0.75)) {
			setQuality(1.15f);
		} else
		setQuality(1.5f);
		this.performance = performance;
		
	}
	/**
	 * Read from preferences on each call, with 60 when nothing is stored.
	 */
	public float getLastPerformance() {
		lastPerformance= Float.parseFloat(SharedPrefs.getFromPrefs(PrefUtils.PREFS_LAST_PERFORMANCE,"60"));
		return lastPerformance;
	}

	public void setLastPerformance(float perf) {
		SharedPrefs.saveToPrefs(PrefUtils.PREFS_LAST_PERFORMANCE,Float.toString(perf));
		this.lastPerformance = perf;
	}

	// performance
	public float getQuality() {
		// Read from preferences on each call, with 1 when nothing is stored.
		quality= Float.parseFloat(SharedPrefs.getFromPrefs(PrefUtils.PREFS_QUALITY_TOKEN_KEY,"1"));
		return quality;
	}
	public void setQuality(float q) {
		SharedPrefs.saveToPrefs(PrefUtils.PREFS_QUALITY_TOKEN_KEY,Float.toString(q));
		this.quality = q;
	}
	
	/**
	 * Requires a session to be set. Training can change only before the session has started and
	 * while it is not finished.
	 */
	public boolean canChangeTrain(){
		Session ses=this.getSession();
		if(!ses.finished() && !ses.isStarted()){
			return true;
		}else{
			return false;
		}
	}
	
	
	public String getBuyData(String idcompra) {
		
		try {
			
			// If the uid or nickname is missing, the exception fires before this assignment, so
			// the id is returned unencoded as passed in.
			idcompra=idcompra+"_"+getUid()+"_"+getUsername();			
			String encoded = new String(Base64.encode(idcompra.getBytes(),
					Base64.DEFAULT));
			
			return encoded;
			
		} catch (Userton.UsertonException e) {
			e.printStackTrace();
		}
		
		return idcompra;

	}
	
	public int getEdad(){
		int edadRet=0;
		
		try {

			try {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String birthday=getUser().profile.birthday;
				Date fechaNac=formatter.parse(birthday);
				Date hoy = Calendar.getInstance().getTime();
				
				// Age is whole days divided by 365 and rounded down; for example, 7300 days gives
				// 20. Any failure, including a missing profile or a date not in yyyy-MM-dd form,
				// leaves 0.
				Long edad=Utils.getDateDiff(fechaNac, hoy, TimeUnit.DAYS);
				Double annos = ((edad.doubleValue())/ 365);
				edadRet=(int) Math.floor(annos); 

		
			} catch (UsertonException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		
		return edadRet;

	}
	
	
	public void setReloj(long reloj){
		this.reloj=reloj;
	}		
	public long getReloj(){
		return this.reloj;	
	}

	// Pantalla de Rendimiento
	public boolean SaveAviso() {
		int mostrar = Integer.parseInt(SharedPrefs.getFromPrefs(
				PrefUtils.PREFS_MOSTRAR_RENDIMIENTO, "1"));
		if (mostrar == 1) {
			return true;
		} else {
			return false;
		}
	}

	public void QuitAviso() {
		SharedPrefs.saveToPrefs(PrefUtils.PREFS_MOSTRAR_RENDIMIENTO, "0");
	}
	

	public double getTimediff() {
		return timediff;
	}

	public void setTimediff(double timediff) {
		this.timediff = timediff;
		Utils.Logd(timediff+" diferencia en minutos");
	}
	
	/**
	 * Stores the gap between now and the parsed timestamp, as reported by Utils.getDateDiff in
	 * milliseconds.
	 */
	public void setTimediff(String stramp_local){
		Utils.Logd(stramp_local);
		Date tstamp_local=Utils.StringToDateDg(stramp_local);
				
		Date now = Calendar.getInstance().getTime();
		
		Long diff=Utils.getDateDiff(now, tstamp_local, TimeUnit.MILLISECONDS);		
		setTimediff(diff);


	}
	
	/**
	 * Shifts the date by timediff, read as milliseconds and cut to an int; a timediff of 1500
	 * moves the date forward 1.5 seconds.
	 */
	public Date getAdjustedDate(Date d){
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		
		Double dt= getTimediff();
		
		Utils.Logd(dt.toString());
		Utils.Logd(cal.getTime().toString());		
		
		cal.add(Calendar.MILLISECOND, dt.intValue());		
		Utils.Logd(cal.getTime().toString());
		
		return cal.getTime();
		
	}

	public int getLastScore() {
		return lastScore;
	}

	public void setLastScore(int lastScore) {
		this.lastScore = lastScore;
	}
	
	
}
