/*
 * Runs the scan loop between the main thread and a background decode thread. The constructor
 * starts the preview and asks the camera for one frame, which arrives on the decode thread as
 * DECODE. decode reads the framed part of that frame and posts DECODE_SUCCEEDED or DECODE_FAILED
 * back to this main-thread handler. A failure asks for the next frame, so at most one frame is in
 * flight at a time. A success clears running, which ends the loop, and hands the result to the
 * activity; quitSynchronously ends the loop from outside.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.teldero.main.ui.shop.TelderoCaptureActivity;
import com.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * The scanner's decode loop: a background thread decodes one preview frame at a time until a code
 * is read, then the activity's handleDecode gets the result and the framed image.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Message codes: DECODE goes to the decode thread, and the other two come back to this
     * handler.
     */
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;

    private final TelderoCaptureActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Once false, no more frames are requested and late results are ignored.
     */
    private boolean running = true;

    public CaptureActivityHandler(TelderoCaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleMessage and the activity callbacks run on the UI
        // thread whichever thread creates this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list leaves POSSIBLE_FORMATS unset, so the reader tries its
        // default formats.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // Each frame arrives as obj, with its width in arg1 and its height in arg2, as
        // CameraManager.requestPreviewFrame sends them.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The preview must be running before the frame request, because requestPreviewFrame does
        // nothing otherwise.
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (running) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            // Called with every frame request, so it also runs after each failed decode.
            activity.drawViewfinder();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        try {
            // decodeWithState uses the hints set in the constructor; a frame with no readable code
            // throws, which leaves rawResult null.
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every frame so that nothing from this attempt carries into
            // the next one.
            reader.reset();
        }
        if (rawResult != null) {
            int[] pixels = source.renderThumbnail();
            Bitmap bitmap = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            // The result and the image travel together in one Object[] and are unpacked in
            // handleMessage in the same order.
            obtainMessage(DECODE_SUCCEEDED, new Object[]{rawResult, bitmap}).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Drops any result or failure that arrives after a success or after quitSynchronously.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            // Ends the loop: no more frames are requested after a success.
            running = false;
            Object[] objects = (Object[]) message.obj;
            activity.handleDecode((Result) objects[0], (Bitmap) objects[1]);
        } else if (message.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    /**
     * Stops decoding and the preview, and waits for the decode thread to end.
     */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        // quit ends the decode looper after its current message, and join waits at most 500 ms for
        // the thread to finish.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // leave it
        }
        // Drops results posted before the thread ended, so handleDecode is not called after
        // quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
