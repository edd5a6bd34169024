/*
 * Carries a company's WeChat rule: the WeChat id text, a wechatUrl string and a flag for showing
 * it when cards are exchanged.
 */
package cn.aldenix.platform.bean.body;

public class WechatRuleBody {
	public int getCompanyId() {
		return companyId;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public String getWechatUrl() {
		return wechatUrl;
	}
	public void setWechatUrl(String wechatUrl) {
		this.wechatUrl = wechatUrl;
	}
	public String getWechat() {
		return wechat;
	}
	public void setWechat(String wechat) {
		this.wechat = wechat;
	}
	/**
	 * Through these accessors the bean property is named showExchangeCardWechat, while the field
	 * itself is named isShowExchangeCardWechat.
	 */
	public boolean isShowExchangeCardWechat() {
		return isShowExchangeCardWechat;
	}
	public void setShowExchangeCardWechat(boolean isShowExchangeCardWechat) {
		this.isShowExchangeCardWechat = isShowExchangeCardWechat;
	}
	private int companyId;
	private String wechatUrl;
	private String wechat;
	private boolean isShowExchangeCardWechat;
	
}
