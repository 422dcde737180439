// Stand-in for the shop's server (stubs/server): (being written).
package shopserver;

public class HardwareApi {

    private final Store store;

    public HardwareApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
    }
}
