/*
 * Declares the operations on IMMessageEntity records: save, update, listing, counting and lookup
 * by message id, with every read taking an employee id as its first argument.
 */
package cn.aldenix.platform.data.db.daos;

import cn.aldenix.platform.data.db.entities.IMMessageEntity;

import java.util.List;

public interface IMMessageDao {

    long save(IMMessageEntity entity);

    void update(IMMessageEntity entity);

    List<IMMessageEntity> queryMessageListByIdWithLimit(String employeeId, long id, int limitCount);

    List<IMMessageEntity> queryMessageListByCustomerId(String employeeId, String customerId);

    List<IMMessageEntity> queryMessageListByCustomerIdWithTime(String employeeId, String customerId, long time);

    int queryMessageCountWhereId(String employeeId, long id);

    IMMessageEntity getMessageByMsgId(String employeeId, String messageId);

    int hasMessage(String employeeId, String messageId);

}
