/*
 * Groups small static helpers that build strings with StringBuilder or concatenation, apply linear
 * arithmetic to numbers and log warnings. Two helpers also wrap Parcel and exception plumbing from
 * another package. Methods that take a caller's StringBuilder append to it in place, so that
 * builder keeps the added text after the call.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import c.d.b.b.a.x.b.g1;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * The capacity argument only presizes the builder; the text is prefix, then the decimal value,
     * then suffix. For example, (16, "id=", 42L, ";") gives "id=42;".
     */
    public static String buildLongMessage(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    /**
     * Subtracts origin, multiplies by scale, then adds offset: (10, 2, 3, 1) gives (10-2)*3+1 =
     * 25.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Divides where scaleOffset multiplies: (10, 2, 4, 1) gives 8/4+1 = 3.0. A zero scale yields
     * Infinity or NaN under float division rather than an exception.
     */
    public static float divideOffset(float value, float origin, float scale, float offset) {
        return (value - origin) / scale + offset;
    }

    /**
     * Appends the view, its adapter, layout manager and context through string concatenation, so a
     * null appears as "null". It returns the builder's whole content, not just the part appended
     * here.
     */
    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatWithObject(String prefix, Fragment value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * appendTwo, appendThree and appendFour return the builder's full text, including whatever sb
     * held before the call.
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * Appends the parser's own position description, then the suffix, and returns the whole
     * builder text.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(int capacity, String prefix) {
        return new StringBuilder(capacity).append(prefix);
    }

    /**
     * Plain int sum whose overflow wraps silently; for example, Integer.MAX_VALUE + 1 + 0 + 0
     * gives Integer.MIN_VALUE.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending to it.
     */
    public static StringBuilder buildMixed(int capacity, String prefix, int value, String suffix, int bound) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).append(bound);
    }

    public static StringBuilder newBuilderFrom(String base) {
        return new StringBuilder().append(base);
    }

    /**
     * The message is prefix followed by value, logged at warning level under the given tag.
     */
    public static void logWarning(int capacity, String prefix, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    /**
     * appendChar, appendLong and appendStrings return nothing, so their result exists only in the
     * caller's sb.
     */
    public static void appendChar(StringBuilder sb, String a, char ch, String b) {
        sb.append(a);
        sb.append(ch);
        sb.append(b);
    }

    public static void appendLong(StringBuilder sb, String a, long value, String b) {
        sb.append(a);
        sb.append(value);
        sb.append(b);
    }

    public static void appendStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Logs the builder's full content, including any text that was in sb before the call.
     */
    public static void appendAndLog(StringBuilder sb, String a, String b, String c, String tag) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        Log.w(tag, sb.toString());
    }

    /**
     * Multiplies before dividing, with int truncation: (7, 3, 2, 1) gives 21/2+1 = 11. A zero div
     * throws ArithmeticException, and value*mul can overflow before the division.
     */
    public static int scaleDivide(int value, int mul, int div, int bias) {
        return value * mul / div + bias;
    }

    /**
     * Dereferences value, so a null value throws NullPointerException.
     */
    public static int lengthSum(String value, int length, int offset) {
        return value.length() + length + offset;
    }

    /**
     * The message and cause are passed only to g1.g. The RemoteException is created without either
     * of them, and it is returned rather than thrown.
     */
    public static RemoteException makeRemoteException(String message, Throwable cause) {
        g1.g(message, cause);
        return new RemoteException();
    }

    /**
     * Reads one strong binder, passes it to a_3.Y, then recycles the parcel, so the caller must
     * not use the parcel after this call.
     */
    public static c.d.b.b.f.a_2 readInterface(Parcel parcel) {
        c.d.b.b.f.a_2 result = c.d.b.b.f.a_2.a_3.Y(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * As with the other builders, capacity only presizes; for example, buildPair(8, "n=", 5) gives
     * "n=5".
     */
    public static String buildPair(int capacity, String a, int b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    /**
     * Appends the four values in order; for example, buildQuint(32, "w=", 3, ",h=", 4) gives
     * "w=3,h=4".
     */
    public static String buildQuint(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }
}
