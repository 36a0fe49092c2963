/*
 * Integer option codes shared by implementers. CONVERTMAX and CONVERTMIN pick KValueError's reset
 * bound.
 */
package KEN.TOOL;

public interface KOption extends Kversion{
    int NEEDTOGETEXCEPTION = 0;
    int COMMON = 1;
    int CONVERTMAX = 2;
    int CONVERTMIN = 3;
    int MAINSTYLE = 4;
    int SECONDARYSTYLE = 5;
    int ORINGINALSTYLE = 6;
    int HIDESTYLE = 7;
}
