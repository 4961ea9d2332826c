/*
 * Draws the materializer screen from values the container supplies: a progress arrow, an energy
 * bar and a mass bar over one background texture, with hover tooltips for the two bars. Each bar
 * scales its value against a fixed limit from the tile class, and each grows from its bottom edge.
 */
package me.artik1279.arthmachines.gui;

import me.artik1279.arthmachines.container.ContainerMaterializer;
import me.artik1279.arthmachines.tileentity.TileEntityMaterializer;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentTranslation;

public class GuiMaterializer extends GuiContainer {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("arthmachines", "textures/gui/materializer.png");

    private final ContainerMaterializer container;

    public GuiMaterializer(ContainerMaterializer container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 200;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // 绘制基础背景
        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // 绘制进度箭头
        int progress = container.getProgress();
        // Arrow width grows with progress; halfway through CRAFT_TIME gives 15 of 30 pixels.
        int progressPixels = progress * 30 / TileEntityMaterializer.CRAFT_TIME; // 箭头长 30 像素
        this.func_73729_b(x + 76, y + 35, 176, 0, progressPixels, 16);

        // 绘制能量条
        int energy = container.getEnergy();
        // Energy fills upward to 52 pixels against MAX_ENERGY; the texture source row moves up by
        // the same amount so the bar's bottom stays aligned.
        int energyPixels = energy * 52 / TileEntityMaterializer.MAX_ENERGY;
        this.func_73729_b(x + 159, y + 13 + 52 - energyPixels, 176, 83 - energyPixels, 8, energyPixels);

        // 绘制质量条，最高 52 像素
        int mass = container.getMass();
        // Mass is shown in units of 100, and the bar is full at 100 units, a mass of 10000. For
        // example, 5000 gives 50 units and 26 pixels, and anything higher is held at 52.
        int cappedMass = mass / 100;
        int massPixels = Math.min(52, cappedMass * 52 / 100);
        this.func_73729_b(x + 8, y + 13 + 52 - massPixels, 184, 83 - massPixels, 8, massPixels);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String title = new TextComponentTranslation("gui.arthmachines.materializer.name").func_150254_d();
        this.field_146289_q.func_78276_b(title, (this.field_146999_f - this.field_146289_q.func_78256_a(title)) / 2, 6, 0x404040);
        // The inventory label sits at y = 200 − 123 + 2 = 79.
        this.field_146289_q.func_78276_b(new TextComponentTranslation("container.inventory").func_150254_d(), 8, this.field_147000_g - 123 + 2, 0x404040);

        // 能量条 Tooltip
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        if (mouseX >= x + 159 && mouseX < x + 167 && mouseY >= y + 13 && mouseY < y + 69) {
            this.func_146279_a(new TextComponentTranslation("gui.arthmachines.materializer.energy", container.getEnergy(), TileEntityMaterializer.MAX_ENERGY).func_150254_d(), mouseX - x, mouseY - y);
        }
        // 质量条 Tooltip
        if (mouseX >= x + 8 && mouseX < x + 16 && mouseY >= y + 13 && mouseY < y + 69) {
            // The tooltip reports the same mass/100 units the bar uses, without the 52-pixel cap.
            int cappedMass = container.getMass() / 100;
            this.func_146279_a(new TextComponentTranslation("gui.arthmachines.materializer.mass", cappedMass).func_150254_d(), mouseX - x, mouseY - y);
        }
    }
}
