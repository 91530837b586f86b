/*
 * Converts between locally stored greenDAO entities and the API model objects used by the rest of
 * the app, in both directions. The constructor opens the database and caches one DAO per entity,
 * and every read and save method then works through those DAOs and the shared DaoSession. Most
 * save methods wrap their writes in runInTx so that a batch lands in one transaction. Several of
 * them look up an existing row by its external id first, so saving the same item again reuses that
 * row. Reads rebuild model trees: games with their area values, trainings with their training
 * areas, places with one level of regions, and users with their profile, education, place and
 * training. getGames and saveAction also post EventBus events.
 */
package com.alrovio.gimnasio.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.api.models.Action;
import com.alrovio.gimnasio.data.api.models.Area;
import com.alrovio.gimnasio.data.api.models.AreaTraining;
import com.alrovio.gimnasio.data.api.models.Education;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.Place;
import com.alrovio.gimnasio.data.api.models.Rol;
import com.alrovio.gimnasio.data.api.models.SessGame;
import com.alrovio.gimnasio.data.api.models.Training;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvGamelist;
import com.alrovio.gimnasio.event.EvSendActions;
import com.alrovio.gimnasio.util.Utils;
import com.alrovio.alrovio.Account;
import com.alrovio.alrovio.AccountDao;
import com.alrovio.alrovio.ActionDao;
import com.alrovio.alrovio.AreaDao;
import com.alrovio.alrovio.AreaTrainingDao;
import com.alrovio.alrovio.AreaTrainingTraining;
import com.alrovio.alrovio.AreaTrainingTrainingDao;
import com.alrovio.alrovio.AreasGames;
import com.alrovio.alrovio.AreasGamesDao;
import com.alrovio.alrovio.DaoMaster;
import com.alrovio.alrovio.DaoSession;
import com.alrovio.alrovio.EducationDao;
import com.alrovio.alrovio.GameDao;
import com.alrovio.alrovio.PlaceDao;
import com.alrovio.alrovio.Profile;
import com.alrovio.alrovio.ProfileDao;
import com.alrovio.alrovio.Session;
import com.alrovio.alrovio.SessionDao;
import com.alrovio.alrovio.SessionGame;
import com.alrovio.alrovio.SessionGameDao;
import com.alrovio.alrovio.TrainingDao;
import com.alrovio.alrovio.UserDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Maps between the greenDAO entities in com.alrovio.alrovio and the API model classes, and owns
 * one writable database and one DaoSession for its lifetime.
 */
public class Daomobapi {
	private SQLiteDatabase db;
	private DaoMaster daoMaster;
	private DaoSession daoSession;   		
			
	/**
	 * One DAO per entity, all taken from the same daoSession, so they share its identity scope and
	 * its transactions.
	 */
	private AccountDao accountDao;
	private ActionDao actionDao;
	private AreaDao areaDao;
	private AreasGamesDao areasGamesDao;
	private AreaTrainingDao areaTrainingDao;
	private AreaTrainingTrainingDao areaTrainingTrainingDao;	
	private EducationDao educationDao;
	private GameDao gameDao;
	private PlaceDao placeDao;
	private ProfileDao profileDao;
	private SessionDao sessionDao;
	private SessionGameDao sessionGameDao;	
	private TrainingDao trainingDao;
	private UserDao userDao;
	
	private Context mContext;
	
	public Daomobapi(Context context) {
		mContext = context;
		// DevOpenHelper creates the schema on first open, and on a schema version change it drops
		// and recreates all tables, so stored rows do not survive that change.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "ubdao", null);
		db = helper.getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		
		accountDao = daoSession.getAccountDao();
		actionDao = daoSession.getActionDao();
		areaDao = daoSession.getAreaDao();
		areasGamesDao = daoSession.getAreasGamesDao();
		areaTrainingDao = daoSession.getAreaTrainingDao();
		areaTrainingTrainingDao = daoSession.getAreaTrainingTrainingDao();
		educationDao = daoSession.getEducationDao();
		gameDao = daoSession.getGameDao();
		placeDao = daoSession.getPlaceDao();
		profileDao = daoSession.getProfileDao();
		sessionDao = daoSession.getSessionDao();
		sessionGameDao = daoSession.getSessionGameDao();
		trainingDao = daoSession.getTrainingDao();
		userDao = daoSession.getUserDao();
	}
	
	/**
	 * Returns every stored action of one user as API models. dbid carries the row key, which is
	 * the key that removeAction deletes by.
	 */
	public ArrayList<Action> getActions(int uid) {
		QueryBuilder qb = actionDao.queryBuilder();
		// The int uid is widened to long because the Uid column holds longs.
		qb.where(ActionDao.Properties.Uid.eq((long) uid));	
		
		ArrayList<Action> actions = new ArrayList<Action>();
		List<com.alrovio.alrovio.Action> listado = qb.list();		
		Iterator<com.alrovio.alrovio.Action> itr = listado.iterator();		
		while(itr.hasNext()) {
			com.alrovio.alrovio.Action act = itr.next();
			Action action = new Action();
			action.score = act.getScore();
			// getUid and getGid return Long and are unboxed here, so a row with a null uid or gid
			// throws. Values above Integer.MAX_VALUE wrap when narrowed to int.
			action.uid = (int) act.getUid().longValue();
			action.level = act.getLevel();
			action.date = act.getDate();
			action.game = (int) act.getGid().longValue();
			action.time = act.getTime();
			action.dbid = act.getId();
			action.accessible = act.getAccessible();
			actions.add(action);
		}
		return actions;
		
	}
	
