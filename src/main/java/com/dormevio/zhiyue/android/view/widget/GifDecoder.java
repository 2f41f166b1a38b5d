/*
 * Decodes an entire GIF stream up front into full-canvas Bitmaps, each stored with its delay.
 * decode() resets state, reads the header and logical screen, then readContents walks the blocks.
 * A graphic control extension sets disposal, transparency and delay for the next image. Each image
 * descriptor runs readImage, then decodeImageData (LZW into indexPixels), then composeFrame
 * (painting over the previous canvas according to the previous frame's disposal), then
 * resetFrameState. The shared status field is the error flag: 0 means OK, 1 a format or read
 * error, 2 a null stream. Readers set it, and the loops stop on hasError.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * GIF 解码器，将各帧解码为 Bitmap
 */
public class GifDecoder {
    protected InputStream in;
    /**
     * 0 means OK, 1 a format or read error, 2 that no stream was given; decode returns it.
     */
    protected int status;
    protected int width;
    protected int height;
    protected boolean hasGlobalColorTable;
    protected int globalColorTableSize;
    protected int[] globalColorTable;
    protected int backgroundIndex;
    protected int[] localColorTable;
    protected boolean hasLocalColorTable;
    protected int localColorTableSize;
    /**
     * Either the local or the global table for the current image; readImage temporarily sets its
     * transparent entry to 0.
     */
    protected int[] activeColorTable;
    protected int bgColor;
    protected int restoreColor;
    protected int frameWidth;
    protected int frameHeight;
    protected int frameLeft;
    protected int frameTop;
    protected boolean interlaced;
    protected int pixelAspect;
    /**
     * LZW dictionary: for each code, the code of its prefix string and its last index byte; the
     * 4096 entries match the 12-bit code limit.
     */
    protected short[] prefixTable;
    protected byte[] suffixTable;
    protected byte[] pixelStack;
    protected byte[] indexPixels;
    protected Bitmap frameBitmap;
    protected int loopCount;
    protected int frameCount;
    protected Vector<GifFrame> frames;
    /**
     * Holds one data sub-block; a sub-block length fits in one byte, so it is at most 255 bytes.
     */
    protected byte[] block;
    protected int blockSize;
    protected int disposalMethod;
    protected int lastDisposalMethod;
    protected boolean hasTransparency;
    protected int transparentIndex;
    protected int delay;
    /**
     * Canvas of the frame just finished; composeFrame starts the next frame from it.
     */
    protected Bitmap lastBitmap;
    protected int lastLeft;
    protected int lastTop;
    protected int lastFrameWidth;
    protected int lastFrameHeight;
    protected Object lock;

    public GifDecoder() {
        // Stays 1 unless a NETSCAPE2.0 extension supplies a loop count.
        loopCount = 1;
        block = new byte[256];
        blockSize = 0;
        disposalMethod = 0;
        lastDisposalMethod = 0;
        hasTransparency = false;
        delay = 0;
        lock = new Object();
    }

    public void destroy() {
        // Recycles every frame bitmap but keeps the list, so a later getFrame returns null for
        // those frames.
        synchronized (lock) {
            if (this.frames != null) {
                for (GifFrame frame : this.frames) {
                    frame.destroy();
                }
            }
        }
    }

    public int getDelay(int n) {
        // Returns -1 for an index outside 0..frameCount-1; the value also overwrites the delay
        // field that decoding uses.
        delay = -1;
        if (n >= 0 && n < frameCount) {
            delay = frames.elementAt(n).delay;
        }
        return delay;
    }

    public int getFrameCount() {
        return frameCount;
    }

