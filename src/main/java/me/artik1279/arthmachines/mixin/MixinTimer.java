package me.artik1279.arthmachines.mixin;

import me.artik1279.arthmachines.tickrate.TickRateManager;

import net.minecraft.util.Timer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The shadowed value is overwritten at the start of every timer update. A change in
 * TickRateManager therefore takes effect on the next update without any other hook.
 */
@Mixin(Timer.class)
public class MixinTimer 
{
    // Цель: заменить длину тика в клиенте
    @Shadow(aliases = "field_194149_e") 
    public float field_194149_e;

    // Перехватываем обновление таймера в самом начале
    @Inject(method = {"updateTimer", "func_74275_a"}, at = @At("HEAD"))
    private void onUpdateTimer(CallbackInfo ci) 
    {
        // Всегда отдаем таймеру текущую длину тика
        this.field_194149_e = TickRateManager.getTickLength();
    }
}
