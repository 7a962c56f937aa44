// Stand-in for the mobile ads SDK's ad error; ads are not rebuilt here.
package c.d.b.b.a;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