    protected void composeFrame() {
        // The canvas always covers the full logical screen and starts as all zeros, which is
        // transparent.
        int[] pixels = new int[width * height];
        // A frame with no graphic control extension leaves disposal 0, so the next frame starts on
        // an empty canvas.
        if (lastDisposalMethod > 0) {
            if (lastDisposalMethod == 3) {
                // frameCount already counts the current image, so frameCount-2 is the previous
                // frame's index; the code loads previousIndex-1. Example: the fourth image gives
                // getFrame(1). With frameCount 2 or less, lastBitmap becomes null and the canvas
                // stays empty.
                final int previousIndex = frameCount - 2;
                if (previousIndex > 0) {
                    lastBitmap = getFrame(previousIndex - 1);
                } else {
                    lastBitmap = null;
                }
            }
            if (lastBitmap != null && !lastBitmap.isRecycled()) {
                lastBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // Disposal 2 clears the previous frame's rectangle to the saved background color,
                // or to transparent when the current frame has transparency.
                if (lastDisposalMethod == 2) {
                    int fillColor;
                    if (!hasTransparency) {
                        fillColor = restoreColor;
                    } else {
                        fillColor = 0;
                    }
                    for (int i = 0; i < lastFrameHeight; ++i) {
                        final int row = lastTop + i;
                        if (row >= height) {
                            break;
                        }
                        int j = row * width + lastLeft;
                        int end = lastFrameWidth + j;
                        // Clips the cleared row at the right edge of the canvas. Example: width
                        // 100, lastLeft 90, lastFrameWidth 20 gives 10 filled pixels, not 20.
                        if (width + row * width < end) {
                            end = width + row * width;
                        }
                        for (; j < end; ++j) {
                            pixels[j] = fillColor;
                        }
                    }
                }
            }
        }
        int inc = 8;
        int pass = 1;
        int nextLine = 0;
        for (int k = 0; k < frameHeight; ++k) {
            int line;
            if (interlaced) {
                if (nextLine >= frameHeight) {
                    ++pass;
                    switch (pass) {
                        case 2:
                            nextLine = 4;
                            break;
                        case 3:
                            nextLine = 2;
                            inc = 4;
                            break;
                        case 4:
                            nextLine = 1;
                            inc = 2;
                            break;
                    }
                }
                line = nextLine;
                nextLine += inc;
            } else {
                line = k;
            }
            int y = line + frameTop;
            if (y < height) {
                final int rowStart = y * width;
                int dx = rowStart + frameLeft;
                int dlim = frameWidth + dx;
                if (width + rowStart < dlim) {
                    dlim = width + rowStart;
                }
                // indexPixels holds rows in decode order, so the source row is k while the
                // destination is the interlaced line.
                int sx = k * frameWidth;
                while (dx < dlim) {
                    int index = indexPixels[sx++] & 0xFF;
                    int color = activeColorTable[index];
                    // Zero means transparent. That covers the transparent index zeroed in
                    // readImage and table slots beyond the color count. The canvas pixel
                    // underneath stays visible.
                    if (color != 0) {
                        pixels[dx] = color;
                    }
                    ++dx;
                }
            }
        }
        // ARGB_4444 uses half the memory of ARGB_8888 but keeps only 4 bits per channel.
        frameBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
    }

