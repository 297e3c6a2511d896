package com.garnetro.bt;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native part of android-gif-drawable (libpl_droidsonroids_gif.so, built for
 * Android's ABIs only): a Robolectric shadow of GifInfoHandle, the class that holds the library's
 * native methods, registered for every test and the start in robolectric.properties (which also
 * has Robolectric instrument the library's package). The library's Java classes (GifDrawable,
 * GifImageView) run as they are; the GIF is decoded for real, frame by frame, by the served
 * plain-Java GIF decoder com.github.bumptech.glide:gifdecoder. Only the members that the app's use
 * of the library reaches: opening a resource, its size, rendering its frames in loops.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private static final Map<Long, Gif> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong LAST = new AtomicLong();

    /** One open GIF: its decoder and how far the animation got. */
    private static final class Gif {
        final StandardGifDecoder decoder;
        int loopCount;
        int loop;

        Gif(StandardGifDecoder decoder) {
            this.decoder = decoder;
            int netscape = decoder.getNetscapeLoopCount();
            // No looping extension: the GIF plays once.
            loopCount = netscape == GifHeader.NETSCAPE_LOOP_COUNT_DOES_NOT_EXIST ? 1 : netscape;
        }

        /** Loop count 0 is forever. */
        boolean completed() {
            return loopCount != 0 && loop >= loopCount;
        }
    }

    /** There is no native library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Resources and asset descriptors: the GIF starts at offset in the descriptor's file. */
    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws IOException {
        FileChannel channel = new FileInputStream(fd).getChannel();
        ByteBuffer data = channel.map(FileChannel.MapMode.READ_ONLY, offset, channel.size() - offset);
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() == 0) {
            throw error(header.getStatus() == GifDecoder.STATUS_OK ? "NO_FRAMES" : "NOT_GIF_FILE");
        }
        Gif gif = new Gif(new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()), header, data));
        long ptr = LAST.incrementAndGet();
        OPEN.put(ptr, gif);
        return ptr;
    }

    /** The library's own exception, with the code its native part gives. */
    private static IOException error(String name) {
        try {
            Class<?> errors = Class.forName("pl.droidsonroids.gif.GifError");
            Object reason = errors.getField(name).get(null);
            int code = (Integer) errors.getMethod("getErrorCode").invoke(reason);
            Constructor<?> c = Class.forName("pl.droidsonroids.gif.GifIOException").getDeclaredConstructor(int.class, String.class);
            c.setAccessible(true);
            return (IOException) c.newInstance(code, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Draws the next frame into the drawable's buffer and answers how long it stays, or -1 once
     * the last loop has ended.
     */
    @Implementation
    protected static long renderFrame(long ptr, Bitmap buffer) {
        Gif gif = OPEN.get(ptr);
        if (gif.completed()) {
            return -1;
        }
        if (gif.decoder.getCurrentFrameIndex() == gif.decoder.getFrameCount() - 1) {
            gif.loop++;
            if (gif.completed()) {
                return -1;
            }
        }
        gif.decoder.advance();
        Bitmap frame = gif.decoder.getNextFrame();
        int w = gif.decoder.getWidth();
        int h = gif.decoder.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        buffer.setPixels(pixels, 0, w, 0, 0, w, h);
        return gif.decoder.getDelay(gif.decoder.getCurrentFrameIndex());
    }

    @Implementation
    protected static void free(long ptr) {
        OPEN.remove(ptr);
    }

    @Implementation
    protected static int getWidth(long ptr) {
        return OPEN.get(ptr).decoder.getWidth();
    }

    @Implementation
    protected static int getHeight(long ptr) {
        return OPEN.get(ptr).decoder.getHeight();
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        return OPEN.get(ptr).decoder.getFrameCount();
    }

    @Implementation
    protected static int getCurrentFrameIndex(long ptr) {
        return OPEN.get(ptr).decoder.getCurrentFrameIndex();
    }

    @Implementation
    protected static int getLoopCount(long ptr) {
        return OPEN.get(ptr).loopCount;
    }

    @Implementation
    protected static void setLoopCount(long ptr, char loopCount) {
        OPEN.get(ptr).loopCount = loopCount;
    }

    @Implementation
    protected static int getCurrentLoop(long ptr) {
        return OPEN.get(ptr).loop;
    }

    @Implementation
    protected static boolean isAnimationCompleted(long ptr) {
        return OPEN.get(ptr).completed();
    }
}
