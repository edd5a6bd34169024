/*
 * Static gateway to the server's REST endpoints. Each method builds its URL, packs its arguments
 * either as key-value params or as a JSON string, and hands both to the matching HttpUtil verb
 * together with the caller's callback. Building the URL through api() first refreshes the
 * Authorization common header from the saved token, so every /api call carries the token current
 * at that moment. params() turns argument pairs into a string map and drops null values, which is
 * how optional filters and first-page cursors are left out. Apart from OkGo's common headers,
 * nothing is kept between calls.
 */
package cn.aldenix.platform.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.aldenix.platform.bean.AppInfo;
import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.bean.ChatContract;
import cn.aldenix.platform.bean.CommodityResult;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.Coupon;
import cn.aldenix.platform.bean.CustomerFollow;
import cn.aldenix.platform.bean.CustomerForm;
import cn.aldenix.platform.bean.CustomerInteraction;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.CustomerSource;
import cn.aldenix.platform.bean.CustomerTag;
import cn.aldenix.platform.bean.CustomerTagGroup;
import cn.aldenix.platform.bean.DynamicColumn;
import cn.aldenix.platform.bean.DynamicComment;
import cn.aldenix.platform.bean.DynamicConfig;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.EmployeeTagGroup;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.bean.FlowConfig;
import cn.aldenix.platform.bean.FormData;
import cn.aldenix.platform.bean.FormDetail;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.HomePageInfo;
import cn.aldenix.platform.bean.HomePageOverview;
import cn.aldenix.platform.bean.MpConfig;
import cn.aldenix.platform.bean.MpQrCodeInfo;
import cn.aldenix.platform.bean.Order;
import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.bean.RadarResult;
import cn.aldenix.platform.bean.RadarSettingInfo;
import cn.aldenix.platform.bean.RadarStatisticsInfo;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ScriptLibraryColumn;
import cn.aldenix.platform.bean.ScriptLibraryContent;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.TaskBean;
import cn.aldenix.platform.bean.TokenBean;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.WelcomeGreetings;
import cn.aldenix.platform.bean.Workmate;
import cn.aldenix.platform.bean.body.CardStyleBody;
import cn.aldenix.platform.bean.body.CompanyBody;
import cn.aldenix.platform.bean.body.CustomerBody;
import cn.aldenix.platform.bean.body.CustomerClueBody;
import cn.aldenix.platform.bean.body.CustomerCustomTagBody;
import cn.aldenix.platform.bean.body.CustomerFollowBody;
import cn.aldenix.platform.bean.body.CustomerTagBody;
import cn.aldenix.platform.bean.body.DynamicBody;
import cn.aldenix.platform.bean.body.DynamicCommentBody;
import cn.aldenix.platform.bean.body.EmployeeAddBody;
import cn.aldenix.platform.bean.body.EmployeeApplyBody;
import cn.aldenix.platform.bean.body.RecommendWorkmateBody;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.bean.body.UserInfoBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.netty.model.IMMsgBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能 接口统一管理类
 * <p>
 * Every endpoint X is MHOST.API_HOST + "/api/X" and goes through HttpUtil: GET params travel in the
 * query string, POST form params in a form body, JSON bodies as application/json. The only call
 * outside /api is login, which asks MHOST.OAUTH_HOST for an OAuth2 token. User ids are taken as
 * Number, whichever box (Integer or Long) the beans give them.
 */
public class ApiService {

    /**
     * The key under which setAuthorization stores the bearer value. Using one constant means every
     * write replaces the same common-header entry instead of adding a second one.
     */
    private static final String AUTHORIZATION = "Authorization";

    /**
     * The constructor is private and unused; the class is used only through its static methods.
     */
    private ApiService() {
    }

    /**
     * 设置请求头中的token: every request of ApiService and DKYServiceUtil passes here first. The
     * saved token goes into OkGo's common headers as "Authorization: Bearer &lt;token&gt;", so it
     * follows login and logout without any other place touching it; with no token the value is
     * empty.
     */
    public static void setAuthorization() {
        // Read at call time rather than held in a field of this class.
        String token = UserUtil.getInstance().getToken().getAccess_token();
        // A fresh HttpHeaders holding only Authorization, so adding it leaves other common
        // headers, such as version, as they are.
        HttpHeaders headers = new HttpHeaders();
        // For example, token abc gives "Bearer abc". A null or empty token gives an empty value,
        // never the bare word Bearer.
        headers.put(AUTHORIZATION, TextUtils.isEmpty(token) ? "" : "Bearer " + token);
        // OkGo attaches common headers to every later request it sends, so this affects any OkGo
        // request in the app, not only those built here.
        OkGo.getInstance().addCommonHeaders(headers);
    }

    /**
     * URL of endpoint name, after the token header has been set.
     */
    private static String api(String name) {
        // Runs while the URL argument is being evaluated, so the header is already set before the
        // HttpUtil call that uses this URL starts.
        setAuthorization();
        // For example, api("getCompanyList") returns MHOST.API_HOST followed by
        // /api/getCompanyList.
        return MHOST.API_HOST + "/api/" + name;
    }

