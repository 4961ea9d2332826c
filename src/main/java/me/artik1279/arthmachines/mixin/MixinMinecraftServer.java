/*
 * Replaces each 50L long constant in the server's main loop method with the current tick duration
 * from TickRateManager. Server tick pacing then follows that setting instead of a fixed 50 ms.
 */
package me.artik1279.arthmachines.mixin;

import me.artik1279.arthmachines.tickrate.TickRateManager;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(MinecraftServer.class)
public class MixinMinecraftServer 
{
    @ModifyConstant(
        method = {"run", "func_71217_p"},
        constant = @Constant(longValue = 50L)
    )
    private long modifyTickLoop(long original) 
    {
        // Заменяем стандартные 50 мс на длительность тика из TickRateManager
        return TickRateManager.getMsPerTick();
    }
}
