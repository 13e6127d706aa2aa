/*
 * Maps PlotHistoryBean to the PLOT_HISTORY_BEAN table for greenDAO. It creates and drops the table
 * and binds an entity's fields into insert and update statements. It also reads rows back from a
 * cursor and writes the generated row id back into the entity after insert. Column order (id,
 * plotId, plotName) is the same everywhere: property ordinals, statement indexes minus one, and
 * cursor offsets. Changing one place means changing them all.
 */
package com.melvozo.zl.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvozo.zl.address.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
  * DAO for table "PLOT_HISTORY_BEAN".
*/
public class PlotHistoryBeanDao extends AbstractDao<PlotHistoryBean, Long> {

    public static final String TABLENAME = "PLOT_HISTORY_BEAN";

    /**
     * Properties of entity PlotHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position. readEntity adds it to the cursor offset and
         * bindValues adds one to it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlotId = new Property(1, int.class, "plotId", false, "PLOT_ID");
        public final static Property PlotName = new Property(2, String.class, "plotName", false, "PLOT_NAME");
    }


    public PlotHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PlotHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLOT_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLOT_ID\" INTEGER NOT NULL ," + // 1: plotId
                "\"PLOT_NAME\" TEXT);"); // 2: plotName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLOT_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters start at 1. A null id is left unbound, so the insert stores NULL and
     * AUTOINCREMENT assigns the row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlotHistoryBean entity) {
        // Clearing first matters because the statement is reused. A field that is null on this
        // entity would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // plotId is a primitive int and the column is NOT NULL, so it is always bound.
        stmt.bindLong(2, entity.getPlotId());
 
        String plotName = entity.getPlotName();
        // A null name stays unbound and is stored as NULL after the clearBindings above.
        if (plotName != null) {
            stmt.bindString(3, plotName);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; both overloads must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlotHistoryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPlotId());
 
        String plotName = entity.getPlotName();
        if (plotName != null) {
            stmt.bindString(3, plotName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row starting at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlotHistoryBean readEntity(Cursor cursor, int offset) {
        PlotHistoryBean entity = new PlotHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // plotId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // plotName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlotHistoryBean entity, int offset) {
        // Fills an existing entity instead of creating one, using the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlotId(cursor.getInt(offset + 1));
        entity.setPlotName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlotHistoryBean entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now has a key and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlotHistoryBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PlotHistoryBean entity) {
        // Unlike getKey, this dereferences the entity directly, so it expects a non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls on these entities by key.
        return true;
    }
    
}
