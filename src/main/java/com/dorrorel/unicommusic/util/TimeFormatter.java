/*
 * Formats a duration in seconds using one of two string resources, switching to the long one from
 * one hour up. Every call reuses one shared builder, Formatter and five-slot argument array, so
 * calls must not overlap.
 */
package com.dorrorel.unicommusic.util;

import android.content.Context;

import com.dorrorel.unicommusic.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * @brief 对时间的格式进行处理
 */
public final class TimeFormatter {

    private static StringBuilder builder = new StringBuilder();
    private static Formatter formatter = new Formatter(builder, Locale.getDefault());
    private static final Object[] args = new Object[5];

    /**
     * Formats a duration, picking the format string with hours when the
     * duration is at least one hour.
     *
     * @param total The total duration in seconds.
     * @return The formatted duration.
     */
    public static String formatDuration(Context context, long total) {
        final int resId;
        if (total < ONE_HOUR) {
            resId = ONE_MINUTE_AND_SECONDS;
        } else {
            resId = HOURS_MINUTES_AND_SECONDS;
        }

        final String currFormat = context.getString(resId);

        // Reset the shared builder before formatting.
        builder.setLength(0);
        // Worked example: for total 3725 the arguments become 1, 62, 2, 3725, 5, and the chosen
        // format uses the positions it needs. For 125 they are 0, 2, 2, 125, 5. Slot 1 holds total
        // minutes, while slot 2 holds minutes within the hour.
        args[0] = total / ONE_HOUR; // 时
        args[1] = total / ONE_MINUTE; // 分 
        args[2] = total / ONE_MINUTE % 60;
        args[3] = total; // 秒
        args[4] = total % 60; // 秒
        // toString copies the builder's text out before the next call clears it.
        return formatter.format(currFormat, args).toString();
    }

    public static final int ONE_HOUR = 3600; // 一个小时是多少秒
    public static final int ONE_MINUTE = 60; // 一分钟是多少秒

	public final static int ONE_MINUTE_AND_SECONDS=R.string.durationformatshort;
	public final static int HOURS_MINUTES_AND_SECONDS=R.string.durationformatlong;
}
