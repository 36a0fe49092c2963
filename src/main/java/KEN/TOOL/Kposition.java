/*
 * Lets a component be placed by two ints or by a KPoint.
 */
package KEN.TOOL;

public interface Kposition extends Kversion {
    void setLocation(int x,int y);
    void setLocation(KPoint p);
}
