/*
 * Sends prepared data, and failures surface as an IOException.
 */
package KEN.TOOL;

import java.io.IOException;

public interface SerialRUN {
    void run() throws IOException;
}
