/*
 * An event object that carries an int code, the sending class, a string map of named values and
 * one untyped payload. Values are stored either as plain strings or as objects that fastjson turns
 * into JSON on put and parses back to a given class on get.
 */
package cn.aldenix.platform.bean;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class MessageEvent {
    private int msg_code = 0;
    private Map<String, String> messages = new HashMap<>();
    private Class msgSource;
    private Object obj;

    public MessageEvent(int msg_code) {
        this.msg_code = msg_code;
    }

    public MessageEvent(Class msgSource, int msg_code) {
        this.msgSource = msgSource;
        this.msg_code = msg_code;
    }

    /**
     * Replaces the default empty map with the caller's map, so get, put and the JSON helpers then
     * work on that map, which must not be null.
     */
    public MessageEvent(Class msgSource, int msg_code, Map<String, String> messages) {
        this.msgSource = msgSource;
        this.msg_code = msg_code;
        this.messages = messages;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String get(String key) {
        return messages.get(key);
    }

    public void put(String key, String value) {
        messages.put(key, value);
    }

    public <T> T getObject(String key, Class<T> clazz) {
        return JSON.parseObject(messages.get(key), clazz);
    }

    public <T> void putObject(String key, T t) {
        String value = JSON.toJSONString(t);
        messages.put(key, value);
    }

    public int getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(int msg_code) {
        this.msg_code = msg_code;
    }

    public Class getMsgSource() {
        return msgSource;
    }
}
