package cn.aldenix.platform.bean;

//消息中心数据结构类
public class MessageRecord {
}
