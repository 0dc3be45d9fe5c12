// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer.SVGAParser): reads a movie's frame count and FPS.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Decodes an SVGA file (a zip holding movie.binary or movie.spec, or a zlib-deflated movie) off
 * the main thread and reports onComplete or onError on it. Only the movie's parameters are read:
 * nothing is drawn.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService threadPool = Executors.newCachedThreadPool();
    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        threadPool.execute(() -> {
            try (InputStream in = mContext.getAssets().open(name)) {
                complete(decode(readAll(in)), callback);
            } catch (Exception e) {
                error(callback);
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        Objects.requireNonNull(url, "url");
        threadPool.execute(() -> {
            try {
                // Each call downloads the file again; the library keeps downloaded movies in a
                // cache and reuses them.
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(20_000);
                connection.setReadTimeout(20_000);
                try (InputStream in = connection.getInputStream()) {
                    complete(decode(readAll(in)), callback);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                error(callback);
            }
        });
    }

    @Deprecated
    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    @Deprecated
    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    private void complete(SVGAVideoEntity entity, ParseCompletion callback) {
        mainHandler.post(() -> {
            if (callback != null) callback.onComplete(entity);
        });
    }

    private void error(ParseCompletion callback) {
        mainHandler.post(() -> {
            if (callback != null) callback.onError();
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * Only the frame rate and frame count come out of this; the library also builds the sprites,
     * images and audio of the movie that the view draws.
     */
    static SVGAVideoEntity decode(byte[] bytes) throws IOException, JSONException {
        if (bytes.length >= 4 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().endsWith("movie.binary")) return fromProto(readAll(zip));
                    if (entry.getName().endsWith("movie.spec")) return fromSpec(new String(readAll(zip), "UTF-8"));
                }
            }
            throw new IOException("no movie in the archive");
        }
        return fromProto(inflate(bytes));
    }

    private static byte[] inflate(byte[] bytes) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw new IOException("truncated");
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** movie.spec (1.x): {"movie": {"fps": .., "frames": ..}, ...} */
    private static SVGAVideoEntity fromSpec(String json) throws JSONException {
        JSONObject movie = new JSONObject(json).getJSONObject("movie");
        return new SVGAVideoEntity(movie.optInt("fps", 20), movie.optInt("frames", 0));
    }

    /** MovieEntity (2.x protobuf): field 2 is MovieParams, whose fields 3 and 4 are fps and frames. */
    private static SVGAVideoEntity fromProto(byte[] bytes) throws IOException {
        ByteBuffer movie = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int fps = 0, frames = 0;
        while (movie.hasRemaining()) {
            long key = varint(movie);
            ByteBuffer params = skip(movie, (int) (key & 7));
            if (key >>> 3 != 2 || params == null) continue;
            while (params.hasRemaining()) {
                long paramKey = varint(params);
                int wireType = (int) (paramKey & 7);
                if (wireType == 0 && (paramKey >>> 3 == 3 || paramKey >>> 3 == 4)) {
                    int value = (int) varint(params);
                    if (paramKey >>> 3 == 3) fps = value;
                    else frames = value;
                } else {
                    skip(params, wireType);
                }
            }
        }
        return new SVGAVideoEntity(fps, frames);
    }

    private static long varint(ByteBuffer in) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (!in.hasRemaining()) throw new IOException("truncated varint");
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IOException("malformed varint");
    }

    /** Skips one field's value; a length-delimited value is returned as its own buffer. */
    private static ByteBuffer skip(ByteBuffer in, int wireType) throws IOException {
        int length;
        switch (wireType) {
            case 0:
                varint(in);
                return null;
            case 1:
                length = 8;
                break;
            case 2:
                length = (int) varint(in);
                break;
            case 5:
                length = 4;
                break;
            default:
                throw new IOException("unknown wire type " + wireType);
        }
        if (length < 0 || length > in.remaining()) throw new IOException("truncated field");
        ByteBuffer value = in.slice().order(ByteOrder.LITTLE_ENDIAN);
        value.limit(length);
        in.position(in.position() + length);
        return wireType == 2 ? value : null;
    }
}
