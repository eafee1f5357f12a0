/*
 * Wraps a byte array as a Glide Resource: get returns the same array, getSize reports its length
 * in bytes, and recycle does nothing.
 */
package bytes;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        // A null array fails here with NullPointerException, not later in get or getSize.
        this.data = Preconditions.checkNotNull(bytes);
    }

    @Override
    public byte[] get() {
        return this.data;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    public void recycle() {
    }
}