	/**
	 * Same mapping as getActions(int), but over the stored actions of every user.
	 */
	public ArrayList<Action> getActions() {
		ArrayList<Action> actions = new ArrayList<Action>();
		List<com.alrovio.alrovio.Action> listado = actionDao.loadAll();		
		Iterator<com.alrovio.alrovio.Action> itr = listado.iterator();		
		while(itr.hasNext()) {
			com.alrovio.alrovio.Action act = itr.next();
			Action action = new Action();
			action.score = act.getScore();
			action.uid = (int) act.getUid().longValue();
			action.level = act.getLevel();
			action.date = act.getDate();
			action.game = (int) act.getGid().longValue();
			action.time = act.getTime();
			action.dbid = act.getId();
			action.accessible = act.getAccessible();			
			actions.add(action);
		}
		return actions;		
	}
	
	/**
	 * Maps every stored area and sorts the result. id comes from the entity's area_id, and sid is
	 * narrowed from the stored long.
	 */
	public ArrayList<Area> getAreas() {
		ArrayList<Area> areas = new ArrayList<Area>();
		List<com.alrovio.alrovio.Area> listado = areaDao.loadAll();		
		Iterator<com.alrovio.alrovio.Area> itr = listado.iterator();		
		while(itr.hasNext()) {
			com.alrovio.alrovio.Area ar = itr.next();
			Area area = new Area();
			area.name = ar.getName();
			area.sid = (int)ar.getSid();
			area.id = ar.getArea_id();
			areas.add(area);
		}
		
		// Sorting runs on the mapped models, so the result follows Area.BY_DEFAULT and not the
		// table's row order.
		Collections.sort(areas, Area.BY_DEFAULT);	
		
		return areas;
	}
	
	/**
	 * Builds a two-level tree in which each country (a row with no parent) becomes a Place and its
	 * direct regions become its childs. childs is assigned here only when regions exist. For
	 * example, a country row with id 5 and two rows whose parent is 5 yield one Place with two
	 * children, and rows below those regions are not read.
	 */
	public ArrayList<Place> getPlaces() {
		ArrayList<Place> places = new ArrayList<Place>();
		List<com.alrovio.alrovio.Place> listado = getCountries();		
		Iterator<com.alrovio.alrovio.Place> itr = listado.iterator();		
		while(itr.hasNext()) {
			com.alrovio.alrovio.Place pl = itr.next();
			Place place = new Place();
			place.name = pl.getName();
			// The model keeps pid as text, so the stored long is turned into a String.
			place.pid = Long.toString(pl.getPid());
			
			// Regions are matched by the country's row id and not by its pid, because savePlace
			// stores the parent's row id in Parent.
			ArrayList<com.alrovio.alrovio.Place> chlds = getRegions(pl.getId());
			if(chlds.size() > 0) {
				place.childs = new ArrayList<Place>();
				Iterator<com.alrovio.alrovio.Place> chlds_itr = chlds.iterator();
				while(chlds_itr.hasNext()) {
					com.alrovio.alrovio.Place chld_pl = chlds_itr.next();
					Place child = new Place();
					child.name = chld_pl.getName();
					child.pid = Long.toString(chld_pl.getPid());
					place.childs.add(child);
				}
			}
			places.add(place);			
		}
		return places;		
	}	
	
	/**
	 * Rows whose Parent column is null, which is what savePlace writes for top-level places.
	 */
	public ArrayList<com.alrovio.alrovio.Place> getCountries() {
		QueryBuilder qb = placeDao.queryBuilder();
		qb.where(PlaceDao.Properties.Parent.isNull());
		return new ArrayList<com.alrovio.alrovio.Place>(qb.list());
	}	
	
	/**
	 * Direct children of the row whose id is pais; pais is a row id, not a pid.
	 */
	public ArrayList<com.alrovio.alrovio.Place> getRegions(Long pais) {
		QueryBuilder qb = placeDao.queryBuilder();
		qb.where(PlaceDao.Properties.Parent.eq(pais));
		return new ArrayList<com.alrovio.alrovio.Place>(qb.list());
	}
	
	/**
	 * Maps every stored education. The model id is the eid as text, the same value that
	 * saveEducations parses back with Long.valueOf.
	 */
	public ArrayList<Education> getEducations() {
		ArrayList<Education> estudios = new ArrayList<Education>();
		List<com.alrovio.alrovio.Education> listado = educationDao.loadAll();		
		Iterator<com.alrovio.alrovio.Education> itr = listado.iterator();		
		while(itr.hasNext()) {
			com.alrovio.alrovio.Education ed = itr.next();
			Education edu = new Education();
			edu.name = ed.getName();
			edu.id = Long.toString(ed.getEid());			
			estudios.add(edu);			
		}
		return estudios;		
	}
	
