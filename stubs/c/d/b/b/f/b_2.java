// Stand-in for the mobile ads SDK's object wrapper; ads are not rebuilt here.
package c.d.b.b.f;

public class b_2<T> implements a_2 {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
