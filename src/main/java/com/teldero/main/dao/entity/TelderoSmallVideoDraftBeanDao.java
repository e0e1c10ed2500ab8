/*
 * greenDAO mapping between TelderoSmallVideoDraftBean and the TELDERO_SMALL_VIDEO_DRAFT_BEAN
 * table. It creates and drops the table, binds a bean's fields to statement parameters 1 to 11 for
 * inserts and updates, and rebuilds beans from cursor columns offset+0 to offset+10. The column
 * order in createTable, the Properties ordinals, the binding indexes and the cursor offsets must
 * all agree, so adding a field means changing each of them. After an insert, the library calls
 * updateKeyAfterInsert to copy the new row id into the bean.
 */
package com.teldero.main.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TELDERO_SMALL_VIDEO_DRAFT_BEAN".
*/
public class TelderoSmallVideoDraftBeanDao extends AbstractDao<TelderoSmallVideoDraftBean, Long> {

    public static final String TABLENAME = "TELDERO_SMALL_VIDEO_DRAFT_BEAN";

    /**
     * Properties of entity TelderoSmallVideoDraftBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the Java name id maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Head = new Property(1, String.class, "head", false, "HEAD");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property MusicId = new Property(3, String.class, "musicId", false, "MUSIC_ID");
        public final static Property FilmUrl = new Property(4, String.class, "filmUrl", false, "FILM_URL");
        public final static Property ThumbUrl = new Property(5, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property ShareName = new Property(6, String.class, "shareName", false, "SHARE_NAME");
        public final static Property GoodsJson = new Property(7, String.class, "goodsJson", false, "GOODS_JSON");
        /**
         * These three are primitive types, so their columns are declared NOT NULL and are read
         * back without null checks.
         */
        public final static Property Save = new Property(8, boolean.class, "save", false, "SAVE");
        public final static Property Permission = new Property(9, int.class, "permission", false, "PERMISSION");
        public final static Property ShareMedia = new Property(10, int.class, "shareMedia", false, "SHARE_MEDIA");
    }


    public TelderoSmallVideoDraftBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TelderoSmallVideoDraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only GOODS_JSON allows NULL. head, text, musicId, filmUrl, thumbUrl and shareName feed
        // NOT NULL columns and are bound without null checks, so each must be set before insert.
        db.execSQL("CREATE TABLE " + constraint + "\"TELDERO_SMALL_VIDEO_DRAFT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"HEAD\" TEXT NOT NULL ," + // 1: head
                "\"TEXT\" TEXT NOT NULL ," + // 2: text
                "\"MUSIC_ID\" TEXT NOT NULL ," + // 3: musicId
                "\"FILM_URL\" TEXT NOT NULL ," + // 4: filmUrl
                "\"THUMB_URL\" TEXT NOT NULL ," + // 5: thumbUrl
                "\"SHARE_NAME\" TEXT NOT NULL ," + // 6: shareName
                "\"GOODS_JSON\" TEXT," + // 7: goodsJson
                "\"SAVE\" INTEGER NOT NULL ," + // 8: save
                "\"PERMISSION\" INTEGER NOT NULL ," + // 9: permission
                "\"SHARE_MEDIA\" INTEGER NOT NULL );"); // 10: shareMedia
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TELDERO_SMALL_VIDEO_DRAFT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TelderoSmallVideoDraftBean entity) {
        // Clearing first matters because statements are reused, and a parameter skipped below for
        // a null value would otherwise keep the previous bean's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which means NULL, so SQLite's AUTOINCREMENT picks
        // the next key; a set id is written as is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHead());
        stmt.bindString(3, entity.getText());
        stmt.bindString(4, entity.getMusicId());
        stmt.bindString(5, entity.getFilmUrl());
        stmt.bindString(6, entity.getThumbUrl());
        stmt.bindString(7, entity.getShareName());
 
        String goodsJson = entity.getGoodsJson();
        // A null goodsJson leaves parameter 8 NULL, which the nullable GOODS_JSON column accepts.
        if (goodsJson != null) {
            stmt.bindString(8, goodsJson);
        }
        // The boolean is stored as 1L for true and 0L for false; readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(9, entity.getSave() ? 1L: 0L);
        stmt.bindLong(10, entity.getPermission());
        stmt.bindLong(11, entity.getShareMedia());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TelderoSmallVideoDraftBean entity) {
        // Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement
        // type, so both must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHead());
        stmt.bindString(3, entity.getText());
        stmt.bindString(4, entity.getMusicId());
        stmt.bindString(5, entity.getFilmUrl());
        stmt.bindString(6, entity.getThumbUrl());
        stmt.bindString(7, entity.getShareName());
 
        String goodsJson = entity.getGoodsJson();
        if (goodsJson != null) {
            stmt.bindString(8, goodsJson);
        }
        stmt.bindLong(9, entity.getSave() ? 1L: 0L);
        stmt.bindLong(10, entity.getPermission());
        stmt.bindLong(11, entity.getShareMedia());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which lets the same code read
        // rows whose columns start later in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TelderoSmallVideoDraftBean readEntity(Cursor cursor, int offset) {
        // Each value is read from offset plus its Properties ordinal; for example, with offset 3,
        // head comes from column 4 and shareMedia from column 13.
        TelderoSmallVideoDraftBean entity = new TelderoSmallVideoDraftBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // head
            cursor.getString(offset + 2), // text
            cursor.getString(offset + 3), // musicId
            cursor.getString(offset + 4), // filmUrl
            cursor.getString(offset + 5), // thumbUrl
            cursor.getString(offset + 6), // shareName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goodsJson
            cursor.getShort(offset + 8) != 0, // save
            cursor.getInt(offset + 9), // permission
            cursor.getInt(offset + 10) // shareMedia
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TelderoSmallVideoDraftBean entity, int offset) {
        // Fills an existing bean in place instead of creating one, using the same column positions
        // as the overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHead(cursor.getString(offset + 1));
        entity.setText(cursor.getString(offset + 2));
        entity.setMusicId(cursor.getString(offset + 3));
        entity.setFilmUrl(cursor.getString(offset + 4));
        entity.setThumbUrl(cursor.getString(offset + 5));
        entity.setShareName(cursor.getString(offset + 6));
        entity.setGoodsJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSave(cursor.getShort(offset + 8) != 0);
        entity.setPermission(cursor.getInt(offset + 9));
        entity.setShareMedia(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TelderoSmallVideoDraftBean entity, long rowId) {
        // rowId is the SQLite row id of the inserted row, which equals _id because _id is an
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TelderoSmallVideoDraftBean entity) {
        // A null bean yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TelderoSmallVideoDraftBean entity) {
        // A draft with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the bean as mutable to greenDAO; it has a setter for every field, and readEntity
        // can refill one in place.
        return true;
    }
    
}
