// Stand-in for the shop's server (stubs/server): picture upload. The bytes stay in memory and are served back by
// GET at the url the answer gives (ShopServer.FILES, no token needed).
package shopserver;

public class FileApi {

    private final Store store;

    public FileApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.add("talmenex-shop-file/file/upload", this::upload);
    }

    /** Keeps the multipart part "file"; content = the url to fetch it from. */
    Object upload(Req req) throws ApiError {
        Req.Part part = req.parts.get("file");
        if (part == null || part.data == null || part.data.length == 0) {
            throw new ApiError("请选择要上传的图片");
        }
        Store.Upload up = new Store.Upload();
        up.id = store.newId() + extension(part.fileName);
        up.name = part.fileName;
        up.contentType = part.contentType;
        up.data = part.data;
        store.uploads.put(up.id, up);
        return new Router.Reply(req.baseUrl + ShopServer.FILES + up.id, "上传成功");
    }

    private static String extension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot);
        return ext.matches("\\.[A-Za-z0-9]{1,5}") ? ext : "";
    }
}
