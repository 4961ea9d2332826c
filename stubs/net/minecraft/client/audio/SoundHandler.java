// Stand-in for Minecraft 1.12.2's SoundHandler (the game is not here): keeps the sounds it was asked to play; there is no sound engine.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {
    /** Every sound asked to play, in order. */
    public final List<ISound> playing = new ArrayList<>();

    public void func_147682_a(ISound sound) {
        playing.add(sound);
    }

    public boolean func_147692_c(ISound sound) {
        return playing.contains(sound);
    }
}