    public Bitmap getFrame(final int index) {
        // Returns null if the list and the counter disagree, if there are no frames, or if the
        // bitmap is recycled. The index wraps: with 5 frames, getFrame(7) returns frame 2.
        if (frameCount != frames.size()) {
            return null;
        }
        if (frameCount <= 0) {
            return null;
        }
        final int frameIndex = index % frameCount;
        try {
            final Bitmap bitmap = frames.elementAt(frameIndex).bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Peeks at the six signature bytes, then rewinds. The stream must support mark and reset;
     * otherwise the IOException is ignored and those bytes stay consumed.
     */
    public boolean isGif(InputStream in) {
        boolean result = false;
        if (in != null) {
            this.in = in;
            String id = "";
            for (int i = 0; i < 6; ++i) {
                id += (char) read();
            }
            try {
                this.in.reset();
            } catch (IOException ex) {
            }
            if (id.startsWith("GIF")) {
                result = true;
            }
        }
        return result;
    }

    public int decode(InputStream in) {
        init();
        if (in != null) {
            this.in = in;
            // readHeader may set status, in which case no blocks are read and the error code is
            // returned.
            readHeader();
            if (!hasError()) {
                readContents();
                if (frameCount < 0) {
                    status = 1;
                }
            }
        } else {
            status = 2;
        }
        return status;
    }

    /**
     * LZW 解码当前帧的像素索引
     */
    protected void decodeImageData() {
        final int pixelCount = frameWidth * frameHeight;
        if (indexPixels == null || indexPixels.length < pixelCount) {
            indexPixels = new byte[pixelCount];
        }
        if (prefixTable == null) {
            prefixTable = new short[4096];
        }
        if (suffixTable == null) {
            suffixTable = new byte[4096];
        }
        if (pixelStack == null) {
            pixelStack = new byte[4097];
        }
        // The LZW minimum code size. Example: 2 gives clear 4, end 5, first free code 6, a
        // starting width of 3 bits and mask 7.
        final int dataSize = read();
        if (dataSize < 0 || dataSize > 11) {
            status = 1;
            return;
        }
        final int clear = 1 << dataSize;
        final int endOfInformation = clear + 1;
        int available = clear + 2;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        for (int j = 0; j < clear; ++j) {
            prefixTable[j] = 0;
            suffixTable[j] = (byte) j;
        }
        int pi = 0;
        int top = 0;
        int first = 0;
        int datum = 0;
        int decoded = 0;
        int count = 0;
        int bits = 0;
        int oldCode = -1;
        int bi = 0;
        while (decoded < pixelCount) {
            int code;
            if (top == 0) {
                // Bits are packed least significant first. Each new byte is shifted above the bits
                // already held until a whole code is available.
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();
                        // When the data runs out, the loop ends and the rest of the frame is
                        // filled with index 0 below.
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (block[bi] & 0xFF) << bits;
                    bits += 8;
                    ++bi;
                    --count;
                    continue;
                }
                code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code beyond the next free slot, or the end code, ends this frame's pixels.
                if (code > available || code == endOfInformation) {
                    break;
                }
                // Clear restores the starting width and empties the dictionary back to the root
                // codes.
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                // The first code after a clear is a single root index; it is output directly with
                // no table entry added.
                if (oldCode == -1) {
                    pixelStack[top++] = suffixTable[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int stackTop;
                int inCode;
                // A code that is not yet in the table stands for the previous string plus that
                // string's first index. That first index is placed at the bottom of the stack, and
                // the chain of oldCode is walked above it.
                if (code == available) {
                    stackTop = top + 1;
                    pixelStack[top] = (byte) first;
                    inCode = oldCode;
                } else {
                    stackTop = top;
                    inCode = code;
                }
                // Follows the prefix chain, pushing suffixes. The string ends up reversed on the
                // stack, so popping yields pixel order.
                while (inCode > clear) {
                    pixelStack[stackTop] = suffixTable[inCode];
                    inCode = prefixTable[inCode];
                    ++stackTop;
                }
                first = suffixTable[inCode] & 0xFF;
                // A full 4096-entry table stops decoding this frame.
                if (available >= 4096) {
                    break;
                }
                top = stackTop + 1;
                pixelStack[stackTop] = (byte) first;
                prefixTable[available] = (short) oldCode;
                suffixTable[available] = (byte) first;
                ++available;
                // The code width grows when the next free code reaches a power of two. Example:
                // width 3 with mask 7, available becomes 8, giving width 4 and mask 15.
                if ((available & codeMask) == 0x0 && available < 4096) {
                    ++codeSize;
                    codeMask += available;
                }
            } else {
                // The stack still holds pixels; keeping oldCode unchanged means the assignment
                // below does not disturb the dictionary state.
                code = oldCode;
            }
            --top;
            indexPixels[pi] = pixelStack[top];
            ++decoded;
            ++pi;
            oldCode = code;
        }
        // Pads any undecoded remainder with index 0 so composeFrame reads defined values.
        for (; pi < pixelCount; ++pi) {
            indexPixels[pi] = 0;
        }
    }

    protected boolean hasError() {
        return status != 0;
    }

    protected void init() {
        status = 0;
        frameCount = 0;
        frames = new Vector<GifFrame>();
        globalColorTable = null;
        localColorTable = null;
    }

    /**
     * Returns -1 at the end of the stream without setting status; on an exception it returns 0 and
     * sets status 1.
     */
    protected int read() {
        int read = 0;
        try {
            read = in.read();
        } catch (Exception ex) {
            status = 1;
        }
        return read;
    }

    /**
     * Reads one length byte, then that many bytes into block. It returns the count read, 0 for a
     * terminator or end of stream, and sets status if the block is short.
     */
    protected int readBlock() {
        blockSize = read();
        int n = 0;
        if (blockSize > 0) {
            try {
                for (; n < blockSize; ) {
                    final int read = in.read(block, n, blockSize - n);
                    if (read == -1) {
                        break;
                    }
                    n += read;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (n < blockSize) {
                status = 1;
            }
        }
        return n;
    }

    /**
     * Each entry is three bytes made into an opaque ARGB int. The table always has 256 slots, so
     * any byte index is in range, and unused slots stay 0.
     */
    protected int[] readColorTable(final int ncolors) {
        final int byteCount = 3 * ncolors;
        int[] table = null;
        final byte[] bytes = new byte[byteCount];
        int bytesRead = 0;
        try {
            while (bytesRead < byteCount) {
                final int read = in.read(bytes, bytesRead, byteCount - bytesRead);
                if (read == -1) {
                    break;
                }
                bytesRead += read;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bytesRead < byteCount) {
            status = 1;
        } else {
            table = new int[256];
            for (int i = 0, index = 0; i < ncolors; ++i) {
                int r = bytes[index++] & 0xFF;
                final int g = bytes[index++] & 0xFF;
                final int b = bytes[index++] & 0xFF;
                table[i] = (0xFF000000 | r << 16 | g << 8 | b);
            }
        }
        return table;
    }

    protected void readContents() {
        boolean done = false;
        while (!done && !hasError()) {
            // Standard GIF markers: 33 introduces an extension, 44 an image descriptor and 59 the
            // trailer. Anything else, including -1 at the end of the stream, is an error.
            switch (read()) {
                case 33:
                    switch (read()) {
                        case 1:
                            skipBlocks();
                            break;
                        case 249:
                            readGraphicControl();
                            break;
                        case 254:
                            skipBlocks();
                            break;
                        case 255:
                            readBlock();
                            // The application block starts with an 11-byte identifier.
                            String app = "";
                            for (int i = 0; i < 11; ++i) {
                                app += (char) block[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readNetscapeExt();
                            } else {
                                skipBlocks();
                            }
                            break;
                        default:
                            skipBlocks();
                            break;
                    }
                    break;
                case 44:
                    readImage();
                    break;
                case 59:
                    done = true;
                    break;
                default:
                    status = 1;
                    break;
            }
        }
    }

    protected void readGraphicControl() {
        // Skips the block size byte. Bits 2–4 of the packed byte hold the disposal method, and 0
        // is stored as 1.
        read();
        final int packed = read();
        disposalMethod = (packed & 0x1C) >> 2;
        if (disposalMethod == 0) {
            disposalMethod = 1;
        }
        hasTransparency = ((packed & 0x1) != 0x0);
        // Delay is given in hundredths of a second and is kept in milliseconds: 10 becomes 100.
        delay = readShort() * 10;
        transparentIndex = read();
        // Consumes the block terminator.
        read();
    }

    protected void readHeader() {
        String id = "";
        for (int i = 0; i < 6; ++i) {
            id += (char) read();
        }
        if (!id.startsWith("GIF")) {
            status = 1;
        } else {
            readLogicalScreen();
            // The product is computed as long so a huge width times height cannot overflow before
            // the comparison.
            if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
                status = 1;
            }
            if (hasGlobalColorTable && !hasError()) {
                globalColorTable = readColorTable(globalColorTableSize);
                if (globalColorTable != null && backgroundIndex >= 0) {
                    bgColor = globalColorTable[backgroundIndex];
                }
            }
        }
    }

    protected void readImage() {
        int savedColor = 0;
        frameLeft = readShort();
        frameTop = readShort();
        frameWidth = readShort();
        frameHeight = readShort();
        if (frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
            status = 1;
            return;
        }
        final int packed = read();
        hasLocalColorTable = ((packed & 0x80) != 0x0);
        // The table size is 2 to the power of (low three bits + 1); low bits 7 give 256 colors.
        localColorTableSize = (int) Math.pow(2.0, (packed & 0x7) + 1);
        interlaced = ((packed & 0x40) != 0x0);
        if (hasLocalColorTable) {
            localColorTable = readColorTable(localColorTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            // With the global table, a background index equal to the transparent index makes the
            // saved background transparent; that value is used for the next disposal-2 clear.
            if (backgroundIndex == transparentIndex) {
                bgColor = 0;
            }
        }
        if (hasTransparency && activeColorTable != null) {
            // The transparent entry is zeroed so composeFrame skips those pixels. It is restored
            // after the frame is stored because the global table is shared across frames.
            savedColor = activeColorTable[transparentIndex];
            activeColorTable[transparentIndex] = 0;
        }
        if (activeColorTable == null) {
            status = 1;
        }
        if (!hasError()) {
            decodeImageData();
            skipBlocks();
            if (!hasError()) {
                ++frameCount;
                frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                composeFrame();
                frames.addElement(new GifFrame(frameBitmap, delay));
                if (hasTransparency) {
                    activeColorTable[transparentIndex] = savedColor;
                }
                this.resetFrameState();
            }
        }
    }

    protected void readLogicalScreen() {
        width = readShort();
        height = readShort();
        final int packed = read();
        hasGlobalColorTable = ((packed & 0x80) != 0x0);
        // Same size formula as local tables: 2 << n equals 2 to the power of (n + 1).
        globalColorTableSize = 2 << (packed & 0x7);
        backgroundIndex = read();
        pixelAspect = read();
    }

    protected void readNetscapeExt() {
        do {
            readBlock();
            // Sub-block id 1 carries a 16-bit little-endian loop count.
            if (block[0] == 1) {
                loopCount = ((block[1] & 0xFF) | (block[2] & 0xFF) << 8);
            }
        } while (blockSize > 0 && !hasError());
    }

    /**
     * Little-endian: bytes 0x2C then 0x01 give 300.
     */
    protected int readShort() {
        final int low = read();
        return low | read() << 8;
    }

    protected void resetFrameState() {
        // Moves the finished frame's geometry, disposal and canvas into the last* fields
        // composeFrame reads. It clears the per-frame extension values so an image without its own
        // extension gets the defaults.
        lastDisposalMethod = disposalMethod;
        lastLeft = frameLeft;
        lastTop = frameTop;
        lastFrameWidth = frameWidth;
        lastFrameHeight = frameHeight;
        lastBitmap = frameBitmap;
        restoreColor = bgColor;
        disposalMethod = 0;
        hasTransparency = false;
        delay = 0;
        localColorTable = null;
    }

    protected void skipBlocks() {
        // Reads sub-blocks until the zero-length terminator or an error.
        do {
            readBlock();
        } while (blockSize > 0 && !hasError());
    }

    /**
     * Holds one composed canvas and its delay in milliseconds.
     */
    private static class GifFrame {
        public Bitmap bitmap;
        public int delay;

        public GifFrame(final Bitmap bitmap, final int delay) {
            this.bitmap = bitmap;
            this.delay = delay;
        }

        public void destroy() {
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
        }
    }
}