	public ArrayList<Game> getGames() {
		// The whole read runs inside one transaction, so the list returned and posted to EventBus
		// as an EvGamelist event reflects a single snapshot.
		final ArrayList<Game> gms = new ArrayList<Game>();
		daoSession.runInTx(new Runnable() {
			@Override
			public void run() {		
				QueryBuilder qb = gameDao.queryBuilder();
				// Newest Game_id first. runInTx runs synchronously, so gms is complete by the time
				// it is returned.
				qb.orderDesc(GameDao.Properties.Game_id);
				List<com.alrovio.alrovio.Game> listado = qb.list();				
				Iterator<com.alrovio.alrovio.Game> itr = listado.iterator();
				while(itr.hasNext()) {
					com.alrovio.alrovio.Game gmP = itr.next();
					Game gm = new Game();
					gm.id = (int)gmP.getGame_id().longValue();
					gm.downloaded = gmP.getDownloaded();
					gm.open = gmP.getOpen();
					gm.orientation = gmP.getOrientation();
					gm.keyname = gmP.getKeyname();
					gm.name = gmP.getName();
					gm.thumbnail = gmP.getThumbnail();
					gm.thumbnail_big = gmP.getThumbnail_big();	
					
					gm.areas = new ArrayList<Area>();			
					
					// If the relation resolves to an empty list, the link rows are queried
					// directly by Game_id, highest Value first. A non-empty relation is used in
					// its own order.
					List<AreasGames> areas = gmP.getAreas();
					if(areas.isEmpty()) {
						QueryBuilder arG = areasGamesDao.queryBuilder();
						arG.where(AreasGamesDao.Properties.Game_id.eq(gmP.getGame_id()));
						arG.orderDesc(AreasGamesDao.Properties.Value);
						areas = arG.list();
					}
					
					Iterator<AreasGames> it_areas = areas.iterator();
					while(it_areas.hasNext()) {
						AreasGames ag = it_areas.next();
						Area ar = new Area();
						// Links point at an area by its key. saveGames builds links from areas
						// loaded by key using the model's sid.
						com.alrovio.alrovio.Area area = areaDao.load(ag.getArea_id());					
						
						// A link whose area row is missing is logged and skipped, so gm.areas can
						// be shorter than the list of links.
						if(area!= null) {
							ar.sid = (int)area.getSid();
							ar.name = area.getName();
							ar.value = ag.getValue();
							gm.areas.add(ar);		
						} else {
							Utils.Logd("Tenemos una area vacia!!!!");
							Utils.Logd(gm.keyname + " <<<< mirar ese juego!");
						}
					}			
					gms.add(gm);
				}					
				// The event carries the same list object that is returned, so its subscribers and
				// the caller share one list.
				EventBus.getDefault().post(new EvGamelist(gms));			
			}
		});
		return gms;
	}
	
	/**
	 * Maps each stored training with its training areas, reached through the AreaTrainingTraining
	 * link rows. A link whose AreaTraining no longer resolves is left out.
	 */
	public ArrayList<Training> getTrainings() {
		ArrayList<Training> trainings = new ArrayList<Training>();
		List<com.alrovio.alrovio.Training> listado = trainingDao.loadAll();		
		Iterator<com.alrovio.alrovio.Training> itr = listado.iterator();		
		while(itr.hasNext()) {
			com.alrovio.alrovio.Training trP = itr.next();
			Training tr = new Training();
			tr.name = trP.getName();
			tr.tid = (int) trP.getTid().longValue();
			tr.description = trP.getDescription();			
			tr.areas = new ArrayList<AreaTraining>();
			
			List<AreaTrainingTraining> areas = trP.getAreas();
			Iterator<AreaTrainingTraining> itr_ar = areas.iterator();
			while(itr_ar.hasNext()) {
				AreaTrainingTraining att = itr_ar.next();
				AreaTraining at = new AreaTraining();
				com.alrovio.alrovio.AreaTraining at_t = att.getAreaTraining();
				if(at_t != null) {
					at.clave = at_t.getClave();
					at.name = at_t.getName();
					tr.areas.add(at);					
				}
			}
			trainings.add(tr);			
		}
		return trainings;
	}
	
	/**
	 * Sorts the caller's list in place by Area.BY_SID, so the argument's order changes, and then
	 * writes each area with insertOrReplace inside one transaction. Only sid, is_global, name and
	 * section are copied to the entity.
	 */
	public void saveAreas(final ArrayList<Area> areas) {
		Collections.sort(areas, Area.BY_SID);
		
		daoSession.runInTx(new Runnable() {
			@Override
			public void run() {
				Iterator<Area> itr = areas.iterator();
				while(itr.hasNext()) {
					Area ar = itr.next();
					com.alrovio.alrovio.Area area = new com.alrovio.alrovio.Area();
					area.setSid(new Long(ar.sid));
					area.setIs_global(ar.is_global);
					area.setName(ar.name);
					area.setSection(ar.section);
					areaDao.insertOrReplace(area);
				}
			}
		});
	}
	
