// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec and delivers it
// to the client in this process when the player is its local player.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        PayloadTypeRegistry.clientboundPlay().get(payload.type()).encode(buf, payload);
        Minecraft client = Minecraft.getInstance();
        // Other players' payloads are dropped here; Fabric sends them over the network.
        if (client != null && client.player == player) ClientPlayNetworking.receive(payload.type(), buf);
    }
}
