/*
 * Declares an empty class with no fields or methods.
 */
package cn.aldenix.platform.bean;

public class MyVoice {//用于消息录制声音
}