    /**
     * Pairs of key and value, each value sent as its text; a null value leaves its key out.
     */
    private static Map<String, String> params(Object... keyValues) {
        // A HashMap, so the order of the pairs given is not kept; if a key is given twice, its
        // later value wins.
        Map<String, String> params = new HashMap<>();
        // Steps two at a time. The condition i + 1 < length stops before a trailing key that has
        // no value, so with an odd count the last key is dropped.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // For example, params("userId", 5, "messageId", null) gives {userId=5}, so the server
            // receives no messageId at all rather than the text null.
            if (keyValues[i + 1] != null) {
                // String.valueOf writes numbers and booleans as plain text, so 12L becomes 12 and
                // true becomes true. Keys pass through it too, so a non-string key becomes its
                // toString.
                params.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return params;
    }

    //==================================================================== 登录 用户

    /**
     * 发送短信验证码
     */
    public static void sendPhoneCode(Context context, String phone, HttpCallBack<ServiceEntities<Void>> callBack) {
        // A form post whose only param is the phone; a null phone sends an empty map.
        HttpUtil.post(context, api("sendPhoneCode"), params("phone", phone), callBack);
    }

    /**
     * 验证码登录: OAuth2 token by SMS code, answered as a bare token (access_token...).
     */
    public static void login(Context context, String phone, String code, HttpCallBack<TokenBean> callBack) {
        // Builds its URL from MHOST.OAUTH_HOST without api(), so the Authorization header is not
        // refreshed on this path. The request goes with whatever common header was set last.
        HttpUtil.post(context, MHOST.OAUTH_HOST + "/oauth/token", params("grant_type", "sms_code", "phone", phone, "code", code), callBack);
    }

    public static void getBasicUserInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> callBack) {
        // No params are sent; apart from the Authorization header, the request names no user.
        HttpUtil.get(context, api("getBasicUserInfo"), null, callBack);
    }

    /**
     * 完善用户信息(头像, 姓名)
     */
    public static void posUserInfo(Context context, UserInfoBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        // The JSON overload: params is null and the body is serialized by fastjson, whose default
        // leaves out null fields such as an unset avatar.
        HttpUtil.post(context, api("posUserInfo"), null, JSON.toJSONString(body), callBack);
    }

    //==================================================================== 企业 员工

    public static void getCompanyList(Context context, HttpCallBack<ServiceEntities<Company>> callBack) {
        HttpUtil.get(context, api("getCompanyList"), null, callBack);
    }

    /**
     * 当前用户待审核的加入企业申请
     */
    public static void getCompanyEmployeeApply(Context context, HttpCallBack<ServiceEntities<EmployeeApply>> callBack) {
        HttpUtil.get(context, api("getCompanyEmployeeApply"), null, callBack);
    }

    /**
     * 当前用户在该企业的全部名片信息
     */
    public static void getAllCardInfo(Context context, Integer companyId, HttpCallBack<ServiceEntities<UserInfo>> callBack) {
        // A null companyId is dropped by params, so the request then goes without the key instead
        // of sending the text null.
        HttpUtil.get(context, api("getAllCardInfo"), params("companyId", companyId), callBack);
    }

    /**
     * 企业应用管理员
     */
    public static void getCompanyAppManager(Context context, Integer companyId, HttpCallBack<ServiceEntities<AppManagerInfo>> callBack) {
        HttpUtil.get(context, api("getCompanyAppManager"), params("companyId", companyId), callBack);
    }

    public static void createCompany(Context context, CompanyBody body, HttpCallBack<ServiceEntities<Company>> callBack) {
        HttpUtil.post(context, api("createCompany"), null, JSON.toJSONString(body), callBack);
    }

    public static void searchCompanys(Context context, String keyword, int page, HttpCallBack<ServiceEntities<SlicePage<Company>>> callBack) {
        // page is an int and is always sent, while a null keyword is left out of the query.
        HttpUtil.get(context, api("searchCompanys"), params("keyword", keyword, "page", page), callBack);
    }

