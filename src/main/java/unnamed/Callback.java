/*
 * Completion hook; WeatherFetchTask runs one on success, another on failure.
 */
package unnamed;

public abstract class Callback {

    public Callback() {
    }

    public abstract void onComplete();
}
