package app.upload;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time label of chat rows and conversation rows.
 */
public class TimeUtils {

    /**
     * @param timeMillis time in milliseconds; 0 or less gives "" (the label is hidden)
     * @param withTime   also show the hour and minute for days before today
     * @return "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm"
     * (without " HH:mm" when withTime is false)
     */
    public static String formatChatTime(long timeMillis, boolean withTime) {
        if (timeMillis <= 0) return "";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Date date = new Date(timeMillis);
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (sameYear && dayDiff == 0) return hm;
        String day;
        if (sameYear && dayDiff == 1) {
            day = "昨天";
        } else if (sameYear) {
            day = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        } else {
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        }
        return withTime ? day + " " + hm : day;
    }
}
