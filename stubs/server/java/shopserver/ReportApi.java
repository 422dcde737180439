// Stand-in for the shop's server (stubs/server): (being written).
package shopserver;

public class ReportApi {

    private final Store store;

    public ReportApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
    }
}
