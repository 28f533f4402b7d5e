// Stand-in for Minecraft 1.21.1's VertexConsumerProvider (class_4597), holding only what this mod and the launcher call.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate: one layer's buffer is open at a time; asking for another layer ends it, as in 1.21.1. */
    class class_4598 implements class_4597 {
        private class_1921 layer;
        private class_287 buffer;

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            if (layer != this.layer) {
                if (buffer != null) buffer.building = false;
                this.layer = layer;
                buffer = new class_287();
            }
            return buffer;
        }
    }
}
