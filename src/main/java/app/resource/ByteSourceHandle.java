/*
 * A kind-0 handle that stores a fixed offset, a data source and a variant number, all set at
 * construction. Only getSource() and getOffset() return data; the other accessors throw
 * AbstractMethodError, so callers may use this type only for its source and offset.
 */
package app.resource;

import app.source.DataSource;
import app.tracking2.MultiTypeHandler;

import java.io.IOException;

public final class ByteSourceHandle extends AbstractSourceHandle
{
    public final int variant;
    public final long offset;
    public final DataSource source;

    public ByteSourceHandle(long offset, DataSource source, int variant)
    {
        // Kind 0 makes the inherited close() quietly close this source, so closing the handle also
        // closes the stored source.
        super(0);
        this.variant = variant;
        this.offset = offset;
        this.source = source;
    }

    @Override
    public final DataSource getSource()
    {
        return this.source;
    }

    @Override
    public final long getOffset()
    {
        return this.offset;
    }

    // The remaining members are not provided by this handle.
    @Override
    public final MultiTypeHandler getFormat()
    {
        throw new AbstractMethodError();
    }

    @Override
    public final boolean isOpen()
    {
        throw new AbstractMethodError();
    }

    @Override
    public final com.facebook.soloader.k_2 open() throws IOException
    {
        throw new AbstractMethodError();
    }

    @Override
    public final AbstractSourceHandle duplicate()
    {
        throw new AbstractMethodError();
    }
}
