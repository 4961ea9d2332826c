package me.artik1279.arthmachines.client.render;

import net.minecraft.block.state.IBlockState;

/**
 * The default keeps the overlay for every state; override to decide per block state.
 */
public interface ICustomDamageOverlay
{
    // По умолчанию оверлей повреждения отображается (всегда true)
    default boolean shouldRenderDamage(IBlockState state)
    {
        return true;
    }
}
