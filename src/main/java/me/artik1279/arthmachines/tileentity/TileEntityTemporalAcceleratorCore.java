/*
 * Animates and stores the state of a spinning accelerator core. Each func_73660_a call eases
 * currentSpeed toward targetSpeed, advances a sine hover and turns three angles in proportion to
 * the speed. Above a speed threshold it also sets a random shake, and when field_72995_K is set it
 * repeats a loop sound. setTargetSpeed and setSpeedInstant set the speed; the getters expose the
 * resulting animation values. Speeds, angles and hover time go into NBT, and the update packet
 * carries that same compound back through onDataPacket.
 */
package me.artik1279.arthmachines.tileentity;

import javax.annotation.Nullable;

import me.artik1279.arthmachines.client.audio.ModSounds;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;

public class TileEntityTemporalAcceleratorCore extends TileEntity implements ITickable {
    
    /**
     * currentSpeed drives every animation value and trails targetSpeed by at most ACCELERATION per
     * call; both stay at or above 0 through the setters.
     */
    private float currentSpeed = 0.0f;
    private float targetSpeed = 0.0f;
    
    /**
     * Accumulated angles; updateRotation wraps each one with % 360.
     */
    private float rotationX = 0.0f;
    private float rotationY = 0.0f;
    private float rotationZ = 0.0f;
    
    /**
     * hoverOffset is always recomputed from hoverTime, so only hoverTime is saved.
     */
    private float hoverOffset = 0.0f;
    private float hoverTime = 0.0f;
    
    /**
     * The shake offsets are rebuilt or decayed every call and are never saved.
     */
    private float shakeX = 0.0f;
    private float shakeY = 0.0f;
    private float shakeZ = 0.0f;
    
    private static final float ACCELERATION = 0.03f;
    private static final float HOVER_SPEED = 0.02f;
    private static final float HOVER_AMPLITUDE = 0.03f;
    /**
     * Shake starts above 40 and reaches MAX_SHAKE at 50, since the excess is divided by 10 and
     * capped at 1.
     */
    private static final float SHAKE_THRESHOLD = 40.0f;
    private static final float MAX_SHAKE = 0.03f;
    
    /**
     * Counts down calls between loop sounds; 0 means the sound plays on the next call that has
     * speed.
     */
    private int loopSoundCooldown = 0;
    private static final int LOOP_SOUND_INTERVAL = 80;
    
    /**
     * Returns early while field_145850_b is null. The speed step runs before rotation and shake,
     * so those use the speed already eased on this call.
     */
    @Override
    public void func_73660_a() {
        if (field_145850_b == null) return;
        
        // Gestionar el sonido de loop
        if (field_145850_b.field_72995_K) {
            updateLoopSound();
        }
        
        // Actualizar hover
        updateHovering();
        
        // Interpolación suave de la velocidad
        if (Math.abs(currentSpeed - targetSpeed) > 0.001f) {
            if (currentSpeed < targetSpeed) {
                currentSpeed = Math.min(currentSpeed + ACCELERATION, targetSpeed);
            } else {
                currentSpeed = Math.max(currentSpeed - ACCELERATION, targetSpeed);
            }
            
            // func_70296_d runs only while the speed is actually changing and field_72995_K is
            // unset.
            if (!field_145850_b.field_72995_K) {
                func_70296_d();
            }
        }
        
        // Solo actualizar rotaciones y shake si hay velocidad
        if (currentSpeed > 0.001f) {
            updateRotation();
            updateShake();
        } else {
            shakeX = 0.0f;
            shakeY = 0.0f;
            shakeZ = 0.0f;
        }
    }
    
    private void updateLoopSound() {
        // The counter starts at 0, so the first call with speed drops it to -1 and plays at once,
        // then again every 80 calls.
        if (field_145850_b == null || !field_145850_b.field_72995_K) return;
        
        // Reproducir sonido de loop cuando hay velocidad
        if (currentSpeed > 0.001f) {
            loopSoundCooldown--;
            if (loopSoundCooldown <= 0) {
                field_145850_b.func_184134_a(
                    field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5,
                    ModSounds.ACCELERATOR_LOOP,
                    SoundCategory.BLOCKS,
                    0.5f, 1.0f, false
                );
                loopSoundCooldown = LOOP_SOUND_INTERVAL;
            }
        } else {
            // Resetting to 0 while idle makes the sound restart immediately on the next spin-up.
            loopSoundCooldown = 0;
        }
    }
    
