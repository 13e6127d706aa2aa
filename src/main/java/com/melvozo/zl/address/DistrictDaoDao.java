/*
 * Maps district records to the DISTRICT_DAO table with four columns and no primary key. The
 * binders write the fields by position, the readers rebuild them from a cursor at an offset, and
 * the key methods report that no entity has a key.
 */
package com.melvozo.zl.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DistrictDaoDao extends AbstractDao<DistrictDao, Void> {

    public static final String TABLENAME = "DISTRICT_DAO";

    /**
     * Properties of entity DistrictDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index that binding and reading rely on; false
         * marks the column as not a primary key.
         */
        public final static Property DtctId = new Property(0, long.class, "dtctId", false, "DTCT_ID");
        public final static Property PrtDtctId = new Property(1, long.class, "prtDtctId", false, "PRT_DTCT_ID");
        public final static Property DtctNm = new Property(2, String.class, "dtctNm", false, "DTCT_NM");
        public final static Property LayerNum = new Property(3, int.class, "layerNum", false, "LAYER_NUM");
    }


    public DistrictDaoDao(DaoConfig config) {
        super(config);
    }
    
    public DistrictDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DTCT_NM is the only nullable column; the three numeric columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DISTRICT_DAO\" (" + //
                "\"DTCT_ID\" INTEGER NOT NULL ," + // 0: dtctId
                "\"PRT_DTCT_ID\" INTEGER NOT NULL ," + // 1: prtDtctId
                "\"DTCT_NM\" TEXT," + // 2: dtctNm
                "\"LAYER_NUM\" INTEGER NOT NULL );"); // 3: layerNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISTRICT_DAO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DistrictDao entity) {
        // Clearing first matters because the statement is reused: a null name leaves index 3
        // unbound, so it is written as NULL instead of the previous row's name.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDtctId());
        stmt.bindLong(2, entity.getPrtDtctId());
 
        String dtctNm = entity.getDtctNm();
        if (dtctNm != null) {
            stmt.bindString(3, dtctNm);
        }
        // Indexes are 1-based here, unlike the 0-based cursor offsets used when reading.
        stmt.bindLong(4, entity.getLayerNum());
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DistrictDao entity) {
        // The same binding as above, for the platform statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDtctId());
        stmt.bindLong(2, entity.getPrtDtctId());
 
        String dtctNm = entity.getDtctNm();
        if (dtctNm != null) {
            stmt.bindString(3, dtctNm);
        }
        stmt.bindLong(4, entity.getLayerNum());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so there is never a key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DistrictDao readEntity(Cursor cursor, int offset) {
        // offset shifts every column index, so this works when the district columns do not start
        // at 0 in the cursor. Example: offset 2 reads the name from column 4.
        DistrictDao entity = new DistrictDao( //
            cursor.getLong(offset + 0), // dtctId
            cursor.getLong(offset + 1), // prtDtctId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dtctNm
            cursor.getInt(offset + 3) // layerNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DistrictDao entity, int offset) {
        // Fills an existing entity in place, using the same column order as the constructor path.
        entity.setDtctId(cursor.getLong(offset + 0));
        entity.setPrtDtctId(cursor.getLong(offset + 1));
        entity.setDtctNm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLayerNum(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(DistrictDao entity, long rowId) {
        // Unknown key: nothing to do
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DistrictDao entity) {
        // Every entity reports a null key, in line with the Void key type.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(DistrictDao entity) {
        // Always false, so every entity is treated as having no key.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
