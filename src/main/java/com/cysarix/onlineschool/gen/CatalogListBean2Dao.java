/*
 * Maps CatalogListBean2 to its twenty-column table for greenDAO, keyed by the autoincrement _id at
 * column 11. bindValues writes entity fields to parameters 1 to 20 and readEntity reads them back
 * from offset to offset + 19, both in the column order set by createTable and Properties, so a
 * column added or moved must change all four together. After an insert, updateKeyAfterInsert
 * stores the new row id in the entity, which getKey and hasKey then report, so later update or
 * delete calls can find the row.
 */
package com.cysarix.onlineschool.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATALOG_LIST_BEAN2": one row per downloadable video of an account.
 */
public class CatalogListBean2Dao extends AbstractDao<CatalogListBean2, Long> {

    public static final String TABLENAME = "CATALOG_LIST_BEAN2";

    /**
     * Properties of entity CatalogListBean2, in column order.
     */
    public static class Properties {
        public final static Property Accounts = new Property(0, String.class, "accounts", false, "ACCOUNTS");
        public final static Property ClassId = new Property(1, String.class, "classId", false, "CLASS_ID");
        public final static Property CatalogType = new Property(2, String.class, "catalogType", false, "CATALOG_TYPE");
        public final static Property ThreeClassifyId = new Property(3, String.class, "threeClassifyId", false, "THREE_CLASSIFY_ID");
        public final static Property FourClassifyId = new Property(4, String.class, "fourClassifyId", false, "FOUR_CLASSIFY_ID");
        public final static Property FourClassifyName = new Property(5, String.class, "fourClassifyName", false, "FOUR_CLASSIFY_NAME");
        public final static Property VideoPackageId = new Property(6, String.class, "videoPackageId", false, "VIDEO_PACKAGE_ID");
        public final static Property DictVideoPackageName = new Property(7, String.class, "dictVideoPackageName", false, "DICT_VIDEO_PACKAGE_NAME");
        public final static Property DictVideoInfoId = new Property(8, String.class, "dictVideoInfoId", false, "DICT_VIDEO_INFO_ID");
        /**
         * IS_FREE, SORT and VIEW_ID are int properties with NOT NULL columns; bindValues always
         * binds them, so the constraint holds.
         */
        public final static Property IsFree = new Property(9, int.class, "isFree", false, "IS_FREE");
        public final static Property Sort = new Property(10, int.class, "sort", false, "SORT");
        /**
         * The only primary-key property sits mid-table at ordinal 11, so readKey reads offset + 11
         * rather than the first column.
         */
        public final static Property Id = new Property(11, Long.class, "id", true, "_id");
        public final static Property VideoLength = new Property(12, String.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property VideoName = new Property(13, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoSize = new Property(14, String.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property IsSelect = new Property(15, String.class, "isSelect", false, "IS_SELECT");
        public final static Property DownState = new Property(16, String.class, "downState", false, "DOWN_STATE");
        public final static Property Viewingtime = new Property(17, String.class, "viewingtime", false, "VIEWINGTIME");
        public final static Property ViewId = new Property(18, int.class, "viewId", false, "VIEW_ID");
        public final static Property DownProgress = new Property(19, String.class, "downProgress", false, "DOWN_PROGRESS");
    }

    public CatalogListBean2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // An INTEGER PRIMARY KEY AUTOINCREMENT column makes SQLite assign the row id when none is
        // bound.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CATALOG_LIST_BEAN2\" (" +
                "\"ACCOUNTS\" TEXT,\"CLASS_ID\" TEXT,\"CATALOG_TYPE\" TEXT,\"THREE_CLASSIFY_ID\" TEXT," +
                "\"FOUR_CLASSIFY_ID\" TEXT,\"FOUR_CLASSIFY_NAME\" TEXT,\"VIDEO_PACKAGE_ID\" TEXT," +
                "\"DICT_VIDEO_PACKAGE_NAME\" TEXT,\"DICT_VIDEO_INFO_ID\" TEXT,\"IS_FREE\" INTEGER NOT NULL," +
                "\"SORT\" INTEGER NOT NULL,\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"VIDEO_LENGTH\" TEXT," +
                "\"VIDEO_NAME\" TEXT,\"VIDEO_SIZE\" TEXT,\"IS_SELECT\" TEXT,\"DOWN_STATE\" TEXT," +
                "\"VIEWINGTIME\" TEXT,\"VIEW_ID\" INTEGER NOT NULL,\"DOWN_PROGRESS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_LIST_BEAN2\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogListBean2 entity) {
        // Clearing first matters because bindText and the id check bind nothing for null; a reused
        // statement would otherwise keep the previous entity's value.
        stmt.clearBindings();
        String[] texts = {entity.getAccounts(), entity.getClassId(), entity.getCatalogType(),
                entity.getThreeClassifyId(), entity.getFourClassifyId(), entity.getFourClassifyName(),
                entity.getVideoPackageId(), entity.getDictVideoPackageName(), entity.getDictVideoInfoId()};
        // The first nine text columns go to parameters 1 to 9, index i to parameter i + 1.
        for (int i = 0; i < texts.length; i++) {
            bindText(stmt, i + 1, texts[i]);
        }
        stmt.bindLong(10, entity.getIsFree());
        stmt.bindLong(11, entity.getSort());
        // A null id is left unbound, so on insert SQLite picks the next row id, which
        // updateKeyAfterInsert then stores.
        if (entity.getId() != null) {
            stmt.bindLong(12, entity.getId());
        }
        bindText(stmt, 13, entity.getVideoLength());
        bindText(stmt, 14, entity.getVideoName());
        bindText(stmt, 15, entity.getVideoSize());
        bindText(stmt, 16, entity.getIsSelect());
        bindText(stmt, 17, entity.getDownState());
        bindText(stmt, 18, entity.getViewingtime());
        // Parameters follow column ordinal + 1: VIEW_ID at ordinal 18 is parameter 19, and
        // DOWN_PROGRESS at 19 is parameter 20.
        stmt.bindLong(19, entity.getViewId());
        bindText(stmt, 20, entity.getDownProgress());
    }

    /**
     * Package-private so CatalogListBean1Dao can reuse it; a null value binds nothing and stays
     * NULL only because callers clear the bindings first.
     */
    static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogListBean2 entity) {
        // Gives the platform statement type the same binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0 the key is column 11; a NULL there gives null instead of being
        // read with getLong.
        return cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11);
    }

