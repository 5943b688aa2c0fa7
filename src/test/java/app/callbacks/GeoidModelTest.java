/*
 * Tests GeoidModel's interpolation on its shared INSTANCE by writing grid cells directly and
 * toggling ready. Because the instance is shared, reset restores both after each test, so one
 * test's cells or flag cannot leak into the next.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoidModelTest {
    private final GeoidModel model = GeoidModel.INSTANCE;

    @After
    public void reset() {
        model.ready = false;
        // A fresh grid of the same 1446 by 727 shape replaces any cells a test wrote.
        model.cells = new short[1446][727];
    }

    @Test
    public void interpolatesBetweenTheFourCellsAroundAPoint() {
        // lat 45.1, lon 10.3: lon cell 44, colatitude 44.9 -> lat cell 182
        model.cells[44][182] = 1000;
        model.cells[44][183] = 2000;
        model.cells[45][182] = 3000;
        model.cells[45][183] = 4000;
        model.ready = true;

        // The four corner cells hold 1000 to 4000, and the point between them must come out as
        // 20.0 to within 1e-6.
        assertEquals(20.0, model.interpolate(45.1, 10.3), 1e-6);
        // a western longitude wraps round to the same cells
        assertEquals(20.0, model.interpolate(45.1, 10.3 - 360.0), 1e-6);
    }

    @Test
    public void answersTheDefaultUntilReadyAndOutsideTheGrid() {
        model.cells[44][182] = 1000;
        // ready is still false here, so the written cell is ignored. The default -100000.0 comes
        // back, checked with zero tolerance.
        assertEquals(-100000.0, model.interpolate(45.1, 10.3), 0.0);

        model.ready = true;
        // A latitude of -91 lies beyond the pole, so even with ready set the call falls back to
        // the same default.
        assertEquals(-100000.0, model.interpolate(-91.0, 10.3), 0.0);
    }
}
