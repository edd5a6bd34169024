/*
 * Holds the radar push settings: the current pattern, the last pattern that was not silent, the
 * end of do-not-disturb as both a code and a seconds timestamp, and the daily recommendation
 * switch. Nothing here checks the ranges given in the comments. Every field is a plain int or long
 * defaulting to 0, which for the patterns means push all.
 */
package cn.aldenix.platform.bean;

public class RadarSettingInfo {

    private int currentPushPattern;// 当前推送模式 0-全部推送 1-睡眠模式 2-勿扰模式
    private int lastNonSilencePushPattern;// 最后1次非静默的 推送模式 0-全部推送 1-睡眠模式 2-勿扰模式
    private int expireCode;// 勿扰到期时间 -> code 和实际时间映射
    private long expireTime;// 勿扰到期时间 -> 精确到秒的时间戳
    private int receiveDailyRecommendation;//每日推荐

    public int getExpireCode() {
        return expireCode;
    }

    public void setExpireCode(int expireCode) {
        this.expireCode = expireCode;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getCurrentPushPattern() {
        return currentPushPattern;
    }

    public void setCurrentPushPattern(int currentPushPattern) {
        this.currentPushPattern = currentPushPattern;
    }

    public int getLastNonSilencePushPattern() {
        return lastNonSilencePushPattern;
    }

    public void setLastNonSilencePushPattern(int lastNonSilencePushPattern) {
        this.lastNonSilencePushPattern = lastNonSilencePushPattern;
    }

    public int getReceiveDailyRecommendation() {
        return receiveDailyRecommendation;
    }

    public void setReceiveDailyRecommendation(int receiveDailyRecommendation) {
        this.receiveDailyRecommendation = receiveDailyRecommendation;
    }
}
