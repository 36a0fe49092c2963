/*
 * Packs a variable list of ints into a byte array.
 */
package KEN.TOOL;

public interface Serial {
    byte[] setSerial(int... value);
}
