/*
 * Maps CatalogListBean1 to its table for greenDAO: seven nullable TEXT columns and no key column.
 * Writes go through bindValues, which binds the seven getters to parameters 1 to 7 in column
 * order, and reads go through readEntity, which takes columns from offset in that same order; both
 * must stay in step with createTable and Properties. With no key, every key method returns null or
 * false.
 */
package com.cysarix.onlineschool.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean1;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATALOG_LIST_BEAN1": a course catalogue tab kept as JSON. The entity has no key,
 * so rows are inserted and queried only.
 */
public class CatalogListBean1Dao extends AbstractDao<CatalogListBean1, Void> {

    public static final String TABLENAME = "CATALOG_LIST_BEAN1";

    /**
     * Ordinals 0 to 6 match the cursor offsets used by readEntity; queries build their WHERE
     * clauses from these column names.
     */
    public static class Properties {
        public final static Property Accounts = new Property(0, String.class, "accounts", false, "ACCOUNTS");
        public final static Property ClassId = new Property(1, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(2, String.class, "className", false, "CLASS_NAME");
        public final static Property CatalogType = new Property(3, String.class, "catalogType", false, "CATALOG_TYPE");
        public final static Property ThreeClassifyId = new Property(4, String.class, "threeClassifyId", false, "THREE_CLASSIFY_ID");
        public final static Property ThreeClassifyName = new Property(5, String.class, "threeClassifyName", false, "THREE_CLASSIFY_NAME");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
    }

    public CatalogListBean1Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so creating a table that already exists is skipped instead
     * of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CATALOG_LIST_BEAN1\" (" +
                "\"ACCOUNTS\" TEXT,\"CLASS_ID\" TEXT,\"CLASS_NAME\" TEXT,\"CATALOG_TYPE\" TEXT," +
                "\"THREE_CLASSIFY_ID\" TEXT,\"THREE_CLASSIFY_NAME\" TEXT,\"CONTENT\" TEXT);");
    }

    /**
     * ifExists adds IF EXISTS, so dropping a missing table does not fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_LIST_BEAN1\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogListBean1 entity) {
        // Clearing first matters because a null getter binds nothing: without it, a reused
        // statement would keep the previous entity's value for that parameter.
        stmt.clearBindings();
        String[] texts = {entity.getAccounts(), entity.getClassId(), entity.getClassName(), entity.getCatalogType(),
                entity.getThreeClassifyId(), entity.getThreeClassifyName(), entity.getContent()};
        for (int i = 0; i < texts.length; i++) {
            // SQL parameters count from 1, so array index 0 goes to parameter 1; bindText skips
            // nulls, which then stay NULL after the clear.
            CatalogListBean2Dao.bindText(stmt, i + 1, texts[i]);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogListBean1 entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public CatalogListBean1 readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 6 in table order; the offset lets the same reader start
        // partway along a wider row.
        return new CatalogListBean1(cursor.getString(offset), cursor.getString(offset + 1), cursor.getString(offset + 2),
                cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5),
                cursor.getString(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, CatalogListBean1 entity, int offset) {
        // Fills an existing entity from the same seven columns, in the same order as the reader
        // above.
        entity.setAccounts(cursor.getString(offset));
        entity.setClassId(cursor.getString(offset + 1));
        entity.setClassName(cursor.getString(offset + 2));
        entity.setCatalogType(cursor.getString(offset + 3));
        entity.setThreeClassifyId(cursor.getString(offset + 4));
        entity.setThreeClassifyName(cursor.getString(offset + 5));
        entity.setContent(cursor.getString(offset + 6));
    }

    @Override
    protected final Void updateKeyAfterInsert(CatalogListBean1 entity, long rowId) {
        // Nothing is written back after an insert, since the entity has no mapped id.
        return null;
    }

    @Override
    public Void getKey(CatalogListBean1 entity) {
        return null;
    }

    @Override
    public boolean hasKey(CatalogListBean1 entity) {
        // False for every entity, so greenDAO has no key by which to look rows up.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
