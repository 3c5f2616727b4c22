/*
 * Holds the numeric codes used when building watch face binaries: enums whose value fields carry
 * the byte or int written for image formats, platforms, element kinds, click actions, alignment
 * and bit flags, plus two helpers that translate between them. Callers use each entry's value
 * rather than its ordinal, since several enums have gaps or out-of-order codes. getColorFormat
 * turns an incoming pixel-format number into an ImageType code, and getDigitFlag picks the
 * time-digit bit for a pointer element.
 */
package com.valrevia.smable3.watchface

object WatchFaceEnumUtil {

    /**
     * Codes run 0x00 to 0x03 in declaration order, so here value matches ordinal; unlike most
     * enums below, value is an Int.
     */
    enum class ImageFormatType(val value: Int) {
        FORMAT_ARGB8888(0x00),
        FORMAT_RGB888(0x01),
        FORMAT_ARGB8565(0x02),
        FORMAT_RGB565(0x03);
    }

    /**
     * WatchFaceHeader writes the chosen value as a single byte, and every code here fits in
     * 0x00..0x04.
     */
    enum class McuPlatform(val value: Int) {
        NONE(0x00),
        JL701N(0x01),
        JL707N(0x02),
        SIMULATOR(0x03),
        SIFLI(0x04),
    }

    // 标签类型，按位表达的
    enum class DateDigitFlag(val value: Byte) {
        DATE_DIGIT_FLAG_YEAR(0x01),           // 标签表达年信息
        DATE_DIGIT_FLAG_MONTH(0x02),          // 标签表达月信息
        DATE_DIGIT_FLAG_DAY(0x04);            // 标签表达日信息
    }

    // 标签类型，按位表达的
    enum class DigitFlag(val value: Byte) {
        TIME_DIGIT_FLAG_HOUR(0x01),           // 标签表达小时信息
        TIME_DIGIT_FLAG_MIN(0x02),            // 标签表达分钟信息
        TIME_DIGIT_FLAG_SEC(0x04);            // 标签表达秒钟信息
    }

    enum class ClickType(val value: Byte) {
        NONE(0x00),             // 不响应点击事件
        ACTIVITY(0x01),         // 进入当前活动的详情信息
        HR(0x02),               // 进入心率的详情信息
        ALARM(0x03),            // 进入闹钟的详情信息
        MUSIC(0x04),            // 进入音乐播放的详情信息
        MESSAGE(0x05),          // 进入消息中心的详情信息
        PHONE(0x06),            // 进入电话的详情信息
        SPORT(0x07),            // 进入运动的详情信息
        STRESS(0x08),           // 进入压力的详情信息
        SLEEP(0x09),            // 进入睡眠的详情信息
        WEATHER(0x0a),          // 进入天气的详情信息
        SPO2(0x0b),             // 进入Spo2的详情信息
        BREATHE_TRAINING(0x0c), // 进入呼吸训练的详情信息
        STOPWATCH(0x0d),        // 进入秒表的详情信息
        TIMER(0x0e),            // 进入定时器的详情信息
        FIND_PHONE(0x0f),       // 响应查找手机
        SOS(0x10),              // 响应SOS
    }

    /**
     * Codes run from 0x00 to 0x26 but 0x1f and 0x22 have no entry, so a value read back cannot be
     * mapped by ordinal; MAX ends the list.
     */
    enum class ElementType(val value: Byte) {
        PREVIEW(0x00),                      // 预览图片
        IMAGE(0x01),                        // 图片
        POINTER_H(0x02),                    // 时针
        POINTER_M(0x03),                    // 分针
        POINTER_S(0x04),                    // 秒针
        DATE_DIGIT(0x05),                   // 日期，根据标签结合进行显示
        TIME_DIGIT(0x06),                   // 时间，根据标签结合进行显示
        AMPM(0x07),                         // 12小时制，上午下午图片显示
        HOUR_TENS(0x08),                    // 时十位
        HOUR_ONES(0x09),                    // 时个位
        MINUTES_TENS(0x0a),                 // 分十位
        MINUTES_ONES(0x0b),                 // 分个位
        MONTH_TEXT(0x0c),                   // 使用字符串显示
        WEEKDAY_TEXT(0x0d),                 // 使用字符串显示

        STEP_DIGIT(0x0e),                    // 步数
        CALORIE_DIGIT(0x0f),                 // 卡路里
        DISTANCE_DIGIT(0x10),                // 距离
        HR_DIGITAL(0x11),                    // 心率
        POWER_IMAGE(0x12),                   // 电量

