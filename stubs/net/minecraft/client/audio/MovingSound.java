// Stand-in for Minecraft 1.12.2's MovingSound (the game is not here): a sound that updates itself each tick and can say it is done.
package net.minecraft.client.audio;

import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class MovingSound implements ISound, ITickable {
    protected float field_147662_b = 1.0F;
    protected float field_147663_c = 1.0F;
    protected float field_147660_d;
    protected float field_147661_e;
    protected float field_147658_f;
    protected boolean field_147659_g;
    protected int field_147665_h;
    protected boolean field_147668_j;

    protected MovingSound(SoundEvent sound, SoundCategory category) {
    }

    public boolean func_147667_k() {
        return field_147668_j;
    }
}
