/*
 * Carries the body of one radar message in a single flat type shared by every message kind:
 * sender, customer, content, resource, form, interest and task details sit side by side. Boxed
 * Integer and Long fields stay null when a message leaves them out, while the boolean flags are
 * primitives and read as false. Task-related data nests a RadarTaskTarget and a
 * RadarTaskShareCommon object.
 */
package cn.aldenix.platform.bean;

/**
 * 雷达消息内容; 各类消息只填写自己用到的字段, 时间为毫秒
 */
public class RadarBody {
    /**
     * String id, separate from the numeric messageId below; the two are not interchangeable.
     */
    private String id;
    /**
     * Integer, so it may be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer messageId;
    /**
     * Boxed Long; a message without a time leaves it null, so formatting code must check before
     * unboxing.
     */
    private Long date;//消息时间
    private String source;//来源
    /**
     * Integer, while consultantId below is a Long, so the two ids need different handling.
     */
    private Integer employeeCustomerId;
    private boolean intention;//是否意向客户
    /**
     * Primitive, so a message that omits it reads as not anonymous.
     */
    private boolean anonymous;
    private Long consultantId;
    private String senderName;
    private String senderAvatar;
    /**
     * Kept apart from senderName, so a message can carry both names at once.
     */
    private String wechatName;
    /**
     * phone and openPhone are set independently; nothing here keeps them in step.
     */
    private String phone;
    private String openPhone;
    private String position;
    /**
     * content, name, title and summary are plain optional strings; none is required by this type.
     */
    private String content;
    private String name;
    private String title;
    private String summary;
    private String coverUrl;
    /**
     * Separate from the message's own date; both are boxed Long and may be null.
     */
    private Long publishTime;
    /**
     * Resource, order and notice ids are strings, unlike the Integer form and task ids below.
     */
    private String resourceId;
    private String orderId;
    private String noticeId;
    /**
     * formId and formDataId are separate Integer ids, with formName stored beside them; each may
     * be null.
     */
    private Integer formId;
    private String formName;
    private Integer formDataId;
    private String interestCoverUrl;
    /**
     * A string, not a number, so ranking or comparing by it needs parsing first.
     */
    private String interestingness;
    /**
     * Integer here, while TaskInfo keeps its taskId as a Long, so moving an id between them needs
     * a conversion.
     */
    private Integer taskId;
    private String taskDesc;
    /**
     * Primitive flag; an absent value reads false.
     */
    private boolean urgent;
    /**
     * startTime and endTime are boxed Long values; nothing here checks that start precedes end.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Nested object, null unless set; callers must check before reading its fields.
     */
    private RadarTaskTarget taskTarget;
    /**
     * taskInProcess and taskIsThumbUp are primitives and read false when not set.
     */
    private boolean taskInProcess;
    private boolean taskIsThumbUp;
    /**
     * Integer, so it may be null when the message omits it.
     */
    private Integer employeeIdOfBeingClick;
    /**
     * Primitive; reads false when the message leaves it out.
     */
    private boolean messageReceiverIsTaskCreator;
    /**
     * Shared content with its own type enum and per-kind fields; null unless set.
     */
    private RadarTaskShareCommon share;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null when no message id was set.
     */
    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    /**
     * Returns null when no time was set; unbox only after a check.
     */
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getEmployeeCustomerId() {
        return employeeCustomerId;
    }

    public void setEmployeeCustomerId(Integer employeeCustomerId) {
        this.employeeCustomerId = employeeCustomerId;
    }

    public boolean isIntention() {
        return intention;
    }

    public void setIntention(boolean intention) {
        this.intention = intention;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public Long getConsultantId() {
        return consultantId;
    }

    public void setConsultantId(Long consultantId) {
        this.consultantId = consultantId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenPhone() {
        return openPhone;
    }

    public void setOpenPhone(String openPhone) {
        this.openPhone = openPhone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public Integer getFormId() {
        return formId;
    }

    public void setFormId(Integer formId) {
        this.formId = formId;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public Integer getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Integer formDataId) {
        this.formDataId = formDataId;
    }

    public String getInterestCoverUrl() {
        return interestCoverUrl;
    }

    public void setInterestCoverUrl(String interestCoverUrl) {
        this.interestCoverUrl = interestCoverUrl;
    }

    public String getInterestingness() {
        return interestingness;
    }

    public void setInterestingness(String interestingness) {
        this.interestingness = interestingness;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public RadarTaskTarget getTaskTarget() {
        return taskTarget;
    }

    public void setTaskTarget(RadarTaskTarget taskTarget) {
        this.taskTarget = taskTarget;
    }

    public boolean isTaskInProcess() {
        return taskInProcess;
    }

    public void setTaskInProcess(boolean taskInProcess) {
        this.taskInProcess = taskInProcess;
    }

    /**
     * Keeps the is prefix plus the full field name, so bean-style introspection sees the property
     * as taskIsThumbUp.
     */
    public boolean isTaskIsThumbUp() {
        return taskIsThumbUp;
    }

    public void setTaskIsThumbUp(boolean taskIsThumbUp) {
        this.taskIsThumbUp = taskIsThumbUp;
    }

    public Integer getEmployeeIdOfBeingClick() {
        return employeeIdOfBeingClick;
    }

    public void setEmployeeIdOfBeingClick(Integer employeeIdOfBeingClick) {
        this.employeeIdOfBeingClick = employeeIdOfBeingClick;
    }

    /**
     * Same naming rule as above: the property seen by introspection is
     * messageReceiverIsTaskCreator.
     */
    public boolean isMessageReceiverIsTaskCreator() {
        return messageReceiverIsTaskCreator;
    }

    public void setMessageReceiverIsTaskCreator(boolean messageReceiverIsTaskCreator) {
        this.messageReceiverIsTaskCreator = messageReceiverIsTaskCreator;
    }

    /**
     * Returns the stored object itself, so changes through it show in this message.
     */
    public RadarTaskShareCommon getShare() {
        return share;
    }

    public void setShare(RadarTaskShareCommon share) {
        this.share = share;
    }
}
