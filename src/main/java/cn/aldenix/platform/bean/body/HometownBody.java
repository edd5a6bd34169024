/*
 * Carries a company's hometown setting: the int company id, a hometown string and the greeting
 * text for it. Nothing is checked, and an unset company id reads as 0.
 */
package cn.aldenix.platform.bean.body;

public class HometownBody {
	private int companyId;
	private String hometown;
	private String hometownGreetings;
	public int getCompanyId() {
		return companyId;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public String getHometown() {
		return hometown;
	}
	public void setHometown(String hometown) {
		this.hometown = hometown;
	}
	public String getHometownGreetings() {
		return hometownGreetings;
	}
	public void setHometownGreetings(String hometownGreetings) {
		this.hometownGreetings = hometownGreetings;
	}
	
}
