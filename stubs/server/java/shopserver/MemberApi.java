// Stand-in for the shop's server (stubs/server): (being written).
package shopserver;

public class MemberApi {

    private final Store store;

    public MemberApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
    }
}