    /**
     * 申请加入企业
     */
    public static void applyCompanyEmployee(Context context, EmployeeApplyBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("applyCompanyEmployee"), null, JSON.toJSONString(body), callBack);
    }

    public static void getCompanyEmployeeApplyList(Context context, int page, Integer companyId, HttpCallBack<ServiceEntities<SlicePage<EmployeeApply>>> callBack) {
        HttpUtil.get(context, api("getCompanyEmployeeApplyList"), params("page", page, "companyId", companyId), callBack);
    }

    /**
     * 审核加入申请, status 1 同意, 其他 拒绝
     */
    public static void postCompanyApplyStatus(Context context, Long employeeApplyId, int status, HttpCallBack<ServiceEntities<Void>> callBack) {
        // The Long id and the int status both become decimal text, for example employeeApplyId=42
        // and status=1.
        HttpUtil.post(context, api("postCompanyApplyStatus"), params("employeeApplyId", employeeApplyId, "status", status), callBack);
    }

    public static void getCompanyInfo(Context context, Integer companyId, HttpCallBack<ServiceEntities<Company>> callBack) {
        HttpUtil.get(context, api("getCompanyInfo"), params("companyId", companyId), callBack);
    }

    public static void modifyCompanyName(Context context, Integer companyId, String name, HttpCallBack<ServiceEntities<Void>> callBack) {
        // The only PUT in this class; companyId and name travel as params, not as JSON.
        HttpUtil.put(context, api("modifyCompanyName"), params("companyId", companyId, "name", name), callBack);
    }

    public static void getCompanyEmployeeList(Context context, Integer companyId, HttpCallBack<ServiceEntities<UserInfo>> callBack) {
        HttpUtil.get(context, api("getCompanyEmployeeList"), params("companyId", companyId), callBack);
    }

    /**
     * 添加员工, 带id时为编辑员工
     */
    public static void addCompanyEmployee(Context context, EmployeeAddBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        // The body is passed through unchanged; whether this adds or edits an employee depends
        // only on what the caller put into EmployeeAddBody.
        HttpUtil.post(context, api("addCompanyEmployee"), null, JSON.toJSONString(body), callBack);
    }

    /**
     * 移除员工: the body is the JSON array of the selected employees (their ids count).
     */
    public static void deleteCompanyEmployees(Context context, List<UserBasicInfo> selected, HttpCallBack<ServiceEntities<Void>> callBack) {
        // A DELETE carrying a JSON array body. An empty list serializes as [], and that request is
        // still sent.
        HttpUtil.delete(context, api("deleteCompanyEmployees"), null, JSON.toJSONString(selected), callBack);
    }

    public static void getCompanyDepartMent(Context context, Integer companyId, boolean includeSon, HttpCallBack<ServiceEntities<CompanyDepartment>> callBack) {
        // includeSon is a primitive boolean, so it always goes as the text true or false.
        HttpUtil.get(context, api("getCompanyDepartMent"), params("companyId", companyId, "includeSon", includeSon), callBack);
    }

    public static void getCompanyDepartMentChild(Context context, Long departmentId, HttpCallBack<ServiceEntities<CompanyDepartment>> callBack) {
        HttpUtil.get(context, api("getCompanyDepartMentChild"), params("departmentId", departmentId), callBack);
    }

    public static void searchCompanyCard(Context context, Integer companyId, String keyword, boolean includeSon, HttpCallBack<ServiceEntities<UserInfo>> callBack) {
        // A null keyword drops out of the query, while companyId, if set, and includeSon are still
        // sent.
        HttpUtil.get(context, api("searchCompanyCard"), params("companyId", companyId, "keyword", keyword, "includeSon", includeSon), callBack);
    }

    /**
     * 选中的员工和部门换成员工列表: body {"employees":[...], "departments":[...]}
     */
    public static void getSelectedEmployeeList(Context context, List<UserInfo> employees, List<CompanyDepartment> departments, HttpCallBack<ServiceEntities<UserBasicInfo>> callBack) {
        // Both lists are serialized inside this one fastjson JSONObject, so the body is a single
        // object with the keys employees and departments rather than two separate arrays.
        JSONObject body = new JSONObject();
        body.put("employees", employees);
        body.put("departments", departments);
        HttpUtil.post(context, api("getSelectedEmployeeList"), null, body.toJSONString(), callBack);
    }

    //==================================================================== 名片

    public static void saveCardBasicInfo(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        // The card calls from here take JSON text built by the caller. This class neither builds
        // nor checks it, so the shape of the body is entirely up to the caller.
        HttpUtil.post(context, api("saveCardBasicInfo"), null, json, callBack);
    }

    public static void saveCardIntroInfo(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("saveCardIntroInfo"), null, json, callBack);
    }

    public static void saveCardHometownInfo(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("saveCardHometownInfo"), null, json, callBack);
    }

    public static void deleteCardHometownInfo(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        // Deletes use DELETE with the same kind of caller-built JSON body as the matching save.
        HttpUtil.delete(context, api("deleteCardHometownInfo"), null, json, callBack);
    }

    public static void saveCardEducationInfo(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("saveCardEducationInfo"), null, json, callBack);
    }

    public static void deleteCardEducationInfo(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.delete(context, api("deleteCardEducationInfo"), null, json, callBack);
    }

    /**
     * 学校名称搜索, 每项为学校名
     */
    public static void getSchoolByKey(Context context, String key, int page, HttpCallBack<ServiceEntities<String>> callBack) {
        HttpUtil.get(context, api("getSchoolByKey"), params("key", key, "page", page), callBack);
    }

    public static void saveCardPhoneSetting(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("saveCardPhoneSetting"), null, json, callBack);
    }

    public static void saveCardWechatSetting(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("saveCardWechatSetting"), null, json, callBack);
    }

    public static void getCardReferenceTags(Context context, Integer companyId, HttpCallBack<ServiceEntities<EmployeeTagGroup>> callBack) {
        HttpUtil.get(context, api("getCardReferenceTags"), params("companyId", companyId), callBack);
    }

    public static void updateCardTag(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("updateCardTag"), null, json, callBack);
    }

    /**
     * 名片评价列表, showState 1 只取展示中的
     */
    public static void getCardEvaluateList(Context context, Integer companyId, int showState, int page, HttpCallBack<ServiceEntities<SlicePage<Evaluate>>> callBack) {
        // All three values go as query params. showState and page are ints, so they are sent even
        // when 0.
        HttpUtil.get(context, api("getCardEvaluateList"), params("companyId", companyId, "showState", showState, "page", page), callBack);
    }

    public static void setCardEvaluateTopState(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        // Top-state, show-state and delete each take the whole JSON text from the caller. The
        // first two are sent by POST and the delete by DELETE.
        HttpUtil.post(context, api("setCardEvaluateTopState"), null, json, callBack);
    }

    public static void updateCardEvaluateShowState(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("updateCardEvaluateShowState"), null, json, callBack);
    }

    public static void deleteCardEvaluate(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.delete(context, api("deleteCardEvaluate"), null, json, callBack);
    }

    public static void getWorkmateList(Context context, Integer companyId, int showState, HttpCallBack<ServiceEntities<SlicePage<Workmate>>> callBack) {
        // No page number is sent, only companyId and showState, although the answer is typed as a
        // SlicePage.
        HttpUtil.get(context, api("getWorkmateList"), params("companyId", companyId, "showState", showState), callBack);
    }

    /**
     * 推荐同事 (add, POST) 或取消推荐 (DELETE), one endpoint with the same JSON body.
     */
    public static void setRecommendWorkmate(Context context, boolean add, RecommendWorkmateBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        // add chooses only the HTTP verb; the URL is the same either way, and the body is whatever
        // the caller filled in.
        if (add) {
            HttpUtil.post(context, api("setRecommendWorkmate"), null, JSON.toJSONString(body), callBack);
        } else {
            HttpUtil.delete(context, api("setRecommendWorkmate"), null, JSON.toJSONString(body), callBack);
        }
    }

    public static void updateBusinessCardStyle(Context context, CardStyleBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("updateBusinessCardStyle"), null, JSON.toJSONString(body), callBack);
    }

    /**
     * 名片小程序码
     */
    public static void getCardMpQrCode(Context context, Integer companyId, Number employeeId, HttpCallBack<ServiceEntities<MpQrCodeInfo>> callBack) {
        // employeeId is a Number, so an Integer or a Long id from the caller both become plain
        // decimal text through String.valueOf.
        HttpUtil.get(context, api("getCardMpQrCode"), params("companyId", companyId, "employeeId", employeeId), callBack);
    }

    public static void getMpConfig(Context context, Integer companyId, HttpCallBack<ServiceEntities<MpConfig>> callBack) {
        HttpUtil.get(context, api("getMpConfig"), params("companyId", companyId), callBack);
    }

    /**
     * 名片分享统计, no answer is read
     */
    public static void postEmployeeCardShare(Context context, Integer companyId) {
        // Passes a null callback, so HttpUtil has nothing to report to and the caller learns of
        // neither success nor failure.
        HttpUtil.post(context, api("postEmployeeCardShare"), params("companyId", companyId), null);
    }

    //==================================================================== 首页 工具

    /**
     * 上传流量配置
     */
    public static void getFlowConfig(Context context, Integer companyId, HttpCallBack<ServiceEntities<FlowConfig>> callBack) {
        HttpUtil.get(context, api("getFlowConfig"), params("companyId", companyId), callBack);
    }

    /**
     * 最新版本 (the "version" common header carries the running version)
     */
    public static void getAppVersion(Context context, HttpCallBack<ServiceEntities<AppInfo>> callBack) {
        HttpUtil.get(context, api("getAppVersion"), null, callBack);
    }

    public static void getHomePageInfo(Context context, Integer companyId, HttpCallBack<ServiceEntities<HomePageInfo>> callBack) {
        HttpUtil.get(context, api("getHomePageInfo"), params("companyId", companyId), callBack);
    }

    public static void getHomePageOverview(Context context, Integer companyId, HttpCallBack<ServiceEntities<HomePageOverview>> callBack) {
        HttpUtil.get(context, api("getHomePageOverview"), params("companyId", companyId), callBack);
    }

    //==================================================================== 任务

    public static void getTaskUnconfirmedList(Context context, Number userId, HttpCallBack<ServiceEntities<EntityPage<TaskBean>>> callBack) {
        // No page number is sent, and the answer is typed as an EntityPage rather than a
        // SlicePage.
        HttpUtil.get(context, api("getTaskUnconfirmedList"), params("userId", userId), callBack);
    }

    /**
     * 任务确认已读
     */
    public static void setTaskRead(Context context, Long taskId, Long userId, HttpCallBack<ServiceEntities<Void>> callBack) {
        // Sends the same two form params as laterRemindTaskRead; only the endpoint differs. A null
        // id is dropped from the form.
        HttpUtil.post(context, api("setTaskRead"), params("taskId", taskId, "userId", userId), callBack);
    }

    /**
     * 任务稍后提醒
     */
    public static void laterRemindTaskRead(Context context, Long taskId, Long userId, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("laterRemindTaskRead"), params("taskId", taskId, "userId", userId), callBack);
    }

    /**
     * 任务点赞, no answer is read
     */
    public static void taskThumbUp(Activity activity, Integer taskId, Integer employeeIdOfBeingClick) {
        // Takes an Activity rather than a Context, which still fits HttpUtil.post because an
        // Activity is a Context. Like postEmployeeCardShare, it passes no callback.
        HttpUtil.post(activity, api("taskThumbUp"), params("taskId", taskId, "employeeIdOfBeingClick", employeeIdOfBeingClick), null);
    }

    //==================================================================== 雷达 推送

    public static void getRadarAllSettings(Context context, Number userId, HttpCallBack<Result<RadarSettingInfo>> callBack) {
        // From here on, callbacks are typed Result instead of ServiceEntities, so these answers
        // are parsed into a different wrapper.
        HttpUtil.get(context, api("getRadarAllSettings"), params("userId", userId), callBack);
    }

    /**
     * 上报推送的设备token (callers pass the company id as userid)
     */
    public static void sendRadarClientId(Context context, String deviceToken, Integer userid, HttpCallBack<Result<Void>> callBack) {
        // The key is sent exactly as written, lower-case userid, unlike the userId of the other
        // calls.
        HttpUtil.post(context, api("sendRadarClientId"), params("deviceToken", deviceToken, "userid", userid), callBack);
    }

    /**
     * 雷达列表, messageId is the cursor of the next page (null for the first page)
     */
    public static void getRadarListV2(Context context, Number userId, Integer messageId, HttpCallBack<Result<RadarResult>> callBack) {
        // A first request with messageId null sends only userId. Later pages add the cursor, for
        // example messageId=120.
        HttpUtil.get(context, api("getRadarListV2"), params("userId", userId, "messageId", messageId), callBack);
    }

    /**
     * 雷达组内的更多记录, lastMessageId is the cursor (null for the first page)
     */
    public static void getRadarListMoreById(Context context, Integer parentId, Integer lastMessageId, HttpCallBack<Result<List<RadarItem>>> callBack) {
        HttpUtil.get(context, api("getRadarListMoreById"), params("parentId", parentId, "lastMessageId", lastMessageId), callBack);
    }

    public static void getRadarStatisticPreview(Context context, HttpCallBack<Result<List<RadarStatisticsInfo>>> callBack) {
        // No params at all, so which user's statistics come back rests on the Authorization header
        // alone.
        HttpUtil.get(context, api("getRadarStatisticPreview"), null, callBack);
    }

    public static void getRadarStatisticMall(Context context, HttpCallBack<Result<List<RadarStatisticsInfo>>> callBack) {
        HttpUtil.get(context, api("getRadarStatisticMall"), null, callBack);
    }

    /**
     * 推送模式, mutedTimeCode only counts for mode 3 (静音) and is 0 otherwise
     */
    public static void setPushPattern(Context context, Number userId, int mode, int mutedTimeCode, HttpCallBack<Result> callBack) {
        // mode and mutedTimeCode are ints and so are always sent. The raw Result type leaves the
        // answer's data untyped.
        HttpUtil.post(context, api("setPushPattern"), params("userId", userId, "mode", mode, "mutedTimeCode", mutedTimeCode), callBack);
    }

    /**
     * 每日推荐开关
     */
    public static void setStatusOfReceiveDailyRecommendation(Context context, Number userId, boolean isOpen, HttpCallBack<Result> callBack) {
        // isOpen is sent as the text true or false.
        HttpUtil.post(context, api("setStatusOfReceiveDailyRecommendation"), params("userId", userId, "isOpen", isOpen), callBack);
    }

    //==================================================================== 客户 线索

    /**
     * 客户列表; hasPhone and sourceId are filters left out when null
     */
    public static void getCustomerList(Context context, Integer companyId, int page, int sortType, Boolean hasPhone, String sourceId, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack) {
        // Because hasPhone is boxed, the filter has three states: null leaves it off, while true
        // or false sends that text. sortType and page are always sent.
        HttpUtil.get(context, api("getCustomerList"), params("companyId", companyId, "page", page, "sortType", sortType, "hasPhone", hasPhone, "sourceId", sourceId), callBack);
    }

    /**
     * 线索列表, same filters as getCustomerList
     */
    public static void getCustomerClueList(Context context, Integer companyId, int page, int sortType, Boolean hasPhone, String sourceId, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack) {
        // Differs from getCustomerList only in its endpoint name.
        HttpUtil.get(context, api("getCustomerClueList"), params("companyId", companyId, "page", page, "sortType", sortType, "hasPhone", hasPhone, "sourceId", sourceId), callBack);
    }

    public static void searchCustomer(Context context, Integer companyId, String keyword, int page, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack) {
        HttpUtil.get(context, api("searchCustomer"), params("companyId", companyId, "keyword", keyword, "page", page), callBack);
    }

    public static void getCustomerDetail(Context context, Integer customerId, HttpCallBack<ServiceEntities<CustomerRecord>> callBack) {
        // The Integer overload. The String overload below also sends companyId, and Java picks
        // between the two by the declared argument types.
        HttpUtil.get(context, api("getCustomerDetail"), params("customerId", customerId), callBack);
    }

    /**
     * 客户详情, by the chat's customer id within a company
     */
    public static void getCustomerDetail(Context context, String companyId, String customerId, HttpCallBack<ServiceEntities<CustomerRecord>> callBack) {
        // Both ids go as the strings given. A null companyId is dropped, and the request then
        // carries only customerId.
        HttpUtil.get(context, api("getCustomerDetail"), params("companyId", companyId, "customerId", customerId), callBack);
    }

    /**
     * 客户来源 (筛选项)
     */
    public static void getCustomerSource(Context context, HttpCallBack<ServiceEntities<CustomerSource>> callBack) {
        HttpUtil.get(context, api("getCustomerSource"), null, callBack);
    }

    public static void addCustomer(Context context, CustomerBody body, HttpCallBack<ServiceEntities<JSONObject>> callBack) {
        // The answer's data is a loose JSONObject rather than a bean, so the caller reads its
        // fields by name.
        HttpUtil.post(context, api("addCustomer"), null, JSON.toJSONString(body), callBack);
    }

    /**
     * 保存客户备注资料
     */
    public static void updateCustomerRemark(Context context, CustomerClueBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("updateCustomerRemark"), null, JSON.toJSONString(body), callBack);
    }

    public static void getCustomerRemark(Context context, Integer customerId, HttpCallBack<ServiceEntities<CustomerRemark>> callBack) {
        HttpUtil.get(context, api("getCustomerRemark"), params("customerId", customerId), callBack);
    }

    /**
     * 线索置为意向客户
     */
    public static void addIntentionCustomer(Context context, Integer customerId, Integer companyId, HttpCallBack<ServiceEntities<Void>> callBack) {
        // The two Integer ids go as form params; either one, if null, is dropped rather than sent
        // as text.
        HttpUtil.post(context, api("addIntentionCustomer"), params("customerId", customerId, "companyId", companyId), callBack);
    }

    /**
     * 屏蔽 / 取消屏蔽客户 (body {id, shield})
     */
    public static void shiledCustomer(Context context, ShieldCustomerBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        // The URL uses the endpoint name exactly as spelled in this method name.
        HttpUtil.post(context, api("shiledCustomer"), null, JSON.toJSONString(body), callBack);
    }

    /**
     * 屏蔽管理列表: customer true 客户 / false 线索, shielded true 已屏蔽 / false 可屏蔽
     */
    public static void getShieldCustomerList(Context context, Integer companyId, int page, boolean customer, boolean shielded, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack) {
        // Both flags are primitive booleans, so every request selects exactly one of the four
        // lists.
        HttpUtil.get(context, api("getShieldCustomerList"), params("companyId", companyId, "page", page, "customer", customer, "shielded", shielded), callBack);
    }

    /**
     * 跟进记录
     */
    public static void getCustomerFollow(Context context, int customerId, int page, int limit, HttpCallBack<ServiceEntities<SlicePage<CustomerFollow>>> callBack) {
        // The only list call here that also sends a limit. customerId, page and limit are
        // primitives, so none of them can be left out.
        HttpUtil.get(context, api("getCustomerFollow"), params("customerId", customerId, "page", page, "limit", limit), callBack);
    }

    public static void addCustomerFollow(Context context, CustomerFollowBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("addCustomerFollow"), null, JSON.toJSONString(body), callBack);
    }

    public static void getCustomerFormList(Context context, Integer companyId, Integer customerId, int page, HttpCallBack<ServiceEntities<EntityPage<CustomerForm>>> callBack) {
        // companyId and customerId are dropped when null, while page is always sent; the same
        // holds for the order list below.
        HttpUtil.get(context, api("getCustomerFormList"), params("companyId", companyId, "customerId", customerId, "page", page), callBack);
    }

    public static void getCustomerOrderList(Context context, Integer companyId, Integer customerId, int page, HttpCallBack<ServiceEntities<EntityPage<Order>>> callBack) {
        HttpUtil.get(context, api("getCustomerOrderList"), params("companyId", companyId, "customerId", customerId, "page", page), callBack);
    }

    /**
     * 客户互动记录, after is the message id cursor (null for the newest)
     */
    public static void getCustomerInteractionList(Context context, Integer customerId, String after, HttpCallBack<Result<List<CustomerInteraction>>> callBack) {
        // Sends only customerId and the String cursor, with no companyId.
        HttpUtil.get(context, api("getCustomerInteractionList"), params("customerId", customerId, "after", after), callBack);
    }

    public static void getCustomerTags(Context context, Integer customerId, HttpCallBack<ServiceEntities<CustomerTag>> callBack) {
        HttpUtil.get(context, api("getCustomerTags"), params("customerId", customerId), callBack);
    }

    /**
     * 企业的客户标签库
     */
    public static void getCustomerDefaultTags(Context context, Integer companyId, HttpCallBack<ServiceEntities<CustomerTagGroup>> callBack) {
        HttpUtil.get(context, api("getCustomerDefaultTags"), params("companyId", companyId), callBack);
    }

    public static void setCustomerTags(Context context, CustomerTagBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        // The whole tag list travels inside the JSON body as customerTagItem, in a single request.
        HttpUtil.post(context, api("setCustomerTags"), null, JSON.toJSONString(body), callBack);
    }

    public static void addCustomerCustomTag(Context context, CustomerCustomTagBody body, HttpCallBack<ServiceEntities<CustomerTag>> callBack) {
        HttpUtil.post(context, api("addCustomerCustomTag"), null, JSON.toJSONString(body), callBack);
    }

    //==================================================================== 动态

    public static void getDynamicList(Context context, Integer companyId, int page, HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>> callBack) {
        // Takes the same params as getDynamicMineList; the two differ only in endpoint.
        HttpUtil.get(context, api("getDynamicList"), params("companyId", companyId, "page", page), callBack);
    }

    public static void getDynamicMineList(Context context, Integer companyId, int page, HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>> callBack) {
        HttpUtil.get(context, api("getDynamicMineList"), params("companyId", companyId, "page", page), callBack);
    }

    public static void getDynamicDetailInfo(Context context, Integer companyId, Integer dynamicId, HttpCallBack<ServiceEntities<CompanyDynamic>> callBack) {
        HttpUtil.get(context, api("getDynamicDetailInfo"), params("companyId", companyId, "dynamicId", dynamicId), callBack);
    }

    public static void getDynamicColumns(Context context, Integer companyId, HttpCallBack<ServiceEntities<DynamicColumn>> callBack) {
        HttpUtil.get(context, api("getDynamicColumns"), params("companyId", companyId), callBack);
    }

    public static void getDynamicConfig(Context context, Integer companyId, HttpCallBack<ServiceEntities<DynamicConfig>> callBack) {
        HttpUtil.get(context, api("getDynamicConfig"), params("companyId", companyId), callBack);
    }

    public static void createDynamic(Context context, DynamicBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        // With fastjson's defaults, an unset dynamicColumnId stays out of the body, while the
        // primitive type is always written.
        HttpUtil.post(context, api("createDynamic"), null, JSON.toJSONString(body), callBack);
    }

    public static void deleteDynamic(Context context, Integer dynamicId, HttpCallBack<ServiceEntities<Void>> callBack) {
        // A DELETE with params rather than a JSON body; deleteDynamicComment works the same way
        // with commentId.
        HttpUtil.delete(context, api("deleteDynamic"), params("dynamicId", dynamicId), callBack);
    }

    public static void likeDynamic(Context context, Integer companyId, Integer dynamicId, HttpCallBack<ServiceEntities<Void>> callBack) {
        // Sends only the two ids as form params, with no flag for liking or unliking.
        HttpUtil.post(context, api("likeDynamic"), params("companyId", companyId, "dynamicId", dynamicId), callBack);
    }

    public static void publishDynamicComment(Context context, DynamicCommentBody body, HttpCallBack<ServiceEntities<DynamicComment>> callBack) {
        HttpUtil.post(context, api("publishDynamicComment"), null, JSON.toJSONString(body), callBack);
    }

    public static void deleteDynamicComment(Context context, Integer commentId, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.delete(context, api("deleteDynamicComment"), params("commentId", commentId), callBack);
    }

    /**
     * 动态分享统计 (body {dynamicId, companyId})
     */
    public static void shareDynamic(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        // The caller builds this JSON with camelCase keys, while shareForm's comment lists
        // snake_case keys, so the two bodies cannot be built the same way.
        HttpUtil.post(context, api("shareDynamic"), null, json, callBack);
    }

    //==================================================================== 表单 素材

    public static void getFormList(Context context, Integer companyId, int page, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack) {
        // Takes the same params as getReceivedFormList; the two differ only in endpoint.
        HttpUtil.get(context, api("getFormList"), params("companyId", companyId, "page", page), callBack);
    }

    public static void getReceivedFormList(Context context, Integer companyId, int page, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack) {
        HttpUtil.get(context, api("getReceivedFormList"), params("companyId", companyId, "page", page), callBack);
    }

    public static void getFormSubmitList(Context context, Integer companyId, Integer formId, HttpCallBack<ServiceEntities<FormDetail>> callBack) {
        HttpUtil.get(context, api("getFormSubmitList"), params("companyId", companyId, "formId", formId), callBack);
    }

    public static void getFormSubmitData(Context context, Integer companyId, Integer formSubmitId, HttpCallBack<ServiceEntities<FormData>> callBack) {
        HttpUtil.get(context, api("getFormSubmitData"), params("companyId", companyId, "formSubmitId", formSubmitId), callBack);
    }

    /**
     * 表单分享统计 (body {company_id, form_id, employee_id, type})
     */
    public static void shareForm(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, api("shareForm"), null, json, callBack);
    }

    public static void getBrochureList(Context context, Integer companyId, int page, HttpCallBack<ServiceEntities<SlicePage<Brochure>>> callBack) {
        // Brochures come back as a SlicePage, while coupons below come back as an EntityPage, so
        // the two lists are parsed into different page types.
        HttpUtil.get(context, api("getBrochureList"), params("companyId", companyId, "page", page), callBack);
    }

    public static void getCouponList(Context context, Integer companyId, int page, HttpCallBack<ServiceEntities<EntityPage<Coupon>>> callBack) {
        HttpUtil.get(context, api("getCouponList"), params("companyId", companyId, "page", page), callBack);
    }

    /**
     * 商品列表, the query is the caller's map as it is
     */
    public static void getCommodityList(Context context, Map<String, String> param, HttpCallBack<ServiceEntities<CommodityResult>> callBack) {
        // The caller's map goes straight to HttpUtil without passing through params(), so null
        // values are not filtered here and the key names are entirely the caller's.
        HttpUtil.get(context, api("getCommodityList"), param, callBack);
    }

    //==================================================================== 聊天 话术

    public static void getChatContactList(Context context, String imServer, HttpCallBack<Result<List<ChatContract>>> callBack) {
        // The answer is a Result wrapping a plain List, not a page type; a null imServer is left
        // out of the query.
        HttpUtil.get(context, api("getChatContactList"), params("imServer", imServer), callBack);
    }

    /**
     * 聊天记录, next is the actionTime cursor (0 for the newest)
     */
    public static void getChatMessageList(Context context, String customerId, String userId, long next, HttpCallBack<Result<List<IMMsgBody>>> callBack) {
        // Ids here are Strings, unlike the Integer customerId of the customer calls. The answer
        // items are the same IMMsgBody type that IMMessageEntity builds for its outgoing chat
        // frames.
        HttpUtil.get(context, api("getChatMessageList"), params("customerId", customerId, "userId", userId, "next", next), callBack);
    }

    public static void clearUnReadMessageCount(Context context, String customerId, String userId, HttpCallBack<Result<Void>> callBack) {
        // Sends the same two string ids as getChatMessageList, but as a form POST.
        HttpUtil.post(context, api("clearUnReadMessageCount"), params("customerId", customerId, "userId", userId), callBack);
    }

    public static void getWelcomeGreetings(Context context, String userId, HttpCallBack<Result<WelcomeGreetings>> callBack) {
        HttpUtil.get(context, api("getWelcomeGreetings"), params("userId", userId), callBack);
    }

    public static void editWelcomeGreetings(Context context, String userId, String greetings, boolean isOpen, HttpCallBack<Result<Void>> callBack) {
        // greetings goes as a form value and is carried whole; a null greetings drops its key,
        // while isOpen is still sent.
        HttpUtil.post(context, api("editWelcomeGreetings"), params("userId", userId, "greetings", greetings, "isOpen", isOpen), callBack);
    }

    /**
     * 话术分组
     */
    public static void getTalkingSkillGroup(Context context, String companyId, HttpCallBack<ServiceEntities<ScriptLibraryColumn>> callBack) {
        // companyId is a String here, unlike the Integer companyId of most calls; a null one is
        // dropped.
        HttpUtil.get(context, api("getTalkingSkillGroup"), params("companyId", companyId), callBack);
    }

    public static void getTalkingSkill(Context context, String groupId, int page, HttpCallBack<ServiceEntities<SlicePage<ScriptLibraryContent>>> callBack) {
        HttpUtil.get(context, api("getTalkingSkill"), params("groupId", groupId, "page", page), callBack);
    }

    /**
     * 自定义话术
     */
    public static void getCustomTalkingSkill(Context context, String userId, int page, HttpCallBack<Result<List<ScriptLibraryContent>>> callBack) {
        // Custom skills are listed per userId and answered as a Result with a plain List, while
        // group skills above come back as ServiceEntities of a SlicePage.
        HttpUtil.get(context, api("getCustomTalkingSkill"), params("userId", userId, "page", page), callBack);
    }
}
