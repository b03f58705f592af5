/*
 * Immutable pair of pixel coordinates; both fields are final and set once in the constructor.
 */
package ru.cyvatix.screen.pricemap.map.clustering.projection;

/**
 * A point of the projected world, in pixels.
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
