/*
 * Combines sending, frame-building, CRC and version contracts into one communication type.
 */
package KEN.TOOL;

public interface KserialCommunication extends SerialRUN, PORT, CRC, Kversion {//通訊格式
}
