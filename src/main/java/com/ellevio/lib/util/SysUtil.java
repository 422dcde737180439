package com.ellevio.lib.util;

public class SysUtil {

    /**
     * Thread Sleep
     * 
     * @param nDelay Delay Time
     */
    public static void sleep(int nDelay) {
        try {
            Thread.sleep(nDelay);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
