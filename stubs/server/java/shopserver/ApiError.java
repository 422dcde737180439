// Stand-in for the shop's server (stubs/server): an error answer, sent as the envelope's code and msg.
package shopserver;

public class ApiError extends Exception {
    /** Code of an ordinary refusal, whose msg the app shows. */
    public static final int FAIL = 1;
    /** Code the app reads as "login token no longer valid". */
    public static final int TOKEN = 2;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApiError(String msg) {
        this(FAIL, msg);
    }
}
