/*
 * Carries a company id with a list of EmployeeTag entries. The setter keeps the caller's list
 * reference instead of copying it.
 */
package cn.aldenix.platform.bean.body;

import cn.aldenix.platform.bean.EmployeeTag;

import java.util.List;

public class EmployeeTagBody {
	private int companyId;
	private List<EmployeeTag> employeeTag;
	public int getCompanyId() {
		return companyId;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public List<EmployeeTag> getEmployeeTag() {
		return employeeTag;
	}
	public void setEmployeeTag(List<EmployeeTag> employeeTag) {
		this.employeeTag = employeeTag;
	}
	
}
