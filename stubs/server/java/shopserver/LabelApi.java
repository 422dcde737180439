// Stand-in for the shop's server (stubs/server): (being written).
package shopserver;

public class LabelApi {

    private final Store store;

    public LabelApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
    }
}