	/**
	 * Writes every top-level place, and through savePlace all of its descendants, in one
	 * transaction. Top-level places are passed a null parent.
	 */
	public void savePlaces(final ArrayList<Place> places) {
		daoSession.runInTx(new Runnable() {
			@Override
			public void run() {
				Iterator<Place> itr = places.iterator();
				while(itr.hasNext()) {
					Place p = itr.next();
					savePlace(p, null);
				}
			}
		});
	}
	
	/**
	 * Stores one place and then recurses into its childs, passing the stored entity as the parent
	 * so each child's Parent holds the parent's row id. insertOrReplace fills in place's key, so
	 * the children can read it right afterwards. p.childs must be non-null because its size is
	 * read without a guard. For example, a country with two regions yields three rows, and both
	 * region rows point at the country's row id.
	 */
	public void savePlace(Place p, com.alrovio.alrovio.Place padre) {
		com.alrovio.alrovio.Place place = new com.alrovio.alrovio.Place();
		// pid arrives as text. Long.valueOf throws NumberFormatException on non-numeric input, and
		// inside savePlaces that rolls back the whole transaction.
		place.setPid(Long.valueOf(p.pid));
		// A place stored before keeps its row, so saving again does not list it twice.
		com.alrovio.alrovio.Place old = getPlace(place.getPid());
		if(old != null) place.setId(old.getId());
		place.setName(p.name);	
		Utils.Logd("guardando ... " + p.name);
		// Parent stays unset only for top-level places, which is what getCountries selects on.
		if(padre != null) {
			place.setParent(padre.getId());
		}		
		placeDao.insertOrReplace(place);
	
		if(p.childs.size() > 0) {
			Iterator<Place> itrChilds = p.childs.iterator();
			Utils.Logd("guardando ... " + p.childs.size() + " hijos:");
			while(itrChilds.hasNext()) {
				Place child = itrChilds.next();
				Utils.Logd("guardando ... " + child.name);
				savePlace(child, place);
			}
		}
	}
	
	/**
	 * Writes each education, keyed by its eid, in one transaction. The model's id is parsed as the
	 * eid, and non-numeric text throws and rolls the batch back.
	 */
	public void saveEducations(final ArrayList<Education> estudios) {
		daoSession.runInTx(new Runnable() {
			@Override
			public void run() {
				Iterator<Education> itr = estudios.iterator();
				while(itr.hasNext()) {
					Education ed = itr.next();
					com.alrovio.alrovio.Education edu = new com.alrovio.alrovio.Education();
					edu.setName(ed.name);
					edu.setEid(Long.valueOf(ed.id));
					// An education stored before keeps its row, so saving again does not list it twice.
					com.alrovio.alrovio.Education old = getEducation(edu.getEid());
					if(old != null) edu.setId(old.getId());
					educationDao.insertOrReplace(edu);
				}
			}
		});
	}
	
