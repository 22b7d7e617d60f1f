/*
 * Gates behaviour on the install channel and on a build-time date limit. BuildConfig.time is
 * compared as a yyyyMMdd integer.
 */
package com.yc.fasting.util;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.channel.WalleChannelReader;
import com.yc.fasting.BuildConfig;
import com.yc.fasting.MyApp;

public class BuildConfigUtils {
    public static boolean isHuaWei() {
        String channel = WalleChannelReader.getChannel(MyApp.context);
        // True only when the channel equals "vivo", ignoring case, and today is still before the
        // build's date limit.
        return "vivo".equalsIgnoreCase(channel) && isTime();
    }

    public static boolean isTime() {
        String time = DataUtils.timeToData(System.currentTimeMillis(), "yyyyMMdd");
        return DataUtils.StrToInt(time) < BuildConfig.time;
    }
}
