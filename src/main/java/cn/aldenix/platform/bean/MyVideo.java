package cn.aldenix.platform.bean;

//用于消息录制视频
public class MyVideo {
}
