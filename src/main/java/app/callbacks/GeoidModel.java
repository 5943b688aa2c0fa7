/*
 * Holds a single shared grid of scaled short values at 0.25-degree spacing, surrounded by a
 * three-cell border on every side, and returns bilinearly interpolated values from it.
 * GridFileTask fills `cells` and then sets `ready`. Until then, interpolate returns
 * `defaultValue`, and it also does so for any position whose cells fall outside the array.
 */
package app.callbacks;

public final class GeoidModel {
    public static final GeoidModel INSTANCE;
    /**
     * Indexed as [longitude cell][colatitude cell]. 1446 is 1440 quarter-degree columns plus 3
     * border columns on each side, and 727 is 721 rows from pole to pole plus 3 border rows on
     * each side.
     */
    public short[][] cells;
    public boolean ready;
    public boolean loading;
    public boolean copying;
    public String sourcePath;
    public String targetPath;
    /**
     * Set to -100000 and returned both before the grid has loaded and for out-of-range lookups, so
     * callers can recognise a result with no data.
     */
    public double defaultValue;

    static {
        GeoidModel carImageCache = new GeoidModel();
        carImageCache.cells = new short[1446][727];
        carImageCache.ready = false;
        carImageCache.loading = false;
        carImageCache.copying = false;
        carImageCache.defaultValue = -100000.0d;
        INSTANCE = carImageCache;
    }

    // Bilinear interpolation on a 0.25 degree grid; stored values are scaled by 100
    public final double interpolate(double lat, double lon) {
        // This covers the time before loading finishes and any failed load, since the loader sets
        // ready only after the whole grid and its borders are filled.
        if (!this.ready) {
            return this.defaultValue;
        }
        double colatitude = 90.0d - lat;
        if (lon < 0.0d) {
            lon += 360.0d;
        }
        // Example: lat 45.1 and lon -10 give lon 350 and colatitude 44.9. Then lonIndex is 1400
        // and latIndex is 179 (from 179.6). The corner cells read are [1403][182], [1403][183],
        // [1404][182] and [1404][183]. The +3 skips the border.
        int lonIndex = (int) (lon / 0.25d);
        int lonCell = lonIndex + 3;
        int latIndex = (int) (colatitude / 0.25d);
        int latCell = latIndex + 3;
        short topLeft;
        short bottomLeft;
        short topRight;
        short bottomRight;
        try {
            topLeft = this.cells[lonCell][latCell];
            bottomLeft = this.cells[lonCell][latIndex + 4];
            topRight = this.cells[lonIndex + 4][latCell];
            bottomRight = this.cells[lonIndex + 4][latIndex + 4];
        } catch (ArrayIndexOutOfBoundsException e) {
            return this.defaultValue;
        }
        // For colatitude 44.9 the fraction is 0.15, that is 0.6 of a cell. It first blends down
        // the left column, then the right, and then across by the longitude remainder. The final
        // division by 100 undoes the stored scaling.
        double latFraction = colatitude % 0.25d;
        double left = (bottomLeft - topLeft) * latFraction / 0.25d + topLeft;
        return (lon % 0.25d * ((bottomRight - topRight) * latFraction / 0.25d + topRight - left) / 0.25d + left) / 100.0d;
    }
}
