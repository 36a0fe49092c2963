/*
 * Checks how K_DOUBLE splits a double into an integer part and a fraction part, and how
 * K_ModeBusTransfer_HexFloatPointNumber turns that split into four bytes. The first byte is the
 * integer part and the last three are the fraction × 2^24, cut to a whole number.
 */
package KEN.TOOL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class K_DOUBLETest {

    @Test
    void valueWithPowerZeroIsTheWholeNumber() {
        assertEquals(5.0, K_DOUBLE.value(5, 0).getValue());
        assertEquals(1.0121, K_DOUBLE.value(1.0121).getValue());
    }

    @Test
    void exponentFormsAndLongFractionsAreSplitToo() {
        // These values are written in exponent form by Double.toString, yet they are still split
        // correctly.
        assertEquals(0.0001, K_DOUBLE.value(0.0001).getValue(), 1e-15);
        assertEquals(1e7, K_DOUBLE.value(1e7).getValue());
        // The fraction is cut to nine digits: 0.1234567891 gives 0.123456789.
        assertEquals(0.123456789, K_DOUBLE.value(0.1234567891).getValue(), 1e-15);
        // 0.0001 × 2^24 = 1677.72, cut to 1677, which is 0x068D.
        assertArrayEquals(new int[]{0, 0x00, 0x06, 0x8D}, K_ModeBusTransfer_HexFloatPointNumber.creat(K_DOUBLE.value(0.0001)).getNumber());
    }

    @Test
    void decimalsSplitIntoHexAndModbusForms() {
        assertEquals(0, K_DOUBLE.IntArea(K_DOUBLE.value(0.05)));
        // The fraction digits of 0.05 are "05", which read as 5.
        assertEquals(5, K_DOUBLE.DecimalArea(K_DOUBLE.value(0.05)));
        // 0.05 × 2^24 = 838860.8, cut to 838860, which is 0x0CCCCC.
        assertArrayEquals(new int[]{0, 0x0C, 0xCC, 0xCC}, K_ModeBusTransfer_HexFloatPointNumber.creat(K_DOUBLE.value(0.05)).getNumber());
        assertEquals("2.400000", K_DOUBLE.value(2.25).HexFloatPointNumberToString());
        // 0.25 × 2^24 = 0x400000.
        assertArrayEquals(new int[]{2, 0x40, 0, 0}, K_ModeBusTransfer_HexFloatPointNumber.creat(K_DOUBLE.value(2.25)).getNumber());
        // With an integer part of 256, creat gives null.
        assertNull(K_ModeBusTransfer_HexFloatPointNumber.creat(K_DOUBLE.value(256.5)));
    }
}
