/*
 * Network packet carrying one int body temperature, identified by the mod's temperature_sync id.
 * The client receiver registered on TYPE reads temperature() and stores it. The codec writes and
 * reads that single int, so both sides must register the same TYPE and CODEC.
 */
package gallavo.eternalcycle.network;

import gallavo.eternalcycle.EternalCycle;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record TemperatureSyncPayload(int temperature) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath(EternalCycle.MOD_ID, "temperature_sync");
    public static final CustomPacketPayload.Type<TemperatureSyncPayload> TYPE = new CustomPacketPayload.Type<>(ID);

    /**
     * Sets the wire format: one four-byte int with no range check. Clamping happens only when the
     * client stores the value.
     */
    public static final StreamCodec<FriendlyByteBuf, TemperatureSyncPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, TemperatureSyncPayload::temperature,
            TemperatureSyncPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