    @Override
    public CatalogListBean2 readEntity(Cursor cursor, int offset) {
        CatalogListBean2 entity = new CatalogListBean2();
        // Builds an empty entity and fills it through the setter-based reader, so both readEntity
        // overloads read the same columns.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CatalogListBean2 entity, int offset) {
        entity.setAccounts(cursor.getString(offset));
        entity.setClassId(cursor.getString(offset + 1));
        entity.setCatalogType(cursor.getString(offset + 2));
        entity.setThreeClassifyId(cursor.getString(offset + 3));
        entity.setFourClassifyId(cursor.getString(offset + 4));
        entity.setFourClassifyName(cursor.getString(offset + 5));
        entity.setVideoPackageId(cursor.getString(offset + 6));
        entity.setDictVideoPackageName(cursor.getString(offset + 7));
        entity.setDictVideoInfoId(cursor.getString(offset + 8));
        // getInt is used only for the three int columns; the rest are strings and may be null.
        entity.setIsFree(cursor.getInt(offset + 9));
        entity.setSort(cursor.getInt(offset + 10));
        // Goes through readKey, so a NULL id stays null.
        entity.setId(readKey(cursor, offset));
        entity.setVideoLength(cursor.getString(offset + 12));
        entity.setVideoName(cursor.getString(offset + 13));
        entity.setVideoSize(cursor.getString(offset + 14));
        entity.setIsSelect(cursor.getString(offset + 15));
        entity.setDownState(cursor.getString(offset + 16));
        entity.setViewingtime(cursor.getString(offset + 17));
        entity.setViewId(cursor.getInt(offset + 18));
        entity.setDownProgress(cursor.getString(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(CatalogListBean2 entity, long rowId) {
        // Stores the id SQLite assigned, so the entity can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CatalogListBean2 entity) {
        // A null entity gives null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CatalogListBean2 entity) {
        // False before the first insert when no id was set; unlike getKey, it needs a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
