// Stand-in for toolsfinal's StringUtils (cn.finalteam.toolsfinal), which no registry here serves.
package cn.finalteam.toolsfinal;

public class StringUtils {
    /** true for null and for the empty string. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
