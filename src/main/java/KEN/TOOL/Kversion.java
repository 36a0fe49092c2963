/*
 * Shared VERSION constant inherited by every type that extends or implements it.
 */
package KEN.TOOL;

public interface Kversion {
    String VERSION = "KEN";
}
