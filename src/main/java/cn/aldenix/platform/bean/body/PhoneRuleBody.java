/*
 * Carries a company's phone display rule: the card phone number and two flags, one for showing it
 * on the card and one for showing it when cards are exchanged.
 */
package cn.aldenix.platform.bean.body;

public class PhoneRuleBody {
	public int getCompanyId() {
		return companyId;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public boolean isShowCardPhone() {
		return isShowCardPhone;
	}
	/**
	 * Through these accessors the bean property is named showCardPhone, while the field itself is
	 * named isShowCardPhone.
	 */
	public void setShowCardPhone(boolean isShowCardPhone) {
		this.isShowCardPhone = isShowCardPhone;
	}
	public String getCardPhone() {
		return cardPhone;
	}
	public void setCardPhone(String cardPhone) {
		this.cardPhone = cardPhone;
	}
	public boolean isShowExchangeCardPhone() {
		return isShowExchangeCardPhone;
	}
	public void setShowExchangeCardPhone(boolean isShowExchangeCardPhone) {
		this.isShowExchangeCardPhone = isShowExchangeCardPhone;
	}
	/**
	 * The fields are declared after the methods, which changes nothing in Java. The int and
	 * boolean fields default to 0 and false.
	 */
	private int companyId;//公司id
	private boolean isShowCardPhone;// 名片手机号码是否显示
	private String cardPhone;// 名片手机号码
	private boolean isShowExchangeCardPhone; //交换名片手机号码是否显示
}
