// Stand-in for the FPS meter library's listener that shows the rate in the overlay.
package g.a.b;

public class d_2 {
    public final e_2.a_2 program;

    public d_2(e_2.a_2 program) {
        this.program = program;
    }

    /** Shows the rate as a whole number. */
    public void a(double fps) {
        if (program.f != null) {
            program.f.setText(String.valueOf(Math.round(fps)));
        }
    }
}
