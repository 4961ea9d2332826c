/*
 * Draws the temporal accelerator's container screen and lets the player edit its target tick rate.
 * The background pass draws energy, fluid and stored-time bars, each scaled from container values,
 * and the foreground pass draws the labels. Each frame also shows tooltips over those bars and
 * draws a text field. While the field's key-routing flag is off, its text is pulled back to the
 * container's tick rate. Escape or Return parses the text, clamps it to 20–100, stores it on the
 * tile and sends a PacketTickSync to the server.
 */
package me.artik1279.arthmachines.gui;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.container.ContainerTemporalAccelerator;
import me.artik1279.arthmachines.network.PacketTickSync;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;

import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiTemporalAccelerator extends GuiContainer {
    /**
     * Bound for the background and bound again after drawFluid has bound the block atlas.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("arthmachines",
            "textures/gui/temporal_accelerator.png");
    private final ContainerTemporalAccelerator container;
    private final TileEntityTemporalAcceleratorController tile;
    private GuiTextField tpsInputField;
    /**
     * Millisecond timestamp of the last hue step; with rainbowHue it is only changed by
     * updateRainbowColor.
     */
    private long lastRainbowUpdate = 0;
    private float rainbowHue = 0f;

    /**
     * All offsets are relative to the screen's top-left corner and serve both drawing and hover
     * tests, so moving a bar means changing only these.
     */
    private static final int FLUID_X = 8, FLUID_Y = 13;
    private static final int ENERGY_X = 160, ENERGY_Y = 13;
    private static final int TIME_X = 105, TIME_Y = 55;
    private static final int TIME_WIDTH = 8, TIME_HEIGHT = 20;
    private static final int BAR_WIDTH = 8, BAR_HEIGHT = 52;
    private static final int INPUT_X = 62, INPUT_Y = 30;
    private static final int INPUT_WIDTH = 50, INPUT_HEIGHT = 16;

    public GuiTemporalAccelerator(ContainerTemporalAccelerator container) {
        super(container);
        this.container = container;
        this.tile = container.getTile();
        // The 176x200 size drives both the centring of the background and the inventory label at
        // height minus 114, which is 86.
        this.field_146999_f = 176;
        this.field_147000_g = 200;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        Keyboard.enableRepeatEvents(true);
        // The field is created at 0,0 and placed on screen every frame in the draw method.
        tpsInputField = new GuiTextField(1, field_146289_q, 0, 0, INPUT_WIDTH, INPUT_HEIGHT);
        tpsInputField.func_146203_f(3);
        // Only the integer part is shown, so a target of 40.7 appears as "40".
        tpsInputField.func_146180_a(String.valueOf((int) container.getTargetTickrate()));
        tpsInputField.func_146185_a(true);
        tpsInputField.func_146193_g(0xFFFFFF);
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        // Undoes the repeat-event setting turned on when the screen opens.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        tpsInputField.field_146209_f = this.field_147003_i + INPUT_X;
        tpsInputField.field_146210_g = this.field_147009_r + INPUT_Y;

        // Empty or unparsable text leaves the value at -1, so it always differs from the container
        // and gets replaced.
        float containerTps = container.getTargetTickrate();
        float currentFieldValue = -1;
        try {
            String text = tpsInputField.func_146179_b().trim();
            if (!text.isEmpty()) currentFieldValue = Float.parseFloat(text);
        } catch (NumberFormatException ignored) {}

        // Resync happens only while the flag that routes keystrokes to the field is off. For
        // example, the container at 20 and the field at "35" rewrites the field to "20".
        if (Math.abs(containerTps - currentFieldValue) > 0.01f && !tpsInputField.func_146206_l()) {
            tpsInputField.func_146180_a(String.valueOf((int) containerTps));
        }

        // Обновляем радужный цвет
        updateRainbowColor();

        String inputText = tpsInputField.func_146179_b().trim();
        // Only the exact trimmed text "37" gets the cycling hue; anything else falls back to white
        // on the same frame.
        if ("37".equals(inputText)) {
            // Радужный цвет для пасхалки 37
            tpsInputField.func_146193_g(getRainbowColor());
        } else {
            // Обычный цвет
            tpsInputField.func_146193_g(0xFFFFFF);
        }

        GlStateManager.func_179140_f();
        GlStateManager.func_179084_k();
        tpsInputField.func_146194_f();

        // Hover tests reuse the bar offsets, so tooltips stay aligned with what the background
        // pass draws.
        if (isRegionHovered(ENERGY_X, ENERGY_Y, BAR_WIDTH, BAR_HEIGHT, mouseX, mouseY, field_147003_i, field_147009_r)) {
            this.func_146279_a(new TextComponentTranslation("gui.arthmachines.accelerator.energy_display",
                    container.getEnergy(), container.getMaxEnergy()).func_150254_d(), mouseX, mouseY);
        }
        if (isRegionHovered(FLUID_X, FLUID_Y, BAR_WIDTH, BAR_HEIGHT, mouseX, mouseY, field_147003_i, field_147009_r)) {
            List<String> text = new ArrayList<>();
            // A zero or negative amount shows the empty message instead of a number.
            if (container.getFluid() > 0) {
                text.add(new TextComponentTranslation("gui.arthmachines.accelerator.fluid_display",
                        container.getFluid()).func_150254_d());
            } else {
                text.add(new TextComponentTranslation("gui.arthmachines.accelerator.empty").func_150254_d());
            }
            this.func_146283_a(text, mouseX, mouseY);
        }
        if (isRegionHovered(TIME_X, TIME_Y, TIME_WIDTH, TIME_HEIGHT, mouseX, mouseY, field_147003_i, field_147009_r)) {
            // Integer division by 20 truncates, so 59 stored ticks show as 2 seconds.
            int seconds = container.getStoredTime() / 20;
            this.func_146279_a(new TextComponentTranslation("gui.arthmachines.accelerator.time_display",
                    seconds).func_150254_d(), mouseX, mouseY);
        }
        this.func_191948_b(mouseX, mouseY);
    }

    /**
     * Обновляет цвет радуги
     */
    private void updateRainbowColor() {
        long currentTime = System.currentTimeMillis();
        // The hue only advances while the screen is drawn, at most one step per 50 ms.
        if (currentTime - lastRainbowUpdate > 50) { // Обновляем каждые 50мс
            lastRainbowUpdate = currentTime;
            rainbowHue += 0.02f; // Скорость изменения цвета
            // Starting from 0, about 51 steps of 0.02 pass before the hue exceeds 1 and wraps, so
            // one full cycle takes at least about 2.5 seconds.
            if (rainbowHue > 1.0f) {
                rainbowHue = 0.0f;
            }
        }
    }

    /**
     * Получает радужный цвет из цветового круга
     */
    private int getRainbowColor() {
        // Full saturation and brightness, packed as 0xRRGGBB; hue 0 gives 0xFF0000.
        Color color = Color.getHSBColor(rainbowHue, 1.0f, 1.0f);
        return (color.getRed() << 16) | (color.getGreen() << 8) | color.getBlue();
    }

    /**
     * Fills a width by height box with the fluid's still sprite in 16-pixel tiles, stacked upward
     * from the bottom edge.
     */
    private void drawFluid(int x, int y, FluidStack fluidStack, int width, int height) {
        if (fluidStack == null || fluidStack.getFluid() == null || fluidStack.amount <= 0) {
            return;
        }
        TextureAtlasSprite sprite = this.field_146297_k.func_147117_R().func_110572_b(
                fluidStack.getFluid().getStill(fluidStack).toString());
        this.field_146297_k.func_110434_K().func_110577_a(TextureMap.field_110575_b);
        // The fluid colour is read as ARGB and its four bytes tint every vertex drawn below.
        int color = fluidStack.getFluid().getColor(fluidStack);
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;
        float a = ((color >> 24) & 0xFF) / 255.0f;
        GlStateManager.func_179131_c(r, g, b, a);
        GlStateManager.func_179147_l();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // The loops run to the tile count inclusive, so the last row and column use the remainder.
        // Height 30 gives one full row plus a 14-pixel row, and width 7 gives a single 7-pixel
        // column.
        int xTileCount = width / 16;
        int xRemainder = width % 16;
        int yTileCount = height / 16;
        int yRemainder = height % 16;
        int yStart = y + height;
        for (int i = 0; i <= yTileCount; i++) {
            for (int j = 0; j <= xTileCount; j++) {
                int w = (j == xTileCount) ? xRemainder : 16;
                int h = (i == yTileCount) ? yRemainder : 16;
                int xDraw = x + j * 16;
                // For i=1 and h=14, yDraw is yStart-32+2, which is yStart-30, so a partial tile
                // hugs the top of the filled area.
                int yDraw = yStart - (i + 1) * 16 + (16 - h);
                // Skips empty remainder tiles, for example the second row when the height is
                // exactly 16.
                if (w > 0 && h > 0) {
                    // A partial tile takes the left w pixels of the sprite and its bottom h rows,
                    // because v starts at 16-h.
                    double uMin = sprite.func_94209_e();
                    double uMax = sprite.func_94214_a(w);
                    double vMin = sprite.func_94207_b(16 - h);
                    double vMax = sprite.func_94210_h();
                    // Vertices go bottom-left, bottom-right, top-right, top-left.
                    buffer.func_181662_b(xDraw, yDraw + h, this.field_73735_i).func_187315_a(uMin, vMax).func_181675_d();
                    buffer.func_181662_b(xDraw + w, yDraw + h, this.field_73735_i).func_187315_a(uMax, vMax).func_181675_d();
                    buffer.func_181662_b(xDraw + w, yDraw, this.field_73735_i).func_187315_a(uMax, vMin).func_181675_d();
                    buffer.func_181662_b(xDraw, yDraw, this.field_73735_i).func_187315_a(uMin, vMin).func_181675_d();
                }
            }
        }
        tessellator.func_78381_a();
        // Resets the tint so later drawing is not coloured by the fluid.
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        // Centring the background puts its corner at the same point the bar offsets are measured
        // from.
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);
        int energy = container.getEnergy();
        // The max with 1 prevents division by zero; 5000 of 10000 energy gives 26 of 52 pixels.
        int maxEnergy = Math.max(1, container.getMaxEnergy());
        int energyPixels = energy * BAR_HEIGHT / maxEnergy;
        // The bar grows upward: both the screen y and the texture v are shifted down by the empty
        // part.
        this.func_73729_b(x + ENERGY_X, y + ENERGY_Y + BAR_HEIGHT - energyPixels, 176, BAR_HEIGHT - energyPixels, BAR_WIDTH, energyPixels);
        int fluidAmount = container.getFluid();
        int maxFluid = Math.max(1, container.getMaxFluid());
        if (fluidAmount > 0) {
            int fluidPixels = fluidAmount * BAR_HEIGHT / maxFluid;
            // The bar is always drawn as water one pixel narrower than the bar, and the GUI
            // texture is bound again afterwards for the time bar.
            drawFluid(x + FLUID_X, y + FLUID_Y + BAR_HEIGHT - fluidPixels, new FluidStack(FluidRegistry.WATER, fluidAmount), BAR_WIDTH - 1, fluidPixels);
            this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        }
        int time = container.getStoredTime();
        int maxTime = Math.max(1, container.getMaxStoredTime());
        // The time bar uses the same bottom-up scaling over 20 pixels, from texture column 192.
        int timePixels = time * TIME_HEIGHT / maxTime;
        this.func_73729_b(x + TIME_X, y + TIME_Y + TIME_HEIGHT - timePixels, 192, TIME_HEIGHT - timePixels, TIME_WIDTH, timePixels);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String title = new TextComponentTranslation("gui.arthmachines.accelerator.name").func_150254_d();
        // The title is centred using its rendered width.
        this.field_146289_q.func_78276_b(title, (this.field_146999_f - this.field_146289_q.func_78256_a(title)) / 2, 6, 0x404040);
        this.field_146289_q.func_78276_b(new TextComponentTranslation("container.inventory").func_150254_d(), 8, this.field_147000_g - 114, 0x404040);
        String tpsLabel = new TextComponentTranslation("gui.arthmachines.accelerator.tps_label").func_150254_d();
        this.field_146289_q.func_78276_b(tpsLabel, 37, 34, 0x404040);
    }

    private boolean isRegionHovered(int rx, int ry, int w, int h, int mx, int my, int guiLeft, int guiTop) {
        // Bounds are half-open: a 8-pixel bar covers offsets 0 to 7.
        return mx >= guiLeft + rx && mx < guiLeft + rx + w && my >= guiTop + ry && my < guiTop + ry + h;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape commits and unfocuses without reaching the base handler. E unfocuses and goes to
        // the base handler instead of being typed. Other keys are typed first, so Return commits
        // the edited text.
        if (tpsInputField.func_146206_l()) {
            if (keyCode == Keyboard.KEY_ESCAPE) {
                sendUpdatePacket();
                tpsInputField.func_146195_b(false);
                return;
            }
            if (keyCode == Keyboard.KEY_E) {
                tpsInputField.func_146195_b(false);
                super.func_73869_a(typedChar, keyCode);
                return;
            }
            tpsInputField.func_146201_a(typedChar, keyCode);
            if (keyCode == Keyboard.KEY_RETURN) {
                sendUpdatePacket();
                tpsInputField.func_146195_b(false);
            }
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The field gets the click first, before the base handler.
        tpsInputField.func_146192_a(mouseX, mouseY, mouseButton);
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    private void sendUpdatePacket() {
        String inputText = tpsInputField.func_146179_b().trim();
        try {
            float newTickrate = Float.parseFloat(inputText);
            // Clamping maps "150" to 100 and "5" to 20, and the field then shows the clamped
            // integer.
            newTickrate = Math.max(20f, Math.min(100f, newTickrate));
            tpsInputField.func_146180_a(String.valueOf((int) newTickrate));
            // The tile is updated locally and the value is sent with the tile's position so the
            // server applies it.
            tile.setTargetTickrate(newTickrate);
            ArthMachines.NETWORK.sendToServer(new PacketTickSync(tile.func_174877_v(), newTickrate));
        } catch (NumberFormatException e) {
            // Unparsable text such as an empty field is restored from the container's current
            // target.
            tpsInputField.func_146180_a(String.valueOf((int) container.getTargetTickrate()));
        }
    }
}
