/*
 * Part of the backend stand-in (see BackendServer): a request refused with its code and message,
 * answered as {"code":code,"datas":{"error":message}}.
 */
package backend;

public class Refusal extends RuntimeException {
    final int code;

    public Refusal(String message) {
        this(400, message);
    }

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
