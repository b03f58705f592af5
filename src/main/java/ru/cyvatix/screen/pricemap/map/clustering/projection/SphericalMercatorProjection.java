package ru.cyvatix.screen.pricemap.map.clustering.projection;

import com.google.android.gms.maps.model.LatLng;

/**
 * Перевод реальных координат в координаты пикелей
 */
public class SphericalMercatorProjection {
    /**
     * Side length in pixels of the square world; both axes are scaled by it.
     */
    public final double mWorldWidth;

    public SphericalMercatorProjection(double worldWidth) {
        mWorldWidth = worldWidth;
    }

    /**
     * Longitude -180..180 maps to x 0..width, for example 90 gives 0.75 * width. Latitude 0 maps
     * to y = 0.5 * width, and northern latitudes give smaller y, so north is up.
     */
    public Point toPoint(LatLng latLng) {
        // Долгота в доле ширины мира, 0 соответствует середине
        double x = 0.5 + (latLng.longitude / 360);
        // Перевод в радианы и sin(широты)
        double v = Math.sin(Math.toRadians(latLng.latitude));

        //Элемент Y
        double y = 0.5 * Math.log((1 + v) / (1 - v)) / -(2 * Math.PI) + 0.5;
        return new Point(x * mWorldWidth, y * mWorldWidth);
    }

    /**
     * Inverse of toPoint for the same world width.
     */
    public LatLng toLatLng(Point point) {
        double x = point.x / mWorldWidth - 0.5;
        double lng = x * 360;

        double y = .5 - (point.y / mWorldWidth);
        // Inverse Mercator: y = 0 here (the middle of the world) gives atan(1) * 2 = 90 degrees,
        // so lat = 0.
        double lat = 90 - Math.toDegrees(Math.atan(Math.exp(-y * 2 * Math.PI)) * 2);

        return new LatLng(lat, lng);

    }
}
