// Stand-in for the shop's server (stubs/server): (being written).
package shopserver;

public class ShopApi {

    private final Store store;

    public ShopApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
    }
}
