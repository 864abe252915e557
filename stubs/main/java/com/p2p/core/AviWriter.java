// Stand-in for the camera P2P SDK (helper, not an SDK class): the recording file, a real AVI with one
// uncompressed 24-bit video stream; frame counts and sizes are filled in when it is closed.
package com.p2p.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Writes an AVI file: the constructor lays down the header and opens the movi list; each
 * writeFrame appends one frame of a single solid colour, stored as blue, green and red bytes, and
 * records an index entry; close appends the idx1 index, fills in the file and movi sizes and the
 * frame counts in the header, then closes the file. The width is rounded down to a multiple of 4,
 * at least 4; the height is at least 2.
 */
final class AviWriter {

    private final RandomAccessFile file;
    private final int width;
    private final int height;
    private final int frameSize;
    private final long moviSizeAt;
    private final long moviStart;
    private ByteBuffer index = ByteBuffer.allocate(16 * 256).order(ByteOrder.LITTLE_ENDIAN);
    private int frames;

    AviWriter(File path, int width, int height, int fps) throws IOException {
        this.width = Math.max(4, width & ~3);
        this.height = Math.max(2, height);
        this.frameSize = this.width * 3 * this.height;
        file = new RandomAccessFile(path, "rw");
        file.setLength(0);

        ByteBuffer h = ByteBuffer.allocate(224).order(ByteOrder.LITTLE_ENDIAN);
        fourcc(h, "RIFF");
        h.putInt(0);
        fourcc(h, "AVI ");
        fourcc(h, "LIST");
        h.putInt(192);
        fourcc(h, "hdrl");
        fourcc(h, "avih");
        h.putInt(56);
        h.putInt(1_000_000 / fps);
        h.putInt(frameSize * fps);
        h.putInt(0);
        h.putInt(0x10);
        h.putInt(0);
        h.putInt(0);
        h.putInt(1);
        h.putInt(frameSize);
        h.putInt(this.width);
        h.putInt(this.height);
        h.put(new byte[16]);
        fourcc(h, "LIST");
        h.putInt(116);
        fourcc(h, "strl");
        fourcc(h, "strh");
        h.putInt(56);
        fourcc(h, "vids");
        fourcc(h, "DIB ");
        h.putInt(0);
        h.putInt(0);
        h.putInt(0);
        h.putInt(1);
        h.putInt(fps);
        h.putInt(0);
        h.putInt(0);
        h.putInt(frameSize);
        h.putInt(-1);
        h.putInt(0);
        h.putShort((short) 0);
        h.putShort((short) 0);
        h.putShort((short) this.width);
        h.putShort((short) this.height);
        fourcc(h, "strf");
        h.putInt(40);
        h.putInt(40);
        h.putInt(this.width);
        h.putInt(this.height);
        h.putShort((short) 1);
        h.putShort((short) 24);
        h.putInt(0);
        h.putInt(frameSize);
        h.put(new byte[16]);
        fourcc(h, "LIST");
        h.putInt(0);
        fourcc(h, "movi");
        file.write(h.array(), 0, h.position());
        moviSizeAt = h.position() - 8;
        moviStart = h.position() - 4;
    }

    void writeFrame(int argb) throws IOException {
        ByteBuffer chunk = ByteBuffer.allocate(8 + frameSize).order(ByteOrder.LITTLE_ENDIAN);
        fourcc(chunk, "00db");
        chunk.putInt(frameSize);
        byte blue = (byte) argb;
        byte green = (byte) (argb >> 8);
        byte red = (byte) (argb >> 16);
        for (int i = 0; i < width * height; i++) {
            chunk.put(blue).put(green).put(red);
        }
        long offset = file.getFilePointer() - moviStart;
        file.write(chunk.array());
        if (index.remaining() < 16) {
            ByteBuffer bigger = ByteBuffer.allocate(index.capacity() * 2).order(ByteOrder.LITTLE_ENDIAN);
            index.flip();
            bigger.put(index);
            index = bigger;
        }
        fourcc(index, "00db");
        index.putInt(0x10);
        index.putInt((int) offset);
        index.putInt(frameSize);
        frames++;
    }

    /** Writes the index and the sizes; returns the number of frames. */
    long close() throws IOException {
        try {
            long indexAt = file.getFilePointer();
            ByteBuffer head = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            fourcc(head, "idx1");
            head.putInt(index.position());
            file.write(head.array());
            file.write(index.array(), 0, index.position());
            long end = file.getFilePointer();
            patch(4, (int) (end - 8));
            patch(moviSizeAt, (int) (indexAt - moviSizeAt - 4));
            patch(48, frames);
            patch(140, frames);
            return frames;
        } finally {
            file.close();
        }
    }

    private void patch(long at, int value) throws IOException {
        file.seek(at);
        file.writeInt(Integer.reverseBytes(value));
    }

    private static void fourcc(ByteBuffer buffer, String code) {
        buffer.put(code.getBytes(StandardCharsets.US_ASCII));
    }
}
