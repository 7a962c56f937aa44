// Stand-in for the mobile ads SDK's flag store holder; ads are not rebuilt here.
package c.d.b.b.h.a;

public class jq {
    public static final jq a = new jq();

    public final Flags d = new Flags();

    /** Reads flags. Nothing is downloaded, so every flag has its default value. */
    public static class Flags {
        public Boolean a(lu flag) {
            return flag.value;
        }
    }
}
