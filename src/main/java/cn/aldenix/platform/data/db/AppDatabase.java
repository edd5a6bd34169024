/*
 * Declares the Room database as an abstract class that exposes one accessor per DAO, one for
 * messages and one for chat records.
 */
package cn.aldenix.platform.data.db;

import android.arch.persistence.room.RoomDatabase;

import cn.aldenix.platform.data.db.daos.IMChatRecordDao;
import cn.aldenix.platform.data.db.daos.IMMessageDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract IMMessageDao imMessageDao();
    public abstract IMChatRecordDao imChatRecordDao();
}
