// Stand-in for Minecraft 1.12.2's GlStateManager (the game is not here): OpenGL state calls; there is no display, so they do nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    /**
     * Only the factors listed here exist in this stub, while the game's SourceFactor and
     * DestFactor enums hold many more.
     */
    public enum SourceFactor {
        SRC_ALPHA
    }

    public enum DestFactor {
        ONE,
        ONE_MINUS_SRC_ALPHA
    }

    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179123_a() {
    }

    public static void func_179099_b() {
    }

    public static void func_179137_b(double x, double y, double z) {
    }

    public static void func_179109_b(float x, float y, float z) {
    }

    public static void func_179114_b(float angle, float x, float y, float z) {
    }

    public static void func_179152_a(float x, float y, float z) {
    }

    public static void func_179139_a(double x, double y, double z) {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179117_G() {
    }

    public static void func_179135_a(boolean red, boolean green, boolean blue, boolean alpha) {
    }

    public static void func_179132_a(boolean flag) {
    }

    public static void func_179143_c(int depthFunc) {
    }

    public static void func_179126_j() {
    }

    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }

    public static void func_187401_a(SourceFactor srcFactor, DestFactor dstFactor) {
    }

    public static void func_179112_b(int srcFactor, int dstFactor) {
    }

    public static void func_179145_e() {
    }

    public static void func_179140_f() {
    }

    public static void func_179089_o() {
    }

    public static void func_179129_p() {
    }

    public static void func_179098_w() {
    }

    public static void func_179090_x() {
    }

    public static void func_179091_B() {
    }

    public static void func_179101_C() {
    }

    public static void func_187421_b(int target, int parameterName, int param) {
    }
}
