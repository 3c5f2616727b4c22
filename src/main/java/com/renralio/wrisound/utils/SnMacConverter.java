package com.renralio.wrisound.utils;

import java.math.BigInteger;
import java.util.Formatter;

/**
 * Maps a serial number to a MAC with an affine map modulo 2^48. A is odd, so it has an inverse and
 * the map can be reversed exactly.
 */
public class SnMacConverter {
    private static final long A = 0x5DEECE66DL; // 乘数
    private static final long B = 0xBL; // 增量
    /**
     * MOD is a power of two, so masking with MOD - 1 is the same as taking the remainder. Long
     * overflow in mixed * A wraps modulo 2^64, which leaves the low 48 bits correct.
     */
    private static final long MOD = 1L << 48; // 模数（2^48）

    // 预计算逆元（B不参与逆运算）
    private static final long INV_A =
            BigInteger.valueOf(A).modInverse(BigInteger.valueOf(MOD)).longValue();

    /**
     * 将14位数字的SN码转换为MAC地址
     * @param sn 14位数字序列
     * @return 标准MAC地址（如AA:BB:CC:DD:EE:FF）
     */
    public static String snToMac(String sn) {
        // 参数校验
        if (sn == null || sn.length() != 14 || !sn.matches("\\d{14}")) {
            // A null SN is also rejected here, not passed on as a NullPointerException.
            throw new IllegalArgumentException("序列号必须是14位数字");
        }

        // 解析并重构数值
        final long mixed = (((long) Integer.parseInt(sn.substring(5, 7))) << 41 |  // 高7位
                ((long) Integer.parseInt(sn.substring(0, 2))) << 34 |  // 左移34位
                ((long) Integer.parseInt(sn.substring(2, 5))) << 24 | // 中10位
                Long.parseLong(sn.substring(7, 14)))              // 低24位
                & (MOD - 1);                                      // 确保48位

        // 线性变换
        final long mac = ((mixed * A + B) & (MOD - 1));

        // Digits 5–6 take the top 7 bits, so a serial whose digits 5–6 are "00" keeps the MAC it
        // had before they were encoded. For example, "12345670000001" gives
        // mixed = 67<<41 | 12<<34 | 345<<24 | 1, which maps back to "12345670000001".
        return formatMac(mac);
    }

    /**
     * 将MAC地址还原为14位数字的SN码
     * @param mac 标准MAC地址（支持分隔符和大小写）
     * @return 14位数字序列
     */
    public static String macToSn(String mac) {
        // 参数校验
        final String cleanMac = mac.replace(":", "").replace(" ", "").toUpperCase();
        // Only ':' and spaces are stripped, so a MAC using '-' separators is rejected. A null mac
        // throws NullPointerException.
        if (!cleanMac.matches("[0-9A-F]{12}")) {
            throw new IllegalArgumentException("MAC地址必须是12位十六进制");
        }

        // 逆向变换
        final long mixed = (((Long.parseUnsignedLong(cleanMac, 16)) - B) * INV_A) & (MOD - 1);

        // 提取各段（无符号处理）
        final int part0 = (int)((mixed >>> 41) & 0x7F);    // 7位
        final int part1 = (int)((mixed >>> 34) & 0x7F);    // 7位
        // Field widths fit the SN ranges: 99 fits in 7 bits, 999 in 10 and 9999999 in 24. A MAC
        // that snToMac did not produce can give wider numbers, and then the result is longer than
        // 14 characters.
        final int part2 = (int)((mixed >>> 24) & 0x3FF);   // 10位
        final long part3 = mixed & 0xFFFFFF;                // 24位

        // 重构SN码（保留原始补零规则）
        return String.format("%02d%03d%02d%07d", part1, part2, part0, part3);
    }

    /**
     * MAC地址格式化工具
     * @param macValue 48位MAC数值
     * @return 带分隔符的MAC地址
     */
    private static String formatMac(long macValue) {
        try (Formatter fmt = new Formatter()) {
            // Zero-padding to 12 hex digits guarantees that the six substrings below always exist.
            fmt.format("%012X", macValue);
            return String.join(":",
                    fmt.toString().substring(0, 2),
                    fmt.toString().substring(2, 4),
                    fmt.toString().substring(4, 6),
                    fmt.toString().substring(6, 8),
                    fmt.toString().substring(8, 10),
                    fmt.toString().substring(10, 12));
        }
    }
}
