// Stand-in for the shop's server (stubs/server): what the members, shop, staff, help and hardware areas keep beside
// the Store: the shop's registered readers and printers (seeded from seed-more.json), each user's service chat, the
// feedback sent, and whether a staff member may see prices. One per Store: MoreState.of(server.store()).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MoreState {

    /** Kinds of device in getHardware's "type": an RFID reader or a Bluetooth printer. */
    public static final int READER = 0, PRINTER = 1;

    /** A reader or printer registered to a shop, with a reader's power per mode (5..30). */
    public static class Device {
        public int id, shopId, kind, isDefault, scannerCategoryId;
        public int salePower, inOutPower, returnPower, checkPower;
        public String name, customeName, type, sn, macAddress;
    }

    /** One message of a user's service chat: type 0 sent by the user, 1 the service's answer. */
    public static class Chat {
        public int type;
        public String message;
        public LocalDateTime time;
    }

    /** Feedback as sent: its type, text, contact, the urls of its photos. */
    public static class Feedback {
        public int id, shopId, userId, typeId;
        public String content, contact;
        public List<String> images = new ArrayList<>();
        public LocalDateTime time;
    }

    public final List<Device> devices = new ArrayList<>();
    public final Map<Integer, List<Chat>> chats = new HashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** canLook of a user (may see prices), 1 when never set. */
    public final Map<Integer, Integer> canLook = new HashMap<>();

    private static final Map<Store, MoreState> ALL = new WeakHashMap<>();

    /** The state kept for a store, made (and seeded from the class path's seed-more.json) on first use. */
    public static MoreState of(Store store) {
        synchronized (ALL) {
            MoreState m = ALL.get(store);
            if (m == null) {
                m = new MoreState();
                m.seed(store);
                ALL.put(store, m);
            }
            return m;
        }
    }

    private void seed(Store store) {
        InputStream in = MoreState.class.getResourceAsStream("/shopserver/seed-more.json");
        if (in == null) {
            return;
        }
        JSONObject seed;
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            seed = JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONArray list = seed.getJSONArray("devices");
        for (Object o : list == null ? new JSONArray() : list) {
            JSONObject j = (JSONObject) o;
            Device d = new Device();
            d.id = j.getIntValue("id");
            d.shopId = store.shop.id;
            d.kind = j.getIntValue("kind");
            d.name = j.getString("name");
            d.customeName = j.getString("customeName");
            d.type = j.getString("type");
            d.sn = j.getString("sn");
            d.macAddress = j.getString("macAddress");
            d.isDefault = j.getIntValue("isDefault");
            d.scannerCategoryId = j.getIntValue("scannerCategoryId");
            d.salePower = j.getIntValue("salePower");
            d.inOutPower = j.getIntValue("inOutPower");
            d.returnPower = j.getIntValue("returnPower");
            d.checkPower = j.getIntValue("checkPower");
            devices.add(d);
        }
    }

    public Device device(int id) {
        for (Device d : devices) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    public List<Chat> chat(int userId) {
        List<Chat> c = chats.get(userId);
        if (c == null) {
            c = new ArrayList<>();
            chats.put(userId, c);
        }
        return c;
    }

    public int canLook(int userId) {
        Integer v = canLook.get(userId);
        return v == null ? 1 : v;
    }
}
