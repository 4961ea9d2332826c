/*
 * Draws the laser turret screen and turns its buttons and text field into packets for the server.
 * A single button cycles through the target modes. Only in the players mode does initGui add a
 * blacklist/whitelist toggle and a player list text field. Button presses go to the server and are
 * also applied to the container at once, then the screen is rebuilt to match the predicted state.
 * The list text and list type reach the tile and the server only when the screen closes.
 */
package me.artik1279.arthmachines.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.container.ContainerLaserTurret;
import me.artik1279.arthmachines.network.PacketLaserTurretAction;
import me.artik1279.arthmachines.network.PacketLaserTurretPlayerList;
import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentTranslation;

import org.lwjgl.input.Keyboard;

public class GuiLaserTurret extends GuiContainer {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("arthmachines", "textures/gui/laser_turret.png");

    private final ContainerLaserTurret container;

    /**
     * listTypeButton and playerListField exist only while the players mode is shown;
     * playerListField is set to null otherwise, and each use checks for that.
     */
    private GuiButton modeButton;
    private GuiButton listTypeButton;
    private GuiTextField playerListField;

    /**
     * Mirrors whether the current mode is PLAYERS; it decides which widgets are built and whether
     * the tip text is drawn.
     */
    private boolean showPlayerList = false;

    public GuiLaserTurret(ContainerLaserTurret container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 200;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Top-left corner of the centred 176×200 panel; all widget positions are offsets from it.
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Clearing first lets this method run again after a mode change without stacking duplicate
        // buttons.
        this.field_146292_n.clear();

        // 模式按钮（单按钮循环切换）—— 居中，宽 120
        GlStateManager.func_179094_E();
        GlStateManager.func_179152_a(0.8F, 0.8F, 1.0F);
        modeButton = new GuiButton(0, x + 28, y + 18, 120, 20,
                new TextComponentTranslation("gui.arthmachines.laser_turret.mode").func_150254_d()
                        + ": " + new TextComponentTranslation("gui.arthmachines.laser_turret.mode." + TileEntityLaserTurret.TargetMode.fromId(container.getTargetMode()).name().toLowerCase()).func_150254_d());
        this.field_146292_n.add(modeButton);
        GlStateManager.func_179121_F();

        // Recomputed from the container on every rebuild, so it follows the locally predicted mode
        // after a click.
        showPlayerList = (TileEntityLaserTurret.TargetMode.fromId(container.getTargetMode()) == TileEntityLaserTurret.TargetMode.PLAYERS);

        if (showPlayerList) {
            // 黑白名单切换按钮
            listTypeButton = new GuiButton(1, x + 60, y + 50, 56, 20,
                    new TextComponentTranslation(container.isCurrentBlackList() ? "gui.arthmachines.laser_turret.blacklist" : "gui.arthmachines.laser_turret.whitelist").func_150254_d());
            this.field_146292_n.add(listTypeButton);

            // 名单输入框：居中 x+44, y+75, 宽 88
            playerListField = new GuiTextField(2, this.field_146289_q, x + 44, y + 75, 88, 20);
            // The field starts with the container's list, capped at the length the packet class
            // declares, and unfocused, so keys go to the screen until the player clicks into it.
            playerListField.func_146180_a(container.getPlayerListString());
            playerListField.func_146203_f(PacketLaserTurretPlayerList.MAX_LIST_LENGTH);
            playerListField.func_146195_b(false);
        } else {
            playerListField = null;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Background dim, then the container and its widgets, then item tooltips; the text field
        // is drawn last so it sits on top.
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);

        if (playerListField != null) {
            playerListField.func_146194_f();
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // 能量条（右侧像素 159, 13, 宽 8, 长 52）
        int energy = container.getEnergy();
        int maxEnergy = container.getMaxEnergy();
        // Bar height scales energy to 52 pixels and grows upward: 5000 of 10000 RF gives 26 pixels
        // drawn from y+39, sampling texture rows 57–82. A max of zero draws nothing instead of
        // dividing by zero.
        int energyPixels = maxEnergy > 0 ? (energy * 52 / maxEnergy) : 0;
        this.func_73729_b(x + 159, y + 13 + 52 - energyPixels, 176, 83 - energyPixels, 8, energyPixels);

        // 槽位背景（纵向排列）
        for (int i = 0; i < 5; i++) {
            // Five 18×18 slot frames stacked downward from (12, 12), taken from the texture at
            // (176, 83).
            this.func_73729_b(x + 12, y + 12 + i * 18, 176, 83, 18, 18);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String title = new TextComponentTranslation("gui.arthmachines.laser_turret.name").func_150254_d();
        // Centres the title: a 100-pixel-wide title starts at (176 − 100) / 2 = 38.
        this.field_146289_q.func_78276_b(title, (this.field_146999_f - this.field_146289_q.func_78256_a(title)) / 2, 6, 0x404040);

        this.field_146289_q.func_78276_b(new TextComponentTranslation("container.inventory").func_150254_d(), 8, this.field_147000_g - 96, 0x404040);

        if (showPlayerList) {
            // 名单说明
            String infoText = new TextComponentTranslation("gui.arthmachines.laser_turret.players_list_tip").func_150254_d();
            GlStateManager.func_179094_E();
            float scale = 0.6F;
            GlStateManager.func_179152_a(scale, scale, 1.0F);
            int textWidth = this.field_146289_q.func_78256_a(infoText);
            // Positions are divided by the scale so the text lands at unscaled coordinates: the
            // centre 88 becomes 146 in scaled space, and the line sits at 163, which is 98 on
            // screen.
            int drawX = (int) (this.field_146999_f / 2 / scale) - textWidth / 2;
            int drawY = (int) (98.0F / scale);
            this.field_146289_q.func_78276_b(infoText, drawX, drawY, 0x404040);
            GlStateManager.func_179121_F();
        }

        // 能量条 Tooltip
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        // Foreground drawing is panel-relative, so the hover test uses screen coordinates and the
        // tooltip position subtracts the panel corner.
        if (mouseX >= x + 159 && mouseX < x + 167 && mouseY >= y + 13 && mouseY < y + 69) {
            List<String> tooltip = new ArrayList<>();
            tooltip.add(String.format("%d / %d RF", container.getEnergy(), container.getMaxEnergy()));
            this.func_146283_a(tooltip, mouseX - x, mouseY - y);
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0) {
            // 单按钮循环切换模式
            ArthMachines.NETWORK.sendToServer(new PacketLaserTurretAction(container.getTile().func_174877_v(), 0));
            // 前端立即循环切换，实时刷新界面
            int nextMode = (container.getTargetMode() + 1) % 5;
            container.func_75137_b(2, nextMode);
            modeButton.field_146126_j = new TextComponentTranslation("gui.arthmachines.laser_turret.mode").func_150254_d()
                    + ": " + new TextComponentTranslation("gui.arthmachines.laser_turret.mode." + TileEntityLaserTurret.TargetMode.fromId(nextMode).name().toLowerCase()).func_150254_d();
            // 检查是否是玩家模式，若是立即刷新展现界面
            if (TileEntityLaserTurret.TargetMode.fromId(nextMode) == TileEntityLaserTurret.TargetMode.PLAYERS) {
                showPlayerList = true;
            } else {
                showPlayerList = false;
            }
            // Rebuilding recreates every widget for the new mode; the text field is rebuilt from
            // the container's list string, so edits typed into the old field are replaced.
            this.func_73866_w_(); // 触发动态刷新 GUI 元件
        } else if (button.field_146127_k == 1) {
            // 黑白名单切换
            ArthMachines.NETWORK.sendToServer(new PacketLaserTurretAction(container.getTile().func_174877_v(), 1));
            // The list type is toggled locally at once; the packet above tells the server, and the
            // closing packet carries this value again.
            boolean nextIsBlacklist = !container.isCurrentBlackList();
            container.setListTypeImmediate(nextIsBlacklist);
            listTypeButton.field_146126_j = new TextComponentTranslation(nextIsBlacklist ? "gui.arthmachines.laser_turret.blacklist" : "gui.arthmachines.laser_turret.whitelist").func_150254_d();
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (playerListField != null) {
            // Lets a click inside the field focus it and a click elsewhere unfocus it.
            playerListField.func_146192_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // While the field has focus it takes every key; Enter or Escape only drops focus, so
        // Escape does not close the screen while typing.
        if (playerListField != null && playerListField.func_146206_l()) {
            playerListField.func_146201_a(typedChar, keyCode);
            if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_ESCAPE) {
                playerListField.func_146195_b(false);
            }
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();

        // 关闭 GUI 时更新数据，并发送网络包同步到服务端
        String listText = container.getPlayerListString();
        if (playerListField != null) {
            listText = playerListField.func_146179_b();
        }
        // Writes the values into the client tile copy, then sends them to the server in one packet
        // with the tile's position.
        container.getTile().setPlayerListString(listText);
        container.getTile().setListType(container.isCurrentBlackList());

        ArthMachines.NETWORK.sendToServer(new PacketLaserTurretPlayerList(container.getTile().func_174877_v(), listText, container.isCurrentBlackList()));
    }
}
