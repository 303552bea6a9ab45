/*
 * Plain holder for one timer's start, last, minimum, maximum and total times, and whether it is
 * running.
 */
package unnamed;

final class TimingSnapshot {

    long startTime;
    long totalTime;
    long lastTime;
    long minTime;
    long maxTime;
    boolean running;

}
