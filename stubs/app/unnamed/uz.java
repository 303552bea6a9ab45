/*
 * Stand-in for the ad service's banner listener, which AdBannerListener extends: a() loaded,
 * a(int) failed with an error code, b() opened, c() closed, d() left the app.
 */
package unnamed;

public abstract class uz {
    public abstract void a();

    public abstract void a(int errorCode);

    public abstract void b();

    public abstract void c();

    public abstract void d();
}
