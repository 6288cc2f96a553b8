// Stand-in for Minecraft's ByteBufCodecs: codecs of plain values.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public void encode(FriendlyByteBuf buf, Integer value) {
            buf.writeInt(value);
        }

        @Override
        public Integer decode(FriendlyByteBuf buf) {
            return buf.readInt();
        }
    };
}
