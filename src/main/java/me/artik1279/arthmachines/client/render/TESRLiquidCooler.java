/*
 * Draws the liquid inside a cooler block as a translucent, fluid-tinted box whose top rises with
 * the tile entity's liquid height. The render entry point checks that there is fluid to show, sets
 * up blending with lighting and face culling off, and looks up the fluid's still sprite in the
 * block atlas. drawTexturedCube then emits the six faces, each in its own quad batch, and resets
 * the tint to white. Control then returns to the entry point, which restores the GL state it
 * changed.
 */
package me.artik1279.arthmachines.client.render;

import me.artik1279.arthmachines.tileentity.TileEntityLiquidCooler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;
import org.lwjgl.opengl.GL11;

public class TESRLiquidCooler extends TileEntitySpecialRenderer<TileEntityLiquidCooler> {
    
    /**
     * Inset of the box from each horizontal block edge and from the block top, in block units. At
     * 0.125 the box spans 0.125 to 0.875 on X and Z, 0.75 wide.
     */
    private static final float PADDING = 0.125F;
    /**
     * Fixed floor of the liquid box, so the bottom face sits above the block's bottom face.
     */
    private static final float MIN_Y = 0.0625F; 

    @Override
    public void func_192841_a(TileEntityLiquidCooler te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        FluidStack fluidStack = te.getFluid();
        
        // A missing stack or an amount of zero or less draws nothing and leaves GL state
        // untouched, since the push comes later.
        if (fluidStack == null || fluidStack.amount <= 0) {
            return;
        }

        float liquidHeight = te.getLiquidHeight();
        // The fill fraction can still be zero while fluid is present, so it gets its own early
        // exit before any state change.
        if (liquidHeight <= 0) return;


        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        
        GlStateManager.func_179147_l(); 
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        
        // Fluid sprites come from the block texture atlas, so the atlas must be bound before any
        // UVs from the sprite mean anything.
        this.func_147499_a(TextureMap.field_110575_b);
        
        ResourceLocation stillTexture = fluidStack.getFluid().getStill(fluidStack);
        TextureAtlasSprite sprite = Minecraft.func_71410_x().func_147117_R().func_110572_b(stillTexture.toString());

        float x1 = 0, z1 = 0, x2 = 1, z2 = 1;
        
        x1 += PADDING; z1 += PADDING;
        x2 -= PADDING; z2 -= PADDING;
        
        float y1 = MIN_Y;
        // The top scales from MIN_Y up to 1 - PADDING. The span is 1 - 0.125 - 0.0625 = 0.8125, so
        // a height of 0.5 gives 0.0625 + 0.40625 = 0.46875 and a height of 1 gives 0.875.
        float y2 = MIN_Y + liquidHeight * (1.0F - PADDING - MIN_Y);
        
        // Face culling was turned off above, so every face shows from inside and outside whatever
        // its vertex winding.
        drawTexturedCube(x1, y1, z1, x2, y2, z2, fluidStack, sprite);
        
        // Undoes the state set above in reverse order, with the pop restoring the translation, so
        // later renderers see the state they expect.
        GlStateManager.func_179089_o(); 
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    /**
     * Emits the box as six separate quad batches: the two Z faces, the two X faces, then top and
     * bottom. Each batch is drawn as soon as it is filled, so all faces share the one GL colour
     * set at the start.
     */
    private void drawTexturedCube(float x1, float y1, float z1, float x2, float y2, float z2, FluidStack fluidStack, TextureAtlasSprite sprite) {

        // The fluid colour is packed ARGB: alpha in bits 24-31, then red, green and blue in 8-bit
        // channels below it.
        int color = fluidStack.getFluid().getColor(fluidStack);


        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        float a = ((color >> 24) & 0xFF) / 255.0F;
        // A colour with no alpha byte, such as 0x00RRGGBB, would unpack to fully transparent, so
        // it is given 0.8 opacity instead.
        if (a == 0) a = 0.8f;


        GlStateManager.func_179131_c(r, g, b, a);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        
        float height = y2 - y1;
        float width = x2 - x1;
        float depth = z2 - z1;
        
        float uRepeat = 1.0F; 
        // Side faces sample the sprite from V=0 at the top down to 16 * vRepeat, so a shallow
        // liquid shows a shorter slice and is not stretched. With height 0.40625 and width 0.75
        // the ratio is about 0.54, so V runs 0 to about 8.7 of 16. Taller than wide caps at the
        // full sprite.
        float vRepeat = Math.min(1.0F, height / width); 

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(x1, y1, z1).func_187315_a(sprite.func_94214_a(0), sprite.func_94207_b(16 * vRepeat)).func_181675_d(); 
        buffer.func_181662_b(x2, y1, z1).func_187315_a(sprite.func_94214_a(16 * uRepeat), sprite.func_94207_b(16 * vRepeat)).func_181675_d(); 
        buffer.func_181662_b(x2, y2, z1).func_187315_a(sprite.func_94214_a(16 * uRepeat), sprite.func_94207_b(0)).func_181675_d(); 
        buffer.func_181662_b(x1, y2, z1).func_187315_a(sprite.func_94214_a(0), sprite.func_94207_b(0)).func_181675_d();
        tessellator.func_78381_a();

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(x2, y1, z2).func_187315_a(sprite.func_94214_a(0), sprite.func_94207_b(16 * vRepeat)).func_181675_d(); 
        buffer.func_181662_b(x1, y1, z2).func_187315_a(sprite.func_94214_a(16 * uRepeat), sprite.func_94207_b(16 * vRepeat)).func_181675_d(); 
        buffer.func_181662_b(x1, y2, z2).func_187315_a(sprite.func_94214_a(16 * uRepeat), sprite.func_94207_b(0)).func_181675_d(); 
        buffer.func_181662_b(x2, y2, z2).func_187315_a(sprite.func_94214_a(0), sprite.func_94207_b(0)).func_181675_d(); 
        tessellator.func_78381_a();

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(x1, y1, z2).func_187315_a(sprite.func_94214_a(0), sprite.func_94207_b(16 * vRepeat)).func_181675_d(); 
        buffer.func_181662_b(x1, y1, z1).func_187315_a(sprite.func_94214_a(16 * uRepeat), sprite.func_94207_b(16 * vRepeat)).func_181675_d(); 
        buffer.func_181662_b(x1, y2, z1).func_187315_a(sprite.func_94214_a(16 * uRepeat), sprite.func_94207_b(0)).func_181675_d(); 
        buffer.func_181662_b(x1, y2, z2).func_187315_a(sprite.func_94214_a(0), sprite.func_94207_b(0)).func_181675_d(); 
        tessellator.func_78381_a();

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(x2, y1, z1).func_187315_a(sprite.func_94214_a(0), sprite.func_94207_b(16 * vRepeat)).func_181675_d(); 
        buffer.func_181662_b(x2, y1, z2).func_187315_a(sprite.func_94214_a(16 * uRepeat), sprite.func_94207_b(16 * vRepeat)).func_181675_d(); 
        buffer.func_181662_b(x2, y2, z2).func_187315_a(sprite.func_94214_a(16 * uRepeat), sprite.func_94207_b(0)).func_181675_d(); 
        buffer.func_181662_b(x2, y2, z1).func_187315_a(sprite.func_94214_a(0), sprite.func_94207_b(0)).func_181675_d(); 
        tessellator.func_78381_a();

        // Top and bottom faces use the sprite's full min/max UV range, since their footprint is
        // always the padded square.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(x1, y2, z1).func_187315_a(sprite.func_94209_e(), sprite.func_94206_g()).func_181675_d();
        buffer.func_181662_b(x1, y2, z2).func_187315_a(sprite.func_94209_e(), sprite.func_94210_h()).func_181675_d();
        buffer.func_181662_b(x2, y2, z2).func_187315_a(sprite.func_94212_f(), sprite.func_94210_h()).func_181675_d();
        buffer.func_181662_b(x2, y2, z1).func_187315_a(sprite.func_94212_f(), sprite.func_94206_g()).func_181675_d();
        tessellator.func_78381_a();


        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(x1, y1, z1).func_187315_a(sprite.func_94209_e(), sprite.func_94210_h()).func_181675_d(); 
        buffer.func_181662_b(x2, y1, z1).func_187315_a(sprite.func_94212_f(), sprite.func_94210_h()).func_181675_d(); 
        buffer.func_181662_b(x2, y1, z2).func_187315_a(sprite.func_94212_f(), sprite.func_94206_g()).func_181675_d(); 
        buffer.func_181662_b(x1, y1, z2).func_187315_a(sprite.func_94209_e(), sprite.func_94206_g()).func_181675_d(); 
        tessellator.func_78381_a();
        

        // Resets the tint to opaque white so it does not carry over into whatever renders next.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
