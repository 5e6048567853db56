// Stand-in for the SVGA animation player's parser: reads the animation file (asset or URL) on a worker thread and reports completion or error on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(@NotNull SVGAVideoEntity videoItem);

        void onError();
    }

    public interface ParseCallback extends ParseCompletion {
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Parses an animation from the app's assets. */
    public void parse(final String assetName, ParseCompletion completion) {
        decode(new Source() {
            @Override
            public InputStream open() throws IOException {
                return context.getAssets().open(assetName);
            }
        }, completion);
    }

    public void decodeFromAssets(String assetName, ParseCompletion completion) {
        parse(assetName, completion);
    }

    /** Downloads then parses. */
    public void decodeFromURL(final URL url, ParseCompletion callback) {
        decode(new Source() {
            @Override
            public InputStream open() throws IOException {
                return url.openStream();
            }
        }, callback);
    }

    private void decode(final Source source, final ParseCompletion completion) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = -1;
                try (InputStream in = source.open()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    size = out.size();
                } catch (IOException | RuntimeException e) {
                    size = -1;
                }
                final int parsed = size;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (completion == null) return;
                        // Only the byte count decides the outcome. The bytes are never decoded, so
                        // any readable, non-empty source gives onComplete, whereas the real parser
                        // calls onError for data that is not a valid animation.
                        if (parsed > 0) {
                            completion.onComplete(new SVGAVideoEntity(parsed));
                        } else {
                            completion.onError();
                        }
                    }
                });
            }
        }, "svga-parse").start();
    }
}
