/*
 * Declares the chat-record operations: inserting or updating a record, listing an employee's
 * chats, and fetching one chat by customer id or by row id.
 */
package cn.aldenix.platform.data.db.daos;

import cn.aldenix.platform.data.db.entities.IMChatRecordEntity;

import java.util.List;

public interface IMChatRecordDao {
    long save(IMChatRecordEntity chatRecordEntity);

    void update(IMChatRecordEntity chatRecordEntity);

    List<IMChatRecordEntity> queryChatList(String employeeId);

    IMChatRecordEntity queryItemWhereCustomerId(String employeeId,String customerId);

    IMChatRecordEntity queryItemWhereId(String employeeId,Long id);
}
