// Stand-in for Google Mobile Ads' FullScreenContentCallback: a() clicked, b() dismissed,
// d(error) failed to show, e() impression, g() showed.
package j1;

public abstract class t_2 {
    public void a() {
    }

    public void b() {
    }

    public void d(a_2 error) {
    }

    public void e() {
    }

    public void g() {
    }
}
