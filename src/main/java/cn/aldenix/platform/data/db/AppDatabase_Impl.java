/*
 * Builds the Room open helper that creates, checks and opens a SQLite schema of chat records and
 * the messages that belong to them. It also hands out one lazily created instance of each DAO.
 * createOpenHelper wires a RoomOpenHelper delegate: createAllTables runs on a fresh database,
 * validateMigration compares the live tables with the expected columns, foreign key and indexes,
 * and onOpen enables foreign keys and starts invalidation tracking. The InvalidationTracker
 * watches both tables. clearAllTables empties both tables in one transaction without letting the
 * message-to-chat foreign key fail partway.
 */
package cn.aldenix.platform.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import cn.aldenix.platform.data.db.daos.IMChatRecordDao;
import cn.aldenix.platform.data.db.daos.IMChatRecordDao_Impl;
import cn.aldenix.platform.data.db.daos.IMMessageDao;
import cn.aldenix.platform.data.db.daos.IMMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // Volatile, so that when another thread has created and published the DAO, the unsynchronized
  // null check in imMessageDao sees a fully built instance.
  private volatile IMMessageDao _iMMessageDao;

  private volatile IMChatRecordDao _iMChatRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings that close this call are the identity
    // hashes RoomOpenHelper compares with the one stored in room_master_table when it opens the
    // database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each message row points at its chat through chat_id. ON DELETE CASCADE removes a chat's
        // messages when that chat row is deleted, but only while foreign keys are enabled, which
        // onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IMMessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chat_id` INTEGER, `msg_id` TEXT, `employee_id` TEXT, `customer_id` TEXT, `direct` INTEGER NOT NULL, `customer_name` TEXT, `customer_avatar` TEXT, `read` INTEGER NOT NULL, `msg_type` TEXT, `message` TEXT, `action_time` INTEGER NOT NULL, `attr` TEXT, `deleted` INTEGER NOT NULL, `msg_status` INTEGER NOT NULL, FOREIGN KEY(`chat_id`) REFERENCES `IMChatRecordEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique pair index, so a second message with the same chat_id and msg_id is rejected
        // unless the insert uses a conflict clause. SQLite treats NULLs as distinct, so rows with
        // a null msg_id never collide.
        _db.execSQL("CREATE UNIQUE INDEX `index_IMMessageEntity_chat_id_msg_id` ON `IMMessageEntity` (`chat_id`, `msg_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IMChatRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `employee_id` TEXT, `customer_id` TEXT, `customer_employee_id` TEXT, `customer_intention` INTEGER NOT NULL, `customer_phone` TEXT, `customer_name` TEXT, `customer_avatar` TEXT, `message_text` TEXT, `unread_count` INTEGER NOT NULL, `action_time` INTEGER NOT NULL, `attr` TEXT)");
        // At most one chat row per employee_id and customer_id pair, which fits the single-entity
        // result of queryItemWhereCustomerId. Null ids again never collide.
        _db.execSQL("CREATE UNIQUE INDEX `index_IMChatRecordEntity_employee_id_customer_id` ON `IMChatRecordEntity` (`employee_id`, `customer_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens read back. It has to equal the hash
        // passed to the RoomOpenHelper constructor, or opening the database fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5f549c27b2a49e48d36557429c2fd26d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The child table is dropped first, so the parent table never disappears while rows still
        // reference it.
        _db.execSQL("DROP TABLE IF EXISTS `IMMessageEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `IMChatRecordEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is the list of callbacks registered on the builder. It is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the invalidation setup and the callbacks that follow can use this
        // connection through the database object.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares this connection to record writes to the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected TableInfo and compares it
      // with TableInfo.read from the live database. Any difference in columns, types, nullability,
      // primary key position, foreign keys or indexes throws IllegalStateException, with both
      // descriptions in the message.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsIMMessageEntity = new HashMap<String, TableInfo.Column>(15);
        // The boolean is NOT NULL, and it is true only for the primitive columns such as direct
        // and read. The final number is the column's position in the primary key: 1 for id, 0 for
        // every other column.
        _columnsIMMessageEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsIMMessageEntity.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", false, 0));
        _columnsIMMessageEntity.put("msg_id", new TableInfo.Column("msg_id", "TEXT", false, 0));
        _columnsIMMessageEntity.put("employee_id", new TableInfo.Column("employee_id", "TEXT", false, 0));
        _columnsIMMessageEntity.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0));
        _columnsIMMessageEntity.put("direct", new TableInfo.Column("direct", "INTEGER", true, 0));
        _columnsIMMessageEntity.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0));
        _columnsIMMessageEntity.put("customer_avatar", new TableInfo.Column("customer_avatar", "TEXT", false, 0));
        _columnsIMMessageEntity.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsIMMessageEntity.put("msg_type", new TableInfo.Column("msg_type", "TEXT", false, 0));
        _columnsIMMessageEntity.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsIMMessageEntity.put("action_time", new TableInfo.Column("action_time", "INTEGER", true, 0));
        _columnsIMMessageEntity.put("attr", new TableInfo.Column("attr", "TEXT", false, 0));
        _columnsIMMessageEntity.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsIMMessageEntity.put("msg_status", new TableInfo.Column("msg_status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIMMessageEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments run table, onDelete, onUpdate, so CASCADE here is the delete action that
        // createAllTables declares.
        _foreignKeysIMMessageEntity.add(new TableInfo.ForeignKey("IMChatRecordEntity", "CASCADE", "NO ACTION",Arrays.asList("chat_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesIMMessageEntity = new HashSet<TableInfo.Index>(1);
        _indicesIMMessageEntity.add(new TableInfo.Index("index_IMMessageEntity_chat_id_msg_id", true, Arrays.asList("chat_id", "msg_id")));
        final TableInfo _infoIMMessageEntity = new TableInfo("IMMessageEntity", _columnsIMMessageEntity, _foreignKeysIMMessageEntity, _indicesIMMessageEntity);
        final TableInfo _existingIMMessageEntity = TableInfo.read(_db, "IMMessageEntity");
        if (! _infoIMMessageEntity.equals(_existingIMMessageEntity)) {
          throw new IllegalStateException("Migration didn't properly handle IMMessageEntity(cn.aldenix.platform.data.db.entities.IMMessageEntity).\n"
                  + " Expected:\n" + _infoIMMessageEntity + "\n"
                  + " Found:\n" + _existingIMMessageEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsIMChatRecordEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsIMChatRecordEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsIMChatRecordEntity.put("employee_id", new TableInfo.Column("employee_id", "TEXT", false, 0));
        _columnsIMChatRecordEntity.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0));
        _columnsIMChatRecordEntity.put("customer_employee_id", new TableInfo.Column("customer_employee_id", "TEXT", false, 0));
        _columnsIMChatRecordEntity.put("customer_intention", new TableInfo.Column("customer_intention", "INTEGER", true, 0));
        _columnsIMChatRecordEntity.put("customer_phone", new TableInfo.Column("customer_phone", "TEXT", false, 0));
        _columnsIMChatRecordEntity.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0));
        _columnsIMChatRecordEntity.put("customer_avatar", new TableInfo.Column("customer_avatar", "TEXT", false, 0));
        _columnsIMChatRecordEntity.put("message_text", new TableInfo.Column("message_text", "TEXT", false, 0));
        _columnsIMChatRecordEntity.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0));
        _columnsIMChatRecordEntity.put("action_time", new TableInfo.Column("action_time", "INTEGER", true, 0));
        _columnsIMChatRecordEntity.put("attr", new TableInfo.Column("attr", "TEXT", false, 0));
        // Chat records reference no other table, so this set stays empty. Any foreign key found on
        // the live table fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysIMChatRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIMChatRecordEntity = new HashSet<TableInfo.Index>(1);
        _indicesIMChatRecordEntity.add(new TableInfo.Index("index_IMChatRecordEntity_employee_id_customer_id", true, Arrays.asList("employee_id", "customer_id")));
        final TableInfo _infoIMChatRecordEntity = new TableInfo("IMChatRecordEntity", _columnsIMChatRecordEntity, _foreignKeysIMChatRecordEntity, _indicesIMChatRecordEntity);
        final TableInfo _existingIMChatRecordEntity = TableInfo.read(_db, "IMChatRecordEntity");
        if (! _infoIMChatRecordEntity.equals(_existingIMChatRecordEntity)) {
          throw new IllegalStateException("Migration didn't properly handle IMChatRecordEntity(cn.aldenix.platform.data.db.entities.IMChatRecordEntity).\n"
                  + " Expected:\n" + _infoIMChatRecordEntity + "\n"
                  + " Found:\n" + _existingIMChatRecordEntity);
        }
      }
    }, "5f549c27b2a49e48d36557429c2fd26d", "9cc394505e8e21286630c5933441be46");
    // The helper opens the file named in the Room configuration, or an in-memory database when
    // that name is null, and routes create, upgrade and open events to _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered on either table name are notified after writes to that table.
    return new InvalidationTracker(this, "IMMessageEntity","IMChatRecordEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Both tables end up empty, so the deferred check at commit finds no chat_id pointing at a
      // missing chat.
      _db.execSQL("DELETE FROM `IMMessageEntity`");
      _db.execSQL("DELETE FROM `IMChatRecordEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Rolls back if setTransactionSuccessful was never reached, for example when a DELETE
      // throws.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full write-ahead-log checkpoint moves the deletions into the main database file before
      // VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IMMessageDao imMessageDao() {
    // Double-checked locking. Once the DAO exists, the fast path skips the lock. The second null
    // check inside synchronized stops two threads that both saw null from each creating an
    // instance.
    if (_iMMessageDao != null) {
      return _iMMessageDao;
    } else {
      synchronized(this) {
        if(_iMMessageDao == null) {
          _iMMessageDao = new IMMessageDao_Impl(this);
        }
        return _iMMessageDao;
      }
    }
  }

  @Override
  public IMChatRecordDao imChatRecordDao() {
    // Same lazy pattern as imMessageDao, with the database instance as the shared lock.
    if (_iMChatRecordDao != null) {
      return _iMChatRecordDao;
    } else {
      synchronized(this) {
        if(_iMChatRecordDao == null) {
          _iMChatRecordDao = new IMChatRecordDao_Impl(this);
        }
        return _iMChatRecordDao;
      }
    }
  }
}
