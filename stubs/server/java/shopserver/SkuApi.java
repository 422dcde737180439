// Stand-in for the shop's server (stubs/server): (being written).
package shopserver;

public class SkuApi {

    private final Store store;

    public SkuApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
    }
}
