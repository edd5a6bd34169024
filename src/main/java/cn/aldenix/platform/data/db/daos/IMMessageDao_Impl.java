/*
 * Maps IMMessageEntity objects to and from rows of the `IMMessageEntity` table through Room's
 * RoomDatabase. Two statement adapters are built once in the constructor: one inserts a row and
 * one rewrites a row matched by `id`. Both write the fifteen columns in the same fixed order.
 * Reads bind their arguments into a pooled RoomSQLiteQuery, run it on the shared database, and
 * copy each cursor row into a new entity, or read one count. Writes run inside a transaction that
 * is committed only when the statement succeeds. Every read closes its cursor and releases its
 * query in a finally block.
 */
package cn.aldenix.platform.data.db.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cn.aldenix.platform.data.db.entities.IMMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the IMMessageDao contract with hand-written binding and cursor mapping, so any column
 * added to the entity must be added to both adapters and to every read below, at matching
 * positions.
 */
public class IMMessageDao_Impl implements IMMessageDao {
  /**
   * Shared by every method: writes open transactions on it, and reads run their queries through
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Reused by save; Room prepares its INSERT statement from createQuery and fills it through bind
   * on each call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIMMessageEntity;

  /**
   * Reused by update; its statement sets every column of the row whose `id` equals the entity's
   * id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIMMessageEntity;

  /**
   * Both adapters are built here, so save and update work as soon as the object exists; neither
   * adapter touches the database until it is used.
   */
  public IMMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMMessageEntity = new EntityInsertionAdapter<IMMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the meaning of placeholders 1 to 15, which bind below must follow
        // exactly. With OR ABORT, a constraint conflict such as a duplicate key stops the
        // statement and throws instead of replacing the old row.
        return "INSERT OR ABORT INTO `IMMessageEntity`(`id`,`chat_id`,`msg_id`,`employee_id`,`customer_id`,`direct`,`customer_name`,`customer_avatar`,`read`,`msg_type`,`message`,`action_time`,`attr`,`deleted`,`msg_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMMessageEntity value) {
        // Boxed and String getters are checked for null so that a missing value is written as SQL
        // NULL; passing a null Long straight to bindLong would throw on unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        if (value.getChatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChatId());
        }

        if (value.getMsgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsgId());
        }

        if (value.getEmployeeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmployeeId());
        }

        if (value.getCustomerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerId());
        }

        // direct is a primitive int, so it is bound with no null check and is never stored as
        // NULL.
        stmt.bindLong(6, value.getDirect());

        if (value.getCustomerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomerName());
        }

        if (value.getCustomerAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomerAvatar());
        }

        final int _tmp;
        // Booleans are stored as 1 or 0; the read methods turn any non-zero value back into true.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(9, _tmp);

        if (value.getMsgType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsgType());
        }

        if (value.getMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessage());
        }

        // action_time is a primitive long and is always bound. Every list query orders by this
        // column, so the value written here decides where a message appears in a page.
        stmt.bindLong(12, value.getActionTime());

        if (value.getAttrJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAttrJson());
        }

        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);

        // Position 15 is the last column in the INSERT list; a new column would take position 16
        // and shift nothing before it.
        stmt.bindLong(15, value.getMsgStatus());
      }
    };
    this.__updateAdapterOfIMMessageEntity = new EntityDeletionOrUpdateAdapter<IMMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 15 follow the same column order as the insert, and placeholder 16
        // picks the row by id. The id column is also set, to the value it already matches. With OR
        // ABORT, a constraint conflict throws and leaves the row unchanged.
        return "UPDATE OR ABORT `IMMessageEntity` SET `id` = ?,`chat_id` = ?,`msg_id` = ?,`employee_id` = ?,`customer_id` = ?,`direct` = ?,`customer_name` = ?,`customer_avatar` = ?,`read` = ?,`msg_type` = ?,`message` = ?,`action_time` = ?,`attr` = ?,`deleted` = ?,`msg_status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMMessageEntity value) {
        // Positions 1 to 15 are bound exactly as in the insertion adapter; keep the two in step
        // when editing either one.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        if (value.getChatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChatId());
        }

        if (value.getMsgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsgId());
        }

        if (value.getEmployeeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmployeeId());
        }

        if (value.getCustomerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerId());
        }

        stmt.bindLong(6, value.getDirect());

        if (value.getCustomerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomerName());
        }

        if (value.getCustomerAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomerAvatar());
        }

        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(9, _tmp);

        if (value.getMsgType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsgType());
        }

        if (value.getMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessage());
        }

        stmt.bindLong(12, value.getActionTime());

        if (value.getAttrJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAttrJson());
        }

        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);

        stmt.bindLong(15, value.getMsgStatus());

        // The WHERE id is bound a second time at position 16. If the id is null, `id = NULL`
        // matches no row under SQL rules, so the update changes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
  }

  /**
   * Inserts one message and returns the row id reported by insertAndReturnId.
   */
  @Override
  public long save(IMMessageEntity message) {
    // The transaction is committed only if setTransactionSuccessful is reached. If the insert
    // throws, for example on an ABORT conflict, endTransaction in the finally block rolls it back
    // and the exception reaches the caller.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfIMMessageEntity.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row whose id matches message.getId(). The number of rows changed, which
   * handle can report, is not returned, so a caller cannot tell whether any row matched.
   */
  @Override
  public void update(IMMessageEntity message) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE bound by the update adapter. A throw here skips setTransactionSuccessful,
      // so the finally block rolls the change back.
      __updateAdapterOfIMMessageEntity.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one page of at most 20 messages for an employee and chat, newest first by action_time.
   * The offset is the number of rows to skip: an offset of 0 gives the 20 newest, and an offset of
   * 40 gives rows 41 to 60. Fewer than 20 rows, or none, means the page reaches past the oldest
   * message.
   */
  @Override
  public List<IMMessageEntity> queryMessageListByIdWithLimit(String employeeId, long chatId,
      int offset) {
    final String _sql = "SELECT * FROM IMMessageEntity  WHERE employee_id = ? AND chat_id = ? ORDER BY action_time DESC LIMIT 20 OFFSET ? ";
    // The argument count, 3, must equal the number of `?` marks in the SQL. The query object comes
    // from a shared pool and has to be released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null employeeId is bound as NULL; since `employee_id = NULL` is never true in SQL, the
    // result is then an empty list.
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    // Reading the cursor happens inside try so that the finally block closes it even if mapping a
    // row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, for example when the schema and this
      // mapping no longer match.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employee_id");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
      final int _cursorIndexOfDirect = _cursor.getColumnIndexOrThrow("direct");
      final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customer_name");
      final int _cursorIndexOfCustomerAvatar = _cursor.getColumnIndexOrThrow("customer_avatar");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfActionTime = _cursor.getColumnIndexOrThrow("action_time");
      final int _cursorIndexOfAttrJson = _cursor.getColumnIndexOrThrow("attr");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msg_status");
      // The list is sized from the cursor's row count, which here is at most 20 because of the
      // LIMIT.
      final List<IMMessageEntity> _result = new ArrayList<IMMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMMessageEntity _item;
        _item = new IMMessageEntity();
        final Long _tmpId;
        // id and chat_id are checked with isNull because their setters take a boxed Long, so a
        // NULL column becomes a null field instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final String _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpCustomerId;
        _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        _item.setCustomerId(_tmpCustomerId);
        final int _tmpDirect;
        _tmpDirect = _cursor.getInt(_cursorIndexOfDirect);
        _item.setDirect(_tmpDirect);
        final String _tmpCustomerName;
        _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        _item.setCustomerName(_tmpCustomerName);
        final String _tmpCustomerAvatar;
        _tmpCustomerAvatar = _cursor.getString(_cursorIndexOfCustomerAvatar);
        _item.setCustomerAvatar(_tmpCustomerAvatar);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        // The stored integer becomes a boolean by testing for non-zero, which undoes the 1/0
        // encoding used by both adapters.
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _item.setActionTime(_tmpActionTime);
        final String _tmpAttrJson;
        _tmpAttrJson = _cursor.getString(_cursorIndexOfAttrJson);
        _item.setAttrJson(_tmpAttrJson);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _item.setDeleted(_tmpDeleted);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool; both steps run on normal
      // return and on exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the 20 newest messages for an employee and customer, ordered by action_time
   * descending. There is no offset, so this gives only the first page;
   * queryMessageListByCustomerIdWithTime gives later ones.
   */
  @Override
  public List<IMMessageEntity> queryMessageListByCustomerId(String employeeId,
      String customerId) {
    final String _sql = "SELECT * FROM IMMessageEntity  WHERE employee_id = ? AND customer_id = ?  ORDER BY action_time DESC LIMIT 20 ";
    // Two placeholders, so two arguments; both strings may be null, and a null matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    _argIndex = 2;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    // The mapping below copies the same fifteen columns into each entity, in the same way as
    // queryMessageListByIdWithLimit.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employee_id");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
      final int _cursorIndexOfDirect = _cursor.getColumnIndexOrThrow("direct");
      final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customer_name");
      final int _cursorIndexOfCustomerAvatar = _cursor.getColumnIndexOrThrow("customer_avatar");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfActionTime = _cursor.getColumnIndexOrThrow("action_time");
      final int _cursorIndexOfAttrJson = _cursor.getColumnIndexOrThrow("attr");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msg_status");
      // An empty result gives an empty list rather than null.
      final List<IMMessageEntity> _result = new ArrayList<IMMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMMessageEntity _item;
        _item = new IMMessageEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final String _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpCustomerId;
        _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        _item.setCustomerId(_tmpCustomerId);
        final int _tmpDirect;
        _tmpDirect = _cursor.getInt(_cursorIndexOfDirect);
        _item.setDirect(_tmpDirect);
        final String _tmpCustomerName;
        _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        _item.setCustomerName(_tmpCustomerName);
        final String _tmpCustomerAvatar;
        _tmpCustomerAvatar = _cursor.getString(_cursorIndexOfCustomerAvatar);
        _item.setCustomerAvatar(_tmpCustomerAvatar);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _item.setActionTime(_tmpActionTime);
        final String _tmpAttrJson;
        _tmpAttrJson = _cursor.getString(_cursorIndexOfAttrJson);
        _item.setAttrJson(_tmpAttrJson);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _item.setDeleted(_tmpDeleted);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        _result.add(_item);
      }
      // The list keeps the cursor order, so index 0 holds the message with the largest
      // action_time.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages backward by time rather than by offset. Pass the smallest action_time from the page
   * already shown: if the previous page ended at 1000, this call returns up to 20 rows with
   * action_time below 1000, newest first. Because the test is strict, other messages stamped
   * exactly 1000 that did not fit on the previous page are not returned by the next call.
   */
  @Override
  public List<IMMessageEntity> queryMessageListByCustomerIdWithTime(String employeeId,
      String customerId, long actionTime) {
    final String _sql = "SELECT * FROM IMMessageEntity  WHERE employee_id = ? AND customer_id = ? AND action_time < ? ORDER BY action_time DESC LIMIT 20 ";
    // Three placeholders: employee, customer, and the exclusive upper time bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    _argIndex = 2;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 3;
    // The time bound is a primitive long, so it is always bound; Long.MAX_VALUE as the bound
    // behaves like queryMessageListByCustomerId for any stored times below it.
    _statement.bindLong(_argIndex, actionTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employee_id");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
      final int _cursorIndexOfDirect = _cursor.getColumnIndexOrThrow("direct");
      final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customer_name");
      final int _cursorIndexOfCustomerAvatar = _cursor.getColumnIndexOrThrow("customer_avatar");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfActionTime = _cursor.getColumnIndexOrThrow("action_time");
      final int _cursorIndexOfAttrJson = _cursor.getColumnIndexOrThrow("attr");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msg_status");
      // The mapping that follows matches the other list queries field for field.
      final List<IMMessageEntity> _result = new ArrayList<IMMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMMessageEntity _item;
        _item = new IMMessageEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final String _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpCustomerId;
        _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        _item.setCustomerId(_tmpCustomerId);
        final int _tmpDirect;
        _tmpDirect = _cursor.getInt(_cursorIndexOfDirect);
        _item.setDirect(_tmpDirect);
        final String _tmpCustomerName;
        _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        _item.setCustomerName(_tmpCustomerName);
        final String _tmpCustomerAvatar;
        _tmpCustomerAvatar = _cursor.getString(_cursorIndexOfCustomerAvatar);
        _item.setCustomerAvatar(_tmpCustomerAvatar);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _item.setActionTime(_tmpActionTime);
        final String _tmpAttrJson;
        _tmpAttrJson = _cursor.getString(_cursorIndexOfAttrJson);
        _item.setAttrJson(_tmpAttrJson);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _item.setDeleted(_tmpDeleted);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows stored for an employee and chat; the count sets a bound for the offset given
   * to queryMessageListByIdWithLimit. With 45 rows, for example, offsets 0, 20 and 40 return 20,
   * 20 and 5 messages.
   */
  @Override
  public int queryMessageCountWhereId(String employeeId, long chatId) {
    final String _sql = "SELECT COUNT(*) FROM IMMessageEntity WHERE employee_id = ? AND chat_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the else branch only guards against a cursor with no
      // rows and then gives 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many stored rows match the employee and msg_id, not a boolean. Callers should test
   * for a value above 0; a value above 1 means the same msg_id is stored more than once for that
   * employee.
   */
  @Override
  public int hasMessage(String employeeId, String msgId) {
    // A null employeeId or msgId is bound as NULL and matches nothing, so the count is then 0.
    final String _sql = "SELECT COUNT(*) FROM IMMessageEntity WHERE employee_id = ? AND msg_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    _argIndex = 2;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // getInt(0) reads the single COUNT column by position; no column-name lookup is needed.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches a single message by employee and msg_id, or null when none matches. The query has no
   * ORDER BY, so if several rows share the msg_id, which one LIMIT 1 returns is not defined.
   */
  @Override
  public IMMessageEntity getMessageByMsgId(String employeeId, String msgId) {
    final String _sql = "SELECT * FROM IMMessageEntity WHERE employee_id = ? AND msg_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    _argIndex = 2;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    // The cursor holds zero or one row because of LIMIT 1.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employee_id");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
      final int _cursorIndexOfDirect = _cursor.getColumnIndexOrThrow("direct");
      final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customer_name");
      final int _cursorIndexOfCustomerAvatar = _cursor.getColumnIndexOrThrow("customer_avatar");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfActionTime = _cursor.getColumnIndexOrThrow("action_time");
      final int _cursorIndexOfAttrJson = _cursor.getColumnIndexOrThrow("attr");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msg_status");
      final IMMessageEntity _result;
      // moveToFirst is false on an empty result, and the method then returns null instead of an
      // empty entity, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new IMMessageEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        }
        _result.setChatId(_tmpChatId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        _result.setEmployeeId(_tmpEmployeeId);
        final String _tmpCustomerId;
        _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        _result.setCustomerId(_tmpCustomerId);
        final int _tmpDirect;
        _tmpDirect = _cursor.getInt(_cursorIndexOfDirect);
        _result.setDirect(_tmpDirect);
        final String _tmpCustomerName;
        _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        _result.setCustomerName(_tmpCustomerName);
        final String _tmpCustomerAvatar;
        _tmpCustomerAvatar = _cursor.getString(_cursorIndexOfCustomerAvatar);
        _result.setCustomerAvatar(_tmpCustomerAvatar);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _result.setRead(_tmpRead);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        _result.setMsgType(_tmpMsgType);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _result.setActionTime(_tmpActionTime);
        final String _tmpAttrJson;
        _tmpAttrJson = _cursor.getString(_cursorIndexOfAttrJson);
        _result.setAttrJson(_tmpAttrJson);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result.setDeleted(_tmpDeleted);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
      } else {
        // A null here also results when either argument was null, because `= NULL` matches no row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
