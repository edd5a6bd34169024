/*
 * Carries the welcome-message setting: the auto_send flag and the greeting text to send.
 */
package cn.aldenix.platform.bean;

public class WelcomeGreetings {

	private int auto_send;// 是否自动发送欢迎语 0不自动发送，1自动发送
	private String content;// 自动发送的欢迎语
	public int getAuto_send() {
		return auto_send;
	}
	public void setAuto_send(int auto_send) {
		this.auto_send = auto_send;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
