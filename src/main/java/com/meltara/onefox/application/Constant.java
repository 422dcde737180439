/*
 * Gathers app-wide keys, the list page size, the image folder and activity request/result code
 * pairs. The image path is computed once, when the class loads, from the external storage root,
 * and it ends with a slash so file names can be appended directly.
 */
package com.meltara.onefox.application;

import android.os.Environment;

/**
 * 常量
 */
public class Constant {
    /**
     * 退出应用的广播
     */
    public static final String APPLICATION_EXIT = "app_exit";
    /**
     * SharedPreferences 文件名
     */
    public static final String FILE_NAME = "onefox_config";
    /**
     * 分页大小
     */
    public static final int pageSize = 10;
    /**
     * 上传前图片的保存目录
     */
    public static final String imageSavaPath = Environment.getExternalStorageDirectory().getPath() + "/onefox/image/";

    // 服装类目、颜色、尺寸的请求码（REQUEST_）和结果码（RESULT_）
    public static final int RESULT_CLOTHE_TYPE = 2101;
    /**
     * Each REQUEST_ value is its RESULT_ partner plus one. All values must stay distinct from one
     * another.
     */
    public static final int REQUEST_CLOTHE_TYPE = 2102;
    public static final int RESULT_CLOTHE_COLOR = 2103;
    public static final int REQUEST_CLOTHE_COLOR = 2104;
    public static final int RESULT_CLOTHE_SIZE = 2105;
    public static final int REQUEST_CLOTHE_SIZE = 2106;
    // 退货原因
    public static final int RESULT_RETURN_RESSION = 2107;
    public static final int REQUEST_RETURN_RESSION = 2108;
}
