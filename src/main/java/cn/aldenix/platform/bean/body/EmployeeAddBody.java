/*
 * Carries one employee's details: id, company, name, position, card and WeChat phone numbers, two
 * display flags and a list of departments. It has only plain getters and setters, so no field is
 * checked. id and companyId are boxed Longs and stay null until set, while cardStatus and
 * radarStatus default to false.
 */
package cn.aldenix.platform.bean.body;

import cn.aldenix.platform.bean.CompanyDepartment;

import java.util.List;

public class EmployeeAddBody {
	private Long id;// 员工id
	private String cardPhone;// 手机号码
	private boolean cardStatus;// 名片是否显示  false 不显示
	private boolean radarStatus;// 显示到雷达
	private Long companyId;// 公司id
	private String name;// 姓名
	private String wechatPhone;// 微信手机号码
	private String position;// 职位
	/**
	 * setDepartment stores the caller's list reference itself, so later changes to that list show
	 * through here.
	 */
	private List<CompanyDepartment> department;// 部门

	public List<CompanyDepartment> getDepartment() {
		return department;
	}

	public void setDepartment(List<CompanyDepartment> department) {
		this.department = department;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCardPhone() {
		return cardPhone;
	}

	public void setCardPhone(String cardPhone) {
		this.cardPhone = cardPhone;
	}

	/**
	 * Because the boolean getters use the is prefix, bean tools read the properties as cardStatus
	 * and radarStatus.
	 */
	public boolean isCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(boolean cardStatus) {
		this.cardStatus = cardStatus;
	}

	public boolean isRadarStatus() {
		return radarStatus;
	}

	public void setRadarStatus(boolean radarStatus) {
		this.radarStatus = radarStatus;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWechatPhone() {
		return wechatPhone;
	}

	public void setWechatPhone(String wechatPhone) {
		this.wechatPhone = wechatPhone;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
