/*
 * Runs file work for the shared GeoidModel on a low-priority thread, chosen by `mode`. Mode 0
 * moves the grid file from `sourcePath` to `targetPath` by copying it and then deleting the
 * source, guarded by the model's `copying` flag. Any other mode checks both paths for a file of
 * exactly the expected size, preferring the target. It reads the file into `cells`, fills the
 * wraparound and polar borders, sets `ready`, and then posts events 4, 5 and 6 on MapEventBus.
 * After loading from the source alone, it starts a mode-0 task so the next load finds the file at
 * the target.
 */
package app.callbacks;

import app.compat.MapEventBus;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class GridFileTask implements Runnable {
    public final int mode;
    public final GeoidModel grid;

    public GridFileTask(GeoidModel geoidModel, int i) {
        this.mode = i;
        this.grid = geoidModel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Moves the grid file from the source path to the target path
                Thread.currentThread().setPriority(1);
                GeoidModel geoidModel = grid;
                // While one copy is in progress, another mode-0 task returns at once instead of
                // writing the same target.
                if (!geoidModel.copying) {
                    geoidModel.copying = true;
                    File targetFile = new File(geoidModel.targetPath);
                    if (targetFile.exists()) {
                        // Any existing target is removed first so the copy does not append to or
                        // mix with an old file.
                        targetFile.delete();
                    }
                    File sourceFile = new File(geoidModel.sourcePath);
                    if (sourceFile.exists()) {
                        try {
                            FileInputStream input = new FileInputStream(geoidModel.sourcePath);
                            FileOutputStream output = new FileOutputStream(geoidModel.targetPath);
                            byte[] buf = new byte[1024];
                            while (true) {
                                int read = input.read(buf);
                                if (read == -1) {
                                    break;
                                }
                                output.write(buf, 0, read);
                            }
                            input.close();
                            output.flush();
                            output.close();
                            File copiedSource = new File(geoidModel.sourcePath);
                            if (copiedSource.exists()) {
                                // The source is deleted only after the whole copy has been written
                                // and closed. An exception jumps to the catch and leaves the
                                // source in place.
                                copiedSource.delete();
                            }
                        } catch (Exception e) {
                            // Copy errors are dropped. The flag below is reset either way, so a
                            // later task can try again.
                            e.getMessage();
                        }
                    }
                    geoidModel.copying = false;
                    return;
                }
                return;
            default:
                // Loads the grid file into memory, preferring the target path
                Thread.currentThread().setPriority(1);
                GeoidModel model = grid;
                File targetCandidate = new File(model.targetPath);
                // 2076480 bytes is 1440 × 721 shorts at 2 bytes each. A file of any other size is
                // treated as absent.
                boolean hasTarget = targetCandidate.exists() && targetCandidate.length() == 2076480;
                File sourceCandidate = new File(model.sourcePath);
                boolean hasSource = sourceCandidate.exists() && sourceCandidate.length() == 2076480;
                // The target is used when it is valid. Otherwise the source path is used, even
                // when it is invalid, so the failure branch below still has a file to inspect.
                File gridFile = new File(hasTarget ? model.targetPath : model.sourcePath);
                if (hasTarget || hasSource) {
                    gridFile.getAbsolutePath();
                    FileInputStream gridStream = null;
                    try {
                        // An open failure clears the flags and returns without posting the map
                        // events.
                        gridStream = new FileInputStream(gridFile);
                    } catch (FileNotFoundException e) {
                        model.ready = false;
                        model.loading = false;
                        return;
                    }
                    DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(gridStream));
                    // 2076480 / 2 = 1038240 shorts, which is exactly one value per interior cell.
                    int length = (int) (gridFile.length() / 2);
                    int lonIndex = 3;
                    int latIndex = 3;
                    for (int count = 0; count < length; count++) {
                        try {
                            // DataInputStream.readShort reads big-endian values. Filling starts at
                            // [3][3]. After 1440 values lonIndex reaches 1443, resets to 3 and
                            // moves to the next row, so the last value lands at [1442][723].
                            model.cells[lonIndex][latIndex] = dataInputStream.readShort();
                            lonIndex++;
                            if (lonIndex >= 1443) {
                                latIndex++;
                                lonIndex = 3;
                            }
                        } catch (IOException e) {
                            model.ready = false;
                            model.loading = false;
                            return;
                        }
                    }
                    // Wraps the longitude border rows around
                    for (int k = 0; k < 3; k++) {
                        for (int lat = 3; lat < 724; lat++) {
                            short[][] cells = model.cells;
                            // Border columns 0 to 2 copy columns 1440 to 1442, and columns 1443 to
                            // 1445 copy columns 3 to 5. This lets interpolation across 0/360
                            // degrees read real neighbours.
                            short fromEnd = cells[k + 1440][lat];
                            cells[k][lat] = fromEnd;
                            short fromStart = cells[k + 3][lat];
                            cells[k + 1443][lat] = fromStart;
                        }
                    }
                    // Fills the polar border columns from the opposite meridian
                    for (int k = 0; k < 3; k++) {
                        for (int lon = 0; lon < 1446; lon++) {
                            if (lon > 720) {
                                short[][] cells = model.cells;
                                short[] rowCells = cells[lon];
                                short[] mirrorCells = cells[lon - 720];
                                // An offset of 720 columns is 180 degrees. Rows 0 to 2 mirror
                                // across pole row 3 (k=0 takes row 6, k=2 takes row 4), and rows
                                // 724 to 726 mirror across row 723 (taking rows 722 to 720).
                                rowCells[k] = mirrorCells[6 - k];
                                rowCells[k + 724] = mirrorCells[722 - k];
                            } else {
                                short[][] cells = model.cells;
                                short[] rowCells = cells[lon];
                                short[] mirrorCells = cells[lon + 720];
                                rowCells[k] = mirrorCells[6 - k];
                                rowCells[k + 724] = mirrorCells[722 - k];
                            }
                        }
                    }
                    model.loading = false;
                    // ready is set only after the borders are filled, so interpolate never reads
                    // an unfinished grid.
                    model.ready = true;
                    gridFile.getAbsolutePath();
                    // With only the source valid, the file is moved in a new thread. With both
                    // valid, the redundant source is deleted.
                    if (hasSource) {
                        if (!hasTarget) {
                            new Thread(new GridFileTask(model, 0)).start();
                        } else {
                            File staleSource = new File(model.sourcePath);
                            if (staleSource.exists()) {
                                staleSource.delete();
                            }
                        }
                    }
                    // The same three events are posted after a successful load and after the
                    // no-valid-file branch, but not after a stream error.
                    MapEventBus.getInstance().post((short) 4);
                    MapEventBus.getInstance().post((short) 5);
                    MapEventBus.getInstance().post((short) 6);
                    return;
                }
                // Neither file exists with the expected size, so the model stays not ready.
                model.loading = false;
                model.ready = false;
                gridFile.exists();
                gridFile.canRead();
                if (gridFile.length() != 2076480) {
                    gridFile.length();
                }
                MapEventBus.getInstance().post((short) 4);
                MapEventBus.getInstance().post((short) 5);
                MapEventBus.getInstance().post((short) 6);
                return;
        }
    }
}
