package cn.com.talmenex.reader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 读写器工厂类
 * 拓展方式：
 * 1. 建立包 cn.com.talmenex.reader.<读写器型号的小写>，并在其中创建类 <读写器型号>Reader
 */
public abstract class CSReaderFactory {
    /**
     * A single shared instance. Once the first reader is created, later calls return it whatever
     * readerName is passed; only the context is replaced.
     */
    private static CSReader reader;

    /**
     * 根据读写器型号名称(需要和包名称对应上)创建读写器
     *
     * @param context    上下文对象
     * @param readerName 读写器型号名称
     * @return 读写器实例
     */
    public static CSReader createReader(Context context, String readerName) {
        try {
            if (reader == null) {
                // Builds the class name by reflection, e.g. "KE003" gives
                // cn.com.talmenex.reader.ke003.KE003Reader. Any failure, including a null
                // readerName, returns null.
                reader = (CSReader) Class.forName(String.format("cn.com.talmenex.reader.%s.%sReader", readerName.toLowerCase(), readerName)).newInstance();
            }
            reader.setContext(context);
            return reader;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static CSReader getReader() {
        return reader;
    }

    public static List<String> getReaderList() {
        List<String> readerList = new ArrayList<>();
        readerList.add("KE300");
        readerList.add("CTest");
        return readerList;
    }
}
