/*
 * Maps OfflineCourseBean objects to and from the OFFLINE_COURSE_BEAN table, which has nine columns
 * keyed by an auto-incremented _id. The column order is shared by Properties, the CREATE TABLE
 * text, the statement slots in bindValues and the cursor offsets in readEntity, so all four must
 * change together. On insert, an entity without an id leaves the key slot unbound and then
 * receives the new row id through updateKeyAfterInsert.
 */
package com.cysarix.onlineschool.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysarix.onlineschool.ui.my.model.OfflineCourseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OFFLINE_COURSE_BEAN": the courses an account has downloaded lessons of.
 */
public class OfflineCourseBeanDao extends AbstractDao<OfflineCourseBean, Long> {

    public static final String TABLENAME = "OFFLINE_COURSE_BEAN";

    public static class Properties {
        public final static Property AppHomePicUrl = new Property(0, String.class, "appHomePicUrl", false, "APP_HOME_PIC_URL");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property ClassParentId = new Property(2, String.class, "classParentId", false, "CLASS_PARENT_ID");
        public final static Property EndTime = new Property(3, String.class, "endTime", false, "END_TIME");
        public final static Property LiveValidTime = new Property(4, String.class, "liveValidTime", false, "LIVE_VALID_TIME");
        /**
         * The key sits at ordinal 5, not first, so readKey reads offset + 5 and bindValues uses
         * slot 6.
         */
        public final static Property Id = new Property(5, Long.class, "id", true, "_id");
        public final static Property ClassName = new Property(6, String.class, "className", false, "CLASS_NAME");
        /**
         * These are primitive ints, stored NOT NULL and always bound, unlike the nullable text
         * columns.
         */
        public final static Property ClassParentType = new Property(7, int.class, "classParentType", false, "CLASS_PARENT_TYPE");
        public final static Property FilesNum = new Property(8, int.class, "filesNum", false, "FILES_NUM");
    }

    public OfflineCourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"OFFLINE_COURSE_BEAN\" (" +
                "\"APP_HOME_PIC_URL\" TEXT,\"MOBILE\" TEXT,\"CLASS_PARENT_ID\" TEXT,\"END_TIME\" TEXT," +
                "\"LIVE_VALID_TIME\" TEXT,\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"CLASS_NAME\" TEXT," +
                "\"CLASS_PARENT_TYPE\" INTEGER NOT NULL,\"FILES_NUM\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_COURSE_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineCourseBean entity) {
        // Clearing comes first because greenDAO reuses its statements; otherwise a previous
        // entity's values, including its id, would stay in any slot left unset.
        stmt.clearBindings();
        String[] texts = {entity.getAppHomePicUrl(), entity.getMobile(), entity.getClassParentId(),
                entity.getEndTime(), entity.getLiveValidTime()};
        // The five leading text columns take slots 1 to 5, since SQL slots start at 1. For
        // example, getMobile() at index 1 goes to slot 2.
        for (int i = 0; i < texts.length; i++) {
            CatalogListBean2Dao.bindText(stmt, i + 1, texts[i]);
        }
        // A null id leaves slot 6 unbound, which SQLite treats as NULL, so AUTOINCREMENT assigns
        // the key.
        if (entity.getId() != null) {
            stmt.bindLong(6, entity.getId());
        }
        CatalogListBean2Dao.bindText(stmt, 7, entity.getClassName());
        stmt.bindLong(8, entity.getClassParentType());
        stmt.bindLong(9, entity.getFilesNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineCourseBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The column is checked first so that a NULL key comes back as null instead of a number.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    @Override
    public OfflineCourseBean readEntity(Cursor cursor, int offset) {
        OfflineCourseBean entity = new OfflineCourseBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfflineCourseBean entity, int offset) {
        entity.setAppHomePicUrl(cursor.getString(offset));
        entity.setMobile(cursor.getString(offset + 1));
        entity.setClassParentId(cursor.getString(offset + 2));
        entity.setEndTime(cursor.getString(offset + 3));
        entity.setLiveValidTime(cursor.getString(offset + 4));
        // Reuses readKey, which adds the 5 itself, so offset is passed unchanged.
        entity.setId(readKey(cursor, offset));
        entity.setClassName(cursor.getString(offset + 6));
        entity.setClassParentType(cursor.getInt(offset + 7));
        entity.setFilesNum(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(OfflineCourseBean entity, long rowId) {
        // Copies the row id SQLite assigned back onto the entity, so later updates and deletes by
        // key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OfflineCourseBean entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OfflineCourseBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() calls on this entity type.
        return true;
    }
}