	/**
	 * For each training, this reuses the row with the same tid, writes it, drops its old link
	 * rows, and links it to each of its training areas. An AreaTraining is created only when no
	 * row has that clave yet. Training areas are shared across trainings by clave, so saving a
	 * training never renames an existing AreaTraining.
	 */
	public void saveTrainings(final ArrayList<Training> trainings) {
		daoSession.runInTx(new Runnable() {
			@Override
			public void run() {
				Iterator<Training> itr = trainings.iterator();
				while(itr.hasNext()) {
					Training tr = itr.next();
					com.alrovio.alrovio.Training trP = new com.alrovio.alrovio.Training();
					trP.setName(tr.name);
					trP.setDescription(tr.description);
					trP.setTid(new Long(tr.tid));
					// A training stored before keeps its row, and its links of that save are dropped,
					// so saving again lists neither the training nor its areas twice.
					com.alrovio.alrovio.Training old = trainingDao.queryBuilder().where(TrainingDao.Properties.Tid.eq(tr.tid)).unique();
					if(old != null) trP.setId(old.getId());
					trainingDao.insertOrReplace(trP);			
					// The delete runs after insertOrReplace because only from then on does trP
					// hold its row id. executeDeleteWithoutDetachingEntities removes the rows in
					// SQL and leaves the session's cached entities in place.
					areaTrainingTrainingDao.queryBuilder().where(AreaTrainingTrainingDao.Properties.Training_id.eq(trP.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
					
					Iterator<AreaTraining> itr_areas = tr.areas.iterator();
					while(itr_areas.hasNext()) {
						AreaTraining ar = itr_areas.next();
						// When a row with this clave already exists, its stored name is kept even
						// if ar.name differs. unique() throws when several rows share the clave.
						com.alrovio.alrovio.AreaTraining arP = getAreaTraining(ar.clave);
						if(arP == null) {
							arP = new com.alrovio.alrovio.AreaTraining();
							arP.setName(ar.name);
							arP.setClave(ar.clave);
							areaTrainingDao.insertOrReplace(arP);
						}					
						AreaTrainingTraining artP = new AreaTrainingTraining();
						artP.setAreaTraining(arP);
						artP.setTraining(trP);
						// A plain insert is used because the link has no key yet, and the old
						// links were deleted above.
						areaTrainingTrainingDao.insert(artP);
					}
					// resetAreas drops the list cached on trP, so a later getAreas call reads the
					// links just written.
					trP.resetAreas();						
				}			
			}
		});
		
	}
	
	/**
	 * Assumes at most one session per user, since unique() throws if there are more. Only this
	 * session's games are deleted; other users' sessions keep theirs.
	 */
	public void cleanSession(int uid) {
		QueryBuilder qb = sessionDao.queryBuilder();
		qb.where(SessionDao.Properties.Users_uid.eq(uid));					
		Session ses = (Session) qb.unique();	
		if(ses != null) {
			// The session row is deleted first and its game rows after it. Neither step opens a
			// transaction of its own, so callers that need both to happen together wrap the call,
			// as saveSession does.
			sessionDao.deleteByKey(ses.getId());
			sessionGameDao.queryBuilder().where(SessionGameDao.Properties.Session_id.eq(ses.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
		}
	}
	
	/**
	 * Replaces the user's stored session. Inside one transaction the old session and its games are
	 * removed, then the new session and one SessionGame for each entry of sess.games are written.
	 * sess.games must be non-null, and an empty array stores a session with no games.
	 */
	public void saveSession(final com.alrovio.gimnasio.data.api.models.Session sess) {
		daoSession.runInTx(new Runnable() {
			@Override
			public void run() {
				cleanSession(sess.users_uid);
				
				Session dses = new Session();
				dses.setSesid((long)sess.sesid);
				dses.setTraining_tid((long)sess.training_tid);
				dses.setUsers_uid((long)sess.users_uid);
				dses.setFinished(sess.finished);
				
				if(sess.nextSession != null) {
					// Left unset when nextSession is null. Otherwise it is parsed with
					// Utils.StringToDate.
					dses.setNextSession(Utils.StringToDate(sess.nextSession));
				}
				
				// Any positive skip count becomes true. For example, 2 is stored as true, and 0 or
				// a negative count as false.
				if(sess.gameSkipped > 0) {
					dses.setGameSkipped(true);
				} else {
					dses.setGameSkipped(false);
				}
				
				// insertOrReplace returns the row id. It is set on dses before the games reference
				// it, so each SessionGame links to this row.
				Long sesid = sessionDao.insertOrReplace(dses);				
				dses.setId(sesid);
				
				SessGame[] games = sess.games;
				for(int i=0; i<games.length;i++) {
					SessionGame sgm = new SessionGame();
					sgm.setGid((long)games[i].game.id);
					// played is text in the model and is parsed here. A non-numeric value throws
					// and rolls back the whole save, including the cleanup done above.
					sgm.setPlayed(Integer.valueOf(games[i].played));
					sgm.setSession(dses);
					sessionGameDao.insertOrReplace(sgm);
				}		
			}
		});
	}
	
	/**
	 * Writes each game by replacing its row, then replaces its area links with one AreasGames per
	 * model area, all in one transaction. For example, a game whose model lists the areas with sid
	 * 3 and 7 ends up with exactly two link rows, whatever links it had before.
	 */
	public void saveGames(final ArrayList<Game> games) {
		daoSession.runInTx(new Runnable() {
			@Override
			public void run() {
				Iterator<Game> itr = games.iterator();
				while(itr.hasNext()) {
					Game gm = itr.next();
					com.alrovio.alrovio.Game gmP = new com.alrovio.alrovio.Game();			
					gmP.setName(gm.name);
					gmP.setKeyname(gm.keyname);
					gmP.setGame_id(new Long(gm.id));
					gmP.setOpen(gm.open);
					gmP.setOrientation(gm.orientation);
					gmP.setThumbnail(gm.thumbnail);
					gmP.setThumbnail_big(gm.thumbnail_big);
					gmP.setDownloaded(gm.downloaded);				
					gameDao.insertOrReplace(gmP);
					// The links of an earlier save are dropped, so a game saved again does not list its areas twice.
					areasGamesDao.queryBuilder().where(AreasGamesDao.Properties.Game_id.eq(gmP.getGame_id())).buildDelete().executeDeleteWithoutDetachingEntities();
					
					Iterator<Area> itr_areas = gm.areas.iterator();
					while(itr_areas.hasNext()) {
						Area ar = itr_areas.next();
						AreasGames arP = new AreasGames();
						arP.setGame(gmP);
						// The area row is loaded by key using the model's sid, and the link's
						// value comes from the model area.
						arP.setArea(areaDao.load(new Long (ar.sid)));
						arP.setValue(ar.value);
						areasGamesDao.insertOrReplace(arP);
					}
					// resetAreas clears the relation list cached on gmP, so the next getAreas call
					// reads the new links.
					gmP.resetAreas();
					}			
				}
			});
		
	}
	
	/**
	 * Stores the auth string for uid after trimming the whitespace around it. getAccount trims its
	 * argument the same way, so lookups match. auth must be non-null.
	 */
	public void saveAccount(int uid, String auth) {
		com.alrovio.alrovio.Account ac = new com.alrovio.alrovio.Account();
		ac.setAuth(auth.trim());
		ac.setUid((long)uid);
		accountDao.insertOrReplace(ac);			
	}
	
	/**
	 * The user is written before the account. Integer.parseInt throws on a non-numeric uid, and by
	 * then saveUser has already written.
	 */
	public void saveAccount(User user, String auth) {
		saveUser(user);
		saveAccount(Integer.parseInt(user.uid), auth);
	}
	
	/**
	 * Writes the user and its profile only when user.account is set; otherwise nothing is stored.
	 * Inside that branch profile, rol, training, profile.education and profile.place are
	 * dereferenced without a guard and must be non-null. The profile row is written first so that
	 * its pid can be set on the user.
	 */
	public void saveUser(User user) {
		com.alrovio.alrovio.User userP = new com.alrovio.alrovio.User();
		Profile profileP = new Profile();
		Date created = null;
		Date downgrade = null;
		Date birthday = null;
		
		if(user.account != null) {
			if(user.account.created != null) {
				created = Utils.StringToDate(user.account.created);
			}
			if(user.profile.birthday != null) {
				birthday = Utils.StringToDate(user.profile.birthday);
			}		

			if(user.downgrade != null) {
				// The downgrade date uses StringToDateDg, a different parser from the one used for
				// the other dates.
				downgrade = Utils.StringToDateDg(user.downgrade);
			}
				
			userP.setUid((long)Integer.parseInt(user.uid));		
			userP.setAlarma(user.account.alarma);
			userP.setCreated(created);
			userP.setDowngrade(downgrade);
			userP.setMail(user.account.mail);
			userP.setNickname(user.account.nickname);
			userP.setOauth(user.oauth);
			// rolId is text and is parsed as a long.
			userP.setRol_rid(Long.valueOf(user.account.rol.rolId));
			// premium is true only when prem equals 1, so 0, 2 or any other value all store false.
			if(user.account.rol.prem == 1) {
				userP.setPremium(true);
			} else {
				userP.setPremium(false);
			}
			userP.setStatus(user.account.status);
			userP.setTraining_tid((long)user.training.tid);
			
			profileP.setBirthday(birthday);
			profileP.setCampanya(user.profile.campanya);
			if(user.profile.education.id != null) {
				profileP.setEducation_eid(Long.valueOf(user.profile.education.id));
			}
			profileP.setName(user.profile.name);
			profileP.setSex(user.profile.sex);
			if(user.profile.place.pid != null) {
				profileP.setPlace_pid(Long.valueOf(user.profile.place.pid));
			}				
			profileP.setPid(Long.valueOf(user.profile.pid));
			profileDao.insertOrReplace(profileP);			
			userP.setProfile_pid(profileP.getPid());
			userDao.insertOrReplace(userP);			
			
		}
	}
	
	public Long countGames() {
		return gameDao.count();
	}
	
	/**
	 * Sets the downloaded flag of the game with this keyname, which must be stored because the
	 * result of getGame is used without a null check. resetAreas clears the cached relation before
	 * the row is written back.
	 */
	public void downloadGame(String keyname, Boolean down) {
		com.alrovio.alrovio.Game g = getGame(keyname);
		g.setDownloaded(down);
		g.resetAreas();
		gameDao.insertOrReplace(g);		
	}
	
	/**
	 * Always inserts a new action row. EvSendActions is posted inside the transaction, so
	 * subscribers that run straight away see it before the commit.
	 */
	public void saveAction(final Action act) {
		daoSession.runInTx(new Runnable() {
			@Override
			public void run() {
				com.alrovio.alrovio.Action action = new com.alrovio.alrovio.Action();
				action.setUid((long)act.uid);
				action.setDate(act.date);
				action.setGid((long)act.game);
				action.setLevel(act.level);
				action.setScore(act.score);
				action.setTime(act.time);
				action.setAccessible(act.accessible);
				actionDao.insert(action);
				EventBus.getDefault().post(new EvSendActions());			
			}
		});
	}
	
	/**
	 * Deletes by row key, the same value that getActions puts in dbid.
	 */
	public void removeAction(Long id) {
		Log.d(Alrovio.DEBUG_TAG, "borrando :" + id);
		actionDao.deleteByKey(id);
	}
	
	// CONSULTAS
	
	public com.alrovio.alrovio.Area getArea(Long id) {
		return areaDao.load(id);
	}
	
	/**
	 * Returns null when no row has this clave, and unique() throws when several rows do. The
	 * finders below follow the same rule for their own column.
	 */
	public com.alrovio.alrovio.AreaTraining getAreaTraining(String clave) {
		QueryBuilder qb = areaTrainingDao.queryBuilder();
		qb.where(AreaTrainingDao.Properties.Clave.eq(clave));
		return (com.alrovio.alrovio.AreaTraining) qb.unique();
	}	
	
	public com.alrovio.alrovio.Education getEducation(Long eid) {	
		QueryBuilder qb = educationDao.queryBuilder();
		qb.where(EducationDao.Properties.Eid.eq(eid));	
		return (com.alrovio.alrovio.Education) qb.unique();
	}
	
	public com.alrovio.alrovio.Place getPlace(Long pid) {
		QueryBuilder qb = placeDao.queryBuilder();
		qb.where(PlaceDao.Properties.Pid.eq(pid));	
		return (com.alrovio.alrovio.Place) qb.unique();
	}	
	
	public Profile getProfile(Long pid) {
		QueryBuilder qb = profileDao.queryBuilder();
		qb.where(ProfileDao.Properties.Pid.eq(pid));	
		return (Profile) qb.unique();
	}
		
	public com.alrovio.alrovio.Game getGame(String keyname) {
		QueryBuilder qb = gameDao.queryBuilder();
		qb.where(GameDao.Properties.Keyname.eq(keyname));	
		return (com.alrovio.alrovio.Game) qb.unique();
	}
	/**
	 * Builds the same Game model as getGames for a single id, also leaving out areas that are not
	 * stored. It throws if the game is missing.
	 */
	public Game getGameObject(int gid) {
		com.alrovio.alrovio.Game gmP = getGame(gid);
		Game gm = new Game();
		gm.id = (int)gmP.getGame_id().longValue();
		gm.downloaded = gmP.getDownloaded();
		gm.open = gmP.getOpen();
		gm.orientation = gmP.getOrientation();
		gm.keyname = gmP.getKeyname();
		gm.name = gmP.getName();
		gm.thumbnail = gmP.getThumbnail();
		gm.thumbnail_big = gmP.getThumbnail_big();	
		
		gm.areas = new ArrayList<Area>();			
		
		List<AreasGames> areas = gmP.getAreas();
		if(areas.isEmpty()) {
			QueryBuilder arG = areasGamesDao.queryBuilder();
			arG.where(AreasGamesDao.Properties.Game_id.eq(gmP.getGame_id()));
			arG.orderDesc(AreasGamesDao.Properties.Value);
			areas = arG.list();
		}
		
		Iterator<AreasGames> it_areas = areas.iterator();
		while(it_areas.hasNext()) {
			AreasGames ag = it_areas.next();
			Area ar = new Area();
			com.alrovio.alrovio.Area area = areaDao.load(ag.getArea_id());
			if(area == null) continue;
			ar.sid = (int)area.getSid();
			ar.name = area.getName();
			ar.value = ag.getValue();
			gm.areas.add(ar);		
		}				
		return gm;
	}	
	
	/**
	 * Looks the game up by its Game_id column rather than by its row key.
	 */
	public com.alrovio.alrovio.Game getGame(int gid) {
	
		QueryBuilder qb = gameDao.queryBuilder();
		qb.where(GameDao.Properties.Game_id.eq((long)gid));
		
		return (com.alrovio.alrovio.Game) qb.unique();
	}	
	
	public com.alrovio.alrovio.User getUser(int uid) {
		QueryBuilder qb = userDao.queryBuilder();
		qb.where(UserDao.Properties.Uid.eq((long)uid));	
		return (com.alrovio.alrovio.User) qb.unique();
	}
	
	/**
	 * Trims auth the same way saveAccount does. auth must be non-null.
	 */
	public Account getAccount(String auth) {
		QueryBuilder qb = accountDao.queryBuilder();
		qb.where(AccountDao.Properties.Auth.eq(auth.trim()));	
		return (com.alrovio.alrovio.Account) qb.unique();	
	}
	
	/**
	 * Returns null when the user has no stored account. uid must be non-null because it is
	 * unboxed.
	 */
	public String getAuth(Integer uid) {
			
		QueryBuilder qb = accountDao.queryBuilder();
		qb.where(AccountDao.Properties.Uid.eq((long) uid.intValue()));	
		com.alrovio.alrovio.Account ac = (com.alrovio.alrovio.Account) qb.unique();
		return ac != null ? ac.getAuth() : null;		
	}	
	
	/**
	 * Rebuilds the API User from the stored user, profile, education, place and training. The user
	 * and its profile must exist, because u and p are dereferenced. Each optional field is read
	 * inside a try block that logs a failure and leaves a default: an empty string for campanya
	 * and oauth, and null for the others.
	 */
	public User getUserObj(int uid) {
		com.alrovio.alrovio.User u = getUser(uid);
		User user = new User();
		user.uid = Integer.toString(uid);
		user.account = new com.alrovio.gimnasio.data.api.models.Account();
		user.account.uid = uid;
		user.account.alarma = u.getAlarma();
		user.account.created = Utils.dateToString(u.getCreated());
		user.account.mail = u.getMail();
		user.account.nickname = u.getNickname();
		user.account.rol = new Rol();
		// Only the role id is filled in. No other Rol field is set here.
		user.account.rol.rolId = u.getRol_rid().toString();
		user.account.status = u.getStatus();
		
		Profile p = getProfile(u.getProfile_pid());
		com.alrovio.gimnasio.data.api.models.Profile profile = new com.alrovio.gimnasio.data.api.models.Profile();
		
		Date bday = null;
		try {
			bday = p.getBirthday();
		} catch(Exception e) {
			Utils.Logd("no hay cumpleaños");
		}
		if(bday != null) {
			profile.birthday = Utils.dateToString(bday);
		}
		
		String campanya = "";
		try {
			 campanya = p.getCampanya();
		} catch(Exception e) {
			Utils.Logd("no hay campaña");
		}
		profile.campanya = campanya;
		
		// Any exception in this block, including getEducation finding no row, leaves
		// profile.education unset.
		try {
			Long eid = p.getEducation_eid();
			com.alrovio.alrovio.Education e = getEducation(eid);
			Education ed = new Education();
			// The eid, as saveUser stores it and getEducations lists it (not the row id).
			ed.id = e.getEid().toString();
			ed.name = e.getName();
			profile.education = ed;
		} catch(Exception e) {
			Utils.Logd("no hay educación");
		}
		
		profile.name = p.getName();
		profile.sex = p.getSex();
		profile.pid = p.getPid().toString();
		
		profile.uid= user.uid;
		
		// getPlace returns null when nothing matches, and profile.place then stays unset.
		com.alrovio.alrovio.Place pc = getPlace(p.getPlace_pid());
		if(pc != null) {
			Place plc = new Place();
			plc.pid = pc.getPid().toString();
			plc.name = pc.getName();
			profile.place = plc;
		}
		
		user.profile = profile;
		// getTraining returns null when no training has this tid, so user.training can be null.
		user.training = getTraining((int) u.getTraining_tid().longValue());
		
		Date dgd = null;
		try {
			dgd = u.getDowngrade();
			
		} catch(Exception e) {
			Utils.Logd("no hay fecha de downgrade");
		}
		if(dgd != null) {
			// Same format as the server's downgrade date, which saveUser and MicuentaFragment read
			user.downgrade = new java.text.SimpleDateFormat(Utils.FECHA_DG).format(dgd);
		} 
		
		String oauth = "";
		try {
			oauth = u.getOauth();
		} catch(Exception e) {
			Utils.Logd("no hay oauth");
		}
		user.oauth = oauth;
		
		return user;
	}
	
	/**
	 * Converts the user's stored session back into the API model, or returns null when there is
	 * none. Each SessionGame is expanded into a full Game through getGameObject, so every game it
	 * references must be stored. For example, a stored session with two game rows gives a games
	 * array of length 2, with played turned back into text.
	 */
	public com.alrovio.gimnasio.data.api.models.Session getSession(int uid) {		
		QueryBuilder qb = sessionDao.queryBuilder();
		qb.where(SessionDao.Properties.Users_uid.eq(uid));		
		Session ses = (Session) qb.unique();
		com.alrovio.gimnasio.data.api.models.Session session = null;
		
		if(ses != null) {
			session = new com.alrovio.gimnasio.data.api.models.Session();
			session.users_uid = (int) ses.getUsers_uid().longValue();
			if(ses.getGameSkipped()) {
				session.gameSkipped = 1;
			} else {
				session.gameSkipped = 0;
			}
			
			// Utils.dateToString receives the stored date as it is, including when nextSession was
			// never set.
			session.nextSession = Utils.dateToString(ses.getNextSession());
			session.finished = ses.getFinished();
			session.sesid = (int) ses.getSesid().longValue();
			session.training_tid = (int) ses.getTraining_tid().longValue();
			
			List<SessionGame> games = ses.getGames();
			session.games = new SessGame[games.size()];
			Iterator<SessionGame> itr = games.iterator();
			int p = 0;
			while(itr.hasNext()) {
				SessionGame sgm = itr.next();
				SessGame sg = new SessGame();
				sg.game = getGameObject((int)sgm.getGid().longValue());
				sg.played = sgm.getPlayed().toString();
				
				session.games[p] = sg;
				p++;
			}
		}		
		return session;		
	}
	
	/**
	 * Same mapping as getTrainings, but for a single tid, returning null when no training has it.
	 * unique() throws if two rows share the tid.
	 */
	public Training getTraining(int tid) {
		Training training = null;
		
		QueryBuilder qb = trainingDao.queryBuilder();
		qb.where(TrainingDao.Properties.Tid.eq(tid));		
		com.alrovio.alrovio.Training trP = (com.alrovio.alrovio.Training) qb.unique();
		if(trP != null) {
			training = new Training();
			training.name = trP.getName();
			training.tid = (int) trP.getTid().longValue();
			training.description = trP.getDescription();			
			training.areas = new ArrayList<AreaTraining>();			
			List<AreaTrainingTraining> areas = trP.getAreas();
			Iterator<AreaTrainingTraining> itr_ar = areas.iterator();
			while(itr_ar.hasNext()) {
				AreaTrainingTraining att = itr_ar.next();
				AreaTraining at = new AreaTraining();
				com.alrovio.alrovio.AreaTraining at_t = att.getAreaTraining();
				if(at_t != null) {
					at.clave = at_t.getClave();
					at.name = at_t.getName();
					training.areas.add(at);					
				}
			}
		}
		return training;
	}	
}
