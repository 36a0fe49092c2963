/*
 * Paints a new KPANEL into an offscreen image of the panel's own size and counts the pixels that
 * differ from the panel's background colour. Any such pixel shows that a frame or the title was
 * drawn.
 */
package KEN.COMPONENT;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class KPANELTest {

    @Test
    void aNewPanelPaintsItsFrameAndTitle() {
        KPANEL panel = new KPANEL(5);
        panel.setTitle("操作面板");
        // BufferedImage throws unless the width and height are above 0, so the constructor must
        // give the panel a size.
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());
        int drawn = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) != panel.getBackground().getRGB()) drawn++;
        assertTrue(drawn > 0);
    }
}
