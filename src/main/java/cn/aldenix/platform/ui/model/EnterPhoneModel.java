/*
 * Asks ApiService to send a verification code to the given phone number and reports the outcome
 * through the caller's callback. No company or user state is read.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.EnterPhoneContract;

public class EnterPhoneModel implements EnterPhoneContract.Model {
    @Override
    public void sendPhoneCode(Context context, String phone, HttpCallBack<ServiceEntities<Void>> callBack) {
        ApiService.sendPhoneCode(context, phone, callBack);
    }
}
