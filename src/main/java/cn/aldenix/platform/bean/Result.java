/*
 * Generic wrapper pairing a success flag, a code and a message with a typed payload of type T.
 * success and resultData are not linked here, so a false success may still carry data and a true
 * one may carry none.
 */
package cn.aldenix.platform.bean;

/**
 * Response wrapper of the radar and chat calls: {"success":true,"code":"...","info":"...","resultData":...}.
 */
public class Result<T> {
    private boolean success;
    private String code;//返回码
    private String info;//提示信息
    private T resultData;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getResultData() {
        return resultData;
    }

    public void setResultData(T resultData) {
        this.resultData = resultData;
    }
}
