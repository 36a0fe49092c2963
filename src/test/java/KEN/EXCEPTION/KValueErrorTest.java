/*
 * Checks how KValueError resets a KnumberBox built with the bounds 2 to 10, one call after another
 * on the same box. With box (5, 10, 2), CONVERTMAX sets 10 and COMMON leaves that 10 as it is.
 * CONVERTMIN sets 2, and an input of 7 is taken. Default sets 2, and an input of 11 lies outside 2
 * to 10, so it gives 2.
 */
package KEN.EXCEPTION;

import static org.junit.jupiter.api.Assertions.assertEquals;

import KEN.COMPONENT.KnumberBox;

import org.junit.jupiter.api.Test;

class KValueErrorTest {

    @Test
    void putsTheBoxBackToItsMaxMinOrAGivenValue() throws KValueError {
        KnumberBox box = new KnumberBox(5, 10, 2);
        KValueError error = new KValueError();
        error.ConvertedToCorrectValue(box, KValueError.CONVERTMAX);
        assertEquals(10, box.getValue());
        error.ConvertedToCorrectValue(box, KValueError.COMMON);
        assertEquals(10, box.getValue());
        error.ConvertedToCorrectValue(box, KValueError.CONVERTMIN);
        assertEquals(2, box.getValue());
        error.ConvertedToCorrectValue_Input(box, 7);
        assertEquals(7, box.getValue());
        error.ConvertedToCorrectValue_Default(box);
        assertEquals(2, box.getValue());
        error.ConvertedToCorrectValue_Input(box, 11);
        assertEquals(2, box.getValue());
        assertEquals("輸入值異常，有可能不在範圍內或者輸入不是數字", error.getError_Message_Code());
    }
}
