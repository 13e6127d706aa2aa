/*
 * Maps SrchHistoryBean to the SRCH_HISTORY_BEAN table for greenDAO. The table has two columns, an
 * auto-increment _id and the nullable search text. It is created and dropped here, filled through
 * bindValues, and read back through readEntity. After insert the generated id is copied into the
 * entity. Column order is index 0 for id and 1 for srchStr, in the property ordinals, the cursor
 * offsets and, plus one, the statement indexes.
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
  * DAO for table "SRCH_HISTORY_BEAN".
*/
public class SrchHistoryBeanDao extends AbstractDao<SrchHistoryBean, Long> {

    public static final String TABLENAME = "SRCH_HISTORY_BEAN";

    /**
     * Properties of entity SrchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order in createTable and the cursor offsets below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SrchStr = new Property(1, String.class, "srchStr", false, "SRCH_STR");
    }


    public SrchHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SrchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix makes repeat creation a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SRCH_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SRCH_STR\" TEXT);"); // 1: srchStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SRCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Parameter 1 is _id and 2 is SRCH_STR. A null id or string stays unbound and is stored as
     * NULL; a null id lets AUTOINCREMENT choose the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SrchHistoryBean entity) {
        // Needed because the compiled statement is reused between entities; skipping it would leak
        // the previous row's values into null fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String srchStr = entity.getSrchStr();
        if (srchStr != null) {
            stmt.bindString(2, srchStr);
        }
    }

    /**
     * Platform statement overload with the same bindings; edit both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SrchHistoryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String srchStr = entity.getSrchStr();
        if (srchStr != null) {
            stmt.bindString(2, srchStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row, which is not always 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SrchHistoryBean readEntity(Cursor cursor, int offset) {
        // Both columns are null-checked, since neither is declared NOT NULL.
        SrchHistoryBean entity = new SrchHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // srchStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SrchHistoryBean entity, int offset) {
        // Overwrites both fields of the given entity, including setting them to null when the
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSrchStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SrchHistoryBean entity, long rowId) {
        // Writes the new row id into the entity so later updates and deletes can find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SrchHistoryBean entity) {
        // Returns null for a null entity, and also for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SrchHistoryBean entity) {
        // Needs a non-null entity; it is true only once an id has been set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update statements for these entities.
        return true;
    }
    
}
