/*
 * Checks KnumberBox with the bounds 0 to 10: the + and − buttons, the listener they run, the red
 * marking and tooltip for refused text, and the conversion to the Modbus form. JUnit builds a new
 * test instance for each test method, so every test starts from a fresh box.
 */
package KEN.COMPONENT;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import KEN.EXCEPTION.KValueError;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class KnumberBoxTest {
    private final KnumberBox box = new KnumberBox(0, 10, 0);

    /**
     * Sets the text, clicks with no press delay, and returns the text the click leaves behind.
     */
    private String after(String text, KButton button) {
        box.textbox.setText(text);
        button.doClick(0);
        return box.textbox.getText();
    }

    @Test
    void plusAndMinusStayWithinTheBounds() {
        // 9 + 1 gives 10. At 10, the upper bound, + stays at 10. At 0, − stays at 0. 5 − 1 gives
        // 4. Text that is not a number becomes "0".
        assertEquals("10", after("9", box.p));
        assertEquals("10", after("10", box.p));
        assertEquals("0", after("0", box.d));
        assertEquals("4", after("5", box.d));
        assertEquals("0", after("abc", box.p));
    }

    @Test
    void aClickRunsTheListenerOnceAndOnlyForTextWithinTheBounds() {
        int[] runs = {0};
        box.knumberBoxAction_event = () -> runs[0]++;
        box.textbox.setText("5");
        // The count is reset after setText, so that only the click is counted.
        runs[0] = 0;
        box.p.doClick(0);
        assertEquals(1, runs[0]);
        box.textbox.setText("-3");
        // The text −3 is below 0, so this click does not run the listener and the count stays at
        // 1.
        box.p.doClick(0);
        assertEquals(1, runs[0]);
        assertThrows(KValueError.class, box::getValue);
    }

    @Test
    void textOutOfRangeOrNotANumberIsRefused() throws KValueError {
        box.textbox.setText("11");
        // Text out of range is shown in red, and the tooltip quotes that text.
        assertEquals(Color.RED, box.textbox.getForeground());
        assertTrue(box.textbox.getToolTipText().contains("[錯誤] '11'"));
        assertThrows(KValueError.class, box::getValue);
        box.textbox.setText("x");
        assertThrows(KValueError.class, box::getValue2Double_ModeBusStyle);
        box.textbox.setText("10");
        assertEquals(10, box.getValue());
    }

    @Test
    void decimalTextGoesOutInModbusForm() throws KValueError {
        box.textbox.setText("2.5");
        // For 2.5, the integer part 2 fills the first byte. The fraction 0.5 × 2^24 = 0x800000
        // fills the next three bytes.
        assertArrayEquals(new int[]{2, 0x80, 0, 0}, box.getValue2Double_ModeBusStyle());
    }

    @Test
    void deletingCharactersChecksTheTextAgain() throws Exception {
        box.textbox.setText("12");
        assertThrows(KValueError.class, box::getValue);
        // Removing the second character of "12" leaves "1". The text is checked again on removal,
        // so it turns black and its value is 1.
        box.textbox.getDocument().remove(1, 1);
        assertEquals(Color.BLACK, box.textbox.getForeground());
        assertEquals(1, box.getValue());
    }
}
