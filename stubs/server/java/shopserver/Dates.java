// Stand-in for the shop's server (stubs/server): reads the dates the app sends (day, month or time; "-", "/" or ".").
package shopserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;

public final class Dates {

    private Dates() {
    }

    /** The first day a text names ("2024-05-03", "2024-05", "2024/5/3 10:00:00"); null when blank or unreadable. */
    public static LocalDate start(String s) {
        int[] p = parts(s);
        if (p == null) {
            return null;
        }
        return p[2] == 0 ? LocalDate.of(p[0], p[1], 1) : LocalDate.of(p[0], p[1], p[2]);
    }

    /** The last day a text names: a month gives its last day. */
    public static LocalDate end(String s) {
        int[] p = parts(s);
        if (p == null) {
            return null;
        }
        return p[2] == 0 ? YearMonth.of(p[0], p[1]).atEndOfMonth() : LocalDate.of(p[0], p[1], p[2]);
    }

    public static LocalDateTime startTime(String s) {
        LocalDate d = start(s);
        return d == null ? null : d.atStartOfDay();
    }

    public static LocalDateTime endTime(String s) {
        LocalDate d = end(s);
        return d == null ? null : d.atTime(LocalTime.MAX);
    }

    private static int[] parts(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        int space = t.indexOf(' ');
        if (space > 0) {
            t = t.substring(0, space);
        }
        String[] f = t.split("[-/.]");
        try {
            if (f.length == 1 && f[0].length() == 8) {
                return check(Integer.parseInt(f[0].substring(0, 4)), Integer.parseInt(f[0].substring(4, 6)),
                        Integer.parseInt(f[0].substring(6)));
            }
            if (f.length == 1 && f[0].length() == 6) {
                return check(Integer.parseInt(f[0].substring(0, 4)), Integer.parseInt(f[0].substring(4)), 0);
            }
            if (f.length == 2) {
                return check(Integer.parseInt(f[0]), Integer.parseInt(f[1]), 0);
            }
            if (f.length == 3) {
                return check(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    private static int[] check(int y, int m, int d) {
        if (y < 1900 || m < 1 || m > 12 || d < 0 || d > YearMonth.of(y, m).lengthOfMonth()) {
            return null;
        }
        return new int[]{y, m, d};
    }
}
