/*
 * Plays ModSounds.GRAVITY_MANIPULATOR_LOOP for one gravity manipulator tile on the client. The
 * constructor fills the sound's fields and coordinates from the tile. On each update, func_73660_a
 * either ends the sound or refreshes the coordinates.
 */
package me.artik1279.arthmachines.client.audio;

import me.artik1279.arthmachines.tileentity.TileEntityGravityManipulator;

import net.minecraft.client.audio.MovingSound;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class SoundGravityManipulator extends MovingSound {

    private final TileEntityGravityManipulator tile;

    /**
     * ModSounds must have finished registering first, or the super call receives a null event.
     */
    public SoundGravityManipulator(TileEntityGravityManipulator tile) {
        super(ModSounds.GRAVITY_MANIPULATOR_LOOP, SoundCategory.BLOCKS);
        this.tile = tile;
        this.field_147659_g = true; // looping
        this.field_147665_h = 0;
        this.field_147662_b = 0.4F;
        this.field_147663_c = 1.0F;

        // Each of the three components read from func_174877_v() is offset by 0.5F. For example,
        // 10, 64, -3 become 10.5, 64.5, -2.5.
        this.field_147660_d = tile.func_174877_v().func_177958_n() + 0.5F;
        this.field_147661_e = tile.func_174877_v().func_177956_o() + 0.5F;
        this.field_147658_f = tile.func_174877_v().func_177952_p() + 0.5F;
    }

    @Override
    public void func_73660_a() {
        // Any one of three conditions ends the sound: func_145837_r is true, the world is null, or
        // shouldBeActive returns false. Nothing here clears field_147668_j again, so a tile that
        // becomes active later needs a new instance.
        if (tile.func_145837_r() || tile.func_145831_w() == null || !tile.shouldBeActive()) {
            this.field_147668_j = true; // stop sound
            return;
        }

        // The coordinates are recomputed on every update rather than kept from construction.
        this.field_147660_d = tile.func_174877_v().func_177958_n() + 0.5F;
        this.field_147661_e = tile.func_174877_v().func_177956_o() + 0.5F;
        this.field_147658_f = tile.func_174877_v().func_177952_p() + 0.5F;
    }
}
