/*
 * Base class for handles that carry a data source, an offset and a kind code, where the kind
 * decides what closing does. Subclasses supply the source, offset and other accessors. close()
 * reads the source through getSource(), so it acts on whatever source the subclass returns.
 */
package app.resource;

import app.io.IoUtils;
import app.source.DataSource;
import app.tracking2.MultiTypeHandler;

import java.io.Closeable;
import java.io.IOException;

public abstract class AbstractSourceHandle implements Closeable
{
    public final int kind;

    public AbstractSourceHandle(int kind) {
        this.kind = kind;
    }

    @Override
    public void close() {
        // Only kind 0 closes its source, quietly; every other kind makes close() do nothing.
        switch (kind) {
            case 0:
                IoUtils.closeQuietly(getSource());
                break;
            default:
                break;
        }
    }

    public abstract com.facebook.soloader.k_2 open() throws IOException;
    public abstract DataSource getSource();
    public abstract long getOffset();
    public abstract AbstractSourceHandle duplicate();
    public abstract MultiTypeHandler getFormat();
    public abstract boolean isOpen();

    private void cleanup() {}
    private final void reset() {}
}