        BT(0x13),                            // 蓝牙状态显示

        FRAMES(0x14),                         // 动作图

        REALTIME_WEATHER(0x15),              // 当前天气
        REALTIME_TEMPERATURE(0x16),          // 当前温度
        WEATHER_FORECAST(0x17),              // 天气预报

        STEP_PROGRESS_IMAGE(0x18),           // 步数进度图片
        CALORIE_PROGRESS_IMAGE(0x19),        // 卡路里进度图片
        DISTANCE_PROGRESS_IMAGE(0x1a),       // 距离进度图片

        HR_LEVEL(0x1b),                      // 心率等级

        STEP_PROGRESS_DIGIT(0x1c),           // 步数进度数值
        CALORIE_PROGRESS_DIGIT(0x1d),        // 卡路里进度数值
        DISTANCE_PROGRESS_DIGIT(0x1e),       // 距离进度数值

        POWER_DIGIT(0x20),                   // 电量数值

        ANIM(0x21),

        QUDAI_BUTTERFLY(0x23),               // 蝴蝶
        QUDAI_POND_KOI(0x24),                // 池塘鲤鱼
        QUDAI_FALLING_FLOWER(0x25),          // 花瓣飘落

        MAX(0x26);
    }

    /**
     * Entries are listed out of numeric order, e.g. RGB888 (0x0f) comes after ARGB8565 (0x13), so
     * find an entry by comparing value, never by position.
     */
    enum class ImageType(val value: Byte) {
        LV_COLOR_FORMAT_UNKNOWN(0x00),
        LV_COLOR_FORMAT_RAW(0x01),
        LV_COLOR_FORMAT_RAW_ALPHA(0x02),
        LV_COLOR_FORMAT_L8(0x06),
        LV_COLOR_FORMAT_I1(0x07),
        LV_COLOR_FORMAT_I2(0x08),
        LV_COLOR_FORMAT_I4(0x09),
        LV_COLOR_FORMAT_I8(0x0a),
        LV_COLOR_FORMAT_A8(0x0e),
        LV_COLOR_FORMAT_RGB565(0x12),
        LV_COLOR_FORMAT_ARGB8565(0x13),
        LV_COLOR_FORMAT_RGB565A8(0x14),
        LV_COLOR_FORMAT_RGB888(0x0f),
        LV_COLOR_FORMAT_ARGB8888(0x10),
        LV_COLOR_FORMAT_XRGB8888(0x11),
        LV_COLOR_FORMAT_A1(0x0b),
        LV_COLOR_FORMAT_A2(0x0c),
        LV_COLOR_FORMAT_A4(0x0d),
    }

    enum class AlignType(val value: Int) {
        LV_ALIGN_DEFAULT(0),
        LV_ALIGN_LT(1),
        LV_ALIGN_MT(2),
        LV_ALIGN_RT(3),
        LV_ALIGN_LB(4),
        LV_ALIGN_MB(5),
        LV_ALIGN_RB(6),
        LV_ALIGN_LM(7),
        LV_ALIGN_RM(8),
        LV_ALIGN_MM(9),
    }

    /**
     * Maps incoming codes 0, 1, 4 and 5 to ARGB8888, ARGB8565, RGB888 and RGB565; any other code,
     * such as 2 or -1, falls back to ARGB8888. Example: 5 yields 0x12, which is 18 as an Int;
     * every code here is below 0x80, so toInt never turns negative.
     */
    fun getColorFormat(prePixelFormat: Int) = when (prePixelFormat) {
        0 -> ImageType.LV_COLOR_FORMAT_ARGB8888.value.toInt()
        1 -> ImageType.LV_COLOR_FORMAT_ARGB8565.value.toInt()
        4 -> ImageType.LV_COLOR_FORMAT_RGB888.value.toInt()
        5 -> ImageType.LV_COLOR_FORMAT_RGB565.value.toInt()
        else -> ImageType.LV_COLOR_FORMAT_ARGB8888.value.toInt()
    }

    /**
     * Compares a raw element byte: POINTER_H (0x02) gives 0x01 and POINTER_M (0x03) gives 0x02,
     * while POINTER_S and any non-pointer type alike fall through to the seconds bit 0x04.
     */
    fun getDigitFlag(elementType: Byte) = when (elementType) {
        ElementType.POINTER_H.value -> DigitFlag.TIME_DIGIT_FLAG_HOUR.value
        ElementType.POINTER_M.value -> DigitFlag.TIME_DIGIT_FLAG_MIN.value
        else -> DigitFlag.TIME_DIGIT_FLAG_SEC.value
    }
}
