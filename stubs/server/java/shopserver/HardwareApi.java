// Stand-in for the shop's server (stubs/server): the shop's registered RFID readers and Bluetooth printers
// (MoreState.devices, seeded from seed-more.json): the lists the pairing screens match found devices against, a
// reader's detail and settings (name, default, power per mode), and the default printer.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HardwareApi {

    /** The power range a reader takes (the app's sliders run from 5 to 30). */
    static final int MIN_POWER = 5, MAX_POWER = 30;

    private final Store store;

    public HardwareApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.add("talmenex-shop-base/RFID/RFIDList", this::list);
        r.add("talmenex-shop-base/RFID/RFIDDetails", this::details);
        r.add("talmenex-shop-base/RFID/setRFID", this::setRFID);
        r.add("talmenex-shop-base/printer/printerDefaul", this::printerDefault);
    }

    /** MathDevice rows of the shop's devices of a kind: type 0 readers, 1 printers. */
    Object list(Req req) throws ApiError {
        ShopApi.ownShop(req);
        int kind = req.intv("type", MoreState.READER);
        JSONArray out = new JSONArray();
        for (MoreState.Device d : MoreState.of(store).devices) {
            if (d.shopId == req.shopId() && d.kind == kind) {
                out.add(device(d));
            }
        }
        return out;
    }

    Object details(Req req) throws ApiError {
        return device(own(req.needInt("RFIDId"), MoreState.READER));
    }

    /**
     * A reader's own name and default flag (ScannerJson {id, customeName, isDefault}) and its power per mode
     * (categoryJson {id = the reader's scannerCategoryId, salePower, inOutPower, returnPower, checkPower}).
     */
    Object setRFID(Req req) throws ApiError {
        JSONObject scanner = json(req, "ScannerJson");
        JSONObject powers = json(req, "categoryJson");
        MoreState.Device d = own(Req.toInt(scanner.getString("id"), "id", 0), MoreState.READER);
        if (Req.toInt(powers.getString("id"), "id", 0) != d.scannerCategoryId) {
            throw new ApiError("读写器功率设置不存在");
        }
        String name = scanner.getString("customeName") == null ? "" : scanner.getString("customeName").trim();
        if (name.length() > 20) {
            throw new ApiError("设备名称不能超过20个字");
        }
        int sale = power(powers, "salePower", d.salePower);
        int inOut = power(powers, "inOutPower", d.inOutPower);
        int ret = power(powers, "returnPower", d.returnPower);
        int check = power(powers, "checkPower", d.checkPower);
        d.customeName = name;
        d.salePower = sale;
        d.inOutPower = inOut;
        d.returnPower = ret;
        d.checkPower = check;
        if (scanner.containsKey("isDefault")) {
            makeDefault(d, scanner.getIntValue("isDefault") == 1);
        }
        return new Router.Reply(null, "保存成功");
    }

    /** flag 1 makes the printer the shop's default (and no other), 0 takes that away. */
    Object printerDefault(Req req) throws ApiError {
        MoreState.Device d = own(req.needInt("printerId"), MoreState.PRINTER);
        makeDefault(d, req.intv("flag", 0) == 1);
        return new Router.Reply(null, "设置成功");
    }

    private void makeDefault(MoreState.Device d, boolean on) {
        if (on) {
            for (MoreState.Device other : MoreState.of(store).devices) {
                if (other.shopId == d.shopId && other.kind == d.kind) {
                    other.isDefault = 0;
                }
            }
        }
        d.isDefault = on ? 1 : 0;
    }

    private MoreState.Device own(int id, int kind) throws ApiError {
        MoreState.Device d = MoreState.of(store).device(id);
        if (d == null || d.kind != kind || d.shopId != store.shop.id) {
            throw new ApiError(kind == MoreState.READER ? "读写器不存在" : "打印机不存在");
        }
        return d;
    }

    private static JSONObject json(Req req, String name) throws ApiError {
        try {
            JSONObject j = JSON.parseObject(req.need(name));
            if (j == null) {
                throw new ApiError("参数" + name + "格式错误");
            }
            return j;
        } catch (RuntimeException e) {
            throw new ApiError("参数" + name + "格式错误");
        }
    }

    private static int power(JSONObject j, String key, int old) throws ApiError {
        if (!j.containsKey(key)) {
            return old;
        }
        int p = Req.toInt(j.getString(key), key, old);
        if (p < MIN_POWER || p > MAX_POWER) {
            throw new ApiError("功率范围为" + MIN_POWER + "到" + MAX_POWER);
        }
        return p;
    }

    /** A device as MathDevice reads it; macAddress is what the app matches found Bluetooth devices with. */
    private static JSONObject device(MoreState.Device d) {
        JSONObject j = Views.obj();
        j.put("id", d.id);
        j.put("name", d.name);
        j.put("customeName", d.customeName == null ? "" : d.customeName);
        j.put("type", d.type);
        j.put("sn", d.sn);
        j.put("macAddress", d.macAddress);
        j.put("isDefault", d.isDefault);
        j.put("scannerCategoryId", d.scannerCategoryId);
        j.put("salePower", d.salePower);
        j.put("inOutPower", d.inOutPower);
        j.put("returnPower", d.returnPower);
        j.put("checkPower", d.checkPower);
        return j;
    }
}
