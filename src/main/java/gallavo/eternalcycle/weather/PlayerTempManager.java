/*
 * Tracks a per-player body temperature that each tick call moves toward a target: the local
 * ambient temperature (adjusted for height and sky light), or the heat of the strongest listed
 * block nearby, with standing in water overriding both by cooling. Values live in a static UUID
 * map shared by every caller, and a player with no entry reads as 0. After each update,
 * checkEffect reads the stored value back and applies status effects that grow stronger the
 * further the value is from the comfortable range.
 */
package gallavo.eternalcycle.weather;

import gallavo.eternalcycle.EternalCycle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class PlayerTempManager {
    /**
     * Keyed by player UUID and kept across ticks; entries are only written through
     * setPlayerTemperature, so a player seen for the first time starts from 0.
     */
    private static final Map<UUID, Integer> playertempretures = new HashMap<>();


    /**
     * Heat source: a block type, its peak temperature at zero distance, and the radius beyond
     * which it gives no heat.
     */
    private static class WarmBlock {
        final Block block;
        final int temperature; // How hot this block warms a player

        final double falloffDistance; // Radius of warming influence

        WarmBlock(Block block, int temperature, double falloffDistance) {
            this.block = block;
            this.temperature = temperature;
            this.falloffDistance = falloffDistance;
        }
    }

    /**
     * Compared against every block around the player, with the peak scaled down by distance; for
     * example, lava 3 blocks away gives t = 1 - 3/6 = 0.5, a strength of 0.125, and round(140 *
     * 0.125) = 18.
     */
    private static final List<WarmBlock> WARM_BLOCKS = List.of(
            new WarmBlock(Blocks.MAGMA_BLOCK, 120, 3.0),
            new WarmBlock(Blocks.LAVA, 140, 6.0),
            new WarmBlock(Blocks.FIRE, 100, 4.5),
            new WarmBlock(Blocks.TORCH, 120, 2.0),
            new WarmBlock(Blocks.WALL_TORCH, 120, 4.5),
            new WarmBlock(Blocks.CAMPFIRE, 110, 5.0)
    );



    public static int getPlayerTemperature(UUID player) {
        return playertempretures.getOrDefault(player, 0);
    }

    public static void setPlayerTemperature(UUID player, int temperature) {
        playertempretures.put(player, temperature);
    }

    /**
     * Each call moves the stored temperature by at most 4, so any change spreads over many calls.
     */
    public static void tick(ServerPlayer player, ServerLevel level) {
        EternalCycle.LOGGER.info("Ticking player temperature");

        BlockPos playerPos = player.blockPosition();
        int globaltemp = Tempreturemanager.getCurrentTempreture(); // Ambient world temperature

        // Ambient target for this spot, before any block heat is considered.
        int world_temp = findTemperatureAtLocation(globaltemp, playerPos, level);
        int player_temp = playertempretures.getOrDefault(player.getUUID(), 0);

        BlockState currentBlock = level.getBlockState(playerPos);
        // Water cooling logic
        if (currentBlock.is(Blocks.WATER)) {
            // Water lowers the player by 2 per call but never below 35 under the local ambient;
            // returning here skips the heat scan, so a nearby fire can't offset it.
            int minTemp = world_temp - 35; // Water can cool a player a bit
            player_temp = Math.max(player_temp - 2, minTemp);
            setPlayerTemperature(player.getUUID(), player_temp);
            checkEffect(player);
            return;
        }

        // Warmth logic: check nearby blocks within 8-block radius
        int warmBlockTarget = Integer.MIN_VALUE;
        // Holds the distance of the block that set warmBlockTarget, which is not necessarily the
        // nearest source.
        double closestDistance = Double.MAX_VALUE;

        // Visits a 17 by 17 by 17 cube (4,913 positions) centred on the player's block.
        for (int dx = -8; dx <= 8; dx++) {
            for (int dy = -8; dy <= 8; dy++) {
                for (int dz = -8; dz <= 8; dz++) {
                    BlockPos pos = playerPos.offset(dx, dy, dz);
                    BlockState state = level.getBlockState(pos);
                    for (WarmBlock wb : WARM_BLOCKS) {
                        if (state.getBlock() == wb.block) {
                            double dist = distanceToBlockCenter(player, pos);
                            if (dist <= wb.falloffDistance) {
                                // t is 1 at the block centre and 0 at the falloff radius; cubing
                                // it makes heat fall off quickly, so halfway out gives an eighth
                                // of the peak.
                                double t = 1.0 - (dist / wb.falloffDistance);
                                double strength = t * t * t; // cubic easing for smoother transitions
                                int scaledTemp = (int) Math.round(wb.temperature * strength);
                                // Only the strongest scaled source counts, so several fires don't
                                // add together.
                                if (scaledTemp > warmBlockTarget) {
                                    warmBlockTarget = scaledTemp;
                                    closestDistance = dist;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The heat target applies only when it is hotter than the surroundings.
        if (warmBlockTarget > world_temp) {
            int newTemp = player_temp;
            if (player_temp < warmBlockTarget) {
                // Within one block of the deciding source the player heats by 4 per call,
                // otherwise by 2; Math.min keeps the step from overshooting, so 110 heading toward
                // 112 lands on 112.
                int inc = (closestDistance <= 1.0) ? 4 : 2;
                newTemp = Math.min(player_temp + inc, warmBlockTarget);
            } else if (player_temp > warmBlockTarget) {
                newTemp = Math.max(player_temp - 2, warmBlockTarget);
            }
            setPlayerTemperature(player.getUUID(), newTemp);
        } else {
            // With no stronger heat source, the player drifts 1 per call toward the ambient value,
            // clamped so it lands exactly on it.
            int newTemp = player_temp;
            if (player_temp < world_temp) {
                newTemp = player_temp + 1;
                newTemp = Math.min(newTemp, world_temp);
            } else if (player_temp > world_temp) {
                newTemp = player_temp - 1;
                newTemp = Math.max(newTemp, world_temp);
            }
            setPlayerTemperature(player.getUUID(), newTemp);
        }

        checkEffect(player);
    }

    /**
     * Straight-line distance from the player's position to the centre of the block, which is why
     * 0.5 is added to each block coordinate.
     */
    private static double distanceToBlockCenter(ServerPlayer player, BlockPos pos){
        double px = player.getX(), py = player.getY(), pz = player.getZ();
        double bx = pos.getX() + 0.5, by = pos.getY() + 0.5, bz = pos.getZ() + 0.5;
        double dx = px - bx, dy = py - by, dz = pz - bz;
        return Math.sqrt(dx*dx + dy*dy + dz*dz);
    }

    /**
     * The thresholds are checked independently and stack, so at -25 the -5, -10 and -20 tiers all
     * apply. Each effect lasts 100 ticks with particles and icon hidden, so calling this every
     * tick keeps the effects active while the temperature stays past a threshold.
     */
    private static void checkEffect(ServerPlayer player) {
        // LEVEL A
        if (getPlayerTemperature(player.getUUID()) <= -5) {
            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 0, false, false, false));
        }

        // LEVEL B
        if (getPlayerTemperature(player.getUUID()) <= -10) {
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0, false, false, false));
        }

        // LEVEL C
        if (getPlayerTemperature(player.getUUID()) <= -20) {
            player.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 100, 1, false, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 1, false, false, false));
        }

        // LEVEL D
        if (getPlayerTemperature(player.getUUID()) <= -30) {
            player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100, 0, false, false, false));
        }

        // LEVEL E
        if (getPlayerTemperature(player.getUUID()) <= -40) {
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 0, false, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 1, false, false, false));
        }


        // The heat tiers run upward from 30 in the same stacking way.
        if (getPlayerTemperature(player.getUUID()) >= 30) {
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0, false, false, false));
        }

        if (getPlayerTemperature(player.getUUID()) >= 35) {
            player.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 100, 0, false, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100, 1, false, false, false));
        }

        if (getPlayerTemperature(player.getUUID()) >= 40) {
            player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 100, 0, false, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100, 2, false, false, false));
        }

        if (getPlayerTemperature(player.getUUID()) >= 45) {
            player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100, 20, false, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 1, false, false, false));
        }

    }

    /**
     * Maps the global temperature to a height band. For example, a global value of 20 at y 5 gives
     * (int)(20 / 3.5 - 30.0) = (int)(-24.29) = -24, and below y 0 it gives 20 / 5 - 40 = -36; the
     * integer division and the cast both truncate toward zero.
     */
    private static int findTemperatureAtLocation(int globalTemperature, BlockPos pos, ServerLevel level) {
        // Uses Y position and sky light as a proxy for the environment
        int y = pos.getY();

        if (y < 0)
            return globalTemperature / 5 - 40;

        if (y < 10)
            return (int) (globalTemperature / 3.5 - 30.0);

        if (y < 20)
            return globalTemperature - 20;

        else if (y < 30)
            return globalTemperature - 10;

        else if (y < 45)
            return globalTemperature - 5;

        else if (y < 55)
            return globalTemperature - 3;

        else {

            // From y 55 up, sky light above 11 adds 10, above 7 adds 5 and above 3 adds 2; darker
            // spots fall through to the unchanged value at the end.
            if (level.getBrightness(LightLayer.SKY, pos) > 11) {
                return globalTemperature + 10;
            }

            else if (level.getBrightness(LightLayer.SKY, pos) > 7) {
                return globalTemperature + 5;
            }

            else if (level.getBrightness(LightLayer.SKY, pos) > 3) {
                return globalTemperature + 2;
            }
        }

        return globalTemperature; // Return unchanged
    }
}
