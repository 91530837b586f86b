/*
 * Builds one DAO per entity over a single SQLiteDatabase and registers each one under its entity
 * class. The constructor works in three fixed phases. First it copies every config and sets its
 * identity scope, then it constructs every DAO with this session, and last it registers them. The
 * getters hand back those same instances. Every entity that a DAO attaches therefore sees this one
 * session and can reach the other DAOs through it, as Profile does when it loads its Place and
 * Education.
 */
package com.alrovio.alrovio;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Fourteen DAOs, one per entity, are created once in the constructor and never reassigned, so
     * each getter is a plain field read.
     */
    private final AreaDao areaDao;
    private final GameDao gameDao;
    private final AreasGamesDao areasGamesDao;
    private final PlaceDao placeDao;
    private final EducationDao educationDao;
    private final ProfileDao profileDao;
    private final AreaTrainingDao areaTrainingDao;
    private final AreaTrainingTrainingDao areaTrainingTrainingDao;
    private final TrainingDao trainingDao;
    private final UserDao userDao;
    private final SessionDao sessionDao;
    private final SessionGameDao sessionGameDao;
    private final AccountDao accountDao;
    private final ActionDao actionDao;

    /**
     * daoConfigMap must hold an entry for each of the fourteen DAO classes. A missing entry makes
     * get return null and the following clone call throw NullPointerException. type selects the
     * identity-scope kind that every DAO in this session uses.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before initIdentityScope, so the scope is set on this session's
        // copy rather than on the entry held in daoConfigMap.
        DaoConfig areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        DaoConfig gameDaoConfig = daoConfigMap.get(GameDao.class).clone();
        gameDaoConfig.initIdentityScope(type);

        DaoConfig areasGamesDaoConfig = daoConfigMap.get(AreasGamesDao.class).clone();
        areasGamesDaoConfig.initIdentityScope(type);

        DaoConfig placeDaoConfig = daoConfigMap.get(PlaceDao.class).clone();
        placeDaoConfig.initIdentityScope(type);

        DaoConfig educationDaoConfig = daoConfigMap.get(EducationDao.class).clone();
        educationDaoConfig.initIdentityScope(type);

        DaoConfig profileDaoConfig = daoConfigMap.get(ProfileDao.class).clone();
        profileDaoConfig.initIdentityScope(type);

        DaoConfig areaTrainingDaoConfig = daoConfigMap.get(AreaTrainingDao.class).clone();
        areaTrainingDaoConfig.initIdentityScope(type);

        DaoConfig areaTrainingTrainingDaoConfig = daoConfigMap.get(AreaTrainingTrainingDao.class).clone();
        areaTrainingTrainingDaoConfig.initIdentityScope(type);

        DaoConfig trainingDaoConfig = daoConfigMap.get(TrainingDao.class).clone();
        trainingDaoConfig.initIdentityScope(type);

        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        DaoConfig sessionDaoConfig = daoConfigMap.get(SessionDao.class).clone();
        sessionDaoConfig.initIdentityScope(type);

        DaoConfig sessionGameDaoConfig = daoConfigMap.get(SessionGameDao.class).clone();
        sessionGameDaoConfig.initIdentityScope(type);

        DaoConfig accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        DaoConfig actionDaoConfig = daoConfigMap.get(ActionDao.class).clone();
        actionDaoConfig.initIdentityScope(type);

        // DAOs are constructed only after every config has its scope. Each one receives this
        // session, which GameDao, PlaceDao and ProfileDao keep and pass on to the entities they
        // attach.
        areaDao = new AreaDao(areaDaoConfig, this);
        gameDao = new GameDao(gameDaoConfig, this);
        areasGamesDao = new AreasGamesDao(areasGamesDaoConfig, this);
        placeDao = new PlaceDao(placeDaoConfig, this);
        educationDao = new EducationDao(educationDaoConfig, this);
        profileDao = new ProfileDao(profileDaoConfig, this);
        areaTrainingDao = new AreaTrainingDao(areaTrainingDaoConfig, this);
        areaTrainingTrainingDao = new AreaTrainingTrainingDao(areaTrainingTrainingDaoConfig, this);
        trainingDao = new TrainingDao(trainingDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        sessionDao = new SessionDao(sessionDaoConfig, this);
        sessionGameDao = new SessionGameDao(sessionGameDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        actionDao = new ActionDao(actionDaoConfig, this);

        // Registration keys each DAO by its entity class, which is how the generic
        // AbstractDaoSession methods that take an entity or a class find the matching DAO.
        registerDao(Area.class, areaDao);
        registerDao(Game.class, gameDao);
        registerDao(AreasGames.class, areasGamesDao);
        registerDao(Place.class, placeDao);
        registerDao(Education.class, educationDao);
        registerDao(Profile.class, profileDao);
        registerDao(AreaTraining.class, areaTrainingDao);
        registerDao(AreaTrainingTraining.class, areaTrainingTrainingDao);
        registerDao(Training.class, trainingDao);
        registerDao(User.class, userDao);
        registerDao(Session.class, sessionDao);
        registerDao(SessionGame.class, sessionGameDao);
        registerDao(Account.class, accountDao);
        registerDao(Action.class, actionDao);
    }

    /**
     * Each getter returns the instance built in the constructor, so all callers share one DAO, and
     * one identity scope, per entity type.
     */
    public AreaDao getAreaDao() {
        return areaDao;
    }

    public GameDao getGameDao() {
        return gameDao;
    }

    public AreasGamesDao getAreasGamesDao() {
        return areasGamesDao;
    }

    public PlaceDao getPlaceDao() {
        return placeDao;
    }

    public EducationDao getEducationDao() {
        return educationDao;
    }

    public ProfileDao getProfileDao() {
        return profileDao;
    }

    public AreaTrainingDao getAreaTrainingDao() {
        return areaTrainingDao;
    }

    public AreaTrainingTrainingDao getAreaTrainingTrainingDao() {
        return areaTrainingTrainingDao;
    }

    public TrainingDao getTrainingDao() {
        return trainingDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    /**
     * Returns the DAO for the Session entity; it has nothing to do with this DaoSession object.
     */
    public SessionDao getSessionDao() {
        return sessionDao;
    }

    public SessionGameDao getSessionGameDao() {
        return sessionGameDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public ActionDao getActionDao() {
        return actionDao;
    }

}
