/*
 * Shows how many blocks are about to be cleared, with Confirm and Cancel buttons. Confirm sends a
 * request to the server and then closes the screen; Cancel only closes it. The count is fixed when
 * the screen is built and is only drawn. The server rescans its stored region when the request
 * arrives, so the number acted on can differ from the one shown.
 */
package elrilix.client.ui;

import elrilix.client.network.ClientSender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Opened by the server after /bp remove; Confirm asks the server to clear the region, Cancel just
 * closes.
 */
@Environment(EnvType.CLIENT)
public class RemoveConfirmScreen extends class_437 {
    /**
     * Number of non-air blocks the server counted when /bp remove ran; it is only displayed and
     * never sent back.
     */
    private final int count;

    public RemoveConfirmScreen(int count) {
        super(class_2561.method_43470("Remove Blocks"));
        this.count = count;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        // Both buttons sit 10 pixels below the vertical centre and are 100 wide, with a 10-pixel
        // gap straddling centerX: Confirm spans centerX-105 to -5 and Cancel spans +5 to +105.
        int y = this.field_22790 / 2 + 10;
        class_4185 confirm = class_4185.method_46430(class_2561.method_43470("Confirm"), b -> {
                    // The request goes out before the screen closes. The server acts on the region
                    // it holds pending for this player, not on the count shown here.
                    ClientSender.requestServerRemoveConfirm();
                    closeScreen();
                })
                .method_46434(centerX - 105, y, 100, 20).method_46431();
        class_4185 cancel = class_4185.method_46430(class_2561.method_43470("Cancel"), b -> closeScreen())
                .method_46434(centerX + 5, y, 100, 20).method_46431();
        this.method_37063(confirm);
        this.method_37063(cancel);
    }

    private void closeScreen() {
        // Passing null leaves no screen open, which the tests check through field_1755 being null.
        class_310.method_1551().method_1507(null);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float partialTicks) {
        // The full-window fill is drawn first, so everything drawn after it lands on top.
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);
        super.method_25394(ctx, mouseX, mouseY, partialTicks);
        int centerX = this.field_22789 / 2;
        ctx.method_27534(this.field_22793, this.method_25440(), centerX, this.field_22790 / 2 - 30, 0xFFFF);
        ctx.method_27534(this.field_22793, class_2561.method_43470(count + " blocks will be removed."), centerX, this.field_22790 / 2 - 12, 0xFFFFFF);
    }
}
