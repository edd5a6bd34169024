/*
 * Customer id with the shield flag, sent as JSON by ApiService.shiledCustomer; shield is
 * primitive, so an unset flag means false.
 */
package cn.aldenix.platform.bean.body;

/**
 * 屏蔽/取消屏蔽客户 (shiledCustomer)
 */
public class ShieldCustomerBody {
    private Integer id;//员工客户id
    private boolean shield;//是否屏蔽

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isShield() {
        return shield;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }
}
