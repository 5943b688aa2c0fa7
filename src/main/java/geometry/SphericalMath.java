package geometry;

/**
 * Haversine helper of the route hit test in UpHillFragment.onMarkerDrag: the haversine of the
 * central angle between two points given as latitudes and longitude difference, all in radians.
 * The served maps utilities keep this formula package-private (MathUtil.havDistance).
 */
public final class SphericalMath {
    private SphericalMath() {
    }

    public static double convertToUnitLength(double lat1, double lat2, double dLng) {
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    private static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }
}
