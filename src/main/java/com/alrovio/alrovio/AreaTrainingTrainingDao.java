/*
 * Maps AreaTrainingTraining rows, each holding an AREATRAINING_ID and a TRAINING_ID, to the
 * AREA_TRAINING_TRAINING table through greenDAO's AbstractDao. Besides the usual bind, read and
 * key-update path, it keeps the session it was built with and passes it to every entity the base
 * class attaches. _queryTraining_Areas lists the rows for one training id through a query that is
 * built once and then reused.
 */
package com.alrovio.alrovio;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table "AREA_TRAINING_TRAINING".
 */
public class AreaTrainingTrainingDao extends AbstractDao<AreaTrainingTraining, Long> {

    public static final String TABLENAME = "AREA_TRAINING_TRAINING";

    /**
     * Properties of entity AreaTrainingTraining.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Areatraining_id = new Property(1, Long.class, "areatraining_id", false, "AREATRAINING_ID");
        public final static Property Training_id = new Property(2, Long.class, "training_id", false, "TRAINING_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first _queryTraining_Areas call and kept for later calls.
     */
    private Query<AreaTrainingTraining> training_AreasQuery;

    public AreaTrainingTrainingDao(DaoConfig config) {
        super(config);
    }
    
    public AreaTrainingTrainingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both link columns are plain INTEGER with no foreign-key constraint, so a row may hold
        // ids that match no other row.
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_TRAINING_TRAINING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AREATRAINING_ID\" INTEGER," + // 1: areatraining_id
                "\"TRAINING_ID\" INTEGER);"); // 2: training_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_TRAINING_TRAINING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AreaTrainingTraining entity) {
        // Clearing first keeps a skipped null link id as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long areatraining_id = entity.getAreatraining_id();
        if (areatraining_id != null) {
            stmt.bindLong(2, areatraining_id);
        }

        Long training_id = entity.getTraining_id();
        if (training_id != null) {
            stmt.bindLong(3, training_id);
        }
    }

    @Override
    protected void attachEntity(AreaTrainingTraining entity) {
        // The base-class step runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AreaTrainingTraining readEntity(Cursor cursor, int offset) {
        AreaTrainingTraining entity = new AreaTrainingTraining( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // areatraining_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // training_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AreaTrainingTraining entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAreatraining_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTraining_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AreaTrainingTraining entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AreaTrainingTraining entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "areas" to-many relationship of Training. */
    public List<AreaTrainingTraining> _queryTraining_Areas(Long training_id) {
        // The lock covers only building the shared query, so two threads calling at once still
        // build it a single time.
        synchronized (this) {
            if (training_AreasQuery == null) {
                QueryBuilder<AreaTrainingTraining> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, replaced by setParameter before each
                // run.
                queryBuilder.where(Properties.Training_id.eq(null));
                training_AreasQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so setting the parameter here cannot
        // change the value another thread is using.
        Query<AreaTrainingTraining> query = training_AreasQuery.forCurrentThread();
        query.setParameter(0, training_id);
        // For example, training_id 7 lists every row whose TRAINING_ID is 7, or an empty list when
        // there is none.
        return query.list();
    }

}
