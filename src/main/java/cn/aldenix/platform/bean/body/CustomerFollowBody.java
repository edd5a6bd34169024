/*
 * Carries a follow-up note: its text and the int id of the employee-customer record it belongs to.
 */
package cn.aldenix.platform.bean.body;

public class CustomerFollowBody {
	private String content;
	private int employeeCustomerId;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getEmployeeCustomerId() {
		return employeeCustomerId;
	}
	public void setEmployeeCustomerId(int employeeCustomerId) {
		this.employeeCustomerId = employeeCustomerId;
	}
	
}
