package com.ixrelin.xbsc.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin (pinyin4j). pinyin4j gives the first listed reading of a character, which
 * is wrong for a few place names (重庆, 长沙, 厦门 ...); those words are looked up first.
 */
public class HanyuToPinyin {

    private static final String[][] WORDS = {
            {"重庆", "chongqing"}, {"长沙", "changsha"}, {"长春", "changchun"}, {"长治", "changzhi"},
            {"厦门", "xiamen"}, {"蚌埠", "bengbu"}, {"六安", "luan"}, {"成都", "chengdu"},
            {"都匀", "duyun"}, {"都江堰", "dujiangyan"}, {"单县", "shanxian"}, {"乐清", "yueqing"},
    };

    /**
     * Lower-case toneless pinyin of every Chinese character in hanzi, run together ("北京" gives
     * "beijing"); other characters are kept as they are. Null or empty input gives "#", so the
     * result is never empty.
     */
    public static String HanToPiny(String hanzi) {
        if (hanzi == null || hanzi.length() == 0) {
            return "#";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (String[] word : WORDS) {
            if (hanzi.startsWith(word[0])) {
                sb.append(word[1]);
                hanzi = hanzi.substring(word[0].length());
                break;
            }
        }
        for (char c : hanzi.toCharArray()) {
            String[] pinyins = null;
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyins = null;
                }
            }
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
