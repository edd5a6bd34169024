/*
 * Stores and reads IMChatRecordEntity rows for IMChatRecordDao through one RoomDatabase. Two
 * statement adapters, built once in the constructor, bind an entity's twelve fields to SQL
 * parameters in a fixed order. save inserts through one adapter and update rewrites the row with
 * the same id through the other, each inside its own transaction. The three query methods bind an
 * employee id plus an optional key and read the cursor's columns by name into new entities. They
 * always close the cursor and release the pooled query in a finally block, so callers get plain
 * lists or objects that hold no database resources.
 */
package cn.aldenix.platform.data.db.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cn.aldenix.platform.data.db.entities.IMChatRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method works on the single database passed to the constructor. Because each write opens
 * its own transaction, callers do not need to manage transactions for single-entity writes.
 */
public class IMChatRecordDao_Impl implements IMChatRecordDao {
    /**
     * Shared by both adapters and all query methods; the adapters are constructed against this
     * same instance, so writes and reads hit one database.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT statement whose parameters are filled by bind below; parameter positions
     * must stay in step with the column list in createQuery.
     */
    private final EntityInsertionAdapter __insertionAdapterOfIMChatRecordEntity;
    /**
     * Holds the UPDATE statement; it binds thirteen parameters, twelve SET values followed by the
     * id for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfIMChatRecordEntity;

    /**
     * Both adapters are anonymous subclasses bound to roomDatabase, so they must be created before
     * any save or update call, which the constructor guarantees.
     */
    public IMChatRecordDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfIMChatRecordEntity = new EntityInsertionAdapter<IMChatRecordEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, IMChatRecordEntity iMChatRecordEntity) {
                // Nullable object fields bind SQL NULL instead of calling bindLong or bindString
                // with null; the same null check repeats for every reference-typed field below.
                if (iMChatRecordEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, iMChatRecordEntity.getId());
                }
                if (iMChatRecordEntity.getEmployeeId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, iMChatRecordEntity.getEmployeeId());
                }
                if (iMChatRecordEntity.getCustomerId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, iMChatRecordEntity.getCustomerId());
                }
                if (iMChatRecordEntity.getCustomerEmployeeId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, iMChatRecordEntity.getCustomerEmployeeId());
                }
                // Booleans are stored as integers, true as 1 and false as 0; the readers below
                // turn any nonzero value back into true.
                supportSQLiteStatement.bindLong(5, iMChatRecordEntity.isIntention() ? 1L : 0L);
                if (iMChatRecordEntity.getPhone() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, iMChatRecordEntity.getPhone());
                }
                if (iMChatRecordEntity.getCustomerName() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, iMChatRecordEntity.getCustomerName());
                }
                if (iMChatRecordEntity.getCustomerAvatar() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, iMChatRecordEntity.getCustomerAvatar());
                }
                if (iMChatRecordEntity.getMessageText() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, iMChatRecordEntity.getMessageText());
                }
                // unreadCount and actionTime are read into primitives and bound directly, with no
                // null branch; the readers below use getInt and getLong for them.
                supportSQLiteStatement.bindLong(10, iMChatRecordEntity.getUnreadCount());
                supportSQLiteStatement.bindLong(11, iMChatRecordEntity.getActionTime());
                if (iMChatRecordEntity.getAttrJson() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, iMChatRecordEntity.getAttrJson());
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation makes SQLite abort this statement and
                // report an error instead of replacing or ignoring the conflicting row.
                return "INSERT OR ABORT INTO `IMChatRecordEntity`(`id`,`employee_id`,`customer_id`,`customer_employee_id`,`customer_intention`,`customer_phone`,`customer_name`,`customer_avatar`,`message_text`,`unread_count`,`action_time`,`attr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfIMChatRecordEntity = new EntityDeletionOrUpdateAdapter<IMChatRecordEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, IMChatRecordEntity iMChatRecordEntity) {
                // Parameters 1 to 12 use the same order and null handling as the insert binding,
                // so a change to one column list must be made in both adapters.
                if (iMChatRecordEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, iMChatRecordEntity.getId());
                }
                if (iMChatRecordEntity.getEmployeeId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, iMChatRecordEntity.getEmployeeId());
                }
                if (iMChatRecordEntity.getCustomerId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, iMChatRecordEntity.getCustomerId());
                }
                if (iMChatRecordEntity.getCustomerEmployeeId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, iMChatRecordEntity.getCustomerEmployeeId());
                }
                supportSQLiteStatement.bindLong(5, iMChatRecordEntity.isIntention() ? 1L : 0L);
                if (iMChatRecordEntity.getPhone() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, iMChatRecordEntity.getPhone());
                }
                if (iMChatRecordEntity.getCustomerName() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, iMChatRecordEntity.getCustomerName());
                }
                if (iMChatRecordEntity.getCustomerAvatar() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, iMChatRecordEntity.getCustomerAvatar());
                }
                if (iMChatRecordEntity.getMessageText() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, iMChatRecordEntity.getMessageText());
                }
                supportSQLiteStatement.bindLong(10, iMChatRecordEntity.getUnreadCount());
                supportSQLiteStatement.bindLong(11, iMChatRecordEntity.getActionTime());
                if (iMChatRecordEntity.getAttrJson() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, iMChatRecordEntity.getAttrJson());
                }
                // WHERE `id` = ?
                if (iMChatRecordEntity.getId() == null) {
                    // If the id is null, the WHERE clause becomes id = NULL, which is never true
                    // in SQL, so the update changes no row and raises no error.
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, iMChatRecordEntity.getId());
                }
            }

            @Override
            public String createQuery() {
                // The SET list also assigns id, but it receives the same value as the WHERE id, so
                // a matched row keeps its id.
                return "UPDATE OR ABORT `IMChatRecordEntity` SET `id` = ?,`employee_id` = ?,`customer_id` = ?,`customer_employee_id` = ?,`customer_intention` = ?,`customer_phone` = ?,`customer_name` = ?,`customer_avatar` = ?,`message_text` = ?,`unread_count` = ?,`action_time` = ?,`attr` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public long save(IMChatRecordEntity iMChatRecordEntity) {
        // endTransaction commits only if setTransactionSuccessful ran first. If the insert throws,
        // the finally block ends the transaction without that mark, so it rolls back and the
        // exception propagates.
        this.__db.beginTransaction();
        try {
            // Returns the SQLite row id of the new row; this is the value save hands back to
            // callers.
            long insertAndReturnId = this.__insertionAdapterOfIMChatRecordEntity.insertAndReturnId(iMChatRecordEntity);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(IMChatRecordEntity iMChatRecordEntity) {
        this.__db.beginTransaction();
        try {
            // handle reports how many rows it changed, but that count is discarded here, so
            // updating an id that does not exist fails silently.
            this.__updateAdapterOfIMChatRecordEntity.handle(iMChatRecordEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<IMChatRecordEntity> queryChatList(String employeeId) {
        // SQLite matches table names without regard to case, so IMCHATRECORDENTITY names the same
        // table the adapters write. DESC ordering puts the newest first, so rows with action_time
        // 300, 100 and 200 come back as 300, 200, 100.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM IMCHATRECORDENTITY WHERE employee_id = ? ORDER BY action_time DESC", 1);
        // A null employeeId is bound as NULL, and employee_id = NULL never matches, so the result
        // is an empty list rather than every row.
        if (employeeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, employeeId);
        }
        // This read runs outside any transaction, unlike save and update.
        Cursor query = this.__db.query(acquire);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing from the result.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("employee_id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("customer_id");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("customer_employee_id");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("customer_intention");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("customer_phone");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("customer_name");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("customer_avatar");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("message_text");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("unread_count");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("action_time");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("attr");
            // The cursor's row count presizes the list; an empty result yields an empty, non-null
            // list.
            ArrayList<IMChatRecordEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                IMChatRecordEntity iMChatRecordEntity = new IMChatRecordEntity();
                // id is checked with isNull because a plain getLong on a NULL column would give 0,
                // which could be mistaken for a real id.
                iMChatRecordEntity.setId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                // getString returns null for NULL columns, so nullable text fields round-trip as
                // null without explicit checks.
                iMChatRecordEntity.setEmployeeId(query.getString(columnIndexOrThrow2));
                iMChatRecordEntity.setCustomerId(query.getString(columnIndexOrThrow3));
                iMChatRecordEntity.setCustomerEmployeeId(query.getString(columnIndexOrThrow4));
                iMChatRecordEntity.setIntention(query.getInt(columnIndexOrThrow5) != 0);
                iMChatRecordEntity.setPhone(query.getString(columnIndexOrThrow6));
                iMChatRecordEntity.setCustomerName(query.getString(columnIndexOrThrow7));
                iMChatRecordEntity.setCustomerAvatar(query.getString(columnIndexOrThrow8));
                iMChatRecordEntity.setMessageText(query.getString(columnIndexOrThrow9));
                // For NULL values, getInt and getLong give 0, so a NULL unread count or time reads
                // back as 0.
                iMChatRecordEntity.setUnreadCount(query.getInt(columnIndexOrThrow10));
                iMChatRecordEntity.setActionTime(query.getLong(columnIndexOrThrow11));
                iMChatRecordEntity.setAttrJson(query.getString(columnIndexOrThrow12));
                arrayList.add(iMChatRecordEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released. After release, the
            // RoomSQLiteQuery goes back to Room's shared pool and must not be touched again.
            query.close();
            acquire.release();
        }
    }

    @Override
    public IMChatRecordEntity queryItemWhereId(String employeeId, Long id) {
        IMChatRecordEntity iMChatRecordEntity;
        // LIMIT 1 stops after the first row, but a match on both employee_id and id is expected to
        // be unique anyway.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM IMCHATRECORDENTITY WHERE employee_id = ? AND id = ? LIMIT 1", 2);
        if (employeeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, employeeId);
        }
        // A null id binds NULL, which matches no row, so the method returns null.
        if (id == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, id.longValue());
        }
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("employee_id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("customer_id");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("customer_employee_id");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("customer_intention");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("customer_phone");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("customer_name");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("customer_avatar");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("message_text");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("unread_count");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("action_time");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("attr");
            // moveToFirst returns false on an empty result; that branch yields null, so callers
            // must handle a missing record.
            if (query.moveToFirst()) {
                iMChatRecordEntity = new IMChatRecordEntity();
                iMChatRecordEntity.setId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                iMChatRecordEntity.setEmployeeId(query.getString(columnIndexOrThrow2));
                iMChatRecordEntity.setCustomerId(query.getString(columnIndexOrThrow3));
                iMChatRecordEntity.setCustomerEmployeeId(query.getString(columnIndexOrThrow4));
                iMChatRecordEntity.setIntention(query.getInt(columnIndexOrThrow5) != 0);
                iMChatRecordEntity.setPhone(query.getString(columnIndexOrThrow6));
                iMChatRecordEntity.setCustomerName(query.getString(columnIndexOrThrow7));
                iMChatRecordEntity.setCustomerAvatar(query.getString(columnIndexOrThrow8));
                iMChatRecordEntity.setMessageText(query.getString(columnIndexOrThrow9));
                iMChatRecordEntity.setUnreadCount(query.getInt(columnIndexOrThrow10));
                iMChatRecordEntity.setActionTime(query.getLong(columnIndexOrThrow11));
                iMChatRecordEntity.setAttrJson(query.getString(columnIndexOrThrow12));
            } else {
                // The same null result covers a missing row and a null argument, so callers cannot
                // tell the two apart.
                iMChatRecordEntity = null;
            }
            return iMChatRecordEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public IMChatRecordEntity queryItemWhereCustomerId(String employeeId, String customerId) {
        IMChatRecordEntity iMChatRecordEntity;
        // If several rows share this employee and customer, LIMIT 1 with no ORDER BY returns one
        // of them with no defined choice.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM IMCHATRECORDENTITY WHERE employee_id = ? AND customer_id = ? LIMIT 1", 2);
        if (employeeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, employeeId);
        }
        if (customerId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, customerId);
        }
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("employee_id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("customer_id");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("customer_employee_id");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("customer_intention");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("customer_phone");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("customer_name");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("customer_avatar");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("message_text");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("unread_count");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("action_time");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("attr");
            // Column mapping is identical to queryChatList. Any schema change has to be applied in
            // all three readers as well as both adapters.
            if (query.moveToFirst()) {
                iMChatRecordEntity = new IMChatRecordEntity();
                iMChatRecordEntity.setId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                iMChatRecordEntity.setEmployeeId(query.getString(columnIndexOrThrow2));
                iMChatRecordEntity.setCustomerId(query.getString(columnIndexOrThrow3));
                iMChatRecordEntity.setCustomerEmployeeId(query.getString(columnIndexOrThrow4));
                iMChatRecordEntity.setIntention(query.getInt(columnIndexOrThrow5) != 0);
                iMChatRecordEntity.setPhone(query.getString(columnIndexOrThrow6));
                iMChatRecordEntity.setCustomerName(query.getString(columnIndexOrThrow7));
                iMChatRecordEntity.setCustomerAvatar(query.getString(columnIndexOrThrow8));
                iMChatRecordEntity.setMessageText(query.getString(columnIndexOrThrow9));
                iMChatRecordEntity.setUnreadCount(query.getInt(columnIndexOrThrow10));
                iMChatRecordEntity.setActionTime(query.getLong(columnIndexOrThrow11));
                iMChatRecordEntity.setAttrJson(query.getString(columnIndexOrThrow12));
            } else {
                iMChatRecordEntity = null;
            }
            return iMChatRecordEntity;
        } finally {
            // The release happens even when mapping throws, so a failed read still returns the
            // query to the pool.
            query.close();
            acquire.release();
        }
    }
}