    private void updateHovering() {
        hoverTime += HOVER_SPEED;
        // hoverTime grows by 0.02 per call, so one full sine cycle takes about 314 calls and the
        // offset stays within ±0.03.
        hoverOffset = (float) Math.sin(hoverTime) * HOVER_AMPLITUDE;
    }
    
    /**
     * Each axis turns at its own multiple of the speed. Example: at speed 10, X gains 10, Y 13 and
     * Z 7 per call.
     */
    private void updateRotation() {
        rotationX += currentSpeed * 1.0f;
        rotationY += currentSpeed * 1.3f;
        rotationZ += currentSpeed * 0.7f;
        
        // Only called with positive speed, so the angles grow and wrap; 359 + 2 gives 1.
        rotationX %= 360.0f;
        rotationY %= 360.0f;
        rotationZ %= 360.0f;
    }
    
    private void updateShake() {
        if (currentSpeed > SHAKE_THRESHOLD) {
            // Example: at speed 45, (45 − 40) / 10 = 0.5, so the intensity is 0.015.
            float shakeIntensity = Math.min((currentSpeed - SHAKE_THRESHOLD) / 10.0f, 1.0f) * MAX_SHAKE;
            
            // (Math.random() − 0.5) * 2 lies in [−1, 1), so each axis falls within ±intensity.
            shakeX = (float) (Math.random() - 0.5) * shakeIntensity * 2.0f;
            shakeY = (float) (Math.random() - 0.5) * shakeIntensity * 2.0f;
            shakeZ = (float) (Math.random() - 0.5) * shakeIntensity * 2.0f;
        } else {
            // Between speeds 0.001 and 40 the shake fades by 10% per call, to about 35% after 10
            // calls.
            shakeX *= 0.9f;
            shakeY *= 0.9f;
            shakeZ *= 0.9f;
        }
    }
    
    public void setTargetSpeed(float speed) {
        // Si la velocidad es 20, resetear a 0
        if (speed == 20.0f) {
            speed = 0.0f;
        }
        
        this.targetSpeed = Math.max(0.0f, speed);
        func_70296_d();
        
        // Sincronizar con el cliente
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }
    
    public float getTargetSpeed() {
        return targetSpeed;
    }
    
    public float getCurrentSpeed() {
        return currentSpeed;
    }
    
    /**
     * Stays true while the core is still slowing down after targetSpeed has dropped to 0.
     */
    public boolean isActive() {
        return targetSpeed > 0.0f || currentSpeed > 0.001f;
    }
    
    /**
     * Skips the ramp, the 20-to-0 rule and the func_184138_a call, and only clamps negatives to 0.
     */
    public void setSpeedInstant(float speed) {
        this.targetSpeed = Math.max(0.0f, speed);
        this.currentSpeed = this.targetSpeed;
        func_70296_d();
    }
    
    public float getRotationX() {
        return rotationX;
    }
    
    public float getRotationY() {
        return rotationY;
    }
    
    public float getRotationZ() {
        return rotationZ;
    }
    
    public float getHoverOffset() {
        return hoverOffset;
    }
    
    public float getShakeX() {
        return shakeX;
    }
    
    public float getShakeY() {
        return shakeY;
    }
    
    public float getShakeZ() {
        return shakeZ;
    }
    
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // hoverOffset, the shake values and loopSoundCooldown are not written.
        compound.func_74776_a("TargetSpeed", targetSpeed);
        compound.func_74776_a("CurrentSpeed", currentSpeed);
        compound.func_74776_a("RotationX", rotationX);
        compound.func_74776_a("RotationY", rotationY);
        compound.func_74776_a("RotationZ", rotationZ);
        compound.func_74776_a("HoverTime", hoverTime);
        return compound;
    }
    
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        this.targetSpeed = compound.func_74760_g("TargetSpeed");
        this.currentSpeed = compound.func_74760_g("CurrentSpeed");
        this.rotationX = compound.func_74760_g("RotationX");
        this.rotationY = compound.func_74760_g("RotationY");
        this.rotationZ = compound.func_74760_g("RotationZ");
        this.hoverTime = compound.func_74760_g("HoverTime");
    }
    
    @Override
    public NBTTagCompound func_189517_E_() {
        return this.func_189515_b(new NBTTagCompound());
    }
    
    @Override
    @Nullable
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(this.field_174879_c, 0, this.func_189517_E_());
    }
    
    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        this.func_145839_a(pkt.func_148857_g());
    }
}
