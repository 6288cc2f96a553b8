// Stand-in for Minecraft's FriendlyByteBuf: the bytes of a packet, written and then read in order.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private ByteBuffer buffer = ByteBuffer.allocate(64);
    private int readIndex;

    public void writeInt(int value) {
        if (buffer.remaining() < Integer.BYTES) buffer = ByteBuffer.allocate(buffer.capacity() * 2).put(buffer.flip());
        buffer.putInt(value);
    }

    public int readInt() {
        if (readIndex + Integer.BYTES > buffer.position()) throw new IndexOutOfBoundsException("No int left to read");
        int value = buffer.getInt(readIndex);
        readIndex += Integer.BYTES;
        return value;
    }
}
