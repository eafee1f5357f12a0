/*
 * Unit-checks several bundled library pieces without a server. These are Glide's helpers that walk
 * a list of header parsers, the byte-array resource wrapper, the form body of an Alipay RPC
 * request, and the value clean-up done by a device-info holder. The image checks feed the test's
 * byte arrays through streams that deny mark support. The helpers must therefore buffer on their
 * own to let more than one parser read the same header.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import bytes.ByteArrayResource;

import com.alipay.android.phone.mrpc.core.request.RpcRequest;
import com.alipay.apmobilesecuritysdk.device.DeviceSecurityInfo;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    // PNG signature and an IHDR chunk of a 1x1 RGBA image.
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0, 0, 0, 0, 0};
    // JPEG start, then an EXIF segment whose one tag says orientation 6.
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9};

    /** The first parser knows nothing, so the second one's answer must be found. */
    private static final List<ImageHeaderParser> PARSERS = Arrays.asList(new ImageHeaderParser() {
        @Override
        public ImageType getType(InputStream is) {
            return ImageType.UNKNOWN;
        }

        @Override
        public ImageType getType(ByteBuffer byteBuffer) {
            return ImageType.UNKNOWN;
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool pool) {
            return UNKNOWN_ORIENTATION;
        }

        @Override
        public int getOrientation(ByteBuffer byteBuffer, ArrayPool pool) {
            return UNKNOWN_ORIENTATION;
        }
    }, new DefaultImageHeaderParser());

    /**
     * Wraps the bytes in a FilterInputStream that reports no mark support. Reading consumes the
     * stream, so every helper call below gets a fresh one.
     */
    private static InputStream unmarkable(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void imageTypeAndOrientationComeFromTheFirstParserThatKnows() throws Exception {
        LruArrayPool pool = new LruArrayPool();
        // Both the stream and ByteBuffer overloads must pass over the first parser's UNKNOWN and
        // return PNG_A from the default parser.
        assertEquals(ImageHeaderParser.ImageType.PNG_A, ImageHeaderParserUtils.getType(PARSERS, unmarkable(PNG), pool));
        assertEquals(ImageHeaderParser.ImageType.PNG_A, ImageHeaderParserUtils.getType(PARSERS, ByteBuffer.wrap(PNG)));
        // The JPEG yields orientation 6 from its EXIF tag. The PNG has none, so the helper returns
        // -1.
        assertEquals(6, ImageHeaderParserUtils.getOrientation(PARSERS, unmarkable(JPEG), pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(PARSERS, unmarkable(PNG), pool));
        // With only the first parser in the list nobody answers, so UNKNOWN comes back.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserUtils.getType(PARSERS.subList(0, 1), unmarkable(PNG), pool));
        // A null stream yields UNKNOWN, and then -1, instead of an exception.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserUtils.getType(PARSERS, (InputStream) null, pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(PARSERS, null, pool));
    }

    @Test
    public void byteArrayResourceHoldsItsBytes() {
        byte[] bytes = {1, 2, 3};
        ByteArrayResource resource = new ByteArrayResource(bytes);
        // get returns the very same array, and the size is its length, 3.
        assertSame(bytes, resource.get());
        assertEquals(3, resource.getSize());
        assertEquals(byte[].class, resource.getResourceClass());
    }

    @Test(expected = NullPointerException.class)
    public void byteArrayResourceRefusesNull() {
        new ByteArrayResource(null);
    }

    @Test
    public void rpcRequestBodyIsAForm() throws Exception {
        RpcRequest empty = new RpcRequest(7, "alipay.op", null);
        // With null data the body still carries an empty JSON array. Values are URL-encoded in the
        // order operationType, id, requestData.
        assertEquals("operationType=alipay.op&id=7&requestData=%5B%5D", new String(empty.getRequestBody(), "UTF-8"));

        RpcRequest full = new RpcRequest(8, "op", Collections.singletonList("x"));
        // The ext param map is sent as JSON and placed ahead of the other fields.
        full.setExtParam(Collections.singletonMap("k", "v"));
        assertEquals("extParam=%7B%22k%22%3A%22v%22%7D&operationType=op&id=8&requestData=%5B%22x%22%5D",
                new String(full.getRequestBody(), "UTF-8"));
    }

    @Test
    public void deviceSecurityInfoGivesNormalizedValues() {
        // Values are trimmed and null becomes empty. The no-argument constructor gives empty
        // strings as well.
        DeviceSecurityInfo info = new DeviceSecurityInfo(" tid ", null, "key", "token", "rsa");
        assertArrayEquals(new String[] {"tid", "", "key", "token", "rsa"}, new String[] {info.getTid(),
                info.getUtdid(), info.getClientKey(), info.getApdidToken(), info.getRsaPublicKey()});
        assertEquals("", new DeviceSecurityInfo().getTid());
    }
}
