/*
 * Lists the mute durations a user can pick, each with a code, a label and its own rule for how
 * many seconds from now the mute ends. getEnum maps a stored code back to a mode and falls back to
 * CLOSE for unknown codes. CLOSE answers -1 to mean that no mute is running.
 */
package cn.aldenix.platform.bean;

import java.util.Calendar;
import java.util.Date;

public enum MutedTimeMode {
    CLOSE(0, "关闭") {
        @Override
        public int getExpireTimeInSecond() {
            // -1 未静音
            return -1;
        }
    },
    MINUTE_15(1, "15分钟") {
        @Override
        public int getExpireTimeInSecond() {
            // 15分钟
            return 60 * 15;
        }
    },
    HOUR_1(2, "1小时") {
        @Override
        public int getExpireTimeInSecond() {
            // 60分钟 * 60秒钟
            return 60 * 60;
        }
    },
    HOUR_4(3, "4小时") {
        @Override
        public int getExpireTimeInSecond() {
            // 4小时
            return 4 * 60 * 60;
        }
    },
    HOUR_8(4, "8小时") {
        @Override
        public int getExpireTimeInSecond() {
            // 8小时
            return 8 * 60 * 60;
        }
    },
    TOMORROW_8_AM(5, "明天08:00") {
        @Override
        public int getExpireTimeInSecond() {
            // 明天08:00
            Calendar calendar = Calendar.getInstance();
            // Moves to the same time tomorrow and then sets 08:00:00, so the target is tomorrow's
            // 8 AM even when called before 8 today. At 22:30 this gives 9.5 h, or 34200 s, and at
            // 06:00 it gives 26 h, or 93600 s. The millisecond difference is integer-divided, so
            // leftover milliseconds are dropped.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            return (int) ((calendar.getTimeInMillis() - new Date().getTime()) / 1000);
        }
    };

    private int code;
    private String text;

    MutedTimeMode(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static MutedTimeMode getEnum(int code) {
        for (MutedTimeMode ele : values()) {
            if (ele.getCode() == code)
                return ele;
        }
        return CLOSE;
    }

    /**
     * 获得静音到期时间（距离此刻的时间）
     *
     * @return 到期所的秒数（距离此刻的时间）
     */
    public abstract int getExpireTimeInSecond();
}
